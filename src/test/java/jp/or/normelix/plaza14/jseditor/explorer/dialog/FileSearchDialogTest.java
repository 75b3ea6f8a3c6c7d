/*
 * Tests the file search dialog: each test opens it from the ファイル操作 menu, points it at a temporary
 * folder and reads the result JTable. setUp writes memo.txt as 2048 zero bytes and also writes
 * sub/Memo2.txt, memo.html and other.txt. A search for "memo" is expected to return only memo.txt
 * and Memo2.txt, the second showing that the match ignores case. search and waitForSearch are
 * package-visible static helpers that other tests in this package can call.
 */
package jp.or.normelix.plaza14.jseditor.explorer.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

/**
 * エクスプローラ > 検索: the hits in the result table.
 */
public class FileSearchDialogTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		dir = Files.createTempDirectory("search").toFile();
		new File(dir, "sub").mkdir();
		// Exactly 2048 bytes, so the size column is expected to read 2KB.
		Files.write(new File(dir, "memo.txt").toPath(), new byte[2048]);
		Files.write(new File(dir, "sub/Memo2.txt").toPath(), "x".getBytes());
		Files.write(new File(dir, "memo.html").toPath(), "x".getBytes());
		Files.write(new File(dir, "other.txt").toPath(), "x".getBytes());
	}

	/** Opens the search in the folder, types the name and waits for the hits. */
	static FileSearchDialog search(File dir, String name) throws Exception {
		clickLater(menu("ファイル操作(O)", "検索(S)"));
		FileSearchDialog dialog = (FileSearchDialog) dialog("ファイル検索");
		edt(() -> {
			// The place box holds 指定フォルダ; the fields are told apart by their widths.
			java.util.List<JComboBox> boxes = new java.util.ArrayList<JComboBox>();
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			collect(dialog, JComboBox.class, boxes);
			collect(dialog, JTextField.class, fields);
			for (JComboBox box : boxes) {
				// Only a combo box whose model contains SEARCH_PATH_USER_OPTION gets that option
				// selected. The cast expects every combo box in the dialog to use a
				// DefaultComboBoxModel.
				if (((javax.swing.DefaultComboBoxModel) box.getModel()).getIndexOf(FileSearchDialog.SEARCH_PATH_USER_OPTION) >= 0)
					box.setSelectedItem(FileSearchDialog.SEARCH_PATH_USER_OPTION);
			}
			for (JTextField field : fields) {
				// The 48-column field takes the name to search for, and the 17-column field takes
				// the folder to search in.
				if (field.getColumns() == 48) field.setText(name);
				if (field.getColumns() == 17) field.setText(dir.getPath());
			}
			return null;
		});
		click(find(dialog, JButton.class, "検索開始(F)"));
		waitForSearch(dialog);
		return dialog;
	}

	static void waitForSearch(FileSearchDialog dialog) throws Exception {
		// The short sleep gives the search time to disable the start button. Without it, the loop
		// below could find the button still enabled and return before the search had begun.
		Thread.sleep(50);
		JButton start = find(dialog, JButton.class, "検索開始(F)");
		// Polls every 20 ms until the start button is enabled again, giving up after 10 seconds
		// without failing. On a timeout it is the asserts that follow which fail.
		long end = System.currentTimeMillis() + 10000;
		while (!start.isEnabled() && System.currentTimeMillis() < end) Thread.sleep(20);
		flush();
	}

	/**
	 * Uses the same width rule as search: returns the 48-column name field, or null if the dialog
	 * has none.
	 */
	private static JTextField searchField(FileSearchDialog dialog) throws Exception {
		return edt(() -> {
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			collect(dialog, JTextField.class, fields);
			for (JTextField field : fields) {
				if (field.getColumns() == 48) return field;
			}
			return null;
		});
	}

	@Test
	public void hitsAreListedInSixColumnsWithTheFileIcon() throws Exception {
		FileSearchDialog dialog = search(dir, "memo");
		JTable table = find(dialog, JTable.class, null);
		TableModel model = table.getModel();
		// Both hits appear in order, memo.txt and then Memo2.txt. Column 0 is the icon, followed
		// by name, folder, size, type, and a date matching \d{4}/\d\d/\d\d \d\d:\d\d.
		assertEquals(2, model.getRowCount());
		assertEquals(6, model.getColumnCount());
		assertEquals("memo.txt", model.getValueAt(0, 1));
		assertEquals(dir.getPath(), model.getValueAt(0, 2));
		assertEquals("2KB", model.getValueAt(0, 3));
		assertEquals("ファイル", model.getValueAt(0, 4));
		assertTrue(((String) model.getValueAt(0, 5)).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
		assertEquals("Memo2.txt", model.getValueAt(1, 1));
		assertEquals(new File(dir, "sub").getPath(), model.getValueAt(1, 2));
		assertFalse(model.isCellEditable(0, 1));
		// The icon column shows the icon itself, not its toString().
		JLabel iconCell = edt(() -> (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0));
		assertTrue(iconCell.getIcon() instanceof Icon);
		assertEquals("", iconCell.getText());
	}

	@Test
	public void theSearchThreadLeavesTheTableAndStatusToTheEventThread() throws Exception {
		// Any repaint asked for from another thread is a Swing change made off the event thread.
		java.util.List<String> offThread = new java.util.Vector<String>();
		// The current manager is saved so that finally can restore it even when the search or its
		// assert fails. offThread is a Vector because addDirtyRegion may add to it from other
		// threads.
		javax.swing.RepaintManager old = edt(() -> javax.swing.RepaintManager.currentManager(start()));
		edt(() -> {
			javax.swing.RepaintManager.setCurrentManager(new javax.swing.RepaintManager() {
				public void addDirtyRegion(javax.swing.JComponent c, int x, int y, int w, int h) {
					// Records the class of any component repainted off the event thread, then
					// passes the call on so painting still happens.
					if (!javax.swing.SwingUtilities.isEventDispatchThread()) offThread.add(c.getClass().getName());
					super.addDirtyRegion(c, x, y, w, h);
				}
			});
			return null;
		});
		try {
			FileSearchDialog dialog = search(dir, "memo");
			assertEquals(2, find(dialog, JTable.class, null).getModel().getRowCount());
		} finally {
			edt(() -> {
				javax.swing.RepaintManager.setCurrentManager(old);
				return null;
			});
		}
		// Comparing against "[]" makes a failure print the recorded class names.
		assertEquals("[]", offThread.toString());
	}

	@Test
	public void enterSearchesEvenWithHitsSelected() throws Exception {
		FileSearchDialog dialog = search(dir, "memo");
		JTable table = find(dialog, JTable.class, null);
		edt(() -> {
			// Both hits are selected before Enter, to show that a selection does not stop the
			// field from starting a new search.
			table.setRowSelectionInterval(0, 1);
			searchField(dialog).setText("other");
			return null;
		});
		// postActionEvent is run on the event thread through invokeLater, like pressing Enter in
		// the field, and waitForSearch then waits for that search to finish.
		javax.swing.SwingUtilities.invokeLater(searchField(dialog)::postActionEvent);
		waitForSearch(dialog);
		assertEquals(1, dialog.getFoundCount());
		assertEquals("other.txt", table.getModel().getValueAt(0, 1));
		// Only the search dialog is showing, so Enter opened nothing else.
		assertEquals(1, showingDialogs());
	}

	@Test
	public void aSelectedHitShowsItsPathAndTheButtonsAndPopupActOnIt() throws Exception {
		FileSearchDialog dialog = search(dir, "memo");
		JTable table = find(dialog, JTable.class, null);
		String status = edt(() -> {
			table.setRowSelectionInterval(0, 0);
			// The status label is the component in the content pane's SOUTH slot, and it is
			// expected to show the selected hit's full path.
			table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
			java.awt.BorderLayout layout = (java.awt.BorderLayout) dialog.getContentPane().getLayout();
			return ((JLabel) layout.getLayoutComponent(java.awt.BorderLayout.SOUTH)).getText();
		});
		assertEquals(new File(dir, "memo.txt").getPath(), status);

		// ファイルを削除 asks through a ConfirmDialog, and はい removes memo.txt from disk.
		clickLater(find(dialog, JButton.class, "ファイルを削除(D)"));
		answer(dialog(jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog.class), "はい");
		assertFalse(new File(dir, "memo.txt").exists());

		// The popup of the second hit: its fourth entry copies the file.
		File copyTo = Files.createTempDirectory("copy").toFile();
		edt(() -> {
			// Switches to the tab at index 1 and validates, so the table is laid out before its
			// cell rectangle is measured.
			find(dialog, javax.swing.JTabbedPane.class, null).setSelectedIndex(1);
			dialog.validate();
			return null;
		});
		edt(() -> {
			java.awt.Rectangle cell = table.getCellRect(1, 1, true);
			// Clears the selection, then sends a right-button press with popupTrigger true to row
			// 1, the second hit, so the popup is for Memo2.txt.
			table.clearSelection();
			table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1,
					true, java.awt.event.MouseEvent.BUTTON3));
			return null;
		});
		// Walks every window's components and returns the first SearchPopupMenu that is showing,
		// or null if none is.
		jp.or.normelix.plaza14.jseditor.explorer.SearchPopupMenu popup = edt(() -> {
			java.util.List<jp.or.normelix.plaza14.jseditor.explorer.SearchPopupMenu> menus =
					new java.util.ArrayList<jp.or.normelix.plaza14.jseditor.explorer.SearchPopupMenu>();
			for (java.awt.Window w : java.awt.Window.getWindows())
				collect(w, jp.or.normelix.plaza14.jseditor.explorer.SearchPopupMenu.class, menus);
			for (jp.or.normelix.plaza14.jseditor.explorer.SearchPopupMenu menu : menus)
				if (menu.isShowing()) return menu;
			return null;
		});
		// Index 3 counts position in the popup's component list, where any separators take a place
		// too.
		clickLater((javax.swing.JMenuItem) popup.getComponent(3));
		Dialog copy = dialog(jp.or.normelix.plaza14.jseditor.explorer.dialog.FileOperationDialog.class);
		edt(() -> {
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			collect(copy, JTextField.class, fields);
			for (JTextField field : fields) {
				// The copy dialog's 20-column field is its destination folder.
				if (field.getColumns() == 20) field.setText(copyTo.getPath());
			}
			return null;
		});
		answer(copy, "O K");
		// The copy keeps the source's name, Memo2.txt.
		assertTrue(new File(copyTo, "Memo2.txt").exists());
	}
}
