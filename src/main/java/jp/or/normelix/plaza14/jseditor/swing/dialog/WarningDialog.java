package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.Dialog;

/**
 * 検索文字列が見つからない事を知らせるダイアログ
 */
public class WarningDialog extends ConfirmDialog {

	/**
	 * コンストラクタ
	 *
	 * @param parent 親ダイアログ
	 * @param searchStr 検索した文字列
	 */
	public WarningDialog( Dialog parent, String searchStr ) {
		// A single OK button, owned by the search dialog that found nothing.
		super( parent, "検索", "OptionPane.warningIcon",
				new String[] { "\"" + searchStr + "\" が見つかりません" }, OK );
	}
}
