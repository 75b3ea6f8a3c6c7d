/*
 * Runs one search or caret command on the selected tab's text area: opens the search, replace or
 * row-move dialog on the main frame, runs the search dialog's next search without showing it, or
 * moves the caret to the start or end of the text. The mode chosen at construction selects the
 * branch.
 */
package jp.or.normelix.plaza14.jseditor.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ReplaceDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.RowMoveDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.SearchDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

public class SearchEvent implements ActionListener {

	public static final int SEARCH_MODE = 0;

	public static final int SEARCH_NEXT_MODE = 1;

	public static final int REPLACE_MODE = 2;

	public static final int MOVE_RESERVED_MODE = 3;

	public static final int MOVE_TOP_MODE = 4;

	public static final int MOVE_LAST_MODE = 5;

	private int mode;

	public SearchEvent(int mode) {

		this.mode = mode;

	}

	public void actionPerformed(ActionEvent e) {

		try {

			JSManager jsManager = new JSManager();
			JSTabbedPane jsTabbedPane = jsManager.getJSTabbedPane();
			JSTextArea ta = jsTabbedPane.getSelectedJSTextArea();
			Frame frame = jsManager.getJSFrame();

			if (mode == SEARCH_MODE) {

				SearchDialog dialog = new SearchDialog(frame);
				dialog.setVisible(true);

			} else if (mode == SEARCH_NEXT_MODE) {

				// The dialog is built but never made visible; only its nextSearch runs.
				SearchDialog dialog = new SearchDialog(frame);
				dialog.nextSearch();

			} else if (mode == REPLACE_MODE) {

				ReplaceDialog dialog = new ReplaceDialog(frame);
				dialog.setVisible(true);

			} else if (mode == MOVE_RESERVED_MODE) {

				RowMoveDialog moveDialog = new RowMoveDialog(frame);
				moveDialog.setVisible(true);

			} else if (mode == MOVE_TOP_MODE) {
				ta.setCaretPosition(0);
			} else {

				// Any mode above MOVE_TOP_MODE or outside the named range lands here and puts the
				// caret after the last character: for text "abc" the length 3 is the position past
				// the "c".
				int length = ta.getText().length();
				ta.setCaretPosition(length);

			}

		} catch (NullPointerException npe) {

			System.out.println("SearchEventError!");
			npe.printStackTrace();

		} catch (Exception ee) {

			System.out.println("SearchEventUnknownError!");
			ee.printStackTrace();

		}
	}
}
