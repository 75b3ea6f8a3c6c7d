/*
 * Context-menu version of the explorer's file operations. It has the same listeners wired to the
 * same tree, except that the only search it offers is the folder-scoped one, and it has no
 * mnemonics. Enable states are set once, at the end of the constructor, from the selection at that
 * moment. A given popup instance therefore reflects the selection it was built for and never
 * updates it. The tree is passed in but not stored.
 */
package jp.or.normelix.plaza14.jseditor.explorer;

import java.io.File;

import javax.swing.JPopupMenu;

import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerEditEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerIOEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerProjectEntryEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerSearchEvent;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerViewEvent;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;

/**
 * ファイル操作のポップアップメニューです。
 *
 */
public class ExplorerPopupMenu extends JPopupMenu {
	
	/** フォルダ表示切替メニュー */
	private JSMenuItem viewMenu = new JSMenuItem("フォルダを表示/非表示");
	
	/** ファイルを開くメニュー */
	private JSMenuItem openMenu;
	
	/** フォルダの下を検索メニュー */
	private JSMenuItem searchMenu;
	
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
	 * ExplorerPopupMenuのコンストラクタ。
	 * 
	 * @param tree ファイルツリー。
	 * @param pTree プロジェクトツリー。
	 */
	public ExplorerPopupMenu(ExplorerTree tree, ProjectTree pTree) {
		super();
		
		// viewMenu is created in its field initializer, which runs before this body, so it is
		// already non-null here.
		viewMenu.setStatusTipText("選択中のフォルダの下を 表示/非表示");
		viewMenu.addActionListener(new ExplorerViewEvent(tree));
		
		openMenu = new JSMenuItem("ファイルを開く");
		openMenu.setStatusTipText("選択中のファイルを開く");
		openMenu.addActionListener(new ExplorerIOEvent(tree));
		
		searchMenu = new JSMenuItem("このフォルダの下を検索");
		searchMenu.setStatusTipText("このフォルダの下からファイルを検索");
		// The popup has only the folder-scoped search. It offers no unrestricted search.
		searchMenu.addActionListener(new ExplorerSearchEvent(tree, pTree, ExplorerSearchEvent.SEARCH_IN_DIRECTORY));
		
		entryMenu = new JSMenuItem("プロジェクトに追加");
		entryMenu.setStatusTipText("選択中のファイルをプロジェクトに追加");
		entryMenu.addActionListener(new ExplorerProjectEntryEvent(tree, pTree));
		
		moveMenu = new JSMenuItem("ファイルを移動");
		moveMenu.setStatusTipText("選択中のファイルを別フォルダに移動");
		moveMenu.addActionListener(new ExplorerEditEvent(tree, ExplorerEditEvent.FILE_MOVE_MODE));
		
		copyMenu = new JSMenuItem("ファイルをコピー");
		copyMenu.setStatusTipText("選択中のファイルを別フォルダにコピー");
		copyMenu.addActionListener(new ExplorerEditEvent(tree, ExplorerEditEvent.FILE_COPY_MODE));
		
		renameMenu = new JSMenuItem("ファイル名を変更");
		renameMenu.setStatusTipText("選択中のファイルのファイル名を変更");
		renameMenu.addActionListener(new ExplorerEditEvent(tree, ExplorerEditEvent.FILE_RENAME_MODE));
		
		deleteMenu = new JSMenuItem("ファイルを削除");
		deleteMenu.setStatusTipText("選択中のファイルを削除");
		deleteMenu.addActionListener(new ExplorerEditEvent(tree, ExplorerEditEvent.FILE_DELETE_MODE));
		
		timeMenu = new JSMenuItem("タイムスタンプを設定");
		timeMenu.setStatusTipText("選択中のファイルのタイムスタンプを設定");
		timeMenu.addActionListener(new ExplorerEditEvent(tree, ExplorerEditEvent.FILE_TIME_MODE));
		
		// Same layout as the main menu, but with a single search item between the two separators.
		this.add(viewMenu);
		this.add(openMenu);
		this.add(entryMenu);
		this.addSeparator();
		this.add(searchMenu);
		this.addSeparator();
		this.add(moveMenu);
		this.add(copyMenu);
		this.add(renameMenu);
		this.add(deleteMenu);
		this.add(timeMenu);
		
		// This must run after every item above has been created, because it sets the enabled flag
		// on each of them.
		setEnabledMenu(tree);
	}
	
	/**
	 * 選択されているノードの種類によって
	 * ステータスを設定します。
	 * 
	 * @param tree ファイルツリー。
	 */
	private void setEnabledMenu(ExplorerTree tree) {
		// There are three cases here: the root, a file, and anything else. There is no separate
		// branch for an empty selection, and the node goes straight to isRoot.
		ExplorerTreeNode node = (ExplorerTreeNode)tree.getSelectedNode();
		
		if (tree.isRoot(node)) {
			// For the root, the folder toggle and the folder-scoped search are enabled, and every
			// file action is disabled.
			viewMenu.setEnabled(true);
			openMenu.setEnabled(false);
			entryMenu.setEnabled(false);		
			searchMenu.setEnabled(true);
			moveMenu.setEnabled(false);
			copyMenu.setEnabled(false);
			renameMenu.setEnabled(false);
			deleteMenu.setEnabled(false);
			timeMenu.setEnabled(false);
		}
		else {
				// File.isFile decides the case at construction time. Directories and paths that no
				// longer exist both take the folder branch.
				String path = node.getFilePath();
				File file = new File(path);
				
				if (file.isFile()) {
					viewMenu.setEnabled(false);
					openMenu.setEnabled(true);
					entryMenu.setEnabled(true);	
					// The search is disabled for a file because the popup's only search is scoped
					// to a folder. The main menu instead keeps its unrestricted search enabled for
					// files.
					searchMenu.setEnabled(false);
					moveMenu.setEnabled(true);
					copyMenu.setEnabled(true);
					renameMenu.setEnabled(true);
					deleteMenu.setEnabled(true);
					timeMenu.setEnabled(true);
				}
				else {
					// The folder branch matches the root branch item for item.
					viewMenu.setEnabled(true);
					openMenu.setEnabled(false);
					entryMenu.setEnabled(false);
					searchMenu.setEnabled(true);
					moveMenu.setEnabled(false);
					copyMenu.setEnabled(false);
					renameMenu.setEnabled(false);
					deleteMenu.setEnabled(false);
					timeMenu.setEnabled(false);				
				}
			}
	}
	
}
