/*
 * Keeps a list of stock strings in fixedword.txt in the working folder and serves two uses of one
 * modal dialog. The constructor loads WORD1, WORD2 and so on into words and a JList. Then
 * showInsertDialog returns the selected string, or showSetupDialog lets strings be added, changed
 * and removed and writes them back. Both paths go through showDialog, which blocks in setVisible
 * until actionPerformed sets okFlg and disposes the dialog. The edit buttons and text field exist
 * only in setup mode, and their handlers change the shared words vector before the list is
 * refreshed.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 定型文字列の挿入・設定ダイアログ<br>
 * 定型文字列は作業フォルダの fixedword.txt に WORD1=... の形で保存する。
 */
public class FixedWordDialog extends JSDialog implements ActionListener, ListSelectionListener {

	/** 定型文字列を保存するファイル */
	private static final String FILE_NAME = "fixedword.txt";

	/**
	 * コンストラクタ (定型文字列を読み込む)
	 */
	public FixedWordDialog() {
		super();
		// Set after super() so that setVisible in showDialog blocks until the dialog is disposed.
		setModal( true );
		Properties profile = new Properties();
		try {
			FileInputStream in = new FileInputStream( FILE_NAME );
			profile.load( in );
			in.close();
		} catch ( IOException ex ) {
			// ファイルが無い場合は定型文字列なし
		}
		// Reading stops at the first missing number; for example, a file with WORD1, WORD2 and
		// WORD4 loads only two strings.
		for ( int i = 1; profile.getProperty( "WORD" + i ) != null; i++ ) {
			words.addElement( profile.getProperty( "WORD" + i ));
		}
		wordList = new JList( words );
		wordList.setFont( JSUtility.FONT );
		wordList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		wordList.setVisibleRowCount( 8 );
	}

	/**
	 * 挿入する定型文字列を選ぶダイアログを表示する
	 * 
	 * @param parent 親フレーム
	 * @return 選ばれた定型文字列 (キャンセルされた場合は null)
	 */
	public String showInsertDialog( Frame parent ) {
		setTitle( "定型文字列の挿入" );
		showDialog( parent, "挿入", null );
		// Also returns null when OK is pressed with nothing selected, since getSelectedValue then
		// returns null.
		return okFlg ? (String) wordList.getSelectedValue() : null;
	}

	/**
	 * 定型文字列の追加・変更・削除を行うダイアログを表示し、OK で保存する
	 * 
	 * @param parent 親フレーム
	 */
	public void showSetupDialog( Frame parent ) {
		setTitle( "定型文字列の設定" );
		/** テキストフィールド: 定型文字列 */
		wordField = new JTextField( 30 );
		wordField.setFont( JSUtility.FONT );
		// Registered only here because valueChanged writes into wordField, which insert mode never
		// creates.
		wordList.addListSelectionListener( this );

		addButton = createButton( "追加", this );
		changeButton = createButton( "変更", this );
		removeButton = createButton( "削除", this );
		JPanel editButtonPanel = new JPanel();
		editButtonPanel.add( addButton );
		editButtonPanel.add( changeButton );
		editButtonPanel.add( removeButton );

		JPanel editPanel = new JPanel();
		editPanel.setLayout( new BorderLayout() );
		editPanel.add( wordField, BorderLayout.CENTER );
		editPanel.add( editButtonPanel, BorderLayout.SOUTH );

		showDialog( parent, "OK", editPanel );
		if ( okFlg ) {
			Properties profile = new Properties();
			// Keys are renumbered from 1 on save, so removing the second of three strings writes
			// WORD1 and WORD2, and later loads stay contiguous.
			for ( int i = 0; i < words.size(); i++ ) {
				profile.setProperty( "WORD" + ( i + 1 ), (String) words.elementAt( i ));
			}
			try {
				FileOutputStream out = new FileOutputStream( FILE_NAME );
				profile.store( out, "JS-Editor [Fixed Word Data]" );
				out.close();
			} catch ( IOException ex ) {
				new ErrorDialog( parent, "定型文字列の設定", "定型文字列の保存に失敗しました" );
			}
		}
	}

	/**
	 * ダイアログを組み立てて表示する (閉じられるまで戻らない)
	 */
	private void showDialog( Frame parent, String okText, JPanel editPanel ) {
		okButton = createButton( okText, this );
		cancelButton = createButton( "キャンセル", this );
		JPanel wordPanel = new JPanel();
		wordPanel.setLayout( new BorderLayout( 5, 5 ));
		wordPanel.add( new JScrollPane( wordList ), BorderLayout.CENTER );
		if ( editPanel != null ) {
			wordPanel.add( editPanel, BorderLayout.SOUTH );
		}
		layoutDialog( wordPanel, okButton, cancelButton );
		setLocationRelativeTo( parent );
		setVisible( true );
	}

	/**
	 * ボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		Object source = e.getSource();
		int index = wordList.getSelectedIndex();
		if ( source == addButton ) {
			// Empty input is ignored; duplicates are accepted.
			if ( !wordField.getText().equals( "" )) words.addElement( wordField.getText() );
		} else if ( source == changeButton ) {
			if ( index != -1 && !wordField.getText().equals( "" )) words.setElementAt( wordField.getText(), index );
		} else if ( source == removeButton ) {
			if ( index != -1 ) words.removeElementAt( index );
		} else {
			// Any other source is OK or キャンセル; okFlg is true only for OK, and closing the window
			// leaves it false.
			okFlg = ( source == okButton );
			dispose();
			return;
		}
		// Sets the list data again so the list shows the changed words after an add, change or
		// remove.
		wordList.setListData( words );
	}

	/**
	 * 選ばれた定型文字列を入力欄に写す
	 */
	public void valueChanged( ListSelectionEvent e ) {
		// The null check covers events where no row is selected, such as when setListData clears
		// the selection.
		if ( wordList.getSelectedValue() != null ) {
			wordField.setText( (String) wordList.getSelectedValue() );
		}
	}

	/** ボタン */
	private JButton okButton, cancelButton, addButton, changeButton, removeButton;

	/** 定型文字列の一覧 */
	private Vector words = new Vector();

	private JList wordList;

	/** テキストフィールド */
	private JTextField wordField;

	/** OK (挿入) が押された */
	private boolean okFlg = false;
}
