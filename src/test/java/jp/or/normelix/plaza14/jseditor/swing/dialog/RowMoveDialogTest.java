/*
 * Moves the caret by line number through the move dialog, confirmed with OK or with Enter. It also
 * moves to the first and last offsets through the menu.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dialog;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;

/**
 * 指定行へ移動, ファイルの先頭へ移動 and ファイルの最後へ移動.
 */
public class RowMoveDialogTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	private static void moveTo(String line, boolean enter) throws Exception {
		clickLater(menu("指定行へ移動(G)"));
		Dialog dialog = dialog("指定行へ移動");
		JTextField field = find(dialog, JTextField.class, null);
		edt(() -> {
			field.setText(line);
			return null;
		});
		if (enter) {
			// Enter in a text field fires its action listeners.
			javax.swing.SwingUtilities.invokeLater(field::postActionEvent);
		} else {
			answer(dialog, "OK");
		}
		// Waits up to 5 s for the dialog to hide after the answer, then requires it to be gone.
		long end = System.currentTimeMillis() + 5000;
		while (dialog.isShowing() && System.currentTimeMillis() < end) Thread.sleep(20);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void okAndEnterMoveTheCaretToTheLine() throws Exception {
		JSTextArea ta = newTab("a\nbb\nccc");
		moveTo("3", false);
		assertEquals(5, ta.getCaretPosition());
		moveTo("2", true);
		assertEquals(2, ta.getCaretPosition());
		moveTo("1", true);
		assertEquals(0, ta.getCaretPosition());
	}

	@Test
	public void topAndLastMoveToTheEnds() throws Exception {
		JSTextArea ta = newTab("a\nbb\nccc");
		click(menu("ファイルの最後へ移動(L)"));
		// The end is offset 8, the whole length of the text.
		assertEquals(8, ta.getCaretPosition());
		click(menu("ファイルの先頭へ移動(T)"));
		assertEquals(0, ta.getCaretPosition());
	}
}
