/*
 * Builds the tree's right-click menu: the same item-level actions as ProjectMenu, bound to the
 * same handlers and modes, but without project-level entries or mnemonics. Enable states are set
 * by setEnabledMenu, which runs once in the constructor, so a menu reflects the selection at the
 * time it was built unless setEnabledMenu is called again before it is shown.
 */
package jp.or.normelix.plaza14.jseditor.project;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.or.normelix.plaza14.jseditor.project.event.ItemCreateEvent;
import jp.or.normelix.plaza14.jseditor.project.event.ItemEditEvent;
import jp.or.normelix.plaza14.jseditor.project.event.ItemIOEvent;
import jp.or.normelix.plaza14.jseditor.project.event.ItemViewEvent;
import jp.or.normelix.plaza14.jseditor.project.event.PropertyEvent;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;

public class ProjectPopupMenu extends JPopupMenu{

	private ProjectTree projectTree;

	/* メニュー */
	private JSMenuItem viewMenu		= new JSMenuItem("このアイテムを表示/非表示");
	private JSMenuItem openMenu;
	private JSMenuItem addDirectoryMenu;
	private JSMenuItem addFileMenu;
	private JSMenuItem addExistFileMenu;
	private JSMenuItem deleteMenu;
	private JSMenuItem propertyMenu;

	/**
	 * Constructor
	 */
	public ProjectPopupMenu(ProjectTree projectTree) {
		// viewMenu already exists here because field initializers run before the constructor body.
		viewMenu.setStatusTipText("このアイテムの下を 表示/非表示");
		viewMenu.addActionListener(new ItemViewEvent(projectTree));

		openMenu = new JSMenuItem("このアイテムを開く");
		openMenu.setStatusTipText("選択したアイテムを開く");
		openMenu.addActionListener(new ItemIOEvent(projectTree));

		addDirectoryMenu = new JSMenuItem("新規フォルダ作成");
		addDirectoryMenu.setStatusTipText("選択中のアイテムの下にフォルダを作成");
		addDirectoryMenu.addActionListener(new ItemCreateEvent(projectTree, ItemCreateEvent.CREATE_FOLDER_MODE));

		addFileMenu = new JSMenuItem("新規ファイル作成");
		addFileMenu.setStatusTipText("選択中のアイテムの下にファイルを作成");
		addFileMenu.addActionListener(new ItemCreateEvent(projectTree, ItemCreateEvent.CREATE_FILE_MODE));

		addExistFileMenu = new JSMenuItem("ファイルを登録");
		addExistFileMenu.setStatusTipText("選択中のアイテムの下に既存のファイルを登録");
		addExistFileMenu.addActionListener(new ItemCreateEvent(projectTree, ItemCreateEvent.ENTRY_FILE_MODE));

		deleteMenu = new JSMenuItem("アイテムを削除");
		deleteMenu.setStatusTipText("選択中のアイテムを削除");
		deleteMenu.addActionListener(new ItemEditEvent(projectTree, ItemEditEvent.ITEM_DELETE_MODE));

		propertyMenu = new JSMenuItem("プロパティ");
		propertyMenu.setStatusTipText("選択中のアイテムのプロパティを表示");
		propertyMenu.addActionListener(new PropertyEvent(projectTree));

		add(viewMenu);
		add(openMenu);
		addSeparator();
		add(addDirectoryMenu);
		add(addFileMenu);
		add(addExistFileMenu);
		addSeparator();
		add(deleteMenu);
		addSeparator();
		add(propertyMenu);

		// Must be assigned before the call below, since setEnabledMenu reads this field.
		this.projectTree = projectTree;

		setEnabledMenu();
	}

	/**
	 * 選択中のノードに応じてメニューの有効/無効を切り替える
	 */
	public void setEnabledMenu() {
		// Unlike ProjectMenu there is no separate branch for an empty selection; a null that
		// isRoot does not treat as root fails the FileNode test and gets the folder state, with
		// delete enabled.
		DefaultMutableTreeNode selectedNode = projectTree.getSelectedNode();
		// propertyMenu is never touched here, so it stays enabled for every selection.
		if (projectTree.isRoot(selectedNode)) {
			// The root can take children but cannot be opened or removed, as in ProjectMenu.
			viewMenu.setEnabled(true);
			openMenu.setEnabled(false);
			addDirectoryMenu.setEnabled(true);
			addFileMenu.setEnabled(true);
			addExistFileMenu.setEnabled(true);
			deleteMenu.setEnabled(false);
		} else {
			// Any non-root node can be deleted; files can be opened but take no children, other
			// nodes the reverse.
			deleteMenu.setEnabled(true);
			if (selectedNode instanceof FileNode) {
				viewMenu.setEnabled(false);
				openMenu.setEnabled(true);
				addDirectoryMenu.setEnabled(false);
				addFileMenu.setEnabled(false);
				addExistFileMenu.setEnabled(false);
			} else {
				viewMenu.setEnabled(true);
				openMenu.setEnabled(false);
				addDirectoryMenu.setEnabled(true);
				addFileMenu.setEnabled(true);
				addExistFileMenu.setEnabled(true);
			}
		}
	}
}
