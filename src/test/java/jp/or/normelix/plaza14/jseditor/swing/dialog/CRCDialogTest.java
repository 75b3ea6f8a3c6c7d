/*
 * Runs the CRC tool on a temporary folder and checks the table it writes into a new tab, and the
 * error paths. crc fills the dialog and presses get. waitForTable then polls the selected tab
 * until its text holds a Total line.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * ツール > CRCを取得する: the CRC table of a folder's files in a new tab.
 */
public class CRCDialogTest {

	/**
	 * A temporary folder holding one 9-byte file and one empty file, made fresh for each test.
	 */
	private File dir;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		dir = Files.createTempDirectory("crc").toFile();
		Files.write(new File(dir, "check.txt").toPath(), "123456789".getBytes("US-ASCII"));
		Files.write(new File(dir, "empty.txt").toPath(), new byte[0]);
	}

	/** Runs the dialog on the path with the 16-bit or 32-bit choice; its buttons are select, get and cancel, in that order. */
	private static void crc(String path, boolean bits16) throws Exception {
		clickLater(menu("CRCを取得する(G)"));
		CRCDialog dialog = dialog(CRCDialog.class);
		List<JButton> buttons = new ArrayList<JButton>();
		edt(() -> {
			find(dialog, JTextField.class, null).setText(path);
			List<JRadioButton> radios = new ArrayList<JRadioButton>();
			collect(dialog, JRadioButton.class, radios);
			// The first radio button chooses 16 bits and the second 32 bits.
			radios.get(bits16 ? 0 : 1).setSelected(true);
			collect(dialog, JButton.class, buttons);
			return null;
		});
		// Index 1 is the get button.
		clickLater(buttons.get(1));
	}

	private static String waitForTable() throws Exception {
		// Polls every 20 ms for up to 10 s, reading the tab text on the event thread. With no tab
		// open it reads an empty string, so the loop goes on. If time runs out, the test fails
		// with an AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			String text = edt(() -> tabs().getTabCount() == 0 ? "" : tabs().getSelectedJSTextArea().getText());
			if (text.contains("Total")) return text;
			Thread.sleep(20);
		}
		throw new AssertionError("no CRC table");
	}

	@Test
	public void crc32AndCrc16TablesOfAFolder() throws Exception {
		crc(dir.getPath(), false);
		String table = waitForTable();
		// CBF43926 is the well-known CRC-32 of "123456789". The empty file gives 00000000 and 0
		// bytes, and the total counts both files and 9 bytes.
		assertTrue(table, table.contains("check.txt  CBF43926  9\n"));
		assertTrue(table, table.contains("empty.txt  00000000  0\n"));
		assertTrue(table, table.endsWith("Total  2 Files  9 Bytes"));
		assertEquals(1, tabs().getTabCount());

		reset();
		// A single file's path is accepted too, here with the 16-bit choice.
		crc(new File(dir, "check.txt").getPath(), true);
		table = waitForTable();
		assertTrue(table, table.startsWith("Name"));
		assertTrue(table, table.contains("check.txt  6F91  9\n"));
	}

	@Test
	public void aMissingFolderOrAFileThatFailsToReadGivesAnError() throws Exception {
		crc(new File(dir, "missing").getPath(), false);
		answer(dialog(ErrorDialog.class), "OK");
		assertEquals(0, tabs().getTabCount());

		// Reading this process's own memory from its start fails with an I/O error: the empty
		// result tab goes and the dialog can be used again.
		crc("/proc/self/mem", true);
		answer(dialog(ErrorDialog.class), "OK");
		CRCDialog dialog = dialog(CRCDialog.class);
		List<JButton> buttons = new ArrayList<JButton>();
		edt(() -> {
			collect(dialog, JButton.class, buttons);
			return null;
		});
		// Waits up to 5 s for the get button to be enabled again, then flushes pending events
		// before the final checks.
		long end = System.currentTimeMillis() + 5000;
		while (!buttons.get(1).isEnabled() && System.currentTimeMillis() < end) Thread.sleep(20);
		flush();
		assertTrue(buttons.get(1).isEnabled());
		assertEquals(0, tabs().getTabCount());
		// Closes the dialog with its third button, cancel.
		answer(dialog, buttons.get(2).getText());
	}
}
