/*
 * A dialog base that closes on Escape and offers helpers for a fixed-size layout with the content
 * beside a column of buttons. createButton makes buttons in the editor font, and layoutDialog
 * places them with the content. layoutDialog packs the dialog, locks its size and positions it
 * from the components present when it is called, so content added afterwards is not accounted for.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * {@link javax.swing.JDialog} Class for JS Editor.
 */
@SuppressWarnings("serial")
public class JSDialog extends JDialog implements KeyListener {

	/**
	 * Every constructor registers the dialog as its own key listener, and its root pane (see
	 * createRootPane) takes Escape from whichever component has the focus, so Escape closes it
	 * however it was built.
	 */
	public JSDialog() {
		super();
		addKeyListener(this);
	}

	public JSDialog(Dialog owner) {
		super(owner);
		addKeyListener(this);
	}

	public JSDialog(Dialog owner, boolean modal) {
		super(owner, modal);
		addKeyListener(this);
	}

	public JSDialog(Dialog owner, String title) {
		super(owner, title);
		addKeyListener(this);
	}

	public JSDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		addKeyListener(this);
	}

	public JSDialog(Frame owner) {
		super(owner);
		addKeyListener(this);
	}

	public JSDialog(Frame owner, boolean modal) {
		super(owner, modal);
		addKeyListener(this);
	}

	public JSDialog(Frame owner, String title) {
		super(owner, title);
		addKeyListener(this);
	}

	public JSDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		addKeyListener(this);
	}

	/**
	 * JSUtility.FONT のボタンを生成し、リスナを登録する
	 */
	protected JButton createButton(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.setFont(JSUtility.FONT);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * 内容の右にボタンを縦に並べてダイアログに置き、大きさを決めて親の中央に配置する
	 * (最初のボタンが Enter で押される)
	 */
	protected void layoutDialog(Component content, JButton... buttons) {
		JPanel buttonPanel = new JPanel();
		// One column with as many rows as there are buttons and a 2-pixel vertical gap. GridLayout
		// gives every cell the same size, so each button takes the width of the widest; for
		// example, three buttons make a 3x1 grid.
		buttonPanel.setLayout(new GridLayout(buttons.length, 1, 0, 2));
		for (int i = 0; i < buttons.length; i++) {
			buttonPanel.add(buttons[i]);
		}
		// The buttons keep their height at the top of a tall content.
		JPanel buttonColumn = new JPanel();
		buttonColumn.setLayout(new BorderLayout());
		buttonColumn.add(buttonPanel, BorderLayout.NORTH);
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(5, 5));
		panel.add(content, BorderLayout.CENTER);
		panel.add(buttonColumn, BorderLayout.EAST);

		Container contentPane = getContentPane();
		// A centred FlowLayout keeps the panel at its preferred size, with a 5-pixel margin,
		// instead of stretching it to fill the content pane.
		contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		contentPane.add(panel);
		// Needs at least one button: with an empty buttons array this line throws
		// ArrayIndexOutOfBoundsException, after the panel has already been added.
		getRootPane().setDefaultButton(buttons[0]);
		// pack must come before setLocationRelativeTo, because centring uses the packed size. With
		// a null owner the dialog is centred on the screen.
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Escape でダイアログを閉じる (フォーカスのある部品から)
	 */
	protected JRootPane createRootPane() {
		// JDialog's own initialisation calls this method, so the Escape binding exists before any
		// JSDialog constructor body runs.
		JRootPane rootPane = super.createRootPane();
		rootPane.registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}

	// KeyListener
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// dispose releases the window, and for a modal dialog it also returns control from the
			// blocked setVisible(true) call.
			dispose();
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

}
