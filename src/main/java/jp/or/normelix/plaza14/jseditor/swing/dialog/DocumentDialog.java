package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 開いているドキュメントの一覧から表示するドキュメントを選ぶダイアログ
 */
public class DocumentDialog extends JSDialog implements ActionListener {
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public DocumentDialog( Frame parent ) {
		super( parent, "指定のドキュメント", true );
		tabbedPane = new JSManager().getJSTabbedPane();

		/** リスト: 開いているドキュメントのタイトル */
		String[] titles = new String[ tabbedPane.getTabCount() ];
		for ( int i = 0; i < titles.length; i++ ) {
			titles[ i ] = tabbedPane.getTitleAt( i );
		}
		documentList = new JList( titles );
		documentList.setFont( JSUtility.FONT );
		documentList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		documentList.setSelectedIndex( tabbedPane.getSelectedIndex() );
		documentList.setVisibleRowCount( 8 );
		JScrollPane scroll = new JScrollPane( documentList );

		/** ボタン: OK */
		okButton = createButton( "OK", this );

		/** ボタン: キャンセル */
		cancelButton = createButton( "キャンセル", this );

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new GridLayout( 2, 1, 0, 2 ));
		buttonPanel.add( okButton );
		buttonPanel.add( cancelButton );

		JPanel documentPanel = new JPanel();
		documentPanel.setLayout( new BorderLayout( 5, 0 ));
		documentPanel.add( scroll, BorderLayout.CENTER );
		documentPanel.add( buttonPanel, BorderLayout.EAST );

		Container contentPane = getContentPane();
		contentPane.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ));
		contentPane.add( documentPanel );
		getRootPane().setDefaultButton( okButton );
		pack();
		setResizable( false );
		setLocationRelativeTo( parent );
	}

	/**
	 * ボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		int index = documentList.getSelectedIndex();
		if ( e.getSource() == okButton && index != -1 ) {
			tabbedPane.setSelectedIndex( index );
		}
		dispose();
	}

	/** ボタン */
	private JButton okButton, cancelButton;

	/** ドキュメントの一覧 */
	private JList documentList;

	/** タブ */
	private JSTabbedPane tabbedPane;
}
