/*
 * Shows the program name and JSUtility.VERSION above an OK button. The constructor builds, packs
 * and centers the dialog without showing it, and OK or Enter disposes it.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * バージョン情報ダイアログ
 */
public class VersionDialog extends JSDialog implements ActionListener {
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親フレーム
	 */
	public VersionDialog( Frame parent ) {
		super( parent, "バージョン情報", true );

		/** ラベル: 名前 */
		JLabel nameLabel = new JLabel( "JS-Editor", SwingConstants.CENTER );
		// Only the name uses its own 24-point bold font; the version line uses JSUtility.FONT.
		nameLabel.setFont( new Font( "Dialog", Font.BOLD, 24 ));

		/** ラベル: バージョン */
		JLabel versionLabel = new JLabel( "Version " + JSUtility.VERSION, SwingConstants.CENTER );
		versionLabel.setFont( JSUtility.FONT );

		/** ボタン: OK */
		JButton okButton = createButton( "OK", this );
		JPanel buttonPanel = new JPanel();
		buttonPanel.add( okButton );

		JPanel versionPanel = new JPanel();
		versionPanel.setLayout( new BorderLayout( 0, 10 ));
		versionPanel.setBorder( BorderFactory.createEmptyBorder( 10, 30, 0, 30 ));
		versionPanel.add( nameLabel, BorderLayout.NORTH );
		versionPanel.add( versionLabel, BorderLayout.CENTER );
		versionPanel.add( buttonPanel, BorderLayout.SOUTH );

		Container contentPane = getContentPane();
		// FlowLayout keeps versionPanel at its preferred size instead of stretching it, so pack
		// sizes the dialog around the panel.
		contentPane.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ));
		contentPane.add( versionPanel );
		// Makes Enter press OK, which disposes the dialog.
		getRootPane().setDefaultButton( okButton );
		pack();
		setResizable( false );
		// Comes after pack because centering uses the final size.
		setLocationRelativeTo( parent );
	}

	/**
	 * OK ボタンのアクション実行
	 * 
	 * @param e イベント
	 */
	public void actionPerformed( ActionEvent e ) {
		dispose();
	}
}
