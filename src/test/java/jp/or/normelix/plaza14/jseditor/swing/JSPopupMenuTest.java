/*
 * Drives the text area's right-button menu items and checks the text, selection and undo history
 * they leave. Each test makes a tab with newTab, sets the caret or selection inside an edt block,
 * then clicks an item found by popupItem and asserts on the text area.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * The text area's right-button menu.
 */
public class JSPopupMenuTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	@Test
	public void deleteRemovesTheSelectionAndSelectAllSelectsTheText() throws Exception {
		JSTextArea ta = newTab("hello world\nsecond");
		edt(() -> {
			// Selects "hello " (offsets 0 to 6), so 削除 must leave "world\nsecond" and open no
			// dialog.
			ta.select(0, 6);
			return null;
		});
		click(popupItem(ta, "削除"));
		assertEquals("world\nsecond", ta.getText());
		assertEquals(0, showingDialogs());

		edt(() -> {
			ta.setCaretPosition(2);
			return null;
		});
		click(popupItem(ta, "すべて選択"));
		assertEquals("world\nsecond", ta.getText());
		assertEquals("world\nsecond", ta.getSelectedText());
	}

	@Test
	public void cutCopyPasteAndUndoFromThePopup() throws Exception {
		JSTextArea ta = newTab("abc def");
		edt(() -> {
			ta.select(0, 4);
			return null;
		});
		// Cutting "abc " (0 to 4) leaves "def", and pasting it at offset 3 gives "defabc ". Undo
		// and redo then step over that one paste.
		click(popupItem(ta, "切り取り"));
		assertEquals("def", ta.getText());
		edt(() -> {
			ta.setCaretPosition(3);
			return null;
		});
		click(popupItem(ta, "貼り付け"));
		assertEquals("defabc ", ta.getText());
		click(popupItem(ta, "元に戻す"));
		assertEquals("def", ta.getText());
		click(popupItem(ta, "やり直す"));
		assertEquals("defabc ", ta.getText());
		edt(() -> {
			ta.select(0, 3);
			return null;
		});
		click(popupItem(ta, "コピー"));
		edt(() -> {
			ta.setCaretPosition(0);
			return null;
		});
		click(popupItem(ta, "貼り付け"));
		assertEquals("defdefabc ", ta.getText());
	}
}
