/*
 * Checks the tab pane, its per-tab popup and the status bar labels that follow the selected tab.
 * Popup items are found at a point inside a tab's bounds. Status labels are picked out by matching
 * their text against a regular expression, read on the event thread through edt.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

/**
 * Tabs, their popup menu, and the status bar that follows the selected tab.
 */
public class JSTabbedPaneTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	private static JMenuItem tabPopupItem(int tab, String text) throws Exception {
		// The bounds are read on the event thread. The point 3 pixels in from the tab's corner
		// lies inside it, so the popup opens for that tab.
		Rectangle bounds = edt(() -> tabs().getBoundsAt(tab));
		return popupItem(tabs(), bounds.x + 3, bounds.y + 3, text);
	}

	/** The text of a status bar label, found by the form it shows. */
	private static String status(String pattern) throws Exception {
		// Collects every JLabel in the status bar and returns the trimmed text of the first one
		// whose whole text matches the pattern, or null if none does. The patterns carry the
		// spaces that pad each label.
		return edt(() -> {
			java.util.List<JLabel> labels = new java.util.ArrayList<JLabel>();
			collect(start().statusBar, JLabel.class, labels);
			for (JLabel label : labels) {
				if (label.getText().matches(pattern)) return label.getText().trim();
			}
			return null;
		});
	}

	@Test
	public void newFilesAreNumberedAndThePopupSavesAndClosesTheSelectedTab() throws Exception {
		newTab("one");
		newTab("two");
		String first = tabs().getTitleAt(0);
		String second = tabs().getTitleAt(1);
		assertTrue(first.startsWith("NO TITLE "));
		// Titles have the form "NO TITLE n", and substring(9) drops that 9-character prefix. So if
		// the first new tab is 2, the second must be 3.
		assertEquals(Integer.parseInt(first.substring(9)) + 1, Integer.parseInt(second.substring(9)));

		File file = new File(Files.createTempDirectory("tab").toFile(), "two.txt");
		tabs().getSelectedJSTextArea().setFile(file);
		click(tabPopupItem(1, "上書き保存 「" + second + "」"));
		assertEquals("two", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

		click(tabPopupItem(1, "閉じる"));
		assertEquals(1, tabs().getTabCount());
		assertEquals(first, tabs().getTitleAt(0));
	}

	@Test
	public void theEditedMarkShowsFromTheFirstEditUntilItIsUndone() throws Exception {
		click(menu("新規ファイル作成(N)"));
		edt(() -> {
			tabs().getSelectedJSTextArea().insert("x", 0);
			return null;
		});
		// The edited label shows 更新 after an edit and two full-width spaces when clean, so the
		// pattern accepts either.
		assertEquals("更新", status(" (更新|　　) "));
		click(menu("元に戻す(U)"));
		assertEquals("　　", status(" (更新|　　) "));
	}

	@Test
	public void statusBarShowsCaretPlaceEditedMarkTipsAndTime() throws Exception {
		JSTextArea ta = newTab("ab\ncd");
		edt(() -> {
			// Offset 4 in "ab\ncd" lies after the c on the second line.
			ta.setCaretPosition(4);
			return null;
		});
		assertEquals("000002 : 000002", status(" \\d{6} : \\d{6} "));
		assertEquals("000003 / 000004", status(" \\d{6} / \\d{6} "));
		edt(() -> {
			ta.insert("x", 0);
			return null;
		});
		assertEquals("更新", status(" 更新 "));
		click(menu("閲覧モード(R)"));
		assertEquals("閲覧", status(" (編集|閲覧) "));
		click(menu("閲覧モード(R)"));
		assertEquals("編集", status(" (編集|閲覧) "));

		// A menu item's tip shows while the mouse is over it.
		JMenuItem open = menu("ファイルを開く(O)");
		edt(() -> {
			open.dispatchEvent(new java.awt.event.MouseEvent(open, java.awt.event.MouseEvent.MOUSE_ENTERED,
					System.currentTimeMillis(), 0, 1, 1, 0, false));
			return null;
		});
		assertEquals("既存のファイルを開く", status("既存のファイルを開く"));
		// The clock shows the time as 2004/10/01 10:00, refreshed every second.
		String now = new jp.or.normelix.plaza14.jseditor.util.JSDate().getDate(3);
		// The time is read before this 1.1 s wait, so a clock refreshed each second must show that
		// time or later. The fixed-width, zero-padded form lets compareTo order the times.
		Thread.sleep(1100);
		String clock = status(" \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d ");
		assertTrue(clock, clock.compareTo(now) >= 0);
	}
}
