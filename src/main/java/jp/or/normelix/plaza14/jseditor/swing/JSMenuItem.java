/*
 * A menu item that shows a status-bar hint while the pointer is over it. Each constructor runs
 * init, which takes the status bar from JSManager and registers the item as its own mouse
 * listener. It then applies the mnemonic and accelerator where given, and finally JSUtility.FONT.
 * setStatusTipText supplies the hint that mouseEntered writes and mouseExited replaces with an
 * empty string.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * {@link javax.swing.JMenuItem} Class for JS Editor.
 */
@SuppressWarnings("serial")
public class JSMenuItem extends JMenuItem implements MouseListener {
	/**
	 * Looked up once in init, so this item never sees a status bar that is registered with
	 * JSManager later.
	 */
	private JSStatusBar statusBar;
	/**
	 * Null until setStatusTipText is called, and passed on unchanged to the status bar when the
	 * pointer enters.
	 */
	private String tipText;

	public JSMenuItem() {
		super();
		init();
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(Action a) {
		super(a);
		init();
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(Icon icon) {
		super(icon);
		init();
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text) {
		super(text);
		init();
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, Icon icon) {
		super(text, icon);
		init();
		setFont(JSUtility.FONT);
	}

	/**
	 * The int form passes a key code straight to JMenuItem, for example KeyEvent.VK_F.
	 */
	public JSMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
		init();
		setFont(JSUtility.FONT);
	}

	/**
	 * The char form goes through setMnemonic(char), which turns 'a' to 'z' into the matching
	 * upper-case key code, so 'f' behaves like KeyEvent.VK_F.
	 */
	public JSMenuItem(String text, char mnemonic) {
		super(text);
		init();
		setMnemonic(mnemonic);
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, Icon icon, int mnemonic) {
		super(text, icon);
		init();
		setMnemonic(mnemonic);
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, Icon icon, char mnemonic) {
		super(text, icon);
		init();
		setMnemonic(mnemonic);
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, Icon icon, KeyStroke accelerator) {
		super(text, icon);
		init();
		setAccelerator(accelerator);
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, int mnemonic, KeyStroke accelerator) {
		super(text, mnemonic);
		init();
		setAccelerator(accelerator);
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, char mnemonic, KeyStroke accelerator) {
		super(text);
		init();
		setMnemonic(mnemonic);
		setAccelerator(accelerator);
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, Icon icon, int mnemonic, KeyStroke accelerator) {
		super(text, icon);
		init();
		setMnemonic(mnemonic);
		setAccelerator(accelerator);
		setFont(JSUtility.FONT);
	}

	public JSMenuItem(String text, Icon icon, char mnemonic, KeyStroke accelerator) {
		super(text, icon);
		init();
		setMnemonic(mnemonic);
		setAccelerator(accelerator);
		setFont(JSUtility.FONT);
	}

	/**
	 * Protected and called from every constructor, so an override runs before the subclass's own
	 * fields are initialised.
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
		// Writes an empty string rather than restoring the status text that was shown before the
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
