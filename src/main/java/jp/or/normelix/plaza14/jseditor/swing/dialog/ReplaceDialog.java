/*
 * Builds a non-modal find-and-replace dialog that acts on whichever editor tab is selected at the
 * moment a button is pressed. Each press first calls readyReplace, which reloads both fields, the
 * text and the options. When case is ignored, readyReplace lowercases both the search string and
 * the copy of the text, so offsets found in the copy are used directly on the real text. The
 * search string, replacement and both options are static, so the next dialog opens with the last
 * values. A document listener on both fields keeps the three action buttons enabled only while the
 * search field is non-empty.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 置換ダイアログを生成管理するクラス
 */
public class ReplaceDialog extends JSDialog implements ActionListener {
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public ReplaceDialog( Frame parent ) {
		super( parent, "置換", false );

		/** 文字列入力パネルの作成 */
		JPanel inputPanel = createInputPanel();
		/** オプションパネルの作成 */
		JPanel optionPanel = createOptionPanel();
		/** ボタンパネルの作成 */
		JPanel buttonPanel = createButtonPanel();

		/** 入力,オプションの環境パネル */
		JPanel envPanel = new JPanel();
		envPanel.setLayout( new BorderLayout() );
		envPanel.add( inputPanel , BorderLayout.NORTH );
		envPanel.add( optionPanel, BorderLayout.CENTER );

		/** ダイアログ全体の環境パネル */
		JPanel dialogPanel = new JPanel();
		dialogPanel.setLayout( new BorderLayout() );
		dialogPanel.add( envPanel   , BorderLayout.CENTER );
		dialogPanel.add( buttonPanel, BorderLayout.EAST   );

		/** ダイアログ画面に環境パネルを設定 */
		Container contentPane = getContentPane();
		contentPane.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ));
		contentPane.add( dialogPanel );
		pack();
		setResizable( false );
		setLocationRelativeTo( parent );
	}

	/**
	 * 文字列入力領域を生成する
	 * 
	 * @return JPanel 文字列入力領域
	 */
	public JPanel createInputPanel() {
		/** ラベル: 検索する文字列(label1) */
		JLabel label1 = new JLabel( "検索する文字列:" );
		label1.setFont( JSUtility.FONT );

		/** テキストフィールド: 検索対象の文字列 */
		searchField = new JTextField( searchStr, 40 );
		searchField.setFont( JSUtility.FONT );
		// selectAll marks the prefilled text so that typing replaces it.
		searchField.selectAll();
		searchField.addActionListener( this );
		// Each field gets its own ReplaceFieldEvent, so an edit in either field rechecks whether
		// the search field is empty.
		searchField.getDocument().addDocumentListener( new ReplaceFieldEvent() );

		/** 検索する文字列入力パネル(upPanel) */
		JPanel upPanel = new JPanel();
		upPanel.add( label1 );
		upPanel.add( searchField );

		/** ラベル: 置換後の文字列(label2) */
		JLabel label2 = new JLabel( "置換後の文字列:" );
		label2.setFont( JSUtility.FONT );

		/** テキストフィールド: 置換対象の文字列 */
		replaceField = new JTextField( replaceStr, 40 );
		replaceField.setFont( JSUtility.FONT );
		replaceField.addActionListener( this );
		replaceField.getDocument().addDocumentListener( new ReplaceFieldEvent() );

		/** 置換後の文字列入力パネル(downPanel) */
		JPanel downPanel = new JPanel();
		downPanel.add( label2 );
		downPanel.add( replaceField );

		/** 文字列入力領域 */
		JPanel inputPanel = new JPanel();
		inputPanel.setLayout( new BorderLayout() );
		inputPanel.add( upPanel  , BorderLayout.NORTH );
		inputPanel.add( downPanel, BorderLayout.CENTER );

		return( inputPanel );
	}

	/**
	 * オプション領域を生成する
	 * 
	 * @return JPanel オプション領域
	 */
	public JPanel createOptionPanel() {
		// 大文字と小文字を区別
		distinctionCheck = new JCheckBox( "大文字と小文字を区別(C)" );
		distinctionCheck.setFont( JSUtility.FONT );
		distinctionCheck.setMnemonic( 'C' );
		// The check boxes start from the static flags, so the last choices carry over to a new
		// dialog.
		distinctionCheck.setSelected( distinctionFlg );
		// 置換の前に確認
		confirmCheck = new JCheckBox( "置換の前に確認(M)" );
		confirmCheck.setFont( JSUtility.FONT );
		confirmCheck.setMnemonic( 'M' );
		confirmCheck.setSelected( confirmFlg );

		/** オプションパネルの作成 */
		TitledBorder bd = new TitledBorder( new EtchedBorder(), "オプション", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT );
		JPanel optionPanel = new JPanel();
		optionPanel.setLayout( new GridLayout( 2, 1 ) );
		optionPanel.setBorder( bd );
		optionPanel.add( distinctionCheck );
		optionPanel.add( confirmCheck     );

		return( optionPanel );
	}

	/**
	 * ボタンパネルを生成する
	 * 
	 * @return JPanel ボタンパネル
	 */
	public JPanel createButtonPanel() {
		/** ボタン: 次を検索 */
		searchButton = new JButton( "次を検索(F)" );
		searchButton.setFont( JSUtility.FONT );
		searchButton.setMnemonic( 'F' );
		searchButton.addActionListener( this );

		/** ボタン: 置換 */
		replaceButton = new JButton( "置換(R)" );
		replaceButton.setFont( JSUtility.FONT );
		replaceButton.setMnemonic( 'R' );
		replaceButton.addActionListener( this );

		/** ボタン: すべて置換 */
		allReplaceButton = new JButton( "すべて置換(A)" );
		allReplaceButton.setFont( JSUtility.FONT );
		allReplaceButton.setMnemonic( 'A' );
		allReplaceButton.addActionListener( this );

		/** ボタン: キャンセル */
		cancelButton = new JButton( "キャンセル" );
		cancelButton.setFont( JSUtility.FONT );
		cancelButton.addActionListener( this );

		// This reads searchField, so the input panel must be built before this method runs, as the
		// constructor does.
		if ( !searchField.getText().equals( "" )) {
			searchButton.setEnabled( true );
			replaceButton.setEnabled( true );
			allReplaceButton.setEnabled( true );
		} 
		else {
			searchButton.setEnabled( false );
			replaceButton.setEnabled( false );
			allReplaceButton.setEnabled( false );
		}

		/** ボタンパネル */
		JPanel buttonPanel = new JPanel();
		// Four rows in one column stack the buttons vertically, 5 pixels apart and all the same
		// width.
		buttonPanel.setLayout( new GridLayout( 4, 1, 0, 5 ));
		buttonPanel.add( searchButton );
		buttonPanel.add( replaceButton );
		buttonPanel.add( allReplaceButton );
		buttonPanel.add( cancelButton );

		return( buttonPanel );
	}

	/**
	 * ボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		Object source = e.getSource();
		JSManager jsm = new JSManager();
		JSTabbedPane tabbedPane = jsm.getJSTabbedPane();
		// The text area is fetched on every press, so if the user switches tabs while this
		// non-modal dialog is open, the next action goes to the new tab.
		textArea = tabbedPane.getSelectedJSTextArea();
		// readyReplace runs before every branch, including Cancel, so the static fields always
		// keep the latest field contents.
		readyReplace();
		if ( source == replaceButton ) {
			replace(); // 置換
		} else if ( source == allReplaceButton ) {
			allReplace(); // すべて置換
		} else if ( source == cancelButton ) {
			dispose(); // キャンセル
		} else {
			// The remaining sources are the search button and Enter in either text field. They
			// pass the prepared, possibly lowercased, strings to a SearchDialog and search
			// downward.
			SearchDialog sdg = new SearchDialog();
			sdg.searchReady( searchStr, targetStr );
			sdg.downSearch();
		}
	}

	/**
	 * 置換前処理を行う
	 */
	public void readyReplace() {
		// Example: with case ignored, search "Abc" and text "xABC" become "abc" and "xabc". A
		// match at offset 1 in the copy therefore selects offsets 1 to 4 in the real text.
		replaceStr = replaceField.getText();
		replaceLen = replaceStr.length();
		targetStr = textArea.getText();
		targetLen = targetStr.length();
		searchStr = searchField.getText();
		searchLen = searchStr.length();
		if( !distinctionCheck.isSelected() ){
			searchStr = searchStr.toLowerCase();
			targetStr = targetStr.toLowerCase();
			distinctionFlg = false;
		}else{
			distinctionFlg = true;
		}
		confirmFlg = confirmCheck.isSelected();
	}

	/**
	 * 置換を実行する
	 */
	public void replace() {
		String selectStr = textArea.getSelectedText();
		// searchStr is lowered when case is ignored, so the selection is lowered too before the
		// comparison.
		if ( selectStr != null && searchStr.compareTo( distinctionFlg ? selectStr : selectStr.toLowerCase() ) == 0 ) {
			// With confirmation on, the selection is replaced only if the ConfirmDialog result is
			// YES_OPTION.
			if( confirmFlg ){
				ConfirmDialog cdg = new ConfirmDialog( this, selectStr, replaceStr );
				if( cdg.getResult() == JOptionPane.YES_OPTION ){
					textArea.replaceSelection( replaceStr );
				}
			}else{
				textArea.replaceSelection( replaceStr );
			}
		}
		/** 置換後のテキストで次の検索を行う */
		targetStr = textArea.getText();
		if( !distinctionCheck.isSelected() ){
			targetStr = targetStr.toLowerCase();
		}
		targetLen = targetStr.length();
		// replaceSelection leaves the caret just after the inserted text, so the next search
		// starts right after the replacement. If nothing was replaced, it starts after the current
		// selection.
		int caretpos = textArea.getSelectionEnd();
		while ( caretpos <= targetLen ) {
			int index = targetStr.indexOf( searchStr, caretpos );
			// If there is no match between the caret and the end of the text, the warning is
			// shown; the search does not wrap back to the start.
			if ( index == -1 ) {
				new WarningDialog( this, searchStr );
				break;
			} else {
				if ( targetStr.substring( index, index + searchLen ).compareTo( searchStr ) == 0 ) {
					int selectstartpos = index;
					int selectendpos = index + searchLen;
					// Example: text "a b a" with "a" selected at 0 and replace "x". After the
					// replacement the caret is at 1, indexOf finds 4, and offsets 4 to 5 are
					// selected for the next press.
					textArea.select( selectstartpos, selectendpos );
					break;
				}
			}
			caretpos++;
		}
	}

	/**
	 * すべて置換を実行する
	 */
	public void allReplace() {
		// replaced works as a flag: it is 0 until the first replacement, then 1.
		int replaced = 0;
		int fromIndex = 0;
		while ( true ) {
			// This scans the targetStr prepared by readyReplace, reloaded after each change. It
			// replaces every match without asking, whatever the confirm option is set to.
			int index = targetStr.indexOf( searchStr, fromIndex );
			if ( index == -1 )
				break;
			else {
				if ( targetStr.substring( index, index + searchLen ).compareTo( searchStr ) == 0 ) {
					textArea.replaceRange( replaceStr, index, index + searchLen );
					targetStr = textArea.getText();
					if( !distinctionCheck.isSelected() ){
						targetStr = targetStr.toLowerCase();
					}
					replaced = 1;
					// Resuming after the inserted text stops a replacement that contains the
					// search string from being matched again. Example: search "a", replace "aa",
					// text "a" becomes "aa", and the scan resumes at 2 and ends.
					fromIndex = index + replaceLen;
				} 
				else {
					fromIndex = index + searchLen;
				}
			}
		}
		// The warning is shown only when no match was found anywhere in the text.
		if ( replaced == 0 ) {
			new WarningDialog( this, searchStr );
		}
	}

	/**
	 * Attached to both fields' documents. Any insert, removal or attribute change reruns the same
	 * enable rule that createButtonPanel applies at start.
	 */
	class ReplaceFieldEvent implements DocumentListener {
		public void changedUpdate( DocumentEvent e ) {
			setButtonEnabled();
		}

		public void insertUpdate( DocumentEvent e ) {
			setButtonEnabled();
		}

		public void removeUpdate( DocumentEvent e ) {
			setButtonEnabled();
		}

		/**
		 * Cancel stays enabled either way; only the search, replace and replace-all buttons depend
		 * on the search field.
		 */
		public void setButtonEnabled() {
			if ( !searchField.getText().equals( "" )) {
				searchButton.setEnabled( true );
				replaceButton.setEnabled( true );
				allReplaceButton.setEnabled( true );
			} 
			else {
				searchButton.setEnabled( false );
				replaceButton.setEnabled( false );
				allReplaceButton.setEnabled( false );
			}
		}
	}

	/** ボタン */
	private JButton searchButton, replaceButton, allReplaceButton, cancelButton;

	/** テキストフィールド */
	private JTextField searchField, replaceField;

	/** チェックボックス */
	private JCheckBox distinctionCheck, confirmCheck;

	/** テキストエリア */
	private JSTextArea textArea;

	/** 検索する文字列 */
	private String targetStr = "";

	/** テキスト長 */
	private int targetLen;

	/** 置換パターン文字列 */
	private static String replaceStr = "";

	/** 検索パターン文字列 */
	private static String searchStr = "";

	/** 文字列長 */
	private static int searchLen, replaceLen;

	/** 大文字と小文字を区別 */
	private static boolean distinctionFlg = false;

	/** 置換の前に確認 */
	private static boolean confirmFlg = false;
}
