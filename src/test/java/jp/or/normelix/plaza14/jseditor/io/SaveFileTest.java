/*
 * Saves editor tabs through the menus and checks the bytes on disk, which read decodes as UTF-8.
 * tearDown sets the directory mode back to 0, so the mode 2 test leaves no setting for later
 * tests.
 */
package jp.or.normelix.plaza14.jseditor.io;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * 上書き保存, 名前を付けて保存 and すべて保存.
 */
public class SaveFileTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		dir = Files.createTempDirectory("save").toFile();
	}

	@After
	public void tearDown() {
		JSProperties.setDirMode(0);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void saveAsAddsTheFilterExtensionAndSaveWritesTheText() throws Exception {
		JSTextArea ta = newTab("一行目\n二行目");
		clickLater(menu("名前を付けて保存(A)"));
		// The chosen name "memo" has no extension, yet the text lands in memo.txt. The tab takes
		// that title, and the undo history is empty afterwards.
		choose(new File(dir, "memo"));
		File memo = new File(dir, "memo.txt");
		assertEquals("一行目\n二行目", read(memo));
		assertEquals("memo.txt", tabs().getTitleAt(0));
		assertFalse(ta.canUndo());

		edt(() -> {
			ta.setText("changed");
			return null;
		});
		click(menu("上書き保存(S)"));
		assertEquals("changed", read(memo));
	}

	@Test
	public void saveAsAsksBeforeOverwritingTheNameWithItsExtension() throws Exception {
		File memo = new File(dir, "memo.txt");
		Files.write(memo.toPath(), "old".getBytes("UTF-8"));
		newTab("new");
		clickLater(menu("名前を付けて保存(A)"));
		// "memo" becomes memo.txt, which already exists, so the overwrite question appears. いいえ
		// keeps "old", and はい writes "new".
		choose(new File(dir, "memo"));
		answer("名前を付けて保存", "いいえ");
		assertEquals("old", read(memo));

		clickLater(menu("名前を付けて保存(A)"));
		choose(new File(dir, "memo"));
		answer("名前を付けて保存", "はい");
		assertEquals("new", read(memo));
	}

	@Test
	public void inDirectoryMode2TheSaveDialogStartsInTheSaveFolder() throws Exception {
		File open = new File(dir, "open");
		File save = new File(dir, "save");
		open.mkdir();
		save.mkdir();
		JSProperties.setDirMode(2);
		JSProperties.setOpenAppointDir(open.getPath());
		JSProperties.setSaveAppointDir(save.getPath());
		newTab("text");
		clickLater(menu("名前を付けて保存(A)"));
		JFileChooser chooser = chooser();
		// Both sides are made canonical, so a folder reached through a link still compares equal.
		// In mode 2 the chooser starts in the save folder, not the open folder.
		assertEquals(save.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
		edt(() -> {
			chooser.cancelSelection();
			return null;
		});
	}

	@Test
	public void saveAllSavesEveryTab() throws Exception {
		File a = new File(dir, "a.txt");
		File b = new File(dir, "b.txt");
		// setFile gives each tab its file directly, so すべて保存 writes both tabs without showing a
		// chooser.
		newTab("a1").setFile(a);
		newTab("b1").setFile(b);
		click(menu("すべて保存(T)"));
		assertEquals("a1", read(a));
		assertEquals("b1", read(b));
	}
}
