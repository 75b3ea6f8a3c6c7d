/*
 * Closes the selected editor tab, or every tab in turn, and asks whether to save first when the
 * tab's text area has undoable edits. close() settles on a close mode from the confirmation dialog
 * and SaveFile, and removes the tab only in MODE_CLOSE. closeAll() keeps selecting index 0 and
 * calling close() until a close is refused. A successful save clears the undo history, which is
 * how a tab counts as unedited again.
 */
package jp.or.normelix.plaza14.jseditor.io;

import java.awt.Frame;

import javax.swing.JOptionPane;

import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * JSEditorのファイルを閉じるクラスです。
 * 編集中の場合は保存確認ダイアログを表示します。
 * 
 *
 */
public class CloseFile {
	/**
	 * Decision values inside close(); only MODE_CLOSE removes the tab.
	 */
	private static final int MODE_NOT_CLOSE = 0;
	private static final int MODE_CLOSE = 1;
	
	private JSManager manager = new JSManager();
	/**
	 * Taken once when the object is built and shared by both methods.
	 */
	private JSTabbedPane tabPane = manager.getJSTabbedPane();
	
	/**
	 * 選択中のファイルを閉じます。
	 * 編集中の場合は保存確認ダイアログを表示します。
	 * 
	 * @return ファイルを閉じた場合にはtrueを、閉じなかった場合にはfalseを返します。
	 */
	public boolean close () {
		JSTextArea jta = tabPane.getSelectedJSTextArea();
		int tabIndex = tabPane.getSelectedIndex();
		// Starts as MODE_CLOSE so a tab with no undoable edits closes without a prompt.
		int closeMode = MODE_CLOSE;
		boolean closed = false;
		if (tabPane.getTabCount() == 0) {
			closeMode = MODE_NOT_CLOSE;
		} else {
			// Undoable edits serve as the unsaved-changes test; SaveFile.save clears them with
			// discardAllEdits.
			if (jta.canUndo()) {
				Frame parent = manager.getJSFrame();
				ConfirmDialog cd = new ConfirmDialog(parent, tabPane.getTitleAt(tabIndex));
				int result = cd.getResult();
				if (result == JOptionPane.YES_OPTION) {
					SaveFile sf = new SaveFile();
					// Yes saves through SaveFile, which shows a save-as dialog for an untitled
					// tab; a failed or cancelled save keeps the tab open.
					boolean status = sf.save();
					if (!status) {
						closeMode = MODE_NOT_CLOSE;
					}
				} else if (result == JOptionPane.NO_OPTION) {
					closeMode = MODE_CLOSE;
				} else {
					closeMode = MODE_NOT_CLOSE;
				}
			}
		}
		if (closeMode == MODE_CLOSE) {
			// tabIndex was read before the dialog, so the removed tab is the one selected when
			// close() began.
			tabPane.remove(tabIndex);
			closed = true;
		}
		return closed;
	}
	
	/**
	 * JSEditorの全てのファイルを閉じます。
	 * 編集中の場合は保存確認ダイアログを表示します。
	 * 
	 * @return 最後に閉じようとしたファイルを閉じた場合にはtrueを、閉じなかった場合にはfalseを返します。
	 */
	public boolean closeAll () {
		// The count is read once: with three tabs the loop runs at most three times. With no tabs
		// the loop does not run and true is returned.
		int tabCount = tabPane.getTabCount();
		boolean status = true;
		for (int i=0; i< tabCount && status; i++) {
			// Each successful close removes the tab at index 0, so the next tab slides into index
			// 0; a refused close (キャンセル) stops the loop and leaves the remaining tabs open.
			tabPane.setSelectedIndex(0);
			status = close();
		}
		return status;
	}
}
