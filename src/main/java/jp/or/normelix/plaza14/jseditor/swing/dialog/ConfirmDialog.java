/*
 * Builds a message dialog that blocks until the user answers. Every public constructor and static
 * helper turns its arguments into message lines, an icon key and button labels, then reaches one
 * of the two package constructors, which call showDialog from inside the constructor. showDialog
 * lays out one label per line and one button per label, and showing the dialog does not return
 * until actionPerformed stores the pressed button's index in result and disposes the dialog. The
 * caller then reads getResult, which stays at -1 when the window is closed without pressing a
 * button.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 確認ダイアログを生成管理するクラス<br>
 * 結果は JOptionPane と同じ値 (はい 0, いいえ 1, キャンセル 2, 閉じた場合 -1) を返す。
 * ErrorDialog と WarningDialog もこのクラスでメッセージを表示する。
 */
public class ConfirmDialog extends JSDialog implements ActionListener {

	/** はい / いいえ / キャンセル */
	static final String[] YES_NO_CANCEL = { "はい", "いいえ", "キャンセル" };

	/** はい / いいえ */
	static final String[] YES_NO = { "はい", "いいえ" };

	/** OK */
	static final String[] OK = { "OK" };

	/** 押されたボタン */
	private JButton[] buttons;

	/** 結果 */
	private int result = JOptionPane.CLOSED_OPTION;

	/**
	 * 変更を保存するか確認する
	 *
	 * @param parent 親フレーム
	 * @param name 文書名
	 */
	public ConfirmDialog( Frame parent, String name ) {
		// The message builders are static because they are evaluated as arguments to this(...),
		// before the object exists.
		this( parent, "保存の確認", "OptionPane.questionIcon", saveMessage( name ), YES_NO_CANCEL );
	}

	/**
	 * 変更を保存するか確認する
	 *
	 * @param parent 親ダイアログ
	 * @param name 文書名
	 */
	public ConfirmDialog( Dialog parent, String name ) {
		this( parent, "保存の確認", "OptionPane.questionIcon", saveMessage( name ), YES_NO_CANCEL );
	}

	/**
	 * ファイルを上書きするか確認する
	 *
	 * @param parent 親フレーム
	 * @param file 既に存在するファイル
	 */
	public ConfirmDialog( Frame parent, File file ) {
		this( parent, "名前を付けて保存", "OptionPane.warningIcon", overwriteMessage( file ), YES_NO );
	}

	/**
	 * 移動先・コピー先のファイルを上書きするか確認する
	 *
	 * @param parent 親ダイアログ
	 * @param title タイトル
	 * @param file 既に存在するファイル
	 */
	public ConfirmDialog( Dialog parent, String title, File file ) {
		this( parent, title, "OptionPane.warningIcon", overwriteMessage( file ), YES_NO );
	}

	/**
	 * 置換するか確認する
	 *
	 * @param parent 親ダイアログ
	 * @param selectStr 置換される文字列
	 * @param replaceStr 置換後の文字列
	 */
	public ConfirmDialog( Dialog parent, String selectStr, String replaceStr ) {
		// For example, replacing abc with xyz shows the lines "abc" を and "xyz" に置換しますか?.
		this( parent, "置換の確認", "OptionPane.questionIcon",
				new String[] { "\"" + selectStr + "\" を", "\"" + replaceStr + "\" に置換しますか?" }, YES_NO );
	}

	/**
	 * メッセージとボタンを表示する
	 */
	ConfirmDialog( Frame parent, String title, String icon, String[] message, String[] options ) {
		super( parent, title, true );
		showDialog( icon, message, options );
	}

	ConfirmDialog( Dialog parent, String title, String icon, String[] message, String[] options ) {
		super( parent, title, true );
		showDialog( icon, message, options );
	}

	/**
	 * はい / いいえ の確認ダイアログを表示する
	 *
	 * @return はい 0, いいえ 1, 閉じた場合 -1
	 */
	public static int showConfirmDialog( Dialog parent, String title, String message ) {
		// The dialog has already been answered when the constructor returns, so getResult can be
		// read at once.
		return new ConfirmDialog( parent, title, "OptionPane.questionIcon", new String[] { message }, YES_NO ).getResult();
	}

	/**
	 * ファイルを削除するか確認する
	 *
	 * @return はい 0, いいえ 1, 閉じた場合 -1
	 */
	public static int showFileDeleteConfirmDialog( Frame parent, String title, File file ) {
		return new ConfirmDialog( parent, title, "OptionPane.warningIcon", deleteMessage( file ), YES_NO ).getResult();
	}

	public static int showFileDeleteConfirmDialog( Dialog parent, String title, File file ) {
		return new ConfirmDialog( parent, title, "OptionPane.warningIcon", deleteMessage( file ), YES_NO ).getResult();
	}

	private static String[] saveMessage( String name ) {
		return new String[] { "\"" + name + "\" は変更されています。", "変更を保存しますか?" };
	}

	private static String[] overwriteMessage( File file ) {
		return new String[] { file.getPath() + " は既に存在します。", "上書きしますか?" };
	}

	private static String[] deleteMessage( File file ) {
		return new String[] { file.getPath() + " を", "削除してよろしいですか?" };
	}

	/**
	 * ダイアログを組み立てて表示する (閉じられるまで戻らない)
	 */
	private void showDialog( String icon, String[] message, String[] options ) {
		/** メッセージパネル */
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout( new GridLayout( message.length, 1, 0, 2 ));
		for ( int i = 0; i < message.length; i++ ) {
			JLabel label = new JLabel( message[ i ] );
			label.setFont( JSUtility.FONT );
			messagePanel.add( label );
		}

		/** ボタンパネル */
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 0 ));
		// Button index i matches options[i], and actionPerformed uses that same index as the
		// result, so the order of the options defines the returned values.
		buttons = new JButton[ options.length ];
		for ( int i = 0; i < options.length; i++ ) {
			buttons[ i ] = createButton( options[ i ], this );
			buttonPanel.add( buttons[ i ] );
		}
		// Enter triggers the first option (はい or OK); options must hold at least one label or this
		// index fails.
		getRootPane().setDefaultButton( buttons[ 0 ] );

		JPanel panel = new JPanel();
		panel.setLayout( new BorderLayout( 10, 10 ));
		panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ));
		// icon is a UIManager key such as OptionPane.warningIcon, so the icon follows the current
		// look and feel.
		panel.add( new JLabel( UIManager.getIcon( icon )), BorderLayout.WEST );
		panel.add( messagePanel, BorderLayout.CENTER );
		panel.add( buttonPanel, BorderLayout.SOUTH );
		getContentPane().add( panel );
		// pack must come before setLocationRelativeTo so the final size is known when centering on
		// the owner.
		pack();
		setResizable( false );
		setLocationRelativeTo( getOwner() );
		// This is the last step, because it blocks until dispose is called from actionPerformed.
		setVisible( true );
	}

	/**
	 * ボタンのアクション実行
	 *
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		// Finds which button fired; for example, pressing キャンセル in YES_NO_CANCEL sets result to 2.
		// Closing the window never reaches this code, so result stays -1.
		for ( int i = 0; i < buttons.length; i++ ) {
			if ( e.getSource() == buttons[ i ] ) result = i;
		}
		dispose();
	}

	/**
	 * 押されたボタンを返す
	 *
	 * @return はい 0, いいえ 1, キャンセル 2, 閉じた場合 -1
	 */
	public int getResult() {
		return result;
	}
}
