/*
 * Shows help.txt, read as UTF-8 from the root of the class path, in a read-only text area with a
 * close button. The constructor builds, sizes and centers the window but does not show it, so the
 * caller must make it visible.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ヘルプ (help.txt) を表示するダイアログ
 */
public class HelpDialog extends JSDialog implements ActionListener {
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public HelpDialog( Frame parent ) {
		super( parent, "JS-Editorについて", false );

		/** テキストエリア: ヘルプ (読み取り専用) */
		JTextArea helpArea = new JTextArea( readHelp(), 25, 60 );
		helpArea.setFont( JSUtility.FONT );
		helpArea.setEditable( false );
		// Moves the caret to the start so the scroll pane opens at the first line of the help
		// text.
		helpArea.setCaretPosition( 0 );

		/** ボタン: 閉じる */
		JButton closeButton = createButton( "閉じる", this );

		JPanel buttonPanel = new JPanel();
		buttonPanel.add( closeButton );

		Container contentPane = getContentPane();
		contentPane.setLayout( new BorderLayout() );
		contentPane.add( new JScrollPane( helpArea ), BorderLayout.CENTER );
		contentPane.add( buttonPanel, BorderLayout.SOUTH );
		pack();
		setResizable( false );
		setLocationRelativeTo( parent );
	}

	/**
	 * help.txt を読み込む
	 * 
	 * @return ヘルプの文章
	 */
	private String readHelp() {
		StringBuffer buffer = new StringBuffer();
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader( HelpDialog.class.getResourceAsStream( "/help.txt" ), "UTF-8" ));
			String line;
			while (( line = reader.readLine() ) != null ) {
				buffer.append( line ).append( "\n" );
			}
			reader.close();
		} catch ( IOException ex ) {
			// On a read error, the lines read so far are still returned, or an empty string if
			// none were read.
			ex.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * 閉じるボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		dispose();
	}
}
