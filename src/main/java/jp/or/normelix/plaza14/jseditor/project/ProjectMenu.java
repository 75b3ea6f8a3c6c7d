/*
 * Builds the Project menu over a ProjectTree. Item-level entries hand their clicks to event
 * handlers bound to the tree, while the four project-level entries route through actionPerformed,
 * which clears, opens or saves the tree via ProjectOpen and ProjectSave. Each time the menu opens,
 * menuSelected reads the tree's selection and enables only the item actions that fit it. The
 * project file lives in the static ProjectManager state, shared with ProjectFileChooser and
 * anything else that creates a ProjectManager.
 */
package jp.or.normelix.plaza14.jseditor.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.or.normelix.plaza14.jseditor.project.event.ItemCreateEvent;
import jp.or.normelix.plaza14.jseditor.project.event.ItemEditEvent;
import jp.or.normelix.plaza14.jseditor.project.event.ItemIOEvent;
import jp.or.normelix.plaza14.jseditor.project.event.ItemViewEvent;
import jp.or.normelix.plaza14.jseditor.project.event.PropertyEvent;
import jp.or.normelix.plaza14.jseditor.project.io.ProjectOpen;
import jp.or.normelix.plaza14.jseditor.project.io.ProjectSave;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

public class ProjectMenu extends JMenu implements ActionListener, MenuListener {

	private ProjectManager projectManager;

	private ProjectTree projectTree;
	/**
	 * Written only by menuSelected; holds the selection as of the last time the menu opened.
	 */
	private DefaultMutableTreeNode selectNode;

	/* メニュー */
	private JSMenuItem viewMenu;
	private JSMenuItem openMenu;
	private JSMenuItem newProjectMenu;
	private JSMenuItem openProjectMenu;
	private JSMenuItem addDirectoryMenu;
	private JSMenuItem addFileMenu;
	private JSMenuItem addExistFileMenu;
	private JSMenuItem removeMenu;
	private JSMenuItem saveMenu;
	private JSMenuItem saveAsMenu;
	private JSMenuItem propertyMenu;

	/**
	 * Constructor
	 */
	public ProjectMenu(ProjectTree projectTree) {
		super("プロジェクト(P)");
		// Lets Alt+P open this menu from the keyboard.
		setMnemonic('P');
		super.setFont(JSUtility.FONT);
		// Registering itself here is what makes menuSelected run, so the enable states are
		// recomputed on every opening rather than fixed at construction.
		addMenuListener(this);

		/* このアイテムを表示/非表示 */
		viewMenu = new JSMenuItem("このアイテムを表示/非表示(V)", 'V');
		viewMenu.setStatusTipText("このアイテムの下を 表示/非表示");
		viewMenu.addActionListener(new ItemViewEvent(projectTree));

		/* このアイテムを開く */
		openMenu = new JSMenuItem("このアイテムを開く(E)", 'E');
		openMenu.setStatusTipText("選択したアイテムを開く");
		openMenu.addActionListener(new ItemIOEvent(projectTree));

		/* 新規プロジェクト作成 */
		newProjectMenu = new JSMenuItem("新規プロジェクト作成(N)", 'N');
		newProjectMenu.setStatusTipText("新しいプロジェクトを作成");
		// Project-level items share this menu as their listener and are told apart in
		// actionPerformed by the identity of the event source.
		newProjectMenu.addActionListener(this);

		/* プロジェクトを開く */
		openProjectMenu = new JSMenuItem("プロジェクトを開く(O)", 'O');
		openProjectMenu.setStatusTipText("既存のプロジェクトを開く");
		openProjectMenu.addActionListener(this);

		/* プロジェクトを上書き保存 */
		saveMenu = new JSMenuItem("プロジェクトを上書き保存(S)", 'S');
		saveMenu.setStatusTipText("編集中のプロジェクトを保存");
		saveMenu.addActionListener(this);

		/* プロジェクトに名前を付けて保存 */
		saveAsMenu = new JSMenuItem("プロジェクトに名前を付けて保存(A)", 'A');
		saveAsMenu.setStatusTipText("編集中のプロジェクトに名前を付けて保存");
		saveAsMenu.addActionListener(this);

		/* 新規フォルダ作成 */
		addDirectoryMenu = new JSMenuItem("新規フォルダ作成(B)", 'B');
		addDirectoryMenu.setStatusTipText("選択中のアイテムの下にフォルダを作成");
		// The mode passed to ItemCreateEvent picks the action; ProjectPopupMenu uses the same modes.
		addDirectoryMenu.addActionListener(new ItemCreateEvent(projectTree, ItemCreateEvent.CREATE_FOLDER_MODE));

		/* 新規ファイル作成 */
		addFileMenu = new JSMenuItem("新規ファイル作成(I)", 'I');
		addFileMenu.setStatusTipText("選択中のアイテムの下にファイルを作成");
		addFileMenu.addActionListener(new ItemCreateEvent(projectTree, ItemCreateEvent.CREATE_FILE_MODE));

		/* ファイルを登録 */
		addExistFileMenu = new JSMenuItem("ファイルを登録(L)", 'L');
		addExistFileMenu.setStatusTipText("選択中のアイテムの下に既存のファイルを登録");
		addExistFileMenu.addActionListener(new ItemCreateEvent(projectTree, ItemCreateEvent.ENTRY_FILE_MODE));

		/* アイテムを削除 */
		removeMenu = new JSMenuItem("アイテムを削除(D)", 'D');
		removeMenu.setStatusTipText("選択中のアイテムを削除");
		removeMenu.addActionListener(new ItemEditEvent(projectTree, ItemEditEvent.ITEM_DELETE_MODE));

		/* プロパティ */
		propertyMenu = new JSMenuItem("プロパティ(R)", 'R');
		propertyMenu.setStatusTipText("選択中のアイテムのプロパティを表示");
		propertyMenu.addActionListener(new PropertyEvent(projectTree));

		add(viewMenu);
		add(openMenu);
		addSeparator();
		add(newProjectMenu);
		add(openProjectMenu);
		add(saveMenu);
		add(saveAsMenu);
		addSeparator();
		add(addDirectoryMenu);
		add(addFileMenu);
		add(addExistFileMenu);
		addSeparator();
		add(removeMenu);
		addSeparator();
		add(propertyMenu);

		projectManager = new ProjectManager();
		// The item handlers above got the tree from the parameter directly; this field serves
		// actionPerformed and menuSelected.
		this.projectTree = projectTree;
	}

	/* (非 Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Each branch compares the source by reference, so only the four items registered with
		// this listener match; any other source does nothing.
		if (source == newProjectMenu) {
			// Clears the tree without checking the edit flag, so unsaved changes are discarded. A new
			// project has no file yet.
			projectTree.clear();
			// Clearing the file means a later plain save has no stored target.
			projectManager.setProjectFile(null);
		} else if (source == openProjectMenu) {
			new ProjectOpen(projectTree).open();
		} else if (source == saveMenu) {
			DefaultMutableTreeNode rootNode = projectTree.getRootNode();
			// Right after a new project this file is null, and the null is passed on to
			// ProjectSave unchanged.
			File projectFile = projectManager.getProjectFile();
			new ProjectSave().save(rootNode, projectFile);
		} else if (source == saveAsMenu) {
			DefaultMutableTreeNode rootNode = projectTree.getRootNode();
			// Unlike save, the stored project file is not passed here.
			new ProjectSave().otherSave(rootNode);
		}
	}

	/* (非 Javadoc)
	 * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
	 */
	public void menuCanceled(MenuEvent e) {
	}

	/* (非 Javadoc)
	 * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
	 */
	public void menuDeselected(MenuEvent e) {
	}

	/* (非 Javadoc)
	 * @see javax.swing.event.MenuListener#menuSelected(javax.swing.event.MenuEvent)
	 */
	public void menuSelected(MenuEvent e) {
		// Enable rules: the root allows show/hide and adding but not opening or removing; a
		// FileNode allows opening and removing only; any other node allows everything but opening;
		// with nothing selected all item actions are off.
		selectNode = projectTree.getSelectedNode();

		if(selectNode != null) {
			if (projectTree.isRoot(selectNode)) {
				viewMenu.setEnabled(true);
				openMenu.setEnabled(false);
				addDirectoryMenu.setEnabled(true);
				addFileMenu.setEnabled(true);
				addExistFileMenu.setEnabled(true);
				removeMenu.setEnabled(false);
			} else {
				removeMenu.setEnabled(true);

				if (selectNode instanceof FileNode) {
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
			// Properties follow only whether something is selected; the project-level items are
			// never toggled and stay enabled.
			propertyMenu.setEnabled(true);
		} else {
			viewMenu.setEnabled(false);
			openMenu.setEnabled(false);
			addDirectoryMenu.setEnabled(false);
			addFileMenu.setEnabled(false);
			addExistFileMenu.setEnabled(false);
			removeMenu.setEnabled(false);
			propertyMenu.setEnabled(false);
		}
	}
}
