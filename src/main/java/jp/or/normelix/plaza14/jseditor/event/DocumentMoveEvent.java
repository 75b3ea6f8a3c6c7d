/*
 * Each action fetches the main frame and tab pane anew through a new JSManager, so the listener
 * keeps no state besides the mode given to its constructor. The mode decides between showing the
 * document list dialog on that frame and selecting a tab by a fixed position.
 */
package jp.or.normelix.plaza14.jseditor.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;

import jp.or.normelix.plaza14.jseditor.swing.dialog.DocumentDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * Moves between open documents; DOCUMENT_MOVE_ALL_MODE opens the document list dialog instead.
 */
public class DocumentMoveEvent implements ActionListener {

	public static final int DOCUMENT_MOVE_ALL_MODE = 0;

	public static final int DOCUMENT_MOVE_TOP_MODE = 1;

	public static final int DOCUMENT_MOVE_LAST_MODE = 2;

	public static final int DOCUMENT_MOVE_PREVIOUS_MODE = 3;

	public static final int DOCUMENT_MOVE_NEXT_MODE = 4;

	private int mode;

	/**
	 * Mode values other than 0 to 3 take the final else branch and act as DOCUMENT_MOVE_NEXT_MODE.
	 */
	public DocumentMoveEvent(int mode) {

		this.mode = mode;

	}

	public void actionPerformed(ActionEvent e) {

		// JSManagerオブジェクトの呼び出し
		JSManager jsManager = new JSManager();

		if (mode == DOCUMENT_MOVE_ALL_MODE) {

			Frame frame = jsManager.getJSFrame();
			DocumentDialog dialog = new DocumentDialog(frame);
			dialog.setVisible(true);

		} else {

			// JSTabbedPaneオブジェクトの呼び出し
			JTabbedPane jsTabbedPane = jsManager.getJSTabbedPane();
			int tabIndex;
			int tabCount = jsTabbedPane.getTabCount();

			// ドキュメントがひとつも開かれていない場合は
			// 何も処理しない
			if (tabCount == 0) return;

			// 選択されるインデックスの取得
			tabIndex = jsTabbedPane.getSelectedIndex();

			if (mode == DOCUMENT_MOVE_TOP_MODE)
				jsTabbedPane.setSelectedIndex(0);
			else if (mode == DOCUMENT_MOVE_LAST_MODE)
				jsTabbedPane.setSelectedIndex(tabCount-1);
			else if (mode == DOCUMENT_MOVE_PREVIOUS_MODE) {

				// Previous wraps from the first tab to the last: with 4 tabs, index 0 goes to 3
				// and index 2 goes to 1.
				if (tabIndex == 0)
					jsTabbedPane.setSelectedIndex(tabCount-1);
				else
					jsTabbedPane.setSelectedIndex(tabIndex -1);

			} else {

				// Next wraps from the last tab to the first: with 4 tabs, index 3 goes to 0 and
				// index 1 goes to 2.
				if (tabIndex == tabCount-1)
					jsTabbedPane.setSelectedIndex(0);
				else
					jsTabbedPane.setSelectedIndex(tabIndex +1);
			}
		}
	}
}
