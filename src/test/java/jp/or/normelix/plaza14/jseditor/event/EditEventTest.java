/*
 * Presses the 編集 menu items and the tool bar's edit buttons against one new tab per test, then
 * checks the text, the selection and the system clipboard. The tests cover undo, redo, cut, copy,
 * paste and delete, selections measured from the caret, and copies and cuts added before or after
 * the clipboard. They also cover quoted edits answered through a dialog, line tools, date
 * insertion, and keyboard shortcuts. Helpers set the text, selection and caret on the event thread
 * before each press, because JSTestSupport.click waits only for the pressed item's listeners.
 */
package jp.or.normelix.plaza14.jseditor.event;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSDate;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * The 編集 menu and the edit buttons of the tool bar.
 */
public class EditEventTest {

	/**
	 * The tab that setUp opens; each test replaces its text.
	 */
	private JSTextArea ta;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		ta = newTab("");
	}

	/**
	 * The text and the selection are set in one event-thread task, so both are in place before the
	 * next press is queued.
	 */
	private void set(String text, int start, int end) throws Exception {
		edt(() -> {
			ta.setText(text);
			ta.select(start, end);
			return null;
		});
	}

	private void caret(int position) throws Exception {
		edt(() -> {
			ta.setCaretPosition(position);
			return null;
		});
	}

	/**
	 * Reads the real system clipboard as text; getData throws if the clipboard holds no string.
	 */
	private static String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	private static void setClipboard(String text) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
	}

	/** The tool bar's buttons, in their order: new, open, URL, save, close, undo, redo, cut, copy, paste, ... */
	private static List<JButton> toolButtons() throws Exception {
		// The list is filled on the event thread and read here afterwards, which is sound because
		// edt waits for the task to finish.
		List<JButton> buttons = new ArrayList<JButton>();
		edt(() -> {
			// start() returns the frame that is already running; toolBar is a field of that frame.
			collect(start().toolBar, JButton.class, buttons);
			return null;
		});
		return buttons;
	}

	/**
	 * Indexes follow the order given for toolButtons: 5 is undo, 6 redo, 7 cut, 8 copy and 9
	 * paste.
	 */
	private static JButton toolButton(int index) throws Exception {
		return toolButtons().get(index);
	}

	/** Answers the quote-mark dialog of a quoted edit with this mark. */
	private static void quoted(String item, String title, String mark) throws Exception {
		// clickLater is used because the item opens a modal dialog, and click would wait for it
		// and fail after 10 seconds.
		clickLater(menu(item));
		Dialog dialog = dialog(title);
		type(dialog, mark);
		// answer waits until the dialog is gone and the event thread is idle, so callers can check
		// the clipboard right after.
		answer(dialog, "OK");
	}

	@Test
	public void undoRedoCutCopyPasteDeleteFromTheMenu() throws Exception {
		set("hello world", 0, 6);
		click(menu("切り取り(T)"));
		assertEquals("world", ta.getText());
		assertEquals("hello ", clipboard());
		// Offset 5 is the end of "world", so the paste appends "hello ".
		caret(5);
		click(menu("貼り付け(P)"));
		assertEquals("worldhello ", ta.getText());
		click(menu("元に戻す(U)"));
		assertEquals("world", ta.getText());
		click(menu("やり直す(R)"));
		assertEquals("worldhello ", ta.getText());
		edt(() -> {
			ta.select(0, 5);
			return null;
		});
		click(menu("コピー(C)"));
		assertEquals("world", clipboard());
		click(menu("削除(L)"));
		assertEquals("hello ", ta.getText());
	}

	@Test
	public void undoRedoCutCopyPasteFromTheToolBar() throws Exception {
		// Each of the 17 buttons shows its icon and can be seen and pressed.
		List<JButton> buttons = toolButtons();
		// An icon width of 24 and button sides above 24 show that every button is laid out with
		// room around its icon.
		assertEquals(17, buttons.size());
		for (JButton button : buttons) {
			assertEquals(24, button.getIcon().getIconWidth());
			assertTrue(button.getWidth() > 24 && button.getHeight() > 24 && button.getToolTipText() != null);
		}
		set("abc", 0, 1);
		// Trace: cutting "a" gives "bc", undo restores "abc", and redo gives "bc" again; then "bc"
		// is copied and pasted at 2, giving "bcbc".
		click(toolButton(7));
		assertEquals("bc", ta.getText());
		click(toolButton(5));
		assertEquals("abc", ta.getText());
		click(toolButton(6));
		assertEquals("bc", ta.getText());
		edt(() -> {
			ta.select(0, 2);
			return null;
		});
		click(toolButton(8));
		caret(2);
		click(toolButton(9));
		assertEquals("bcbc", ta.getText());
	}

	@Test
	public void selectAllAndTheOtherSelections() throws Exception {
		set("one\ntwo three\nfour", 0, 0);
		// Offset 8 is the "t" of "three", because "one\n" takes 0 to 3 and "two " takes 4 to 7;
		// each selection is measured from there.
		caret(8);
		click(menu("すべて選択(A)"));
		assertEquals("one\ntwo three\nfour", ta.getSelectedText());
		// Setting the caret again clears the previous selection, so every item starts from offset
		// 8.
		caret(8);
		click(menu("文頭まで選択(T)"));
		assertEquals("one\ntwo ", ta.getSelectedText());
		caret(8);
		click(menu("行頭まで選択(S)"));
		assertEquals("two ", ta.getSelectedText());
		caret(8);
		click(menu("現在行選択(C)"));
		assertEquals("two three", ta.getSelectedText());
		caret(8);
		click(menu("行末まで選択(E)"));
		assertEquals("three", ta.getSelectedText());
		caret(8);
		click(menu("文末まで選択(B)"));
		assertEquals("three\nfour", ta.getSelectedText());
	}

	@Test
	public void addToClipboardFrontAndBackAndQuotedEdits() throws Exception {
		setClipboard("[clip]");
		set("abc def", 0, 3);
		// The front-add copy puts the selection before the old clipboard ("abc[clip]"), and the
		// back-add copy puts it after ("[clip]abc").
		click(menu("前方追加コピー(Q)"));
		assertEquals("abc[clip]", clipboard());
		setClipboard("[clip]");
		click(menu("後方追加コピー(F)"));
		assertEquals("[clip]abc", clipboard());
		// The clipboard is not reset here, so the back-add cut adds "abc" to the previous result
		// and also removes "abc" from the text.
		click(menu("後方追加切り取り(B)"));
		assertEquals("[clip]abcabc", clipboard());
		assertEquals(" def", ta.getText());
		set("xyz def", 0, 3);
		setClipboard("[clip]");
		click(menu("前方追加切り取り(P)"));
		assertEquals("xyz[clip]", clipboard());
		assertEquals(" def", ta.getText());

		set("quote me", 0, 5);
		// The mark typed into the dialog goes before the selection "quote" (offsets 0 to 5).
		quoted("引用符付きコピー(Y)", "引用符付きコピー", "> ");
		assertEquals("> quote", clipboard());
		// The quoted copy leaves the selection in place, so the quoted cut acts on the same
		// "quote" and leaves " me".
		quoted("引用符付き切り取り(X)", "引用符付き切り取り", "# ");
		assertEquals("# quote", clipboard());
		assertEquals(" me", ta.getText());
		caret(0);
		quoted("引用符付き貼り付け(Z)", "引用符付き貼り付け", "| ");
		// The quoted paste at 0 puts the new mark before the clipboard "# quote", which gives "| #
		// quote me".
		assertEquals("| # quote me", ta.getText());
	}

	@Test
	public void lineToolsDuplicateDeleteAndJoinLines() throws Exception {
		set("a\nbc\nd", 0, 0);
		// Offset 3 is the "c" of the line "bc"; duplicating it gives two "bc" lines, and deleting
		// at 3 removes one of them.
		caret(3);
		click(menu("行の二重化(C)"));
		assertEquals("a\nbc\nbc\nd", ta.getText());
		caret(3);
		click(menu("行の削除(L)"));
		assertEquals("a\nbc\nd", ta.getText());
		edt(() -> {
			// The selection "a\nbc" holds one line break; removing it joins the two lines into
			// "abc".
			ta.select(0, 4);
			return null;
		});
		click(menu("改行を削除(D)"));
		assertEquals("abc\nd", ta.getText());
	}

	@Test
	public void dateAndTimeIsInsertedInTheChosenFormat() throws Exception {
		// The date format index is a global setting, so it is saved here and put back in finally
		// for the tests that follow.
		int index = JSProperties.getDateIndex();
		try {
			for (int format = 0; format < 2; format++) {
				JSProperties.setDateIndex(format);
				set("", 0, 0);
				// The date is read before and after the click, and the inserted text must equal
				// one of the two readings, which allows for the clock ticking in between; getDate
				// takes the format index plus one.
				String before = new JSDate().getDate(format + 1);
				click(menu("日付と時間(D)"));
				String after = new JSDate().getDate(format + 1);
				assertEquals(true, ta.getText().equals(before) || ta.getText().equals(after));
			}
		} finally {
			JSProperties.setDateIndex(index);
		}
	}

	/** Sends a key to c as a user presses it (and, for a character, types it). */
	private static void key(java.awt.Component c, int modifiers, int code, char typed) throws Exception {
		// The events are sent straight to the component on the event thread, so keyboard focus
		// does not matter; KEY_TYPED is sent only for a character, as real typing does.
		edt(() -> {
			long now = System.currentTimeMillis();
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, now, modifiers, code, typed));
			if (typed != KeyEvent.CHAR_UNDEFINED)
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, now, modifiers, KeyEvent.VK_UNDEFINED, typed));
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, now, modifiers, code, typed));
			return null;
		});
	}

	@Test
	public void menuKeysReachTheirItemsFromTheTextAndEscapeClosesADialog() throws Exception {
		// The viewport's view is the component that takes key input in this text area.
		java.awt.Component text = ta.getViewport().getView();
		// The 編集 menu, opened and closed with nothing to undo, greys 元に戻す and やり直す only while open.
		edt(() -> {
			javax.swing.JMenu edit = start().getJMenuBar().getMenu(1);
			edit.setSelected(true);
			edit.setSelected(false);
			return null;
		});
		for (char c : "abc".toCharArray()) key(text, 0, KeyEvent.VK_UNDEFINED, c);
		assertEquals("abc", ta.getText());
		// Ctrl+U leaves "ab", so undo removes only the last typed character, even after the menu
		// was greyed and enabled again.
		key(text, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_U, KeyEvent.CHAR_UNDEFINED);
		assertEquals("ab", ta.getText());
		key(text, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_R, KeyEvent.CHAR_UNDEFINED);
		assertEquals("abc", ta.getText());

		// Ctrl+H must open the 置換 dialog and leave "abc" unchanged, with no character deleted.
		key(text, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_H, KeyEvent.CHAR_UNDEFINED);
		Dialog replace = dialog("置換");
		assertEquals("abc", ta.getText());
		// Escape is sent to the dialog's text field; key waits for the event thread, so isShowing
		// is read after the dialog has handled it.
		key(find(replace, javax.swing.JTextField.class, null), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
		assertFalse(replace.isShowing());

		// Shift+Insert hides the project pane and then shows it again (divider at 1 or less, then
		// 170), and the unchanged text shows it pasted nothing.
		key(text, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED);
		assertTrue(new JSManager().getJSplitPane().getDividerLocation() <= 1);
		key(text, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(170, new JSManager().getJSplitPane().getDividerLocation());
		assertEquals("abc", ta.getText());
	}
}
