/*
 * Checks the confirm, input, error and warning dialogs through the commands that use them. After
 * each kind of answer, the test asserts on the tab count or the text.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import java.awt.Dialog;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;

/**
 * The shared dialogs, answered the way their callers read them.
 */
public class MessageDialogTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	@Test
	public void closeAnEditedTabAsksToSaveAndOnlyNoCloses() throws Exception {
		newTab("edited");
		// Closing a tab with text asks to save, and キャンセル keeps the tab.
		clickLater(menu("閉じる(C)"));
		answer("保存の確認", "キャンセル");
		assertEquals(1, tabs().getTabCount());

		clickLater(menu("閉じる(C)"));
		Dialog confirm = dialog("保存の確認");
		// Disposing the dialog without pressing a button keeps the tab too, as キャンセル does.
		edt(() -> {
			confirm.dispose();
			return null;
		});
		flush();
		assertEquals(1, tabs().getTabCount());

		clickLater(menu("閉じる(C)"));
		answer("保存の確認", "いいえ");
		assertEquals(0, tabs().getTabCount());
	}

	@Test
	public void inputDialogGivesTheTypedTextAndNullOnCancel() throws Exception {
		JSTextArea ta = newTab("line");
		clickLater(menu("行の多重化(M)"));
		Dialog input = dialog("行の多重化");
		type(input, "3");
		answer(input, "OK");
		// Entering 3 gives three copies of the line in all, joined by newlines.
		assertEquals("line\nline\nline", ta.getText());

		clickLater(menu("行の多重化(M)"));
		answer("行の多重化", "キャンセル");
		assertEquals("line\nline\nline", ta.getText());
	}

	@Test
	public void errorDialogShowsItsMessageUntilOk() throws Exception {
		newTab("one line");
		clickLater(menu("指定行へ移動(G)"));
		Dialog move = dialog("指定行へ移動");
		type(move, "9");
		clickLater(find(move, javax.swing.JButton.class, "OK"));
		Dialog error = dialog("JS-Editor - 行に移動");
		find(error, javax.swing.JLabel.class, "行番号が範囲外です");
		answer(error, "OK");
		answer(move, "キャンセル");
		assertEquals(0, showingDialogs());
	}

	@Test
	public void warningDialogNamesTheStringNotFound() throws Exception {
		newTab("abc");
		clickLater(menu("置換(R)"));
		Dialog replace = dialog("置換");
		type(replace, "xyz");
		clickLater(find(replace, javax.swing.JButton.class, "すべて置換(A)"));
		Dialog warning = dialog("検索");
		// "xyz" is not in "abc", so replace all warns, naming the string in quotes.
		find(warning, javax.swing.JLabel.class, "\"xyz\" が見つかりません");
		answer(warning, "OK");
		answer(replace, "キャンセル");
	}
}
