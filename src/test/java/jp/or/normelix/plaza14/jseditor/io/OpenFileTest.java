/*
 * Opens and inserts files through the menus and the file chooser, then reads the editor back.
 * waitFor polls a condition every 20 ms for up to 5 seconds and then flushes. It never fails on a
 * timeout and leaves that to the asserts.
 */
package jp.or.normelix.plaza14.jseditor.io;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;

/**
 * ファイルを開く and 挿入 > ファイル, both read by FileReadThread.
 */
public class OpenFileTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		dir = Files.createTempDirectory("open").toFile();
	}

	static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call() && System.currentTimeMillis() < end) Thread.sleep(20);
		flush();
	}

	@Test
	public void openReadsTheFileIntoANewTabAndAMissingFileGivesAnError() throws Exception {
		File file = new File(dir, "日本語.txt");
		Files.write(file.toPath(), "一行目\r\n二行目\n".getBytes("UTF-8"));
		clickLater(menu("ファイルを開く(O)"));
		choose(file);
		JSTextArea ta = waitForTab(1);
		assertEquals("日本語.txt", tabs().getTitleAt(0));
		// Both CRLF and LF come back as \n, and the final line break is dropped, so "一行目\r\n二行目\n"
		// reads as "一行目\n二行目".
		assertEquals("一行目\n二行目", ta.getText());
		assertEquals(file, ta.getFile());

		clickLater(menu("ファイルを開く(O)"));
		choose(new File(dir, "none.txt"));
		answer("開く", "OK");
		assertEquals(1, tabs().getTabCount());
	}

	@Test
	public void insertFilePutsItsTextAtTheCaret() throws Exception {
		File file = new File(dir, "part.txt");
		Files.write(file.toPath(), "inserted".getBytes("UTF-8"));
		JSTextArea ta = newTab("[]");
		edt(() -> {
			// Caret position 1 lies between the brackets of "[]", so inserting gives "[inserted]".
			ta.setCaretPosition(1);
			return null;
		});
		clickLater(menu("挿入(I)", "ファイル(F)"));
		choose(file);
		waitFor(() -> ta.getText().length() > 2);
		assertEquals("[inserted]", ta.getText());
	}
}
