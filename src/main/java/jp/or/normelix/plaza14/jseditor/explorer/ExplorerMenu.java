/*
 * Builds the explorer's file-operation menu bar entry. Each item's listener is an event object
 * that shares the explorer tree, and the search and project-entry items also get the project tree.
 * The menu registers itself as its own MenuListener. Each time it opens, menuSelected reads the
 * tree's current selection and enables only the items that fit one of four cases: no selection,
 * the root, a file, or anything else.
 */
package jp.or.normelix.plaza14.jseditor.explorer;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerEditEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerIOEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerProjectEntryEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerSearchEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerViewEvent;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ファイル操作メニューです。
 *
 */
public class ExplorerMenu extends JMenu implements MenuListener {
	
	/** エクスプローラでのファイルツリー */
	private ExplorerTree eTree;
	
	/** フォルダ表示切替メニュー */
	private JSMenuItem viewMenu;
	
	/** ファイルを開くメニュー */
	private JSMenuItem openMenu;
	
	/** ファイルを検索メニュー */
	private JSMenuItem searchMenu;
	
	/** フォルダの下を検索メニュー */
	private JSMenuItem searchInDirectoryMenu;
	
	/** プロジェクトに追加メニュー */
	private JSMenuItem entryMenu;
	
	/** ファイルを移動メニュー */
	private JSMenuItem moveMenu;
	
	/** ファイルをコピーメニュー */
	private JSMenuItem copyMenu;
	
	/** ファイル名を変更メニュー */
	private JSMenuItem renameMenu;
	
	/** ファイルを削除メニュー */
	private JSMenuItem deleteMenu;
	
	/** タイムスタンプ設定メニュー */
	private JSMenuItem timeMenu;
	
	/**
	 * ExplorerMenuのコンストラクタ。
	 * 
	 * @param eTree ファイルツリー。
	 * @param pTree プロジェクトツリー。
	 */
	public ExplorerMenu(ExplorerTree eTree, ProjectTree pTree) {
		super("ファイル操作(O)");
		
		this.setMnemonic('O');
		this.setFont(JSUtility.FONT);
		// Enable states are recomputed in menuSelected on every open rather than fixed here, so
		// they follow the selection at the moment the menu is shown.
		this.addMenuListener(this);
		
		viewMenu = new JSMenuItem("フォルダを表示/非表示(V)", 'V');
		viewMenu.setStatusTipText("選択中のフォルダの下を 表示/非表示");
		viewMenu.addActionListener(new ExplorerViewEvent(eTree));
		
		openMenu = new JSMenuItem("ファイルを開く(O)", 'O');
		openMenu.setStatusTipText("選択中のファイルを開く");
		openMenu.addActionListener(new ExplorerIOEvent(eTree));
		
		searchMenu = new JSMenuItem("検索(S)", 'S');
		searchMenu.setStatusTipText("ファイルを検索");
		// The third argument picks the search scope: without a folder restriction, or under the
		// selected folder.
		searchMenu.addActionListener(new ExplorerSearchEvent(eTree, pTree, ExplorerSearchEvent.SEARCH_ALL));
		
		searchInDirectoryMenu = new JSMenuItem("このフォルダの下を検索(I)" , 'I');
		searchInDirectoryMenu.setStatusTipText("このフォルダの下からファイルを検索");
		searchInDirectoryMenu.addActionListener(new ExplorerSearchEvent(eTree, pTree, ExplorerSearchEvent.SEARCH_IN_DIRECTORY));
		
		entryMenu = new JSMenuItem("プロジェクトに追加(P)" , 'P');
		entryMenu.setStatusTipText("選択中のファイルをプロジェクトに追加");
		entryMenu.addActionListener(new ExplorerProjectEntryEvent(eTree, pTree));
		
		moveMenu = new JSMenuItem("ファイルを移動(M)", 'M');
		moveMenu.setStatusTipText("選択中のファイルを別フォルダに移動");
		moveMenu.addActionListener(new ExplorerEditEvent(eTree, ExplorerEditEvent.FILE_MOVE_MODE));
		
		copyMenu = new JSMenuItem("ファイルをコピー(C)", 'C');
		copyMenu.setStatusTipText("選択中のファイルを別フォルダにコピー");
		copyMenu.addActionListener(new ExplorerEditEvent(eTree, ExplorerEditEvent.FILE_COPY_MODE));
		
		renameMenu = new JSMenuItem("ファイル名を変更(R)", 'R');
		renameMenu.setStatusTipText("選択中のファイルのファイル名を変更");
		renameMenu.addActionListener(new ExplorerEditEvent(eTree, ExplorerEditEvent.FILE_RENAME_MODE));
		
		deleteMenu = new JSMenuItem("ファイルを削除(D)", 'D');
		deleteMenu.setStatusTipText("選択中のファイルを削除");
		deleteMenu.addActionListener(new ExplorerEditEvent(eTree, ExplorerEditEvent.FILE_DELETE_MODE));
		
		timeMenu = new JSMenuItem("タイムスタンプを設定(T)", 'T');
		timeMenu.setStatusTipText("選択中のファイルのタイムスタンプを設定");
		timeMenu.addActionListener(new ExplorerEditEvent(eTree, ExplorerEditEvent.FILE_TIME_MODE));
		
		// The order of these add calls sets the visible layout: view/open/project entry, then a
		// separator, the two searches, another separator, and the file edit actions.
		this.add(viewMenu);
		this.add(openMenu);
		this.add(entryMenu);
		this.addSeparator();
		this.add(searchMenu);
		this.add(searchInDirectoryMenu);
		this.addSeparator();
		this.add(moveMenu);
		this.add(copyMenu);
		this.add(renameMenu);
		this.add(deleteMenu);
		this.add(timeMenu);
		
		// eTree is stored only for menuSelected. The listeners above were given the argument
		// directly.
		this.eTree = eTree;
	}
	
	/**
	 * The deselect and cancel callbacks do nothing, because states are only refreshed when the
	 * menu opens.
	 */
	public void menuDeselected(MenuEvent e) {}
	
	public void menuCanceled(MenuEvent e) {}
	
	/**
	 * メニューの選択時のイベントです。
	 * 
	 * ファイルツリーで選択されているノードを得て、
	 * ノードの内容によって処理を切り替えます。
	 * 
	 */
	public void menuSelected(MenuEvent e) {
		
		// The selected node must be an ExplorerTreeNode for this cast. A null selection passes the
		// cast and is handled by the first branch.
		ExplorerTreeNode node = (ExplorerTreeNode)eTree.getSelectedNode();
		
		// With nothing selected, the unrestricted search is the only item left enabled.
		if (node == null) {
			viewMenu.setEnabled(false);
			openMenu.setEnabled(false);
			entryMenu.setEnabled(false);
			
			searchMenu.setEnabled(true);
			searchInDirectoryMenu.setEnabled(false);

			moveMenu.setEnabled(false);
			copyMenu.setEnabled(false);
			renameMenu.setEnabled(false);
			deleteMenu.setEnabled(false);
			timeMenu.setEnabled(false);
		}
		else if (eTree.isRoot(node)) {
			// For the root, the folder toggle and both searches are enabled. Open, project entry
			// and all file edit items are disabled.
			viewMenu.setEnabled(true);
			openMenu.setEnabled(false);
			entryMenu.setEnabled(false);
			
			searchMenu.setEnabled(true);
			searchInDirectoryMenu.setEnabled(true);
	
			moveMenu.setEnabled(false);
			copyMenu.setEnabled(false);
			renameMenu.setEnabled(false);
			deleteMenu.setEnabled(false);
			timeMenu.setEnabled(false);
		}
		else {
			// For any other node, the choice is made against the file system at the time the menu
			// opens. File.isFile is true only for an existing regular file. A directory, or a path
			// that no longer exists, goes to the folder branch.
			String path = node.getFilePath();
			File file = new File(path);

			if (file.isFile()) {
				// For a file, open, project entry and every edit item are enabled. The folder
				// toggle and the folder-scoped search are disabled, and the unrestricted search
				// stays on.
				viewMenu.setEnabled(false);
				openMenu.setEnabled(true);
				entryMenu.setEnabled(true);
				
				searchMenu.setEnabled(true);
				searchInDirectoryMenu.setEnabled(false);
				
				moveMenu.setEnabled(true);
				copyMenu.setEnabled(true);
				renameMenu.setEnabled(true);
				deleteMenu.setEnabled(true);
				timeMenu.setEnabled(true);
			}
			else {
				// The folder branch sets exactly the same states as the root branch.
				viewMenu.setEnabled(true);
				openMenu.setEnabled(false);
				entryMenu.setEnabled(false);
				
				searchMenu.setEnabled(true);
				searchInDirectoryMenu.setEnabled(true);
				
				moveMenu.setEnabled(false);
				copyMenu.setEnabled(false);
				renameMenu.setEnabled(false);
				deleteMenu.setEnabled(false);
				timeMenu.setEnabled(false);
			}
		}
		
	}
	
}
