package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 検索ダイアログを生成管理するクラス
 */
public class SearchDialog extends JSDialog implements ActionListener {
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public SearchDialog( Frame parent ) {
		// Modeless, like ReplaceDialog.
		super( parent, "検索", false );

		/** ラベル: 検索する文字列 */
		JLabel label = new JLabel( "検索する文字列:" );
		label.setFont( JSUtility.FONT );

		/** テキストフィールド: 検索対象の文字列 */
		searchField = new JTextField( searchStr, 40 );
		searchField.setFont( JSUtility.FONT );
		searchField.selectAll();
		searchField.addActionListener( this );

		/** 大文字と小文字を区別 */
		distinctionCheck = new JCheckBox( "大文字と小文字を区別(C)" );
		distinctionCheck.setFont( JSUtility.FONT );
		distinctionCheck.setMnemonic( 'C' );
		distinctionCheck.setSelected( distinctionFlg );

		JPanel inputPanel = new JPanel();
		inputPanel.setLayout( new BorderLayout() );
		inputPanel.add( label, BorderLayout.WEST );
		inputPanel.add( searchField, BorderLayout.CENTER );
		inputPanel.add( distinctionCheck, BorderLayout.SOUTH );

		/** ボタン: 次を検索 */
		searchButton = createButton( "次を検索(F)", this );
		searchButton.setMnemonic( 'F' );

		/** ボタン: キャンセル */
		cancelButton = createButton( "キャンセル", this );

		layoutDialog( inputPanel, searchButton, cancelButton );
	}

	/**
	 * 画面を持たずに検索だけを行うコンストラクタ (置換ダイアログの「次を検索」用)
	 */
	public SearchDialog() {
		// Builds no controls; only nextSearch, searchReady and downSearch are used on such an
		// instance.
		super();
	}

	/**
	 * ボタンのアクション実行 (検索欄での Enter は次を検索)
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		if ( e.getSource() == cancelButton ) {
			dispose();
		} else {
			// The statics keep the last search for F3 and the next dialog.
			searchStr = searchField.getText();
			distinctionFlg = distinctionCheck.isSelected();
			nextSearch();
		}
	}

	/**
	 * 前回の検索条件で次を検索する
	 */
	public void nextSearch() {
		String targetStr = new JSManager().getJSTabbedPane().getSelectedJSTextArea().getText();
		if ( distinctionFlg ) {
			searchReady( searchStr, targetStr );
		} else {
			// Case is ignored by lowercasing both the pattern and the whole text.
			searchReady( searchStr.toLowerCase(), targetStr.toLowerCase() );
		}
		downSearch();
	}

	/**
	 * 検索前処理を行う
	 * 
	 * @param searchStr 検索する文字列
	 * @param targetStr 検索対象のテキスト全体
	 */
	public void searchReady( String searchStr, String targetStr ) {
		this.readyStr = searchStr;
		this.targetStr = targetStr;
	}

	/**
	 * 選択範囲の後ろから下方向に検索し、見つかった文字列を選択する
	 */
	public void downSearch() {
		JSTextArea textArea = new JSManager().getJSTabbedPane().getSelectedJSTextArea();
		// Searches from the end of the current selection, so repeated calls step past each match;
		// there is no wrap to the start.
		int index = targetStr.indexOf( readyStr, textArea.getSelectionEnd() );
		if ( index == -1 ) {
			// The not-found warning is owned by this dialog.
			new WarningDialog( this, readyStr );
		} else {
			// Example: "abc" found at 10 selects 10 to 13, and the next search starts at 13.
			textArea.select( index, index + readyStr.length() );
		}
		// An instance used only for F3 or by ReplaceDialog is never shown, so it is released here.
		if ( !isVisible() ) {
			dispose();
		}
	}

	/** ボタン */
	private JButton searchButton, cancelButton;

	/** テキストフィールド */
	private JTextField searchField;

	/** チェックボックス */
	private JCheckBox distinctionCheck;

	/** 検索する文字列と検索対象のテキスト */
	private String readyStr, targetStr;

	/** 前回検索した文字列 */
	private static String searchStr = "";

	/** 大文字と小文字を区別 */
	private static boolean distinctionFlg = false;
}
