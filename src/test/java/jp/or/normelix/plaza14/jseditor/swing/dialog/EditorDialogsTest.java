/*
 * Opens each of these dialogs from the menu bar and checks what it does to the editor. That covers
 * the search dialog's selections, the document list's choice of tab, the fixed-word list and its
 * file, and the read-only help and version texts. Dialogs are found by title, filled on the event
 * thread and closed with answer.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;

/**
 * 検索 / 次を検索, 指定のドキュメント, 定型文字列, ヘルプ and バージョン情報 from their menu items.
 */
public class EditorDialogsTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	private static String selection(JSTextArea ta) throws Exception {
		// Reports the selection as "start-end", e.g. "0-3", read on the event thread.
		return edt(() -> ta.getSelectionStart() + "-" + ta.getSelectionEnd());
	}

	@Test
	public void searchFindsForwardIgnoringCaseAndWarnsAtTheEnd() throws Exception {
		JSTextArea ta = newTab("foo bar Foo");
		edt(() -> {
			ta.setCaretPosition(0);
			return null;
		});
		click(menu("検索(F)"));
		Dialog search = dialog("検索");
		type(search, "foo");
		JButton next = find(search, JButton.class, "次を検索(F)");
		// In "foo bar Foo" the first match is 0 to 3. Ignoring case, the second is "Foo" at 8 to
		// 11.
		click(next);
		assertEquals("0-3", selection(ta));
		click(next);
		assertEquals("8-11", selection(ta));
		// No match lies past 8 to 11, so this press raises a warning and the selection stays where
		// it was.
		clickLater(next);
		answer(dialog(WarningDialog.class), "OK");
		assertEquals("8-11", selection(ta));

		// 大文字と小文字を区別: only "Foo" matches.
		edt(() -> {
			ta.setCaretPosition(0);
			find(search, JCheckBox.class, "大文字と小文字を区別(C)").setSelected(true);
			return null;
		});
		// With case counted, the search from offset 0 skips "foo" and lands on "Foo" at 8 to 11.
		type(search, "Foo");
		click(next);
		assertEquals("8-11", selection(ta));
		answer(search, "キャンセル");
		edt(() -> {
			find(search, JCheckBox.class, "大文字と小文字を区別(C)").setSelected(false);
			return null;
		});
	}

	@Test
	public void nextSearchRepeatsTheLastSearchAndLeavesNoWindow() throws Exception {
		JSTextArea ta = newTab("x abc y ABC");
		click(menu("検索(F)"));
		Dialog search = dialog("検索");
		type(search, "abc");
		edt(() -> {
			find(search, JCheckBox.class, "大文字と小文字を区別(C)").setSelected(false);
			ta.setCaretPosition(0);
			return null;
		});
		click(find(search, JButton.class, "次を検索(F)"));
		answer(search, "キャンセル");
		assertEquals("2-5", selection(ta));

		// The menu item repeats the "abc" search, ignoring case, from the previous match. It finds
		// "ABC" at 8 to 11 without showing the search dialog.
		click(menu("次を検索(N)"));
		assertEquals("8-11", selection(ta));
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof SearchDialog && w.isDisplayable());
		}
	}

	@Test
	public void documentDialogShowsTheChosenDocument() throws Exception {
		clickLater(menu("指定のドキュメント(A)"));
		Dialog empty = dialog("指定のドキュメント");
		// With no tab open, the document list is empty.
		assertEquals(0, (int) edt(() -> find(empty, JList.class, null).getModel().getSize()));
		answer(empty, "キャンセル");

		newTab("a");
		newTab("b");
		newTab("c");
		String first = tabs().getTitleAt(0);
		clickLater(menu("指定のドキュメント(A)"));
		Dialog documents = dialog("指定のドキュメント");
		edt(() -> {
			JList list = find(documents, JList.class, null);
			// The list holds the tab titles in tab order. Choosing index 0 and pressing OK selects
			// the first tab, though the last new tab was the selected one.
			assertEquals(first, list.getModel().getElementAt(0));
			list.setSelectedIndex(0);
			return null;
		});
		answer(documents, "OK");
		assertEquals(0, tabs().getSelectedIndex());
	}

	@Test
	public void fixedWordsAreSetUpKeptInTheirFileAndInserted() throws Exception {
		// The fixed words are kept in fixedword.txt in the working directory. It is deleted before
		// and after, so each run starts with no words.
		File words = new File("fixedword.txt");
		words.delete();
		try {
			clickLater(menu("定型文字列の設定(W)"));
			Dialog setup = dialog("定型文字列の設定");
			type(setup, "よろしく");
			click(find(setup, JButton.class, "追加"));
			type(setup, "以上");
			click(find(setup, JButton.class, "追加"));
			// 変更 refuses an empty word, as 追加 does.
			edt(() -> {
				find(setup, JList.class, null).setSelectedIndex(0);
				return null;
			});
			type(setup, "");
			click(find(setup, JButton.class, "変更"));
			// Changing the first entry to an empty word is refused: two entries remain and the
			// first is unchanged.
			assertEquals(2, find(setup, JList.class, null).getModel().getSize());
			assertEquals("よろしく", find(setup, JList.class, null).getModel().getElementAt(0));
			answer(setup, "OK");
			assertTrue(words.exists());

			JSTextArea ta = newTab("");
			clickLater(menu("定型文字列(W)"));
			Dialog insert = dialog("定型文字列の挿入");
			edt(() -> {
				find(insert, JList.class, null).setSelectedIndex(1);
				return null;
			});
			// Index 1 is the second word added, 以上, which 挿入 puts into the empty tab.
			answer(insert, "挿入");
			assertEquals("以上", ta.getText());

			clickLater(menu("定型文字列(W)"));
			answer("定型文字列の挿入", "キャンセル");
			assertEquals("以上", ta.getText());
		} finally {
			words.delete();
		}
	}

	@Test
	public void helpShowsTheMenusAndTheirKeys() throws Exception {
		click(menu("JS-Editorについて(A)"));
		Dialog help = dialog("JS-Editorについて");
		String text = edt(() -> find(help, JTextArea.class, null).getText());
		assertTrue(text.contains("検索(F)") && text.contains("Ctrl+F"));
		assertFalse(edt(() -> find(help, JTextArea.class, null).isEditable()));
		answer(help, "閉じる");
	}

	@Test
	public void versionShowsTheNameAndVersion() throws Exception {
		clickLater(menu("バージョン情報(V)"));
		Dialog version = dialog("バージョン情報");
		// The find calls are the checks here; their results are not used.
		find(version, JLabel.class, "JS-Editor");
		find(version, JLabel.class, "Version 1.40");
		answer(version, "OK");
	}
}
