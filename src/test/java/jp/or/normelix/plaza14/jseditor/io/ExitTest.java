/*
 * Checks that quitting and すべて閉じる ask about unsaved tabs or an edited project before anything
 * closes. setUp clears the project's edit flag and backs up the settings. tearDown restores the
 * settings and clears the flag again, so no edited project carries over into another test.
 */
package jp.or.normelix.plaza14.jseditor.io;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.JSTestSupport;
import jp.or.normelix.plaza14.jseditor.project.ProjectManager;

/**
 * 終了: edited tabs and an edited project are asked about first.
 */
public class ExitTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		new ProjectManager().setEdit(false);
		backupSettings();
	}

	@After
	public void tearDown() throws Exception {
		restoreSettings();
		new ProjectManager().setEdit(false);
	}

	private static int exitAnswering(String title, String button) throws Exception {
		// exitCount is read before the click, so the difference is the exits this one answer
		// caused: 0 after キャンセル and 1 after いいえ.
		int exits = JSTestSupport.exitCount;
		clickLater(menu("JS-Editorの終了(Q)"));
		answer(title, button);
		flush();
		return JSTestSupport.exitCount - exits;
	}

	@Test
	public void anEditedTabIsAskedAboutAndCancelKeepsItOpen() throws Exception {
		newTab("edited");
		assertEquals(0, exitAnswering("保存の確認", "キャンセル"));
		assertEquals(1, tabs().getTabCount());
		assertEquals(1, exitAnswering("保存の確認", "いいえ"));
		assertEquals(0, tabs().getTabCount());
	}

	@Test
	public void cancelStopsCloseAllAndExitWithTheRemainingTabsOpen() throws Exception {
		newTab("a");
		newTab("b");
		assertEquals(0, exitAnswering("保存の確認", "キャンセル"));
		assertEquals(0, showingDialogs());
		clickLater(menu("すべて閉じる(E)"));
		answer("保存の確認", "キャンセル");
		assertEquals(0, showingDialogs());
		assertEquals(2, tabs().getTabCount());
	}

	@Test
	public void anEditedProjectIsAskedAboutBeforeQuitting() throws Exception {
		click(menu("新規プロジェクト作成(N)"));
		new ProjectManager().setEdit(true);
		clickLater(menu("JS-Editorの終了(Q)"));
		find(dialog("保存の確認"), JLabel.class, "\"プロジェクト New Project\" は変更されています。");
		answer("保存の確認", "キャンセル");
		assertEquals(1, exitAnswering("保存の確認", "いいえ"));
	}
}
