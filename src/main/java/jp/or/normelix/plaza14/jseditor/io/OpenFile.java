/*
 * Opens a local file into a new editor tab, either picked in a file chooser or passed in. start()
 * creates a FileReadThread for the file, registers this object as its observer, shows the status
 * and runs the reader on a new thread. When the reader notifies, update() builds the tab on the
 * event thread. file and readThread are fields, so they always refer to the most recent open.
 */
package jp.or.normelix.plaza14.jseditor.io;

import java.awt.Frame;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jp.or.normelix.plaza14.jseditor.lang.FileReadThread;
import jp.or.normelix.plaza14.jseditor.swing.JSFileChooser;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * このクラスは、ファイルを開くクラスです。
 * 指定されたファイルをJSEditorに表示します。
 * 
 *
 */
public class OpenFile implements Observer {
	private Frame parent;
	private JSManager manager = new JSManager();
	private FileReadThread readThread;
	/**
	 * Read later by update() and setStatus(), after the reader has run.
	 */
	private File file;
	
	/**
	 * OpenFileクラスのコンストラクタです。
	 */
	public OpenFile() {
		parent = manager.getJSFrame();
	}
	
	/**
	 * ファイル選択ダイアログを表示し、JSEditorにファイルを読み込みます。
	 */
	public void open() {
		JSFileChooser chooser = new JSFileChooser(JSProperties.getCurrentDir());
		chooser.setFileFilter(JSFileChooser.OPEN_DIALOG);
		int selected = chooser.showOpenDialog(parent);
		if (selected == JFileChooser.APPROVE_OPTION) {
			// If the chooser is cancelled, nothing is read.
			file = chooser.getSelectedFile();
			// ディレクトリ固定モード以外では最後に開いたディレクトリを記憶する
			if (JSProperties.getDirMode() != 2) {
				JSProperties.setDefaultDir(file.getParent());
				JSProperties.setLastDir(file.getParent());
			}
			start();
		}
	}
	
	/**
	 * 指定されたファイルをJSEditorの新しい文書にロードします。
	 * @param file ロード対象ファイル
	 */
	public void open(File file) {
		// Skips the chooser and does not record any directory.
		this.file = file;
		start();
	}
	
	/**
	 * スレッドからの呼び出しを受け、入出力完了後の処理を行います。
	 */
	public void update(Observable observable, Object arg) {
		// 読込みスレッドから呼ばれるので、タブとステータスの更新はイベントスレッドで行う
		SwingUtilities.invokeLater(() -> {
			if (readThread.isSuccess()) {
				JSTextArea jta = new JSTextArea();
				jta.setText(readThread.getReadString());
				jta.setCaretPosition(0);
				// Binding the file lets SaveFile.save write back to it without a dialog;
				// discardAllEdits keeps the loaded text from counting as an edit.
				jta.setFile(file);
				jta.discardAllEdits();
				jta.requestFocus();
				JTabbedPane jtp = manager.getJSTabbedPane();
				jtp.addTab(file.getName(), JSUtility.DOCUMENT_ICON, jta);
				jtp.setSelectedIndex(jtp.getTabCount()-1);
			}
			setStatus();
		});
	}
	
	/**
	 * スレッドの開始を行います。
	 */
	private void start() {
		readThread = new FileReadThread(file);
		// The observer is added before the thread starts, so the completion notice reaches
		// update().
		readThread.addObserver(this);
		// Runs before the reader starts, so the bar shows the loading message if the reader
		// reports STATUS_RUN.
		setStatus();
		new Thread(readThread).start();
	}

	private void setStatus() {
		String status = " ";
		// STATUS_RUN is the still-reading state; any other value clears the bar.
		if (readThread.getStatus() == FileReadThread.STATUS_RUN) {
			status = file + "を読込み中...";
		}
		manager.getJSStatusBar().setStatus(status);
	}
}
