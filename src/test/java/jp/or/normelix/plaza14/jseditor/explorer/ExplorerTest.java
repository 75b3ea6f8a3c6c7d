/*
 * Drives the explorer pane's ファイル操作 menu against a new temporary folder that holds one memo.txt
 * containing the UTF-8 text "explorer". Each test selects a file with selectInExplorer and opens a
 * menu item through operate. It then fills the dialog's text field, found by its column count, and
 * answers the dialog. The asserts read back the disk, the editor tabs or the project tree. setUp
 * calls start and reset before it creates any file.
 */
package jp.or.normelix.plaza14.jseditor.explorer;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;

/**
 * The explorer pane: open, add to the project, move, copy, rename, delete and time stamp.
 */
public class ExplorerTest {

	/**
	 * dir is a new temporary folder for each test, and memo is the single file in it. The open,
	 * copy and move asserts compare against memo's text "explorer".
	 */
	private File dir, memo;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		// createTempDirectory makes a fresh folder for every test, so renames and moves in one
		// test cannot meet files made by another.
		dir = Files.createTempDirectory("explorer").toFile();
		memo = new File(dir, "memo.txt");
		Files.write(memo.toPath(), "explorer".getBytes("UTF-8"));
	}

	/** Runs a ファイル操作 item on the file and returns the dialog it opens. */
	private static Dialog operate(File file, String item, String title) throws Exception {
		selectInExplorer(file);
		// clickLater is used because the item opens a dialog, which dialog(title) then fetches and
		// returns.
		clickLater(menu("ファイル操作(O)", item));
		return dialog(title);
	}

	/** The text field of the operation dialog with this many columns. */
	private static JTextField field(Dialog dialog, int columns) throws Exception {
		// Runs on the event thread through edt and returns the first text field, in collect order,
		// whose getColumns equals columns. It returns null if none matches, so a caller that calls
		// setText on the result fails with a NullPointerException when the width is wrong.
		return edt(() -> {
			List<JTextField> fields = new ArrayList<JTextField>();
			collect(dialog, JTextField.class, fields);
			for (JTextField field : fields) {
				if (field.getColumns() == columns) return field;
			}
			return null;
		});
	}

	/** Double-clicks the selected row of the explorer with the left button. */
	private static void doubleClickSelectedRow() throws Exception {
		JTree tree = find(start(), ExplorerTree.class, null);
		edt(() -> {
			// getPathBounds returns null when nothing is selected or the row is not shown, so
			// callers must first select a visible row, as the tests do with selectInExplorer.
			java.awt.Rectangle row = tree.getPathBounds(tree.getSelectionPath());
			// Sends two left-button presses 5 pixels inside the row's corner, with click counts 1
			// and then 2. The second press is the one that carries a click count of 2.
			for (int count = 1; count <= 2; count++) {
				tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK, row.x + 5, row.y + 5,
						count, false, java.awt.event.MouseEvent.BUTTON1));
			}
			return null;
		});
	}

	@Test
	public void aDoubleClickOpensAFileAndNotAFolder() throws Exception {
		selectInExplorer(dir);
		doubleClickSelectedRow();
		// flush runs after the folder double-click so that any tab or dialog it produced would
		// already be counted by the two zero checks.
		flush();
		assertEquals(0, tabs().getTabCount());
		assertEquals(0, showingDialogs());
		selectInExplorer(memo);
		doubleClickSelectedRow();
		waitForTab(1);
		assertEquals("explorer", tabs().getSelectedJSTextArea().getText());
	}

	@Test
	public void openAndAddToTheProject() throws Exception {
		selectInExplorer(memo);
		click(menu("ファイル操作(O)", "ファイルを開く(O)"));
		waitForTab(1);
		assertEquals("explorer", tabs().getSelectedJSTextArea().getText());

		click(menu("新規プロジェクト作成(N)"));
		// The new project is marked unedited, so the isEdit assert below shows that adding the
		// file is what marks it edited.
		new ProjectManager().setEdit(false);
		Dialog entry = operate(memo, "プロジェクトに追加(P)", "プロジェクトに追加");
		edt(() -> {
			JTree folders = find(entry, JTree.class, null);
			// Row 0 of the dialog's folder tree is picked as the place to add the file, and the
			// assert expects the file as the project root's first child.
			folders.setSelectionRow(0);
			return null;
		});
		answer(entry, " O  K ");
		FileNode item = (FileNode) projectTree().getRootNode().getChildAt(0);
		assertEquals(memo, item.getFile());
		assertTrue(new ProjectManager().isEdit());

		// A file of the same name in another folder gets its own tab.
		File other = new File(dir, "other");
		other.mkdir();
		Files.write(new File(other, "memo.txt").toPath(), "other".getBytes("UTF-8"));
		selectInExplorer(new File(other, "memo.txt"));
		click(menu("ファイル操作(O)", "ファイルを開く(O)"));
		// waitForTab(2) returns the second tab's text area. A second tab with text "other" shows
		// that a same-named file from another folder did not reuse the first tab.
		assertEquals("other", waitForTab(2).getText());
	}

	@Test
	public void copyMoveRenameAndDelete() throws Exception {
		File other = new File(dir, "other");
		other.mkdir();
		Dialog copy = operate(memo, "ファイルをコピー(C)", "ファイルをコピー");
		// The 20-column field is the destination folder of the copy dialog.
		field(copy, 20).setText(other.getPath());
		answer(copy, "O K");
		assertEquals("explorer", new String(Files.readAllBytes(new File(other, "memo.txt").toPath()), "UTF-8"));

		// Moving onto the copy asks first; いいえ leaves both files.
		Dialog move = operate(memo, "ファイルを移動(M)", "ファイルを移動");
		field(move, 20).setText(other.getPath());
		// The target folder already holds the copied memo.txt, so a ConfirmDialog appears. After
		// いいえ the move dialog is still open and is closed with Cancel, which leaves memo in dir.
		clickLater(find(move, javax.swing.JButton.class, "O K"));
		answer(dialog(jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog.class), "いいえ");
		answer(move, "Cancel");
		assertTrue(memo.exists());

		Dialog rename = operate(memo, "ファイル名を変更(R)", "ファイル名を変更");
		// The rename dialog's name field is the 10-column one. It takes only the new name, and the
		// file stays in dir.
		field(rename, 10).setText("renamed.txt");
		answer(rename, "O K");
		File renamed = new File(dir, "renamed.txt");
		assertTrue(renamed.exists());
		assertFalse(memo.exists());

		Dialog move2 = operate(renamed, "ファイルを移動(M)", "ファイルを移動");
		field(move2, 20).setText(other.getPath());
		answer(move2, "O K");
		assertTrue(new File(other, "renamed.txt").exists());
		assertFalse(renamed.exists());

		// copied is the memo.txt made by the first copy, which was kept when the move was
		// declined.
		File copied = new File(other, "memo.txt");
		selectInExplorer(copied);
		clickLater(menu("ファイル操作(O)", "ファイルを削除(D)"));
		// The delete confirmation is answered by its title: いいえ keeps the file, and the same item
		// answered with はい removes it.
		answer("ファイルを削除", "いいえ");
		assertTrue(copied.exists());
		clickLater(menu("ファイル操作(O)", "ファイルを削除(D)"));
		answer("ファイルを削除", "はい");
		assertFalse(copied.exists());
	}

	@Test
	public void copyOrMoveIntoItsOwnFolderKeepsTheFileAndAnEmptyFolderFieldCopiesNothing() throws Exception {
		Dialog copy = operate(memo, "ファイルをコピー(C)", "ファイルをコピー");
		// Copying into the file's own folder asks first. After はい the file must still hold
		// "explorer", and the move below must do the same.
		field(copy, 20).setText(dir.getPath());
		clickLater(find(copy, javax.swing.JButton.class, "O K"));
		answer(dialog(jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog.class), "はい");
		assertEquals("explorer", new String(Files.readAllBytes(memo.toPath()), "UTF-8"));

		Dialog move = operate(memo, "ファイルを移動(M)", "ファイルを移動");
		field(move, 20).setText(dir.getPath());
		clickLater(find(move, javax.swing.JButton.class, "O K"));
		answer(dialog(jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog.class), "はい");
		assertEquals("explorer", new String(Files.readAllBytes(memo.toPath()), "UTF-8"));

		// With the folder field left empty, nothing is copied to the root.
		File atRoot = new File(File.listRoots()[0], memo.getName());
		assertFalse(atRoot.exists());
		Dialog empty = operate(memo, "ファイルをコピー(C)", "ファイルをコピー");
		answer(empty, "O K");
		// delete returns true only when a file was there. A false result therefore shows that the
		// empty folder field copied nothing to the root, and the call also removes such a copy if
		// one was made.
		boolean copiedToRoot = atRoot.delete();
		assertFalse(copiedToRoot);
		assertTrue(memo.exists());
	}

	@Test
	public void timeStampListsEachValueOnceAndSetsTheChosenDate() throws Exception {
		Dialog stamp = operate(memo, "タイムスタンプを設定(T)", "タイムスタンプを設定");
		List<JComboBox> boxes = new ArrayList<JComboBox>();
		edt(() -> {
			collect(stamp, JComboBox.class, boxes);
			return null;
		});
		// month, day, hour, minute, second
		assertEquals(12, boxes.get(0).getItemCount());
		// The day box at index 1 has no count check. Hours run to 24, and minutes and seconds to
		// 60.
		assertEquals(24, boxes.get(2).getItemCount());
		assertEquals(60, boxes.get(3).getItemCount());
		assertEquals(60, boxes.get(4).getItemCount());
		// The 4-column field is the year and starts at the current year.
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), field(stamp, 4).getText());
		edt(() -> {
			field(stamp, 4).setText("2001");
			// Indices are zero-based. Month index 2 is MARCH and day index 4 is the 5th, while
			// hour index 5, minute index 6 and second index 7 give 5, 6 and 7, exactly what the
			// asserts read back.
			boxes.get(0).setSelectedIndex(2);
			boxes.get(1).setSelectedIndex(4);
			boxes.get(2).setSelectedIndex(5);
			boxes.get(3).setSelectedIndex(6);
			boxes.get(4).setSelectedIndex(7);
			return null;
		});
		clickLater(find(stamp, javax.swing.JButton.class, "O K"));
		answer(dialog(jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog.class), "はい");
		Calendar modified = Calendar.getInstance();
		// lastModified is read back in milliseconds through a default-zone Calendar, and each
		// field is then compared with the values chosen above.
		modified.setTimeInMillis(memo.lastModified());
		assertEquals(2001, modified.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, modified.get(Calendar.MONTH));
		assertEquals(5, modified.get(Calendar.DATE));
		assertEquals(5, modified.get(Calendar.HOUR_OF_DAY));
		assertEquals(6, modified.get(Calendar.MINUTE));
		assertEquals(7, modified.get(Calendar.SECOND));
	}
}
