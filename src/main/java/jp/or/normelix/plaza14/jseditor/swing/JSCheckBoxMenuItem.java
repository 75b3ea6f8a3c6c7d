/*
 * A check-box menu item that shows a status-bar hint while the pointer is over it. Every
 * constructor calls init, which looks up the status bar through JSManager and registers the item
 * as its own mouse listener, and then applies JSUtility.FONT. setStatusTipText stores the hint
 * that mouseEntered shows and mouseExited clears.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * {@link javax.swing.JCheckBoxMenuItem} Class for JS Editor.
 */
@SuppressWarnings("serial")
public class JSCheckBoxMenuItem extends JCheckBoxMenuItem implements MouseListener {
	/**
	 * Read once in init and never reassigned, so a status bar registered with JSManager after this
	 * item is built is not picked up.
	 */
	private JSStatusBar statusBar;
	/**
	 * Stays null until setStatusTipText is called; mouseEntered passes it to the status bar
	 * unchanged.
	 */
	private String tipText;

	public JSCheckBoxMenuItem() {
		super();
		init();
		setFont(JSUtility.FONT);
	}

	public JSCheckBoxMenuItem(Action a) {
		super(a);
		init();
		setFont(JSUtility.FONT);
	}

	public JSCheckBoxMenuItem(Icon icon) {
		super(icon);
		init();
		setFont(JSUtility.FONT);
	}

	/**
	 * JCheckBoxMenuItem has no mnemonic constructor, so the char is applied afterwards.
	 * setMnemonic(char) maps a lower-case letter to its upper-case key code, so 'f' and 'F' select
	 * the same key.
	 */
	public JSCheckBoxMenuItem(char mnemonic) {
		super();
		init();
		setFont(JSUtility.FONT);
		setMnemonic(mnemonic);
	}

	public JSCheckBoxMenuItem(String text) {
		super(text);
		init();
		setFont(JSUtility.FONT);
	}

	public JSCheckBoxMenuItem(String text, boolean b) {
		super(text, b);
		init();
		setFont(JSUtility.FONT);
	}

	public JSCheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
		init();
		setFont(JSUtility.FONT);
	}

	public JSCheckBoxMenuItem(String text, char mnemonic) {
		super(text);
		init();
		setFont(JSUtility.FONT);
		setMnemonic(mnemonic);
	}

	public JSCheckBoxMenuItem(String text, Icon icon, char mnemonic) {
		super(text, icon);
		init();
		setFont(JSUtility.FONT);
		setMnemonic(mnemonic);
	}

	public JSCheckBoxMenuItem(String text, Icon icon, boolean b) {
		super(text, icon, b);
		init();
		setFont(JSUtility.FONT);
	}

	public JSCheckBoxMenuItem(String text, char mnemonic, boolean b) {
		super(text, b);
		init();
		setFont(JSUtility.FONT);
		setMnemonic(mnemonic);
	}

	public JSCheckBoxMenuItem(String text, char mnemonic, KeyStroke accelerator) {
		super(text);
		init();
		setFont(JSUtility.FONT);
		setMnemonic(mnemonic);
		setAccelerator(accelerator);
	}

	public JSCheckBoxMenuItem(String text, char mnemonic, KeyStroke accelerator, boolean b) {
		super(text, b);
		init();
		setFont(JSUtility.FONT);
		setMnemonic(mnemonic);
		setAccelerator(accelerator);
	}

	/**
	 * Protected and called from every constructor before the font is set, so an override runs
	 * before a subclass's own fields are initialised.
	 */
	protected void init() {
		statusBar = new JSManager().getJSStatusBar();
		addMouseListener(this);
	}

	/**
	 * Set Status Tip Text.
	 * @param s status tip text.
	 */
	public void setStatusTipText(String s) {
		tipText = s;
	}

	public void mouseEntered(MouseEvent e) {
		statusBar.setStatus(tipText);
	}

	public void mouseExited(MouseEvent e) {
		// Writes an empty string rather than restoring whatever status text was shown before the
		// pointer entered.
		statusBar.setStatus("");
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
}
