/*
 * Builds a settings dialog: a list on the left picks which of five setup panels a card layout
 * shows in the centre, with OK, Cancel and Apply buttons below. OK and Apply both call update,
 * which copies each panel's values into JSProperties and then applies them to the running editor:
 * tab placement, the frame title, and the font and colours of every open text area. OK then closes
 * the dialog, Apply leaves it open, and Cancel closes it without storing anything.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.JSFrame;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.swing.dialog.option.ColorSetupPanel;
import jp.or.normelix.plaza14.jseditor.swing.dialog.option.DirectorySetupPanel;
import jp.or.normelix.plaza14.jseditor.swing.dialog.option.EditorSetupPanel;
import jp.or.normelix.plaza14.jseditor.swing.dialog.option.FontSetupPanel;
import jp.or.normelix.plaza14.jseditor.swing.dialog.option.OptionListModel;
import jp.or.normelix.plaza14.jseditor.swing.dialog.option.OptionListRenderer;
import jp.or.normelix.plaza14.jseditor.swing.dialog.option.WildcardSetupPanel;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * オプションダイアログを生成管理するクラス
 */
public class OptionDialog extends JSDialog implements ActionListener, ListSelectionListener {
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public OptionDialog( Frame parent ) {
		super( parent, "オプション設定", true );

		/** オプションリスト */
		optionList = new JList( new OptionListModel() );
		optionList.setCellRenderer( new OptionListRenderer());
		// Index 0 is selected before the listener is attached, so no selection event fires here.
		// The card layout shows the first card added, the editor panel, which matches that entry.
		optionList.setSelectedIndex( 0 );
		optionList.setVisibleRowCount( 4 );
		optionList.addListSelectionListener( this );
		JScrollPane scrollPane = new JScrollPane( optionList );

		/** 各パネルのインスタンス生成 */
		editorPanel = new EditorSetupPanel();
		fontPanel = new FontSetupPanel();
		colorPanel = new ColorSetupPanel();
		dirPanel = new DirectorySetupPanel();
		wildcardPanel = new WildcardSetupPanel();
		cardLayout = new CardLayout();
		mainPanel = new JPanel();
		mainPanel.setLayout( cardLayout );
		// These card names must match the strings used in valueChanged, where each list position
		// is mapped to one of them.
		mainPanel.add( "first", editorPanel );
		mainPanel.add( "second", fontPanel );
		mainPanel.add( "third", colorPanel );
		mainPanel.add( "fourth", dirPanel );
		mainPanel.add( "fifth", wildcardPanel );

		/** ボタンパネルの作成 */
		JPanel buttonPanel = createButtonPanel();

		/** 編集,設定の環境パネル */
		JPanel optionPanel = new JPanel();
		optionPanel.setLayout( new BorderLayout( 5, 5 ));
		optionPanel.add( scrollPane, BorderLayout.WEST );
		optionPanel.add( mainPanel, BorderLayout.CENTER );
		optionPanel.add( buttonPanel, BorderLayout.SOUTH );

		/** ダイアログ画面設定 */
		Container contentPane = getContentPane();
		// A FlowLayout keeps optionPanel at its preferred size instead of stretching it over the
		// content pane.
		contentPane.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ));
		contentPane.add( optionPanel );
		// pack sizes the window from the panels' preferred sizes, and must come before
		// setLocationRelativeTo, which centres the window using that size.
		pack();
		setResizable( false );
		setLocationRelativeTo( parent );
	}

	/**
	 * ボタンパネルを生成する
	 * 
	 * @return JPanel ボタンパネル
	 */
	public JPanel createButtonPanel() {
		/** ボタン: OK */
		okButton = new JButton( "O  K" );
		okButton.setFont( JSUtility.FONT );
		okButton.addActionListener( this );

		/** ボタン: キャンセル */
		cancelButton = new JButton( "キャンセル" );
		cancelButton.setFont( JSUtility.FONT );
		cancelButton.addActionListener( this );

		/** ボタン: 適用 */
		applyButton = new JButton( "適用(A)" );
		applyButton.setFont( JSUtility.FONT );
		applyButton.setMnemonic( 'A' );
		applyButton.addActionListener( this );

		/** ボタンパネル */
		JPanel buttonsPanel = new JPanel();
		// One row of three equal cells gives the three buttons the same width, spaced 3 pixels
		// apart.
		buttonsPanel.setLayout( new GridLayout( 1, 3, 3, 0 ));
		buttonsPanel.add( okButton );
		buttonsPanel.add( cancelButton );
		buttonsPanel.add( applyButton );

		JPanel buttonPanel;
		buttonPanel = new JPanel();
		buttonPanel.setLayout( new BorderLayout() );
		// Placing the row at EAST pins the buttons to the right edge of the bottom strip.
		buttonPanel.add( buttonsPanel, BorderLayout.EAST );

		return( buttonPanel );
	}

	/**
	 * ボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		Object source = e.getSource();
		// Any source other than the OK and Apply buttons closes the dialog without applying, and
		// here that is only Cancel.
		if ( source == okButton ) {
			update();
			dispose();
		} 
		else if ( source == applyButton ) {
			update();
		} 
		else {
			dispose();
		}
	}

	/**
	 * リストの項目選択イベント
	 * 
	 * @param e イベント
	 */
	public void valueChanged( ListSelectionEvent e ) {
		// Positions 0 to 3 pick their own cards. Every other index shows the fifth card, including
		// -1 when nothing is selected.
		int index = optionList.getSelectedIndex();
		if ( index == 0 ) {
			cardLayout.show( mainPanel, "first" );
		} 
		else if ( index == 1 ) {
			cardLayout.show( mainPanel, "second" );
		} 
		else if ( index == 2 ) {
			cardLayout.show( mainPanel, "third" );
		} 
		else if ( index == 3 ) {
			cardLayout.show( mainPanel, "fourth" );
		} 
		else {
			cardLayout.show( mainPanel, "fifth" );
		}
	}

	/**
	 * オプションの設定を反映させる
	 */
	public void update() {
		try {
			// A new JSManager is used only to reach the main frame and its tabbed pane. jsTextArea
			// can be null when no tab is selected, and the title code allows for that.
			JSManager jsm = new JSManager();
			JSFrame jsFrame = (JSFrame)jsm.getJSFrame();
			JSTabbedPane tabbedPane = jsm.getJSTabbedPane();
			JSTextArea jsTextArea = tabbedPane.getSelectedJSTextArea();

			/** プロパティに設定を反映させる */
			JSProperties.setTabSize( editorPanel.getTabSize() );
			JSProperties.setDateIndex( editorPanel.getDateIndex() );
			JSProperties.setPageTabPosition( editorPanel.getPageTabPosition() );
			JSProperties.setTitleMode( editorPanel.getTitleMode() );
			JSProperties.setDirMode( dirPanel.getDirectoryMode() );
			// Only directory mode 2 stores the open and save paths. In other modes the previously
			// stored paths stay as they were.
			if ( dirPanel.getDirectoryMode() == 2 ) {
				JSProperties.setOpenAppointDir( dirPanel.getOpenDirectoryPath() );
				JSProperties.setSaveAppointDir( dirPanel.getSaveDirectoryPath() );
			}
			// The font is stored here and read back below through JSProperties.getFont before it
			// is given to each text area.
			JSProperties.setFont( fontPanel.getFont() );
			JSProperties.setTxtColor( colorPanel.getDefaultForegroundColor() );
			JSProperties.setBgColor( colorPanel.getDefaultBackgroundColor() );
			JSProperties.setSelectionTextColor( colorPanel.getSelectedForeColor() );
			JSProperties.setSelectionBgColor( colorPanel.getSelectedBackColor());
			JSProperties.setTheme( colorPanel.getTheme() );
			JSProperties.setOpenFilterIndex( wildcardPanel.getOpenFilterIndex() );
			JSProperties.setSaveFilterIndex( wildcardPanel.getSaveFilterIndex() );

			// The same placement value that was just stored is applied to the live tabbed pane at
			// once.
			tabbedPane.setTabPlacement( editorPanel.getPageTabPosition() );

			/** ウィンドウのタイトルを設定する */
			int titleMode = editorPanel.getTitleMode();
			// Mode 1 shows the current file in the title, with "NO TITLE" for an unsaved tab or
			// none; every other mode shows the bare name.
			if ( titleMode == 1 ) {
				File file = jsTextArea == null ? null : jsTextArea.getFile();
				if ( file != null ) {
					// The File is appended in its string form, so the title shows the file's path.
					jsFrame.setTitle( "JS-Editor - " + file );
				}
				else {
					jsFrame.setTitle( "JS-Editor - NO TITLE" );
				}
			}
			else {
				jsFrame.setTitle( "JS-Editor" );
			}
	
			/** 各テキストエリアの環境などを設定する */
			Font font = JSProperties.getFont();

			// The current tab is remembered because the loop below changes the selection to reach
			// each text area, and the original tab is restored afterwards.
			int index = tabbedPane.getSelectedIndex();

			/** タブの数を検査し、タブ数分を反復して処理を実行する */
			for ( int i = 0; i < tabbedPane.getTabCount(); i++ ) {
				/** 現在選択されているタブを変更する */
				tabbedPane.setSelectedIndex( i );

				// getSelectedJSTextArea only returns the selected tab's area, which is why each
				// tab is selected in turn first.
				JSTextArea textArea = tabbedPane.getSelectedJSTextArea();
				/** フォントの設定 */
				textArea.setTextFont( font );
				/** テキストの色の設定 */
				textArea.setTextColor( colorPanel.getDefaultForegroundColor() );
				/** エディタ領域の背景色の設定 */
				textArea.setBackColor( colorPanel.getDefaultBackgroundColor() );
				/** キャレットの色の設定 */
				textArea.setCaretColor( colorPanel.getDefaultBackgroundColor() );
				/** 選択範囲の文字色の設定 */
				textArea.setSelectedTextColor( colorPanel.getSelectedForeColor() );
				/** 選択範囲の背景色の設定 */
				textArea.setSelectionColor( colorPanel.getSelectedBackColor());
			}

			/** 選択タブを元に戻す */
			tabbedPane.setSelectedIndex( index );

			// The extension array is copied element by element into a Vector, the type that
			// setExtensions takes.
			String[] extensions = wildcardPanel.getExtensions();
			Vector newExtension = new Vector();
			for ( int i = 0; i < extensions.length; i++ ) {
				newExtension.addElement( extensions[ i ] );
			}

			JSProperties.setExtensions( newExtension );

			// A changed theme is stored above, but here it only triggers a notice that it takes
			// effect at the next start.
			if ( colorPanel.isThemeChange() ) {
				new ErrorDialog( this, "オプション設定", "テーマの設定は次回起動時から有効になります" );
			}

		} catch ( Exception ex ) {
			// Any exception raised in the try block lands here and shows this font-size message.
			// The steps after the failing one are not run, but settings already stored stay
			// stored.
			new ErrorDialog( this, "フォント", "フォントサイズが無効な数値です" );
		}
	}

	/** カードレイアウト */
	private CardLayout cardLayout;

	/** メインパネル */
	private JPanel mainPanel;

	/** オプションリスト */
	private JList optionList;

	/** ボタン */
	private JButton okButton, applyButton, cancelButton;

	/** エディタ環境詳細設定 */
	private EditorSetupPanel editorPanel;
	/** フォント設定 */
	private FontSetupPanel fontPanel;
	/** 色設定 */
	private ColorSetupPanel colorPanel;
	/** ディレクトリ設定 */
	private DirectorySetupPanel dirPanel;
	/** ワイルドカード設定 */
	private WildcardSetupPanel wildcardPanel;
}
