package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * エラーメッセージを表示するダイアログ<br>
 * OK が押されるか閉じられるまでコンストラクタから戻らない。
 */
public class ErrorDialog extends ConfirmDialog {

	/**
	 * コンストラクタ
	 *
	 * @param parent 親フレーム (null 可)
	 * @param title タイトル
	 * @param message メッセージ
	 */
	public ErrorDialog( Frame parent, String title, String message ) {
		// A single OK button, so the result is 0 for OK and -1 if the dialog is closed any other
		// way.
		super( parent, title, "OptionPane.errorIcon", new String[] { message }, OK );
	}

	/**
	 * コンストラクタ
	 *
	 * @param parent 親ダイアログ
	 * @param title タイトル
	 * @param message メッセージ
	 */
	public ErrorDialog( Dialog parent, String title, String message ) {
		super( parent, title, "OptionPane.errorIcon", new String[] { message }, OK );
	}

	/**
	 * 親を持たないエラーダイアログ (メインフレームの生成前に使う)
	 *
	 * @param title タイトル
	 * @param message メッセージ
	 */
	public ErrorDialog( String title, String message ) {
		// The cast selects the Frame constructor; a bare null would match both the Frame and
		// Dialog overloads and not compile.
		this( (Frame) null, title, message );
	}
}
