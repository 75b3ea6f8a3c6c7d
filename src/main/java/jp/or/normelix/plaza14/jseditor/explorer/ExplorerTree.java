/*
 * Shows the file system as a lazily loaded Swing tree: the root holds one node per file-system
 * root, and every directory node carries a single placeholder child so it can be expanded. Just
 * before a node expands, treeWillExpand discards its children and reads the directory again. It
 * puts sorted subdirectories first, then only the files whose extension appears in
 * JSProperties.getExtensions(). A node with no file path rebuilds the list of roots instead. All
 * changes go through the shared DefaultTreeModel so the view receives insert and remove events.
 */
package jp.or.normelix.plaza14.jseditor.explorer;

import java.awt.Cursor;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeCellRenderer;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

public class ExplorerTree extends JTree
												implements TreeWillExpandListener
{
	/**
	 * Captured once in the constructor; insertNodeInto and removeNodeFromParent on this model
	 * notify the tree, which editing nodes directly would not.
	 */
	DefaultTreeModel treeModel;
	
	/**
	 * The root must be an ExplorerTreeNode, because createRootNode casts it to that type; it is
	 * filled with the file-system roots before the expansion listener is registered.
	 */
	public ExplorerTree(DefaultMutableTreeNode root)
	{
		super(root);
		putClientProperty("JTree.lineStyle", "Angled");

		setCellRenderer(new ExplorerTreeCellRenderer());
		
		treeModel = (DefaultTreeModel)getModel();
		createRootNode();

		addTreeWillExpandListener(this);
		expandRow(0);
	}
	
	/**
	 * Runs before every expansion, so a directory's contents are read from disk again each time
	 * its node opens rather than kept from the last time.
	 */
	public void treeWillExpand(TreeExpansionEvent event)
	{		
		ExplorerTreeNode node = 
			(ExplorerTreeNode)event.getPath().getLastPathComponent();
		
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// 子ノードをすべて削除
		for(int i = treeModel.getChildCount(node) - 1; i >= 0; i--) {
			
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) 
												treeModel.getChild(node, i);

			treeModel.removeNodeFromParent(child);
		}
		
		String dirPath = node.getFilePath();
		if (dirPath != null) {
			
			File directory = new File(dirPath);
			// ディレクトリ内のファイルをすべて取得
			File[] filelist = directory.listFiles();
			// 読み取れないディレクトリは空として扱う
			if (filelist == null) {
				filelist = new File[0];
			}
			// insertIndex is the next insert position. It advances only when a node is actually
			// inserted, so filtered-out files leave no gaps. For example, with two directories and
			// one matching file, the indices are 0, 1 and 2.
			int insertIndex = 0;
			// ファイルリストをソートする
			filelist = sortFileList(filelist);
			// ユーザーオブジェクト(子ノード)のリストを作成
			for(int i = 0; i < filelist.length; i++) {
				
				// sortFileList can leave null slots at the end of its result, so those are skipped
				// here.
				if(filelist[i] != null) {
					String displayName = filelist[i].getName();
					// Falls back to the full path when the name part is empty, so the label is
					// never blank.
					if (displayName.equals("")) {
						displayName = filelist[i].getAbsolutePath();
					}
					DefaultMutableTreeNode childNode = 
						new ExplorerTreeNode(
										displayName,filelist[i].getAbsolutePath());
					if(filelist[i].isDirectory()) {
						// ディレクトリの場合はダミーを加える
						childNode.add(new ExplorerTreeNode("" , null));
						treeModel.insertNodeInto(childNode, node, insertIndex );
						insertIndex = insertIndex + 1;
					}
					else {
						// ファイル名が拡張子とマッチした場合のみリストに表示
						if (isFileFilter(filelist[i])) {
							treeModel.insertNodeInto(childNode, node, insertIndex );
							insertIndex = insertIndex + 1;
						}
						
						
					}
				}
			}

		}
		else {
			// Only a node without a path, such as the root, reaches here; its root nodes were just
			// removed, so they are re-added from index 0 upward.
			createRootNode();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void treeWillCollapse(TreeExpansionEvent event)
	{
		
	}

	/**
	 * Each root node gets its own placeholder child. Inserting at index i assumes the tree root
	 * has no children yet, as after the removal loop in treeWillExpand.
	 */
	public void createRootNode() {
		
		File[] roots = File.listRoots();
		ExplorerTreeNode root = (ExplorerTreeNode)treeModel.getRoot();
		
		for(int i = 0; i < roots.length; i++) {
			DefaultMutableTreeNode dummy = new ExplorerTreeNode("",null);
			String filePath = roots[i].getAbsolutePath();
			DefaultMutableTreeNode driveNode = new ExplorerTreeNode(roots[i] + "", filePath);
			driveNode.add(dummy);

			treeModel.insertNodeInto(driveNode, root, i );
			
		}
		
	}
	
	
	public boolean isRoot(DefaultMutableTreeNode node) {
		
		boolean bRoot = false;
		
		if(node == treeModel.getRoot()) {
			bRoot = true;
		}
		
		return bRoot;
	}
	
	
	public DefaultMutableTreeNode getSelectedNode() {
		
		TreePath path = getSelectionPath();
		if (path != null) {
			return ((DefaultMutableTreeNode)path.getLastPathComponent());
		}
		else {
			return null;
		}
		
	}
	
	public boolean isSelectedNodeExpanded() {
		
		boolean expanded = false;
		TreePath path = getSelectionPath();
		
		if (path != null) {
			expanded = isExpanded(path);
		}
		return expanded;
		
	}
	
	public boolean isSelectedNodeCollapsed() {
		
		boolean collapsed = false;
		TreePath path = getSelectionPath();
		
		if (path != null) {
			collapsed = isCollapsed(path);
		}
		return collapsed;
	}

	/**
	 * Expanding fires treeWillExpand, which reloads the node from disk; with nothing selected the
	 * first row is expanded instead.
	 */
	public void expandSelectedNode() {
		
		TreePath path = getSelectionPath();
		if (path != null) {
			expandPath(path);
		}
		else {
			expandRow(0);
		}
		
	}
	
	public void collapseSelectedNode() {
		
		TreePath path = getSelectionPath();
		if (path != null) {
			collapsePath(path);
		}
		else {
			collapseRow(0);
		}
		
	}
	
	
	/**
	 * Takes the text after the last dot and matches it exactly, case included, against the
	 * configured extensions; for "app.min.js" the extension is "js", and a name with no dot
	 * matches only an empty entry.
	 */
	protected boolean isFileFilter(File value) {
		
		String fileName = value.getName();
		int delimiter = fileName.lastIndexOf('.');
		String ext = "";
		if (delimiter != -1) {
			ext = fileName.substring(delimiter + 1, fileName.length());
		}
		Vector extenslist = JSProperties.getExtensions();
		boolean filter = false;
		
		for(Enumeration e = extenslist.elements(); e.hasMoreElements();) {
			
			String elem = (String)e.nextElement();
			if (ext.equals(elem)) {
				filter = true;
				break;
			}
		}
		return filter;
	}
	
	
	/**
	 * Splits entries into directories and regular files, sorts each group in File's natural path
	 * order, and returns directories then files in an array as long as the input. Entries that are
	 * neither, such as one removed after listing, leave null slots at the end; for [b.js, dirA,
	 * a.txt] the result is [dirA, a.txt, b.js].
	 */
	public File[] sortFileList(File[] filelist) {
		
		Vector dirlist = new Vector();
		Vector flist = new Vector();
		for (int i = 0; i < filelist.length; i++) {
			if (filelist[i].isFile()) {	
				flist.addElement(filelist[i]);
			}
			else if(filelist[i].isDirectory()) {
				dirlist.addElement(filelist[i]);
			}
		}
		
		// ファイルの個数に合わせてバッファを生成
		File[] sortfile = new File[flist.size()];
		
		// ベクタを配列に変換
		flist.copyInto(sortfile);
		// 配列をソート
		Arrays.sort(sortfile);
		
		File[] sortdir = new File[dirlist.size()];
		// ベクタを配列に変換
		dirlist.copyInto(sortdir);
		// 配列をソート
		Arrays.sort(sortdir);

		File[] fl = new File[filelist.length];
		for (int i = 0; i < sortdir.length; i++) {
			fl[i] = sortdir[i];
		}
		for (int i = 0; i < sortfile.length; i++) {
			fl[i + sortdir.length] = sortfile[i];
		}
		return fl;
	}

}
