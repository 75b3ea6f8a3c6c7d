package jp.or.normelix.plaza14.jseditor.project;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;

/**
 * The project pane: new, open, save and save as, items, properties and drag and drop.
 */
public class ProjectMenuTest {

	private File dir;
	private ProjectTree tree;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		dir = Files.createTempDirectory("project").toFile();
		tree = projectTree();
		click(menu("新規プロジェクト作成(N)"));
		// Each test starts from an empty, unedited project, so the isEdit checks show the test's
		// own changes.
		new ProjectManager().setEdit(false);
	}

	/** Creates an item under the root through its menu item, answering the name dialog with OK. */
	public static void create(String menuText, String title, String name) throws Exception {
		select(projectTree(), projectTree().getRootNode());
		createUnderSelection(menuText, title, name);
	}

	/** Creates an item under the selected folder. */
	public static void createUnderSelection(String menuText, String title, String name) throws Exception {
		openMenu("プロジェクト(P)");
		clickLater(menu("プロジェクト(P)", menuText));
		Dialog dialog = dialog(title);
		type(dialog, name);
		answer(dialog, "OK");
	}

	private DefaultMutableTreeNode root() throws Exception {
		return edt(() -> tree.getRootNode());
	}

	/** Drops the selected node on the lower edge of the last row, as a drag ends there. */
	private void dropOnLastRow() throws Exception {
		dropOnEdge(-1, false);
	}

	/** Drops the selected node on the upper or lower edge of this row (-1 for the last). */
	private void dropOnEdge(int row, boolean upper) throws Exception {
		edt(() -> {
			// -1 stands for the last row. The point is 5 pixels in and just inside the chosen
			// edge: for a row at y 40 that is 20 high, y 41 for the upper edge or 58 for the
			// lower.
			Rectangle last = tree.getRowBounds(row < 0 ? tree.getRowCount() - 1 : row);
			Point point = new Point(last.x + 5, upper ? last.y + 1 : last.y + last.height - 2);
			DefaultMutableTreeNode dragged = tree.getSelectedNode();
			DropTargetDropEvent drop = new DropTargetDropEvent(tree.getDropTarget().getDropTargetContext(), point,
					DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
				// The dragged node itself serves as the data, so a node that is not Transferable
				// fails the cast here.
				public Transferable getTransferable() {
					return (Transferable) dragged;
				}

				// Left empty, because there is no real drag session to accept.
				public void acceptDrop(int action) {
				}
			};
			try {
				tree.drop(drop);
			} catch (java.awt.dnd.InvalidDnDOperationException noDragInProgress) {
				// dropComplete has no real drag to finish; the move itself is done by then.
			}
			return null;
		});
	}

	@Test
	public void saveAsThenOpenRestoresTheProjectAndItsRoot() throws Exception {
		create("新規フォルダ作成(B)", "新規フォルダ作成", "docs");
		// The "=" in the name has to come back unchanged after the save and reopen.
		create("新規ファイル作成(I)", "新規ファイル作成", "note=draft");
		File jpf = new File(dir, "p.jpf");
		openMenu("プロジェクト(P)");
		clickLater(menu("プロジェクトに名前を付けて保存(A)"));
		choose(jpf);
		assertTrue(jpf.exists());
		assertEquals(jpf, new ProjectManager().getProjectFile());

		click(menu("新規プロジェクト作成(N)"));
		assertEquals(0, root().getChildCount());
		clickLater(menu("プロジェクトを開く(O)"));
		choose(jpf);
		DefaultMutableTreeNode root = root();
		assertEquals(2, root.getChildCount());
		assertTrue(root.getChildAt(0) instanceof DirectoryNode);
		assertEquals("note=draft", root.getChildAt(1).toString());
		assertFalse(new ProjectManager().isEdit());

		// The opened root is the root: it cannot be removed.
		select(tree, root);
		openMenu("プロジェクト(P)");
		assertFalse(menu("プロジェクト(P)", "アイテムを削除(D)").isEnabled());
		assertTrue(menu("プロジェクト(P)", "新規フォルダ作成(B)").isEnabled());

		// A drop on the last row's lower edge puts the item at the end of the opened root.
		select(tree, (DefaultMutableTreeNode) root.getChildAt(1));
		edt(() -> {
			// Expanding the root puts its children on rows: root, docs, note=draft. The last row
			// is then note=draft.
			tree.expandRow(0);
			return null;
		});
		select(tree, (DefaultMutableTreeNode) root.getChildAt(0));
		dropOnLastRow();
		assertEquals(2, root.getChildCount());
		assertEquals("note=draft", root.getChildAt(0).toString());
		assertEquals("docs", root.getChildAt(1).toString());
		assertTrue(new ProjectManager().isEdit());

		// A drop on the upper edge of the root row also puts the item at the end of the root.
		select(tree, (DefaultMutableTreeNode) root.getChildAt(0));
		// Row 0 is the root itself. Dropping note=draft on its upper edge moves it back to the
		// end, giving docs, note=draft.
		dropOnEdge(0, true);
		assertEquals(2, root.getChildCount());
		assertEquals("note=draft", root.getChildAt(1).toString());

		// A project file that cannot be written is reported, and the project stays edited.
		clickLater(menu("プロジェクトに名前を付けて保存(A)"));
		// The folder missing does not exist, so writing fails.
		choose(new File(dir, "missing/p.jpf"));
		answer("プロジェクト", "OK");
		assertTrue(new ProjectManager().isEdit());
	}

	@Test
	public void aNewProjectHasNoFileSoSaveAsksForOne() throws Exception {
		File jpf = new File(dir, "old.jpf");
		create("新規フォルダ作成(B)", "新規フォルダ作成", "old");
		openMenu("プロジェクト(P)");
		clickLater(menu("プロジェクトに名前を付けて保存(A)"));
		choose(jpf);
		byte[] saved = Files.readAllBytes(jpf.toPath());

		click(menu("新規プロジェクト作成(N)"));
		assertNull(new ProjectManager().getProjectFile());
		create("新規フォルダ作成(B)", "新規フォルダ作成", "new");
		openMenu("プロジェクト(P)");
		clickLater(menu("プロジェクトを上書き保存(S)"));
		javax.swing.JFileChooser chooser = chooser();
		edt(() -> {
			chooser.cancelSelection();
			return null;
		});
		// Cancelling the chooser writes nothing, so old.jpf keeps the bytes of the first save.
		assertEquals(new String(saved, "UTF-8"), new String(Files.readAllBytes(jpf.toPath()), "UTF-8"));
	}

	@Test
	public void propertiesOfAFileItemWithNoFileKeepItOpenable() throws Exception {
		create("新規ファイル作成(I)", "新規ファイル作成", "draft");
		FileNode draft = (FileNode) root().getChildAt(0);
		select(tree, draft);
		openMenu("プロジェクト(P)");
		clickLater(menu("プロジェクト(P)", "プロパティ(R)"));
		answer("アイテムのプロパティ", "OK");
		assertNull(draft.getFile());

		File jpf = new File(dir, "draft.jpf");
		clickLater(menu("プロジェクトに名前を付けて保存(A)"));
		choose(jpf);
		click(menu("新規プロジェクト作成(N)"));
		clickLater(menu("プロジェクトを開く(O)"));
		choose(jpf);
		// Reopening a project with a file item that has no file shows no error dialog.
		assertEquals(0, showingDialogs());
		assertEquals("draft", root().getChildAt(0).toString());
		assertNull(((FileNode) root().getChildAt(0)).getFile());
	}

	@Test
	public void aFolderDroppedOntoItsGrandchildStaysWhereItWas() throws Exception {
		create("新規フォルダ作成(B)", "新規フォルダ作成", "outer");
		DefaultMutableTreeNode outer = (DefaultMutableTreeNode) root().getChildAt(0);
		select(tree, outer);
		createUnderSelection("新規フォルダ作成(B)", "新規フォルダ作成", "middle");
		select(tree, (DefaultMutableTreeNode) outer.getChildAt(0));
		createUnderSelection("新規フォルダ作成(B)", "新規フォルダ作成", "inner");
		edt(() -> {
			for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
			return null;
		});
		select(tree, outer);
		// With all rows expanded, the last row is inner, a grandchild of outer. The drop is
		// refused and the tree stays unchanged.
		dropOnLastRow();
		assertEquals(1, root().getChildCount());
		assertEquals(outer, root().getChildAt(0));
		assertEquals("inner", outer.getChildAt(0).getChildAt(0).toString());
	}
}
