/*
 * A status bar panel with a full-width message line on top and, below it, a row of fixed fields:
 * cursor row and column, character position, modified flag, view or edit mode, Num Lock, Caps Lock
 * and a free text field at the right. The fields are chained through nested BorderLayout panels,
 * each putting its label WEST and the rest of the chain CENTER, so every field takes its preferred
 * width and the last panel takes the leftover space. Each setter only replaces one label's text;
 * the lock-key labels read the key state only when their setter is called.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ステータスバーのフレームです。
 *
 */
public class JSStatusBar extends JPanel {

	/**
	 * Created by the field initializer before the constructor body runs, so the setNumLock and
	 * setCapsLock calls made during construction can already use it.
	 */
	private Toolkit toolkit = Toolkit.getDefaultToolkit();

	private JLabel rowLabel;
	private JLabel posLabel;
	private JLabel statusLabel;
	private JLabel renewLabel;
	private JLabel modeLabel;
	private JLabel numLabel;
	private JLabel capsLabel;
	private JLabel clockLabel;

	/**
	 * コンストラクタです。
	 */
	public JSStatusBar() {

		this.setLayout(new BorderLayout());

		// A single space rather than an empty string keeps the label at one line of height while
		// there is no message; setStatus keeps the same rule.
		statusLabel = new JLabel(" ");
		statusLabel.setFont(JSUtility.FONT);
		statusLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BorderLayout());

		statusPanel.add(statusLabel, BorderLayout.CENTER);

		// A WEST label is sized to its preferred width, so this padded placeholder sets the
		// starting width, and the field's width then follows whatever text the setters put in.
		rowLabel = new JLabel(" 000001 : 000001 ");
		rowLabel.setFont(JSUtility.FONT);
		rowLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		posLabel = new JLabel(" 000000 / 000000 ");
		posLabel.setFont(JSUtility.FONT);
		posLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// Full-width spaces stand in for the blank state so the field keeps some width instead of
		// collapsing.
		renewLabel = new JLabel(" 　　 ");
		renewLabel.setFont(JSUtility.FONT);
		renewLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		modeLabel = new JLabel(" 編集 ");
		modeLabel.setFont(JSUtility.FONT);
		modeLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		numLabel = new JLabel("");
		numLabel.setFont(JSUtility.FONT);
		numLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		// Must stay after numLabel is created, or setNumLock would hit a null label; the same
		// holds for setCapsLock below.
		this.setNumLock();

		capsLabel = new JLabel("");
		capsLabel.setFont(JSUtility.FONT);
		capsLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		this.setCapsLock();

		clockLabel = new JLabel("                  ");
		clockLabel.setFont(JSUtility.FONT);
		clockLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		clockLabel.setHorizontalAlignment(SwingConstants.CENTER);

		JPanel clockPanel = new JPanel();
		clockPanel.setLayout(new BorderLayout());

		// Inside its own panel the clock label sits WEST at its preferred width, so it stays
		// against the Caps Lock field rather than stretching over the leftover space.
		clockPanel.add(clockLabel, BorderLayout.WEST);

		JPanel capsPanel = new JPanel();
		capsPanel.setLayout(new BorderLayout());

		capsPanel.add(capsLabel, BorderLayout.WEST);
		capsPanel.add(clockPanel, BorderLayout.CENTER);

		JPanel numPanel = new JPanel();
		numPanel.setLayout(new BorderLayout());

		numPanel.add(numLabel, BorderLayout.WEST);
		numPanel.add(capsPanel, BorderLayout.CENTER);

		JPanel modePanel = new JPanel();
		modePanel.setLayout(new BorderLayout());

		modePanel.add(modeLabel, BorderLayout.WEST);
		modePanel.add(numPanel, BorderLayout.CENTER);

		JPanel renewPanel = new JPanel();
		renewPanel.setLayout(new BorderLayout());

		renewPanel.add(renewLabel, BorderLayout.WEST);
		renewPanel.add(modePanel, BorderLayout.CENTER);

		JPanel posPanel = new JPanel();
		posPanel.setLayout(new BorderLayout());

		posPanel.add(posLabel, BorderLayout.WEST);
		posPanel.add(renewPanel, BorderLayout.CENTER);

		JPanel rowPanel = new JPanel();
		rowPanel.setLayout(new BorderLayout());

		// rowPanel is the outermost link of the chain, holding the row label and, through posPanel
		// and onward, every other field down to the clock.
		rowPanel.add(rowLabel, BorderLayout.WEST);
		rowPanel.add(posPanel, BorderLayout.CENTER);

		this.add(statusPanel, BorderLayout.NORTH);
		this.add(rowPanel, BorderLayout.CENTER);

	}

	/**
	 * カーソルの位置の行を設定します。
	 *
	 * @param str 行数
	 */
	public void setRow(String str) {
		// Each value is wrapped in one space on each side to match the padded placeholders; str is
		// used as given, with no formatting here.
		rowLabel.setText(" " + str + " ");
	}

	/**
	 * カーソルの位置を設定します。
	 *
	 * @param str カーソルの位置
	 */
	public void setPosition(String str) {
		posLabel.setText(" " + str + " ");
	}

	/**
	 * ステータスを設定します。
	 *
	 * @param str ステータスの文字列
	 */
	public void setStatus(String str) {

		// An empty string is turned into one space so the line keeps its height; a null str would
		// throw here.
		if (str.equals("")) {
			statusLabel.setText(" ");
		} else {
			statusLabel.setText(str);
		}
	}

	/**
	 * UNDOのモード(更新・未更新)を設定します。
	 *
	 * @param str モード
	 */
	public void setRenew(String str) {
		renewLabel.setText(" " + str + " ");
	}

	/**
	 * アプリケーションのモード(閲覧・編集)を設定します。
	 *
	 * @param str モード
	 */
	public void setMode(String str) {
		modeLabel.setText(" " + str + " ");
	}

	/**
	 * 「NumLock」キーのモードを設定します。
	 */
	public void setNumLock() {
		// Toolkit.getLockingKeyState throws UnsupportedOperationException on platforms that cannot
		// report the key, and the same applies to the Caps Lock check.
		if (toolkit.getLockingKeyState(KeyEvent.VK_NUM_LOCK)) {
			numLabel.setText(" NUM ");
		} else {
			numLabel.setText("  　 ");
		}
	}

	/**
	 * 「Caps Lock」キーのモードを設定します。
	 */
	public void setCapsLock() {
		if (toolkit.getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
			capsLabel.setText(" CAPS ");
		} else {
			capsLabel.setText(" 　　 ");
		}
	}

	/**
	 * 文字情報を設定します。
	 *
	 * @param str 文字情報
	 */
	public void setClock(String str) {
		clockLabel.setText(" " + str + " ");
	}

}
