/*
 * Adds an empty text area in a new tab titled "NO TITLE n", taking n from the tab pane's untitled
 * counter, then selects and focuses it.
 */
package jp.or.normelix.plaza14.jseditor.io;

import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 新規ファイルを作成するクラスです。
 * Javaスクリプト編集用新規ファイルをJSTabbedPaneから作成します。
 * 
 *
 */
public class NewFile {
	private JSManager manager = new JSManager();
	
	/**
	 * NewFileクラスのコンストラクタです。
	 *
	 */
	public NewFile() {
		// Nothing
	}
	
	/**
	 * 新規ファイルを作成します。
	 *
	 */
	public void newFile() {
		JSTextArea jta = new JSTextArea();
		JSTabbedPane jtp = manager.getJSTabbedPane();
		jtp.addTab(("NO TITLE " + jtp.getNoTitleNumber()), JSUtility.DOCUMENT_ICON, jta);
		// The counter advances after use, so the next new tab gets the next number.
		jtp.addNoTitleNumber();
		int index = jtp.getTabCount() - 1;
		jtp.setSelectedIndex(index);
		
		jta.requestFocus();
	}
}
