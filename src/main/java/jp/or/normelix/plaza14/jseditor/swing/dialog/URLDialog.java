/*
 * Asks for a URL in an editable combo box filled with the saved history from JSProperties. On OK,
 * it moves the entered URL to the front of that history, keeps at most ten entries, and passes the
 * URL to NetOpenFile to open.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jp.or.normelix.plaza14.jseditor.io.NetOpenFile;
import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * URLを開くダイアログを生成管理するクラス
 */
public class URLDialog extends JSDialog implements ActionListener {

	/** 履歴に残すURLの数 (url.txt の URL1 から URL10) */
	private static final int HISTORY_SIZE = 10;

	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public URLDialog( Frame parent ) {
		super( parent, "URLを開く", true );

		/** ラベル: URL */
		JLabel label = new JLabel( "開くURL:" );
		label.setFont( JSUtility.FONT );

		/** コンボボックス: 以前に開いたURL */
		urlBox = new JComboBox( JSProperties.getURLs() );
		urlBox.setFont( JSUtility.FONT );
		urlBox.setEditable( true );
		// The prototype value only sets the width of the combo box.
		urlBox.setPrototypeDisplayValue( "http://www.example.com/index.html" );

		JPanel inputPanel = new JPanel();
		inputPanel.add( label );
		inputPanel.add( urlBox );

		/** ボタン: OK */
		okButton = createButton( "OK", this );

		/** ボタン: キャンセル */
		cancelButton = createButton( "キャンセル", this );

		layoutDialog( inputPanel, okButton, cancelButton );
	}

	/**
	 * ボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		dispose();
		if ( e.getSource() == okButton ) {
			// The URL is read from the editor, not the selection, so typed text counts even when
			// it is not in the list.
			String url = urlBox.getEditor().getItem().toString().trim();
			// 新しいURLを履歴の先頭に置き、古いものは10件まで残す (空の入力は残さない)
			if ( !url.equals( "" )) {
				// For example, history a, b, c with c entered becomes c, a, b; with ten saved and
				// a new URL entered, setSize drops the oldest, leaving ten.
				Vector urls = new Vector( JSProperties.getURLs() );
				urls.remove( url );
				urls.insertElementAt( url, 0 );
				urls.setSize( Math.min( urls.size(), HISTORY_SIZE ));
				JSProperties.setURLs( urls );
			}
			new NetOpenFile().open( url );
		}
	}

	/** ボタン */
	private JButton okButton, cancelButton;

	/** URL入力欄 */
	private JComboBox urlBox;
}
