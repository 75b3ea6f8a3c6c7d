/*
 * Writes the selected tab's text to its file, first naming it through a save dialog when the tab
 * has no file. save() splits the text on "\n", writes each line with the platform separator and
 * clears the undo history. saveAs() picks a path, adds the filter's extension, confirms
 * overwriting, stores the file on the text area and calls save(). saveAll() runs save() on each
 * tab in order. The boolean result is what CloseFile uses to decide whether a tab may close.
 */
package jp.or.normelix.plaza14.jseditor.io;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import jp.or.normelix.plaza14.jseditor.swing.JSFileChooser;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * JSEditorのファイルを保存するクラスです。
 * プラットフォームの既定のエンコードでテキストファイルとして
 * ファイルに保存します。
 * 
 *
 */
public class SaveFile {
	private Frame parent;
	private JSManager manager = new JSManager();
	/**
	 * Every method works on this pane's selected tab.
	 */
	private JSTabbedPane tabPane;
	
	/**
	 * ファイルを保存するSaveFileクラスのコンストラクタです。
	 *
	 */
	public SaveFile() {
		parent = manager.getJSFrame();
		tabPane = manager.getJSTabbedPane();
	}
	
	/**
	 * 選択されているファイルを保存します。
	 * ファイルが無題の場合には、saveAs() メソッドを呼びだします。
	 * 
	 * @return 保存に成功した場合にはtrue、失敗した場合にはfalseを返します。
	 */
	public boolean save() {
		JSTextArea jta = tabPane.getSelectedJSTextArea();
		boolean success = false;
		if (jta != null) {
			File toWrite = jta.getFile();
			String docStr = jta.getText();
			int docLength = docStr.length();
			int endOfLine;
			// The document uses "\n" alone as its line break, so each break is one character long.
			int lineDelimiterLength = 1;		// "\n".length() == 1;
			int lineStartOffset = 0;
			if (toWrite != null) {
				// The writers are closed on a write error too.
				try (FileOutputStream fos = new FileOutputStream(toWrite);
						OutputStreamWriter osw = new OutputStreamWriter(fos);
						BufferedWriter bw = new BufferedWriter(osw)) {
					// Example: "a\nb" writes "a", a line separator, then "b" with none after;
					// "a\n" writes "a" and a separator, then stops because the offset reaches the
					// length. Empty text writes nothing, leaving an empty file.
					while (lineStartOffset < docLength) {
						endOfLine = docStr.indexOf("\n", lineStartOffset);
						if (endOfLine != -1) {
							String line = docStr.substring(lineStartOffset, endOfLine);
							bw.write(line);
							// newLine writes the platform line separator, not "\n".
							bw.newLine();
							lineStartOffset = endOfLine + lineDelimiterLength;
						} else {
							String line = docStr.substring(lineStartOffset, docLength);
							if (line != null) {
								bw.write(line);
							}
							break;
						}
					}
					bw.close();
					success = true;
					// Clearing the undo history marks the tab unedited, so CloseFile no longer
					// asks to save it.
					jta.discardAllEdits();
					manager.getJSStatusBar().setRenew("　　");
				} catch (FileNotFoundException e) {
					new ErrorDialog(parent, "ファイルを保存", "指定されたファイルが見つかりません");
				} catch (IOException e) {
					new ErrorDialog(parent, "ファイルを保存", "何らかの原因でエラーが発生しました");
				}
			} else {
				// An untitled tab goes through saveAs, which asks for a name and then calls save
				// again.
				success = saveAs();
			}
		}
		return success;
	}

	/**
	 * 名前を付けたファイルを保存します。
	 * 選択されているファイルに対して、名前を付けて保存します。
	 * 保存の際には、選択されたファイルフィルタの拡張子と
	 * ファイルの拡張子が異なる場合に、フィルタの拡張子を付加します。
	 * 
	 * @return 保存に成功した場合にはtrue、失敗した場合にはfalseを返します。
	 */
	public boolean saveAs() {
		JSTextArea jta = tabPane.getSelectedJSTextArea();
		boolean success = false;
		if (jta != null) {
			// In directory mode 2 the save dialog starts in the folder set for saving.
			JSFileChooser chooser = new JSFileChooser(JSProperties.getDirMode() == 2
					? JSProperties.getSaveAppointDir() : JSProperties.getCurrentDir());
			chooser.setFileFilter(JSFileChooser.SAVE_DIALOG);
			int selected = chooser.showSaveDialog(parent);
			if (selected == JFileChooser.APPROVE_OPTION) {
				File toWrite = chooser.getSelectedFile();
				String filePath = toWrite.getAbsolutePath();
				// The name is the text after the last backslash: "C:\dir\memo.txt" gives
				// "memo.txt" and extension ".txt"; with no dot the extension stays "".
				String fileName = filePath.substring(filePath.lastIndexOf('\\') + 1, filePath.length());
				int lastPoint = fileName.lastIndexOf('.');
				String extension = "";
				if (lastPoint != -1) {
					extension = fileName.substring(fileName.lastIndexOf('.'), fileName.length());
				}
				FileFilter ff = chooser.getFileFilter();
				// Filters are compared by identity with JSFileChooser's shared instances, and
				// extensions case-sensitively. "C:\dir\memo" with the text filter becomes
				// "C:\dir\memo.txt", and "memo.htm" with the html filter becomes "memo.htm.html";
				// any other filter leaves the path unchanged.
				if (ff == JSFileChooser.textFileFilter) {
					if (!extension.equals(".txt")) {
						toWrite = new File(filePath + ".txt");
					}
				} else if (ff == JSFileChooser.htmFileFilter) {
					if (!extension.equals(".htm")) {
						toWrite = new File(filePath + ".htm");
					}
				} else if (ff == JSFileChooser.htmlFileFilter) {
					if (!extension.equals(".html")) {
						toWrite = new File(filePath + ".html");
					}
				}
				// The overwrite check runs on the name with the filter's extension added.
				if (toWrite.exists()) {
					ConfirmDialog cd = new ConfirmDialog(parent, toWrite);
					int result = cd.getResult();
					// No, cancel or closing the dialog return false without writing anything.
					if (result == JOptionPane.YES_OPTION) {
						// 上書きして保存を続ける
					} else if (result == JOptionPane.NO_OPTION) {
						return false;
					} else if (result == JOptionPane.CANCEL_OPTION) {
						return false;
					} else if (result == JOptionPane.CLOSED_OPTION) {
						return false;
					}
				}
				// The file and tab title are set before save(); since the text area now has a
				// file, save() writes it directly instead of calling saveAs again.
				jta.setFile(toWrite);
				tabPane.setTitleAt(tabPane.getSelectedIndex(), toWrite.getName());
				success = save();
			}
		}
		return success;
	}

	/**
	 * JSEditorで開いている全てのファイルを保存します。
	 * 
	 * @return 最後に保存したファイルの保存に成功した場合にはtrue、失敗した場合にはfalseを返します。
	 */
	public boolean saveAll() {
		boolean success = false;
		// Each tab is selected in turn because save() acts on the selected tab, so untitled tabs
		// open a save dialog. Only the last tab's result is returned, and no tabs gives false.
		for (int i=0; i<tabPane.getTabCount(); i++) {
			tabPane.setSelectedIndex(i);
			success = save();
		}
		return success;
	}
}
