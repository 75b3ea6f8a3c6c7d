/*
 * Builds a side pane with two tabs along the bottom edge, a project tree and a file-explorer tree,
 * each under a caption label and a one-menu bar inside a scroll pane. Mouse presses on either tree
 * run through a nested listener that reaches the trees via the pane's fields. A right-click
 * selects the row and shows that tree's popup menu. Any press whose click count is not 1 opens a
 * file. A press off every row clears the selection. The explorer's menus also get the project
 * tree, so the project panel must be built first.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.or.normelix.plaza14.jseditor.explorer.ExplorerMenu;
import jp.or.normelix.plaza14.jseditor.explorer.ExplorerPopupMenu;
import jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree;
import jp.or.normelix.plaza14.jseditor.explorer.event.ExplorerIOEvent;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.io.OpenFile;
import jp.or.normelix.plaza14.jseditor.project.ProjectMenu;
import jp.or.normelix.plaza14.jseditor.project.ProjectPopupMenu;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

public class ProjectPane extends JTabbedPane{


	//ProjectTree
	private ProjectTree pTree;

	//ExplorerTree
	private ExplorerTree eTree;

	public ProjectPane(){

		// Order matters: createExplorerPanel passes pTree to ExplorerMenu, so reversing these two
		// calls would hand it a null tree.
		JPanel projectPanel = createProjectPanel();
		JPanel explorerPanel = createExplorerPanel();

		setFont(JSUtility.FONT);
		setTabPlacement(SwingConstants.BOTTOM);
		add("ﾌﾟﾛｼﾞｪｸﾄﾏﾈｰｼﾞｬ", projectPanel);
		add("ｴｸｽﾌﾟﾛｰﾗ", explorerPanel);
	}

	public JPanel createProjectPanel(){

		//スクロールペイン及びツリーの作成
		DirectoryNode root = new DirectoryNode("New Project");
		pTree = new ProjectTree(root);
		// The listener fetches the editor's tabbed pane once, in its constructor, and keeps it for
		// every later press.
		pTree.addMouseListener(new ProjectMouseListener(this));
		JScrollPane scroll = new JScrollPane(pTree);

		//ラベル作成
		JLabel label = new JLabel("プロジェクトマネージャ");
		label.setFont(JSUtility.FONT);
		label.setBackground(SystemColor.activeCaption);
		label.setForeground(SystemColor.activeCaptionText);
		label.setOpaque(true);

		//メニューバー作成
		ProjectMenu pm = new ProjectMenu(pTree);
		JMenuBar menubar = new JMenuBar();
		menubar.add(pm);

		//ラベル＋メニューバー
		JPanel north = new JPanel();
		north.setLayout(new BorderLayout());
		north.add(label, BorderLayout.NORTH);
		north.add(menubar, BorderLayout.CENTER);

		//プロジェクトペイン
		JPanel pPanel = new JPanel();
		pPanel.setLayout(new BorderLayout());
		pPanel.add(north, BorderLayout.NORTH);
		pPanel.add(scroll, BorderLayout.CENTER);

		return pPanel;
	}

	public JPanel createExplorerPanel(){

		//スクロールペイン及びツリーの作成
		ExplorerTreeNode expRoot = new ExplorerTreeNode("マイ コンピュータ", null);
		eTree = new ExplorerTree(expRoot);
		eTree.addMouseListener(new ExplorerMouseListener(this));
		JScrollPane scroll = new JScrollPane(eTree);

		//ラベル作成
		JLabel label = new JLabel("エクスプローラ");
		label.setFont(JSUtility.FONT);
		label.setBackground(SystemColor.activeCaption);
		label.setForeground(SystemColor.activeCaptionText);
		label.setOpaque(true);

		//メニューバー作成
		ExplorerMenu em = new ExplorerMenu(eTree, pTree);
		JMenuBar menubar = new JMenuBar();
		menubar.add(em);

		//ラベルとメニュー
		JPanel north = new JPanel();
		north.setLayout(new BorderLayout());
		north.add(label, BorderLayout.NORTH);
		north.add(menubar, BorderLayout.CENTER);

		//エクスプローラペイン
		//JPanelをJPanelに追加する

		JPanel ePanel = new JPanel();
		ePanel.setLayout(new BorderLayout());
		ePanel.add(north, BorderLayout.NORTH);
		ePanel.add(scroll, BorderLayout.CENTER);

		return ePanel;
	}

	public ProjectTree getProjectTree(){
		return pTree;
	}

	static class ProjectMouseListener extends MouseAdapter{

		// インスタンス
		JSTabbedPane tabPane;
		private final ProjectPane projectPane;

		public ProjectMouseListener(ProjectPane projectPane){
			this.projectPane = projectPane;
			JSManager manager = new JSManager();
			// This tab pane is cached for both isOpen and selecting an already open tab.
			tabPane = manager.getJSTabbedPane();
		}


		public void mousePressed(MouseEvent e){
			// getRowForLocation returns -1 when the press lands below or beside all rows, which
			// sends control to the clear-selection branch.
			int row = projectPane.pTree.getRowForLocation(e.getX(), e.getY());
			if(row != -1){

				// A right press first makes the clicked row the selection, so the popup is shown
				// against that row.
				if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK){
					projectPane.pTree.setSelectionRow(row);
					ProjectPopupMenu ppm = new ProjectPopupMenu(projectPane.pTree);
					ppm.show(projectPane.pTree, e.getX(), e.getY());

				}else if(e.getClickCount() != 1){
					// Any click count other than 1, such as 2 for a double-click, opens the
					// selected node; the node is read from the selection, not from the row.
					try{
						//ファイルオープンノード
						DefaultMutableTreeNode node = projectPane.pTree.getSelectedNode();

						//ファイルノードの場合
						if(node instanceof FileNode){
							// Only file nodes are opened; a directory node double-clicked here
							// does nothing in this method.
							FileNode fn = (FileNode)node;
							File file = fn.getFile();

							//ファイルがすでにオープン済みの場合
							int index = isOpen(file);

							//オープンされていない場合
							if(index == -1){
								//ファイルオープン
								OpenFile of = new OpenFile();
								// A file that no tab shows yet is opened through OpenFile.
								of.open(file);

							//すでにオープン済みの場合
							}else{
								// A file already in a tab is not opened twice; its existing tab is
								// brought to the front.
								tabPane.setSelectedIndex(index);
							}

						}
					}catch(Exception ex){
						// Failures are printed rather than rethrown, so one bad open leaves the
						// listener working for later clicks.
						System.out.println("OpenCloseEvent"+"エラー");
						ex.printStackTrace();
					}
				}

			}else{
				projectPane.pTree.clearSelection();
			}
		}

		/**
		 * ファイルがオープンされているか否かを判定
		 */
		public int isOpen(File file){
			// Returns the tab index showing the file, or -1, which mousePressed takes to mean not
			// yet open.
			return tabPane.indexOfFile(file);
		}
	}

	static class ExplorerMouseListener extends MouseAdapter {

		private final ProjectPane projectPane;

		ExplorerMouseListener(ProjectPane projectPane){
			this.projectPane = projectPane;
		}

		public void mousePressed(MouseEvent e){
			int row = projectPane.eTree.getRowForLocation(e.getX(), e.getY());
			if(row != -1){

				if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK){
					projectPane.eTree.setSelectionRow(row);
					// The explorer popup receives the project tree too.
					ExplorerPopupMenu expopm = new ExplorerPopupMenu(projectPane.eTree, projectPane.pTree);
					expopm.show(projectPane.eTree, e.getX(), e.getY());
				}else if(e.getClickCount() != 1){
					// A double-click on a file opens it as ファイルを開く does; a folder is only
					// expanded or collapsed by the tree itself.
					String path = ((ExplorerTreeNode)projectPane.eTree.getSelectedNode()).getFilePath();
					// A node whose path is null, or names no regular file, is skipped.
					if(path != null && new File(path).isFile()){
						// The action runs directly with a null event instead of through a menu
						// item.
						new ExplorerIOEvent(projectPane.eTree).actionPerformed(null);
					}
				}
			}else{
				// Pressing empty space below the rows deselects everything.
				projectPane.eTree.clearSelection();
			}
		}
	}
}
