/*
 * A tabbed container whose every tab holds a JSTextArea, and which keeps the rest of the window in
 * step with the selected tab. Each selection change recomputes the caret row, column and character
 * counts for the status bar, copies the tab's wrap and read-only state into the View menu, may
 * retitle the frame, and swaps the tab icons. Mouse listeners colour the tab under the pointer
 * red, restore all colours when the pointer leaves, and open a save and close popup on a
 * right-click over a tab. A static counter shared by every instance supplies numbers for new
 * untitled tabs.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.or.normelix.plaza14.jseditor.swing.menu.ViewMenu;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * テキストエリアの「タブ」(テキストエリアを切り替えるタブ)のフレームです
 *
 */
public class JSTabbedPane extends JTabbedPane {

	/**
	 * TOP(タブ位置)の定義です。
	 */
	public static final String TAB_PLACEMENT_TOP = "TOP";

	/**
	 * BOTTOM(タブ位置)の定義です。
	 */
	public static final String TAB_PLACEMENT_BOTTOM = "BOTTOM";

	/**
	 * LEFT(タブ位置)の定義です。
	 */
	public static final String TAB_PLACEMENT_LEFT = "LEFT";

	/**
	 * RIGHT(タブ位置)の定義です。
	 */
	public static final String TAB_PLACEMENT_RIGHT = "RIGHT";

	/**
	 * タイトル番号の変数です。
	 */
	private static int noTitleNum = 1;

	/**
	 * コンストラクタです。
	 */
	public JSTabbedPane() {

		super();

		this.setFont(JSUtility.FONT);
		// The placement is taken from the saved properties when the pane is built.
		this.setTabPlacement(JSProperties.getPageTabPosition());

		this.addChangeListener(new TabbedPaneChangeEvent());
		this.addMouseListener(new TabbedPanePopupMenuEvent(this));
		this.addMouseMotionListener(new TabbedPaneChangeColorEvent(this));

	}

	/**
	 * 表示中のウィンドウを取得します。
	 *
	 * @param index ウィンドウの番号
	 *
	 * @return 表示中のウィンドウ
	 */
	public JSTextArea getJSTextAreaAt(int index) {
		// Every tab's component must be a JSTextArea, or this cast throws ClassCastException.
		return (JSTextArea) this.getComponentAt(index);
	}

	/**
	 * 選択中のウィンドウを取得します。
	 *
	 * @return 選択中のウィンドウ
	 */
	public JSTextArea getSelectedJSTextArea() {
		// JTabbedPane returns null when no tab is selected, for example after the last tab is
		// removed, so callers must handle null.
		return (JSTextArea) this.getSelectedComponent();
	}

	/**
	 * 指定のファイルを開いているタブの番号を取得します。
	 *
	 * @param file 調べるファイル
	 *
	 * @return タブの番号 (開かれていない場合は -1)
	 */
	public int indexOfFile(File file) {
		// The whole path is compared, so a file of the same name in another folder gets its own
		// tab; the first tab holding the file wins.
		for (int i = 0; i < getTabCount(); i++) {
			// Tabs that have never been saved return a null file, which never equals the argument;
			// a null argument would throw.
			if (file.equals(getJSTextAreaAt(i).getFile())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 「タブ」の配置位置の設定を行います。
	 *
	 * @param str 変更をする「タブ」の配置位置
	 */
	public void setTabPlacement(String str) {
		// Only exact upper-case matches are recognised; any other string, including the lower-case
		// forms, falls through to RIGHT, and null throws.
		if (str.equals(TAB_PLACEMENT_TOP)) {
			this.setTabPlacement(TOP);
		} else if (str.equals(TAB_PLACEMENT_BOTTOM)) {
			this.setTabPlacement(BOTTOM);
		} else if (str.equals(TAB_PLACEMENT_LEFT)) {
			this.setTabPlacement(LEFT);
		} else {
			this.setTabPlacement(RIGHT);
		}
	}

	/**
	 * 新規タブ作成時のnumberを取得します。
	 *
	 * @return タイトル番号
	 */
	public int getNoTitleNumber() {
		// The counter is static, so every JSTabbedPane shares one sequence that starts at 1 and
		// only grows through addNoTitleNumber.
		return noTitleNum;
	}

	/**
	 * 新規タブ作成時に用いるnumberを追加します。
	 */
	public void addNoTitleNumber() {
		noTitleNum++;
	}

	/**
	 * タブの変更イベントです。
	 */
	class TabbedPaneChangeEvent implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {

			AbstractButton wrapMenu = ViewMenu.getWrapMenu();
			AbstractButton readModeMenu = ViewMenu.getReadModeMenu();

			// テキストエリアを取得
			JSTextArea textArea = getSelectedJSTextArea();

			// When no tab is selected the handler stops before touching the status bar, title or
			// icons.
			if (textArea == null) {
				return;
			}

			JSManager manager = new JSManager();

			JSStatusBar statusBar = manager.getJSStatusBar();

			// ステータスバーへの反映
			int index = textArea.getCaretPosition() + 1;
			// The text before the caret; index is caret plus one, so index - 1 is the caret offset
			// itself.
			String str = textArea.getText().substring(0, index - 1);
			// Example: for "ab\ncd" with the caret at 4, the loop gives row 1 (shown as 2), column 2
			// and count 3, since newlines are not counted as characters.
			int row = 0, column = 1, count = 0;

			for (int i = 0; i < index - 1; i++) {
				String s = str.substring(i, i + 1);

				if (s.equals("\n")) {
					row++;

					column = 1;
				} else {
					column++;
					count++;
				}
			}

			// The total subtracts the text area's countLine value from the full length so it can
			// be shown against count.
			int allTextCount = textArea.getText().length() - textArea.countLine();

			statusBar.setRow(textArea.format(row + 1) + " : " + textArea.format(column));
			statusBar.setPosition(textArea.format(count) + " / " + textArea.format(allTextCount));

			// The View menu check items hold no per-tab state, so each switch copies the newly
			// selected tab's wrap setting into them.
			if (textArea.getLineWrap()) {
				wrapMenu.setSelected(true);
			} else {
				wrapMenu.setSelected(false);
			}

			// A disabled text area is how read mode is represented, so the read-mode item is
			// checked exactly when the area is not enabled.
			if (textArea.isEnabled()) {
				readModeMenu.setSelected(false);
			} else {
				readModeMenu.setSelected(true);
			}

			// タイトルに選択中のファイルを表示するモード
			if (JSProperties.getTitleMode() == 1) {

				Frame frame = manager.getJSFrame();

				if (textArea.getFile() != null) {
					// File's string form is its path, so the title shows the full path of the
					// selected file.
					frame.setTitle("JS-Editor - " + textArea.getFile());
				} else {
					frame.setTitle("JS-Editor - NO TITLE");
				}

			}

			// An available undo is taken as the tab having changes, which the renew field shows.
			if (textArea.canUndo()) {
				statusBar.setRenew("更新");
			} else {
				statusBar.setRenew("　　");
			}

			int length = getTabCount();
			int selectedIndex = getSelectedIndex();

			// Every tab is reset, not just the old and new selections, so the edit icon ends up on
			// the selected tab alone.
			for (int i = 0; i < length; i++) {

				if (i == selectedIndex) {
					setIconAt(selectedIndex, JSUtility.EDIT_DOCUMENT_ICON);
				} else {
					setIconAt(i, JSUtility.DOCUMENT_ICON);
				}
			}

		}

	}

	/**
	 * 「タブ」の文字の色変更の機能です。
	 */
	static class TabbedPaneChangeColorEvent extends MouseMotionAdapter {

		private final JSTabbedPane tabbedPane;

		TabbedPaneChangeColorEvent(JSTabbedPane tabbedPane) {
			this.tabbedPane = tabbedPane;
		}

		@Override
		public void mouseMoved(MouseEvent e) {

			// The pane's own foreground serves as the normal colour every tab returns to.
			Color oldColor = tabbedPane.getForeground();

			int mx = e.getX();
			int my = e.getY();
			int length = tabbedPane.getTabCount();

			for (int i = 0; i < length; i++) {
				int x = (int) tabbedPane.getBoundsAt(i).getX();
				int y = (int) tabbedPane.getBoundsAt(i).getY();
				int width = (int) tabbedPane.getBoundsAt(i).getWidth();
				int height = (int) tabbedPane.getBoundsAt(i).getHeight();

				// A point on a tab's edge counts as inside, since both bounds are inclusive.
				if (mx >= x && mx <= x + width && my >= y && my <= y + height) {

					// Reset every other tab before marking this one, then break, so at most one
					// tab is red at a time.
					for (int l = 0; l < length; l++) {

						if (i != l) {
							tabbedPane.setForegroundAt(l, oldColor);
						}
					}

					tabbedPane.setForegroundAt(i, Color.red);

					break;

				} else {
					// Tabs checked before the hovered one are reset here; any after it are reset
					// by the inner loop above.
					tabbedPane.setForegroundAt(i, oldColor);
				}

			}

		}
	}

	/**
	 * POPUPメニュー用MOUSEイベント(タブ用)です。
	 */
	static class TabbedPanePopupMenuEvent extends MouseAdapter {

		private final JSTabbedPane tabbedPane;

		TabbedPanePopupMenuEvent(JSTabbedPane tabbedPane) {
			this.tabbedPane = tabbedPane;
		}

		@Override
		public void mouseExited(MouseEvent e) {

			Color oldColor = tabbedPane.getForeground();
			int length = tabbedPane.getTabCount();

			// Leaving the pane resets every tab, so no tab stays red after the pointer is gone.
			for (int i = 0; i < length; i++) {
				tabbedPane.setForegroundAt(i, oldColor);
			}

		}

		@Override
		public void mousePressed(MouseEvent e) {

			// Only the right button, read from the event modifiers, opens the menu; other presses
			// are left to the pane.
			if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {

				int mx = e.getX();
				int my = e.getY();
				int length = tabbedPane.getTabCount();

				for (int i = 0; i < length; i++) {
					int x = (int) tabbedPane.getBoundsAt(i).getX();
					int y = (int) tabbedPane.getBoundsAt(i).getY();
					int width = (int) tabbedPane.getBoundsAt(i).getWidth();
					int height = (int) tabbedPane.getBoundsAt(i).getHeight();

					if (mx >= x && mx <= x + width && my >= y && my <= y + height) {

						// The menu reads the selected tab through JSManager when it is built, so a
						// new menu is made on each click to show the current tab's title.
						JSTabbedPanePopupMenu menu = new JSTabbedPanePopupMenu();
						// The first show realises the menu so getSize returns its real size. For
						// bottom tabs it is then moved up by its height: a 60 px menu clicked at y
						// = 300 ends at y = 240. For right-hand tabs it is moved left by its
						// width.
						menu.show(tabbedPane, mx, my);

						if (tabbedPane.getTabPlacement() == JSTabbedPane.BOTTOM) {
							menu.show(tabbedPane, mx, my - ((int) menu.getSize().getHeight()));
						} else if (tabbedPane.getTabPlacement() == JSTabbedPane.RIGHT) {
							menu.show(tabbedPane, mx - ((int) menu.getSize().getWidth()), my);
						}

						break;

					}

				}

			}

		}
	}

}
