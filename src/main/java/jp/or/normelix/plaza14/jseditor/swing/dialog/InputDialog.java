package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 文字列入力ダイアログを生成管理するクラス<br>
 * OK が押されるかキャンセルされるまでコンストラクタから戻らない。
 */
public class InputDialog extends JSDialog implements ActionListener {

	/**
	 * コンストラクタ
	 *
	 * @param parent 親フレーム (null 可)
	 * @param title タイトル
	 * @param message メッセージ
	 * @param initialValue 入力欄の初期値
	 */
	public InputDialog( Frame parent, String title, String message, String initialValue ) {
		super( parent, title, true );
		/** ラベル: メッセージ */
		JLabel label = new JLabel( message );
		label.setFont( JSUtility.FONT );

		/** テキストフィールド: 入力 */
		inputField = new JTextField( initialValue, 20 );
		inputField.setFont( JSUtility.FONT );
		// The initial value is selected, so typing replaces it.
		inputField.selectAll();
		// Enter in the field fires actionPerformed, which treats it like OK.
		inputField.addActionListener( this );

		JPanel inputPanel = new JPanel();
		inputPanel.setLayout( new BorderLayout( 0, 5 ));
		inputPanel.add( label, BorderLayout.NORTH );
		inputPanel.add( inputField, BorderLayout.CENTER );

		/** ボタン: OK */
		okButton = createButton( "OK", this );

		/** ボタン: キャンセル */
		cancelButton = createButton( "キャンセル", this );

		layoutDialog( inputPanel, okButton, cancelButton );
		// Modal: blocks until actionPerformed disposes it, so getResult can be called right after
		// construction.
		setVisible( true );
	}

	/**
	 * 親を持たない入力ダイアログ
	 *
	 * @param title タイトル
	 * @param message メッセージ
	 */
	public InputDialog( String title, String message ) {
		// No parent and an empty starting value.
		this( null, title, message, "" );
	}

	/**
	 * ボタンのアクション実行 (入力欄での Enter は OK)
	 *
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		// Any source but キャンセル takes the text; an empty field gives "" rather than null.
		if ( e.getSource() != cancelButton ) {
			result = inputField.getText();
		}
		dispose();
	}

	/**
	 * 入力結果を返す
	 *
	 * @return 入力された文字列 (キャンセルされた場合は null)
	 */
	public String getResult() {
		return result;
	}

	/** ボタン */
	private JButton okButton, cancelButton;

	/** テキストフィールド */
	private JTextField inputField;

	/** 入力結果 */
	private String result = null;
}
