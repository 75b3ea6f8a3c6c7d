package jp.or.normelix.plaza14.jseditor.util;

import java.text.Normalizer;

/**
 * 文字列の変換 (大文字・小文字、ひらがな・カタカナ、全角・半角) を行うクラス<br>
 * どのメソッドも null を渡すと NullPointerException を投げる。
 */
public class StringConvert {

	/** 半角カナ (U+FF61 から U+FF9F) に順に対応する全角文字 */
	private static final String ZENKAKU_KANA =
		"。「」、・ヲァィゥェォャュョッー"
		+ "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワン゛゜";

	/**
	 * 英字のみのアルファベットを大文字に変換
	 * @param str 変換する文字列
	 * @return 変換後の文字列
	 */
	public static String toUpperCase(String str) {
		// Example: 'a' (0x61) - 0x20 = 'A' (0x41); the second pass does the same for full-width ａ
		// to ｚ.
		return shift(shift(str, 'a', 'z', -0x20), 'ａ', 'ｚ', -0x20);
	}

	/**
	 * 英字のみのアルファベットを小文字に変換
	 * @param str 変換する文字列
	 * @return 変換後の文字列
	 */
	public static String toLowerCase(String str) {
		return shift(shift(str, 'A', 'Z', 0x20), 'Ａ', 'Ｚ', 0x20);
	}

	/**
	 * カタカナ (半角カナを含む) を全角ひらがなに変換
	 * @param str 変換する文字列
	 * @return 変換後の文字列
	 */
	public static String toZenkakuHiragana(String str) {
		// Half-width kana are widened first so they are shifted too, e.g. ア U+30A2 - 0x60 = あ
		// U+3042.
		return shift(toZenkakuKana(str), 'ァ', 'ヶ', -0x60);
	}

	/**
	 * ひらがな・半角カナを全角カタカナに変換
	 * @param str 変換する文字列
	 * @return 変換後の文字列
	 */
	public static String toZenkakuKatakana(String str) {
		return shift(toZenkakuKana(str), 'ぁ', 'ゖ', 0x60);
	}

	/**
	 * 半角カナを全角にする<br>
	 * 濁点・半濁点は前の文字と合わせて1文字にする (ｶﾞ → ガ)。
	 */
	private static String toZenkakuKana(String str) {
		StringBuffer buffer = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c < 0xFF61 || c > 0xFF9F) {
				buffer.append(c);
				continue;
			}
			// The table index is c - 0xFF61, e.g. ｱ U+FF71 gives index 16, which is ア.
			String kana = String.valueOf(ZENKAKU_KANA.charAt(c - 0xFF61));
			// At the end of the string next is a space, which never matches a voiced mark.
			char next = i + 1 < str.length() ? str.charAt(i + 1) : ' ';
			if (next == 'ﾞ' || next == 'ﾟ') {
				// 清音に結合用の濁点・半濁点 (U+3099 / U+309A) を付けて合成する
				String voiced = Normalizer.normalize(kana + (next == 'ﾞ' ? '\u3099' : '\u309A'), Normalizer.Form.NFC);
				// Only a pair that composes to one character is merged. ｱﾞ does not compose, so ア
				// stays and the mark becomes ゛ in the next pass of the loop.
				if (voiced.length() == 1) {
					kana = voiced;
					i++;
				}
			}
			buffer.append(kana);
		}
		return buffer.toString();
	}

	/**
	 * 全角英数字・記号・空白・カタカナを半角に変換<br>
	 * 濁音・半濁音は2文字になる (ガ → ｶﾞ)。
	 * @param str 変換する文字列
	 * @return 変換後の文字列
	 */
	public static String toHankaku(String str) {
		// Shifting by 0xFEE0 maps ！ U+FF01 to ! U+0021, and so on through ～ to ~; the ideographic
		// space becomes a plain space.
		str = shift(str, '！', '～', -0xFEE0).replace('　', ' ');
		StringBuffer buffer = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// 濁音・半濁音は清音と濁点・半濁点に分ける (ガ → カ + U+3099)
			String kana = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
			int index = ZENKAKU_KANA.indexOf(kana.charAt(0));
			// Characters not in the table, and decompositions longer than two characters, are
			// copied unchanged; e.g. ガ becomes カ + U+3099 and is written as ｶﾞ.
			if (index == -1 || kana.length() > 2) {
				buffer.append(c);
			} else {
				buffer.append((char) (0xFF61 + index));
				if (kana.length() == 2) buffer.append(kana.charAt(1) == '\u3099' ? 'ﾞ' : 'ﾟ');
			}
		}
		return buffer.toString();
	}

	/**
	 * first から last までの文字を offset だけずらす
	 */
	private static String shift(String str, char first, char last, int offset) {
		StringBuffer buffer = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// The cast back to char is needed because char plus int gives an int.
			buffer.append(c >= first && c <= last ? (char) (c + offset) : c);
		}
		return buffer.toString();
	}
}
