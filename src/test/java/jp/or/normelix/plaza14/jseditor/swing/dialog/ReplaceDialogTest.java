/*
 * Checks the replace dialog's find-next, replace and replace-all buttons, with and without the
 * confirm step. open fills the search and replace fields and the two check boxes on the event
 * thread and returns the dialog. Each test cancels the dialog when done.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;

/**
 * 置換: next, replace, replace all, with confirm and the not-found warning.
 */
public class ReplaceDialogTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	/** Opens 置換 with these strings, 大文字と小文字を区別 off and 置換の前に確認 as given. */
	static Dialog open(String search, String replace, boolean confirm) throws Exception {
		click(menu("置換(R)"));
		Dialog dialog = dialog("置換");
		edt(() -> {
			List<JTextField> fields = new ArrayList<JTextField>();
			collect(dialog, JTextField.class, fields);
			// The first text field is the search string and the second is the replacement.
			fields.get(0).setText(search);
			fields.get(1).setText(replace);
			find(dialog, JCheckBox.class, "大文字と小文字を区別(C)").setSelected(false);
			find(dialog, JCheckBox.class, "置換の前に確認(M)").setSelected(confirm);
			return null;
		});
		return dialog;
	}

	@Test
	public void replaceIgnoresCaseAndMovesToTheNextMatch() throws Exception {
		JSTextArea ta = newTab("Foo foo");
		edt(() -> {
			ta.setCaretPosition(0);
			return null;
		});
		Dialog dialog = open("foo", "bar", false);
		click(find(dialog, JButton.class, "次を検索(F)"));
		assertEquals("Foo", ta.getSelectedText());
		// Replace acts on the selected match and then selects the next one. The second press still
		// replaces, but finds nothing after it and warns.
		click(find(dialog, JButton.class, "置換(R)"));
		assertEquals("bar foo", ta.getText());
		assertEquals("foo", ta.getSelectedText());
		clickLater(find(dialog, JButton.class, "置換(R)"));
		answer(dialog(WarningDialog.class), "OK");
		assertEquals("bar bar", ta.getText());
		answer(dialog, "キャンセル");
	}

	@Test
	public void replaceWithConfirmOnlyReplacesOnYes() throws Exception {
		JSTextArea ta = newTab("a-a");
		edt(() -> {
			ta.select(0, 1);
			return null;
		});
		Dialog dialog = open("a", "b", true);
		clickLater(find(dialog, JButton.class, "置換(R)"));
		// いいえ leaves the text alone but moves on to the next "a" at offset 2. はい then replaces
		// that one and warns that no further match is left.
		answer("置換の確認", "いいえ");
		assertEquals("a-a", ta.getText());
		assertEquals(2, ta.getSelectionStart());
		clickLater(find(dialog, JButton.class, "置換(R)"));
		answer("置換の確認", "はい");
		answer(dialog(WarningDialog.class), "OK");
		assertEquals("a-b", ta.getText());
	}

	@Test
	public void replaceAllReplacesEveryMatch() throws Exception {
		JSTextArea ta = newTab("xAx ax");
		Dialog dialog = open("a", "aa", false);
		click(find(dialog, JButton.class, "すべて置換(A)"));
		// Case is ignored when finding, so "A" and "a" both become "aa" as typed. The inserted
		// text is not searched again.
		assertEquals("xaax aax", ta.getText());
		answer(dialog, "キャンセル");
	}
}
