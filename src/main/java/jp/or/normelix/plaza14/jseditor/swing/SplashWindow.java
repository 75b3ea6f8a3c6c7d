/*
 * Splash window drawn with plain AWT. The constructor makes a white, ownerless window 320 by 160
 * pixels, and paint draws a gray frame and two horizontally centered lines: the name and the
 * version.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Window;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 起動中に表示するスプラッシュウィンドウです。
 * JS_Editor がルックアンドフィールを設定している間に別スレッドで表示されるため、
 * UIManager を使わない AWT のウィンドウとして自分で描画します。
 */
public class SplashWindow extends Window {

	/**
	 * コンストラクタです。
	 */
	public SplashWindow() {
		super(null);
		setSize(320, 160);
		setBackground(Color.white);
	}

	/**
	 * 画面の中央に配置します。
	 */
	public void setLocationCenter() {
		setLocationRelativeTo(null);
	}

	/**
	 * 名前とバージョンを描画します。
	 */
	public void paint(Graphics g) {
		g.setColor(Color.gray);
		// Width and height minus one keep the rectangle's right and bottom edges inside the
		// window.
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		g.setColor(Color.black);
		drawCenter(g, "JS-Editor", new Font("Dialog", Font.BOLD, 32), 75);
		drawCenter(g, "Version " + JSUtility.VERSION, new Font("Dialog", Font.PLAIN, 12), 115);
	}

	private void drawCenter(Graphics g, String text, Font font, int y) {
		g.setFont(font);
		FontMetrics metrics = g.getFontMetrics();
		// Centers the text by subtracting its width from the window width; for example, a
		// 200-pixel-wide string in the 320-pixel window starts at x = 60, and y is the baseline.
		g.drawString(text, (getWidth() - metrics.stringWidth(text)) / 2, y);
	}
}
