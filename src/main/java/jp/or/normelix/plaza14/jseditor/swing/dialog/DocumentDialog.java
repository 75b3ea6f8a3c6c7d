/*
 * Lets the user switch tabs by picking from a list. The constructor copies each tab title of the
 * shared JSTabbedPane into a single-selection JList with the current tab preselected, and
 * actionPerformed selects the chosen tab on OK before disposing the dialog.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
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
		// The tab pane is read once here, so the titles are a snapshot of the tabs at
		// construction.
		tabbedPane = new JSManager().getJSTabbedPane();

		/** リスト: 開いているドキュメントのタイトル */
		String[] titles = new String[ tabbedPane.getTabCount() ];
		// List index i holds the title of tab i, so the selected list index can be passed straight
		// back to setSelectedIndex.
		for ( int i = 0; i < titles.length; i++ ) {
			titles[ i ] = tabbedPane.getTitleAt( i );
		}
		documentList = new JList( titles );
		documentList.setFont( JSUtility.FONT );
		documentList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		documentList.setSelectedIndex( tabbedPane.getSelectedIndex() );
		documentList.setVisibleRowCount( 8 );

		/** ボタン: OK */
		okButton = createButton( "OK", this );

		/** ボタン: キャンセル */
		cancelButton = createButton( "キャンセル", this );

		layoutDialog( new JScrollPane( documentList ), okButton, cancelButton );
	}

	/**
	 * ボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		int index = documentList.getSelectedIndex();
		// Cancel, or OK with nothing selected (index -1), leaves the current tab unchanged; both
		// paths dispose the dialog.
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
