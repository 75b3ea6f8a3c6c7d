/*
 * Runs each of the five case and kana conversions of the 編集 menu, first from the menu bar and then
 * from the text area's right-button popup, and checks the results. Each run converts the same
 * mixed selection placed inside brackets, and each check covers both the whole text and what is
 * left selected. A last test checks that conversions with nothing selected change nothing. Every
 * test first starts the shared editor, closes its tabs and dialogs, and then opens a new tab
 * through the menu.
 */
package jp.or.normelix.plaza14.jseditor.event;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;

/**
 * 変換 on a mixed selection (half-width kana too), from the 編集 menu and from the text area's popup.
 */
public class ConvertEventTest {

	/**
	 * The mix includes ASCII letters and digits, hiragana, full-width katakana with voiced marks,
	 * full-width Latin letters and punctuation, and half-width katakana whose marks are separate
	 * characters.
	 */
	private static final String MIXED = "Abc12 ひらがな カタカナ ガパヴ ＡＢｃ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ";

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	/** Selects "[" + MIXED + "]" without the brackets, converts it and returns the whole text. */
	private static String convert(Callable<JMenuItem> item, JSTextArea ta) throws Exception {
		edt(() -> {
			ta.setText("[" + MIXED + "]");
			// Selecting from 1 to 1 + MIXED.length() covers exactly MIXED and leaves the brackets
			// out, so brackets that survive in the result show that nothing outside the selection
			// changed.
			ta.select(1, 1 + MIXED.length());
			return null;
		});
		// The item is passed as a Callable so that it is looked up after the text is set; for the
		// popup, this means the popup opens on the current text.
		click(item.call());
		// Joining the text and the selected text with "|" lets one assertEquals check both the
		// replacement and the selection that follows it.
		return edt(() -> ta.getText() + "|" + ta.getSelectedText());
	}

	@Test
	public void eachConversionFromTheMenu() throws Exception {
		JSTextArea ta = newTab("");
		assertEquals("[ABC12 ひらがな カタカナ ガパヴ ＡＢＣ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ]|ABC12 ひらがな カタカナ ガパヴ ＡＢＣ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ",
				convert(() -> menu("大文字に変換(U)"), ta));
		assertEquals("[abc12 ひらがな カタカナ ガパヴ ａｂｃ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ]|abc12 ひらがな カタカナ ガパヴ ａｂｃ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ",
				convert(() -> menu("小文字に変換(L)"), ta));
		// Half-width katakana with separate marks become single hiragana, as ｶﾞｯｺｳ becomes がっこう,
		// while the long mark ー stays as it is.
		assertEquals("[Abc12 ひらがな かたかな がぱゔ ＡＢｃ１２！　「てすと」ー てすと ぱそこん がっこう]|Abc12 ひらがな かたかな がぱゔ ＡＢｃ１２！　「てすと」ー てすと ぱそこん がっこう",
				convert(() -> menu("全角ひらがなに変換(Z)"), ta));
		assertEquals("[Abc12 ヒラガナ カタカナ ガパヴ ＡＢｃ１２！　「テスト」ー テスト パソコン ガッコウ]|Abc12 ヒラガナ カタカナ ガパヴ ＡＢｃ１２！　「テスト」ー テスト パソコン ガッコウ",
				convert(() -> menu("全角カタカナに変換(K)"), ta));
		// Voiced kana become two characters, and the whole result stays selected.
		assertEquals("[Abc12 ひらがな ｶﾀｶﾅ ｶﾞﾊﾟｳﾞ ABc12! ｢ﾃｽﾄ｣ｰ ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ]|Abc12 ひらがな ｶﾀｶﾅ ｶﾞﾊﾟｳﾞ ABc12! ｢ﾃｽﾄ｣ｰ ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ",
				convert(() -> menu("半角に変換(H)"), ta));
	}

	@Test
	public void eachConversionFromThePopup() throws Exception {
		JSTextArea ta = newTab("");
		// The popup labels have no mnemonic suffix, and the expected strings are the same as in
		// the menu test.
		assertEquals("[ABC12 ひらがな カタカナ ガパヴ ＡＢＣ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ]|ABC12 ひらがな カタカナ ガパヴ ＡＢＣ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ",
				convert(() -> popupItem(ta, "大文字に変換"), ta));
		assertEquals("[abc12 ひらがな カタカナ ガパヴ ａｂｃ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ]|abc12 ひらがな カタカナ ガパヴ ａｂｃ１２！　「テスト」ー ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ",
				convert(() -> popupItem(ta, "小文字に変換"), ta));
		assertEquals("[Abc12 ひらがな かたかな がぱゔ ＡＢｃ１２！　「てすと」ー てすと ぱそこん がっこう]|Abc12 ひらがな かたかな がぱゔ ＡＢｃ１２！　「てすと」ー てすと ぱそこん がっこう",
				convert(() -> popupItem(ta, "全角ひらがなに変換"), ta));
		assertEquals("[Abc12 ヒラガナ カタカナ ガパヴ ＡＢｃ１２！　「テスト」ー テスト パソコン ガッコウ]|Abc12 ヒラガナ カタカナ ガパヴ ＡＢｃ１２！　「テスト」ー テスト パソコン ガッコウ",
				convert(() -> popupItem(ta, "全角カタカナに変換"), ta));
		assertEquals("[Abc12 ひらがな ｶﾀｶﾅ ｶﾞﾊﾟｳﾞ ABc12! ｢ﾃｽﾄ｣ｰ ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ]|Abc12 ひらがな ｶﾀｶﾅ ｶﾞﾊﾟｳﾞ ABc12! ｢ﾃｽﾄ｣ｰ ﾃｽﾄ ﾊﾟｿｺﾝ ｶﾞｯｺｳ",
				convert(() -> popupItem(ta, "半角に変換"), ta));
	}

	@Test
	public void withNothingSelectedNothingChanges() throws Exception {
		// With no selection, both conversions must leave "abc ガ" as it is; the half-width
		// conversion would otherwise split ガ.
		JSTextArea ta = newTab("abc ガ");
		click(menu("大文字に変換(U)"));
		click(menu("半角に変換(H)"));
		assertEquals("abc ガ", ta.getText());
	}
}
