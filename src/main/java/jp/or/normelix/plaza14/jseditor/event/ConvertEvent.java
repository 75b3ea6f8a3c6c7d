package jp.or.normelix.plaza14.jseditor.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.StringConvert;

/**
 * Converts the selected text in the current tab by mode, replaces the selection, and reselects the
 * result.
 */
public class ConvertEvent implements ActionListener {

	/** 英字のみのアルファベットを英字すべての大文字に変換 */
	public static final int TO_UPPER_CASE_MODE = 0;

	/** 英字のみのアルファベットを英字すべての小文字に変換 */
	public static final int TO_LOWER_CASE_MODE = 1;

	/** カタカナをひらがな平仮名に変換 */
	public static final int TO_ZENKAKU_HIRAGANA_MODE = 2;

	/** 平仮名からカタカナに変換 */
	public static final int TO_ZENKAKU_KATAKANA_MODE = 3;

	/** 全角英数字、いわゆる全角文字を半角文字に変換 */
	public static final int TO_HANKAKU_MODE = 4;

	/** モード */
	private int mode;

	/**
	 * コンストラクタ
	 * @param mode モード
	 */
	public ConvertEvent(int mode) {

		this.mode = mode;

	}

	/**
	 * アクションリスナが持つアクションメソッド
	 * @param e 発生したアクションイベント
	 */
	public void actionPerformed(ActionEvent e) {

		try {
			// JSTextAreaの取得
			JSTextArea ta;
			// A missing tab or an empty selection leads to the NullPointerException caught below,
			// and nothing is changed.
			ta = new JSManager().getJSTabbedPane().getSelectedJSTextArea();

			// マークされた文字列の取得
			String str = ta.getSelectedText();

			// マークされた範囲を取得
			int start = ta.getSelectionStart();
			int end = ta.getSelectionEnd();


			// モードに応じた変換
			if (mode == TO_UPPER_CASE_MODE)
				str = StringConvert.toUpperCase(str);
			else if (mode == TO_LOWER_CASE_MODE)
				str = StringConvert.toLowerCase(str);
			else if (mode == TO_ZENKAKU_HIRAGANA_MODE)
				str = StringConvert.toZenkakuHiragana(str);
			else if (mode == TO_ZENKAKU_KATAKANA_MODE)
				str = StringConvert.toZenkakuKatakana(str);
			else {
				str = StringConvert.toHankaku(str);
			}
			// Half-width and full-width conversions can change the text length (ガ becomes ｶﾞ,
			// ｶﾞ becomes ガ), so end is recalculated from the new length.
			end = start + str.length();

			// 文字列の置換
			ta.replaceSelection(str);

			// 文字列を選択状態に
			ta.select(start, end);

		} catch(NullPointerException ne) {
			// 変換するTextAreaが無い場合

			ne.printStackTrace();

		}

	}

}
