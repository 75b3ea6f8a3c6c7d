/*
 * Presses the 表示 menu items and checks the frame and the selected text area after each press.
 * Items that toggle the tool bar, the status bar, the project pane, wrapping and read mode are
 * each pressed twice, to check that they both turn off and restore. Moves between three tabs check
 * the wraparound at both ends. すべて閉じる is answered with いいえ at each save prompt.
 */
package jp.or.normelix.plaza14.jseditor.event;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSFrame;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * The 表示 menu: bars and panes, wrapping, read mode and moving between documents; すべて閉じる.
 */
public class ViewEventTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	@Test
	public void barsAndTheProjectPaneShowAndHide() throws Exception {
		// start() returns the frame already started by setUp, so the fields can be read directly.
		JSFrame frame = start();
		click(menu("ツールバー(T)"));
		assertFalse(frame.toolBar.isVisible());
		click(menu("ツールバー(T)"));
		assertTrue(frame.toolBar.isVisible());
		click(menu("ステータスバー(S)"));
		assertFalse(frame.statusBar.isVisible());
		click(menu("ステータスバー(S)"));
		assertTrue(frame.statusBar.isVisible());
		click(menu("プロジェクト(P)"));
		// Hidden: the divider goes to the left edge (the split pane may keep a pixel of it).
		assertTrue(new JSManager().getJSplitPane().getDividerLocation() <= 1);
		click(menu("プロジェクト(P)"));
		// 170 is the divider position that the project pane returns to when shown again.
		assertEquals(170, new JSManager().getJSplitPane().getDividerLocation());
	}

	@Test
	public void wrapAndReadModeApplyToTheSelectedText() throws Exception {
		JSTextArea ta = newTab("text");
		click(menu("右端で折り返す(W)"));
		assertTrue(ta.getLineWrap());
		click(menu("右端で折り返す(W)"));
		assertFalse(ta.getLineWrap());
		click(menu("閲覧モード(R)"));
		// Read mode disables the selected text area, and a second press enables it again.
		assertFalse(ta.isEnabled());
		click(menu("閲覧モード(R)"));
		assertTrue(ta.isEnabled());
	}

	@Test
	public void documentMovesWrapAroundAndCloseAllClosesEveryTab() throws Exception {
		newTab("a");
		newTab("b");
		newTab("c");
		click(menu("先頭のドキュメント(T)"));
		assertEquals(0, tabs().getSelectedIndex());
		// From the first of three tabs, 前のドキュメント wraps to the last one (index 2), and 次のドキュメント
		// then wraps back to 0.
		click(menu("前のドキュメント(P)"));
		assertEquals(2, tabs().getSelectedIndex());
		click(menu("次のドキュメント(N)"));
		assertEquals(0, tabs().getSelectedIndex());
		click(menu("次のドキュメント(N)"));
		assertEquals(1, tabs().getSelectedIndex());
		click(menu("末尾のドキュメント(L)"));
		assertEquals(2, tabs().getSelectedIndex());

		// clickLater is used because closing raises a modal 保存の確認 for each changed tab; answer
		// waits for each dialog to close before the next one, and all three get いいえ.
		clickLater(menu("すべて閉じる(E)"));
		for (int i = 0; i < 3; i++) answer("保存の確認", "いいえ");
		assertEquals(0, tabs().getTabCount());
	}
}
