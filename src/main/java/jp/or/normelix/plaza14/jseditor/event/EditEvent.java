/*
 * Carries out one editing command, fixed by the mode given at construction, on the text area of
 * the selected tab: undo and redo, clipboard actions, line operations, selection moves, date
 * insertion, fixed-word insertion and file insertion. Three quote commands ask for a quote mark
 * and line multiplication asks for a count through an InputDialog, and the last accepted answer is
 * kept in static fields so it becomes the default for every EditEvent afterwards. File insertion
 * reads on a separate FileReadThread and comes back through update(), which inserts into the text
 * area held in the ta field.
 */
package jp.or.normelix.plaza14.jseditor.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import jp.or.normelix.plaza14.jseditor.lang.FileReadThread;
import jp.or.normelix.plaza14.jseditor.swing.JSFileChooser;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.swing.dialog.FixedWordDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.InputDialog;
import jp.or.normelix.plaza14.jseditor.util.JSDate;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

public class EditEvent implements ActionListener, Observer {

	public static final int EDIT_UNDO_MODE = 0;
	public static final int EDIT_REDO_MODE = 1;
	public static final int EDIT_CUT_MODE = 2;
	public static final int EDIT_CUT_FRONT_MODE = 3;
	public static final int EDIT_CUT_BACK_MODE = 4;
	public static final int EDIT_CUT_QUOTE_MODE = 5;
	public static final int EDIT_COPY_MODE = 6;
	public static final int EDIT_COPY_FRONT_MODE = 7;
	public static final int EDIT_COPY_BACK_MODE = 8;
	public static final int EDIT_COPY_QUOTE_MODE = 9;
	public static final int EDIT_PASTE_MODE = 10;
	public static final int EDIT_PASTE_QUOTE_MODE = 11;
	public static final int EDIT_DUAL_LINE_MODE = 12;
	public static final int EDIT_MULTIPLE_LINE_MODE = 13;
	public static final int EDIT_DELETE_LINE_MODE = 14;
	public static final int EDIT_DELETE_LINE_SEPARATOR_MODE = 15;
	public static final int EDIT_DELETE_MODE = 16;
	public static final int EDIT_SELECT_MODE = 17;
	public static final int EDIT_SELECT_TOP_MODE = 18;
	public static final int EDIT_SELECT_TOP_LINE_MODE = 19;
	public static final int EDIT_SELECT_LINE_MODE = 20;
	public static final int EDIT_SELECT_LAST_LINE_MODE = 21;
	public static final int EDIT_SELECT_LAST_MODE = 22;
	public static final int EDIT_DATE_MODE = 23;
	public static final int EDIT_INSERT_WORD_MODE = 24;
	public static final int EDIT_INSERT_FILE_MODE = 25;

	/**
	 * Shared by all instances: the quote mark last accepted in any of the three quote dialogs,
	 * offered as the dialog default next time.
	 */
	private static String quoteMark = ">";
	/**
	 * Line count last accepted for line multiplication, kept as text because it is passed straight
	 * back to InputDialog as its default.
	 */
	private static String multipleLineCount = "2";

	/**
	 * Text area of the tab selected when the last action ran; update() inserts file text into
	 * whatever this holds when reading ends, so another action on this listener in between changes
	 * the target.
	 */
	private JSTextArea ta;
	private FileReadThread reader;

	private int mode;

	public EditEvent(int mode) {

		this.mode = mode;

	}

	public void actionPerformed(ActionEvent e) {

		JSManager jsManager = new JSManager();

		JSTabbedPane jsTabbedPane = jsManager.getJSTabbedPane();
		ta = jsTabbedPane.getSelectedJSTextArea();

		try {

			if (mode == EDIT_UNDO_MODE)
				ta.undo();
			else if (mode == EDIT_REDO_MODE)
				ta.redo();
			else if (mode == EDIT_CUT_MODE)
				ta.cut();
			else if (mode == EDIT_CUT_FRONT_MODE)
				ta.cutFrontPlus();
			else if (mode == EDIT_CUT_BACK_MODE)
				ta.cutBackPlus();
			else if (mode == EDIT_CUT_QUOTE_MODE) {

				Frame frame = jsManager.getJSFrame();
				String title = "引用符付き切り取り";
				String message = "使用する引用符";
				String result;

				InputDialog dialog = new InputDialog(
						frame, title, message, quoteMark);
				result = dialog.getResult();
				// With a null result nothing is cut and the stored quote mark stays as it was.
				if (result != null) {

					ta.cutPlus(result);
					// The mark is stored only after cutPlus returns, so an exception there keeps
					// the old default.
					quoteMark = result;

				}
			} else if (mode == EDIT_COPY_MODE)
				ta.copy();
			else if (mode == EDIT_COPY_FRONT_MODE)
				ta.copyFrontPlus();
			else if (mode == EDIT_COPY_BACK_MODE)
				ta.copyBackPlus();
			else if (mode == EDIT_COPY_QUOTE_MODE) {

				Frame frame = jsManager.getJSFrame();
				String title = "引用符付きコピー";
				String message = "使用する引用符";
				String result;

				InputDialog dialog = new InputDialog(
						frame, title, message, quoteMark);
				result = dialog.getResult();
				if (result != null) {

					ta.copyPlus(result);
					quoteMark = result;

				}
			} else if (mode == EDIT_PASTE_MODE)
				ta.paste();
			else if (mode == EDIT_PASTE_QUOTE_MODE) {

				Frame frame = jsManager.getJSFrame();
				String title = "引用符付き貼り付け";
				String message = "使用する引用符";
				String result;

				InputDialog dialog = new InputDialog(
						frame, title, message, quoteMark);
				result = dialog.getResult();
				if (result != null) {

					ta.pastePlus(result);
					quoteMark = result;

				}
			} else if (mode == EDIT_DUAL_LINE_MODE)
				ta.dualLine();
			else if (mode == EDIT_MULTIPLE_LINE_MODE) {

				Frame frame = jsManager.getJSFrame();
				String title = "行の多重化";
				String message = "行を何重にしますか?";
				String result;

				// The dialog is shown again until the input parses as a number or the dialog
				// returns null; for input such as "abc" parseInt throws and the loop repeats with
				// the previous default.
				while(true) {

					InputDialog dialog = new InputDialog(
							frame, title, message, multipleLineCount);
					result = dialog.getResult();
					if (result != null) {

						try {

							int count = Integer.parseInt(result);
							ta.multipleLine(count);
							// Stored only after multipleLine returns, so text that does not parse
							// never becomes the next default.
							multipleLineCount = result;
							break;

						} catch (NumberFormatException nfe) {

							nfe.printStackTrace();

						}
					} else break;
				}
			} else if (mode == EDIT_DELETE_LINE_MODE)
				ta.deleteLine();
			else if (mode == EDIT_DELETE_LINE_SEPARATOR_MODE)
				ta.deleteLineSeparatorFromSelection();
			else if (mode == EDIT_DELETE_MODE)
				ta.delete();
			else if (mode == EDIT_SELECT_MODE)
				ta.selectAll();
			else if (mode == EDIT_SELECT_TOP_MODE)
				ta.selectTop();
			else if (mode == EDIT_SELECT_TOP_LINE_MODE)
				ta.selectTopLine();
			else if (mode == EDIT_SELECT_LINE_MODE)
				ta.selectLine();
			else if (mode == EDIT_SELECT_LAST_LINE_MODE)
				ta.selectLastLine();
			else if (mode == EDIT_SELECT_LAST_MODE)
				ta.selectLast();
			else if (mode == EDIT_DATE_MODE) {

				JSDate dateObj = new JSDate();
				// The date format index from the profile is passed one higher, so profile index 0
				// asks JSDate for format 1.
				String date =
					dateObj.getDate(JSProperties.getDateIndex() + 1);
				ta.replaceSelection(date);

			} else if (mode == EDIT_INSERT_WORD_MODE) {

				Frame frame = jsManager.getJSFrame();
				FixedWordDialog wordDialog = new FixedWordDialog();
				String str = wordDialog.showInsertDialog(frame);
				if (str != null) ta.replaceSelection(str);

			} else if (mode == EDIT_INSERT_FILE_MODE) {

				String currentDir = JSProperties.getCurrentDir();
				JSFileChooser fileChooser = new JSFileChooser(currentDir);

				fileChooser.setFileFilter(JSFileChooser.OPEN_DIALOG);

				Frame frame = jsManager.getJSFrame();
				int result = fileChooser.showOpenDialog(frame);
				if (result == JFileChooser.APPROVE_OPTION) {

					File file = fileChooser.getSelectedFile();

					int dirmode = JSProperties.getDirMode();
					// Dir mode 2 leaves the default and last directories untouched; any other mode
					// moves both to the chosen file's folder.
					if (dirmode != 2) {

						JSProperties.setDefaultDir(file.getParent());
						JSProperties.setLastDir(file.getParent());

					}

					// The observer is registered before the thread starts, so the end of reading
					// cannot pass unseen.
					this.reader = new FileReadThread(file);
					this.reader.addObserver(this);
					// The file is read on its own thread. update() is called from that thread and
					// hands the insert to the event thread.
					new Thread(this.reader).start();
				}
			}

			// Runs after every mode, including cancelled dialogs, so keyboard focus returns to the
			// edited text; for file insertion it runs before the read has finished.
			Frame frame = jsManager.getJSFrame();
			frame.requestFocus();
			jsTabbedPane.requestFocus();
			ta.requestFocus();

		} catch (NullPointerException npe) {

			System.out.println("EditEventError!");
			npe.printStackTrace();

		} catch (Exception ee) {

			System.out.println("EditEventUnknownError!");
			ee.printStackTrace();

		}

	}

	/**
	 * Called by FileReadThread when reading ends. The text read replaces the current selection in
	 * ta; a failed read inserts nothing.
	 */
	public void update(Observable o, Object arg) {

		String str;

		// Only FileReadThread objects register this listener, so the cast holds for the
		// observables this class sets up.
		FileReadThread readThread = (FileReadThread) o;
		if (!readThread.isSuccess()) return;
		str = readThread.getReadString();
		// The target is copied into a local so the event thread inserts into the text area held
		// now, not whatever ta holds when the task runs.
		JSTextArea area = this.ta;
		SwingUtilities.invokeLater(() -> area.replaceSelection(str));

	}
}
