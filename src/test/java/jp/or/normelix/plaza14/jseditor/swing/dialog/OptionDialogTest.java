/*
 * Sets choices in the options dialog and checks that OK stores them in JSProperties and applies
 * them to the open editor. It also checks that removing a filter extension repaints the list.
 * tearDown reloads the settings and sets the tab placement back from them, so one test's choices
 * do not reach the next.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.RepaintManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * ツール > オプション設定: the panels' choices reach the settings and the open editor.
 */
public class OptionDialogTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
	}

	@After
	public void tearDown() throws Exception {
		reloadSettings();
		edt(() -> {
			tabs().setTabPlacement(JSProperties.getPageTabPosition());
			return null;
		});
	}

	@Test
	public void okStoresTheChoicesAndAppliesThemToTheEditor() throws Exception {
		JSTextArea ta = newTab("text");
		clickLater(menu("オプション設定(O)"));
		Dialog options = dialog("オプション設定");
		edt(() -> {
			// 8(E) sets a tab size of 8 and 上(A) puts the tabs on top, as the asserts after OK
			// show.
			find(options, JRadioButton.class, "8(E)").setSelected(true);
			find(options, JRadioButton.class, "上(A)").setSelected(true);
			List<JList> lists = new ArrayList<JList>();
			collect(options, JList.class, lists);
			// The panel list, then the theme list of the colour panel, which offers ./theme/ too.
			lists.get(0).setSelectedIndex(2);
			for (JList list : lists) {
				// The theme list is told apart by its first entry being Default. Lists with no
				// entries are skipped.
				if (((javax.swing.ListModel) list.getModel()).getSize() > 0 && "Default".equals(list.getModel().getElementAt(0)))
					list.setSelectedValue("Sakura", false);
			}
			return null;
		});
		// The OK button's label has two spaces between O and K.
		clickLater(find(options, javax.swing.JButton.class, "O  K"));
		// A theme change is announced through an ErrorDialog saying it takes effect at the next
		// start. The other choices apply at once.
		Dialog notice = dialog(ErrorDialog.class);
		find(notice, javax.swing.JLabel.class, "テーマの設定は次回起動時から有効になります");
		answer(notice, "OK");
		assertEquals(8, JSProperties.getTabSize());
		assertEquals("TOP", JSProperties.getPageTabPosition());
		assertEquals("Sakura", JSProperties.getTheme());
		assertEquals(JTabbedPane.TOP, tabs().getTabPlacement());
		assertEquals(JSProperties.getFont(), ta.getViewport().getView().getFont());
	}

	/** Opens オプション設定 on its filter page (ﾌｧｲﾙﾌｨﾙﾀ). */
	private static Dialog openFilterPage() throws Exception {
		clickLater(menu("オプション設定(O)"));
		Dialog options = dialog("オプション設定");
		edt(() -> {
			// The first JList is the panel list, and index 4 shows the file filter page.
			find(options, JList.class, null).setSelectedIndex(4);
			return null;
		});
		return options;
	}

	@Test
	public void withNoDocumentOpenOkStoresTheSettings() throws Exception {
		Dialog options = openFilterPage();
		clickLater(find(options, JButton.class, "追加(A)"));
		Dialog input = dialog("拡張子の追加");
		type(input, "md");
		answer(input, "OK");
		clickLater(find(options, JButton.class, "O  K"));
		flush();
		assertEquals(0, showingDialogs());
		// The added extension goes to the end of the stored list.
		assertEquals("md", JSProperties.getExtensionsStr()[JSProperties.getExtensionsStr().length - 1]);
		// With no document open, OK leaves the window title as "JS-Editor - NO TITLE".
		assertEquals("JS-Editor - NO TITLE", start().getTitle());
	}

	@Test
	public void removingAnExtensionRedrawsTheWholeList() throws Exception {
		Dialog options = openFilterPage();
		List<JList> lists = new ArrayList<JList>();
		collect(options, JList.class, lists);
		// The extension list is the last JList found.
		JList extensions = lists.get(lists.size() - 1);
		// Removing the entry and reading the dirty region happen in one event-thread task, before
		// any repaint can clear the region. The region must cover the list's whole bounds.
		Rectangle dirty = edt(() -> {
			extensions.setSelectedIndex(0);
			find(options, JButton.class, "削除(R)").doClick(0);
			return RepaintManager.currentManager(extensions).getDirtyRegion(extensions);
		});
		assertTrue(dirty.contains(new Rectangle(extensions.getSize())));
		answer(options, "キャンセル");
	}
}
