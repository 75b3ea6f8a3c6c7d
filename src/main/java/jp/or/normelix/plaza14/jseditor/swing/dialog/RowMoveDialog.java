/*
 * Builds a dialog that moves the caret of the selected editor tab to the start of a line number
 * the user types. Pressing OK, or Enter in the field, parses the number and counts the newlines of
 * the text in getLinePos. If the number is in range, the caret moves and the dialog closes;
 * otherwise an error is shown and the field is reset to 1. The line number is static, so the next
 * dialog opens with the last value.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 指定行へ移動ダイアログを生成管理するクラス
 */
public class RowMoveDialog extends JSDialog implements ActionListener {
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public RowMoveDialog( Frame parent ) {
		super( parent, "指定行へ移動", true );
		/** 行番号入力パネルの作成 */
		JPanel inputPanel = createInputPanel();
		/** ボタンパネルの作成 */
		JPanel buttonPanel = createButtonPanel();

		/** ダイアログ全体の環境パネル */
		JPanel rowMovePanel = new JPanel();
		rowMovePanel.setLayout( new BorderLayout() );
		rowMovePanel.add( inputPanel , BorderLayout.CENTER );
		rowMovePanel.add( buttonPanel, BorderLayout.EAST );

		/** ダイアログ画面に環境パネルを設定 */
		Container contentPane = getContentPane();
		contentPane.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ));
		contentPane.add( rowMovePanel );
		pack();
		setResizable( false );
		setLocationRelativeTo( parent );
	}

	/**
	 * 行番号入力領域を生成する
	 * 
	 * @return JPanel 行番号入力領域
	 */
	public JPanel createInputPanel() {
		/** ラベル: 行番号 */
		JLabel label = new JLabel( "行番号:" );
		label.setFont( JSUtility.FONT );

		/** テキストフィールド: 移動する行の番号 */
		rowField = new JTextField( rowNum + "", 10 );
		rowField.setFont( JSUtility.FONT );
		rowField.selectAll();
		rowField.addActionListener( this );

		/** 行番号入力パネル */
		JPanel inputPanel = new JPanel();
		inputPanel.add( label );
		inputPanel.add( rowField );

		return( inputPanel );
	}

	/**
	 * ボタンパネルを生成する
	 * 
	 * @return JPanel ボタンパネル
	 */
	public JPanel createButtonPanel() {
		/** ボタン: OK */
		moveButton = new JButton( "OK" );
		moveButton.setFont( JSUtility.FONT );
		moveButton.addActionListener( this );

		/** ボタン: キャンセル */
		cancelButton = new JButton( "キャンセル" );
		cancelButton.setFont( JSUtility.FONT );
		cancelButton.addActionListener( this );

		/** ボタンパネル */
		JPanel okPanel = new JPanel();
		okPanel.setLayout( new GridLayout( 2, 1, 0, 2 ));
		okPanel.add( moveButton );
		okPanel.add( cancelButton );

		return( okPanel );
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
		textArea = tabbedPane.getSelectedJSTextArea();
		// Enter in the line-number field moves as OK does.
		if ( source == moveButton || source == rowField ) {
			// rowNum must be set before getLinePos is called, because getLinePos reads it to find
			// the newline that ends the line before the target.
			rowNum = getRowNumber();
			int caretpos = getLinePos();
			if ( rowNum <= 0 || rowNum > rowCnt + 1 ) {
				rowNum = 1;
				new ErrorDialog( this, "JS-Editor - 行に移動", "行番号が範囲外です" );
				rowField.setText( rowNum + "" );
				rowField.requestFocus();
				rowField.selectAll();
			} else {
				if ( rowNum == 1 ) {
					caretpos = 0;
				}
				textArea.setCaretPosition( caretpos );
				textArea.requestFocus();
				dispose();
			}
		} else {
			dispose();
		}
	}

	/**
	 * 入力された行番号を取得する
	 * 
	 * @return 行番号 (数値でない場合は -1)
	 */
	public int getRowNumber() {
		int number;
		try {
			// parseInt throws on empty or non-numeric text, including text with surrounding
			// spaces, and that case becomes -1.
			number = Integer.parseInt( rowField.getText() );
		} catch ( Exception ex ) {
			number = -1;
		}
		return number;
	}

	/**
	 * 指定番目の行の位置を取得し、行数を数える
	 * 
	 * @return 指定行の先頭位置
	 */
	public int getLinePos() {
		int caretpos = 0, top = 0;
		rowCnt = 0;
		try {
			String content = textArea.getText();
			int max = content.length();
			// Each pass jumps to the next newline and steps past it, so top becomes the start of
			// the following line. For "a\nb\nc" and row 3, the second newline sets caretpos to 4,
			// the offset of "c".
			while ( top < max ) {
				top = content.indexOf( "\n", top );
				if ( top == -1 )
					break;
				rowCnt++;
				top++;
				if ( rowCnt == ( rowNum - 1 ))
					caretpos = top;
			}
		} catch ( NullPointerException npe ) {
			npe.printStackTrace();
		}
		return caretpos;
	}

	/** ボタン */
	private JButton moveButton, cancelButton;

	/** テキストエリア */
    private JSTextArea textArea;

	/** テキストフィールド */
	private JTextField rowField;

	/** 行カウンタ */
    private int rowCnt = 0;
	/** 行番号 */
    private static int rowNum = 1;
}
