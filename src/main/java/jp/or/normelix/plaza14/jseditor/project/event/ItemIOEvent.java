/*
 * Opens the file of the tree's selected file item in the editor, or switches to its tab if
 * JSTabbedPane already shows it. Any exception while doing so ends in an error dialog that names
 * the file.
 */
package jp.or.normelix.plaza14.jseditor.project.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import jp.or.normelix.plaza14.jseditor.io.OpenFile;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * アイテムの表示(ファイルオープン)を行うイベント
 */
public class ItemIOEvent implements ActionListener{

	private JSTabbedPane tabPane ;

	private JSManager manager ;

	private ProjectTree projectTree ;

	public ItemIOEvent(ProjectTree projectTree){
		this.projectTree = projectTree ;
		manager = new JSManager();
		// The tab pane is fetched once, when the listener is built.
		tabPane = manager.getJSTabbedPane();
	}

	public void actionPerformed(ActionEvent event){

		// The selected node is cast to FileNode, so this listener expects a file item to be
		// selected.
		FileNode selectedNode = (FileNode)projectTree.getSelectedNode();
		File file = selectedNode.getFile();

		try{
			int pos = isOpen(file);

			// A result of -1 from indexOfFile means no tab holds the file yet.
			if(pos == -1){
				OpenFile openFile = new OpenFile();
				openFile.open(file);
			}else{
				tabPane.setSelectedIndex(pos);
			}
		}catch(Exception exception){
			String message = file+"は読込めませんでした";
			new ErrorDialog(manager.getJSFrame(),"読み込みエラー",message);
		}
	}

	/**
	 * JSTabbedPaneのタブに既に同じファイルが開かれているかどうかを調べる
	 */
	public int isOpen(File file){
		return tabPane.indexOfFile(file);
	}
}
