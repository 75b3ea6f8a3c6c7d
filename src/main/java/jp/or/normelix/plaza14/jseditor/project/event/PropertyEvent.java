/*
 * Opens a PropertyDialog for the project tree's current selection, with the main frame registered
 * in JSManager as its parent.
 */
package jp.or.normelix.plaza14.jseditor.project.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.dialog.PropertyDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * プロジェクトツリーのノードを操作するためのイベント<br>
 * <li>ノードのプロパティを表示する</li>
 */
public class PropertyEvent implements ActionListener{

	private ProjectTree projectTree ;

	/**
	 * コンストラクタ
	 */
	public PropertyEvent(ProjectTree projectTree){
		this.projectTree = projectTree ;
	}

	/**
	 * イベントが発生したときにコールされるメソッド<br>
	 */
	public void actionPerformed(ActionEvent event){

		// JSManagerに登録されているJSFrame(Main Frame)を取得する
		JSManager management = new JSManager();
		Frame jsFrame = management.getJSFrame();

		// A new dialog is built on each action, so it shows the selection as it is at that moment;
		// the dialog is created as modal.
		PropertyDialog dialog = new PropertyDialog(jsFrame,projectTree);

		dialog.setVisible(true);
	}

}
