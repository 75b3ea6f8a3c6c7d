/*
 * Exercises project items through the プロジェクト menu, using ProjectMenuTest.create and
 * createUnderSelection to make them. setUp starts a new project and clears its edit flag. Each
 * isEdit assert therefore shows the effect of the step just before it.
 */
package jp.or.normelix.plaza14.jseditor.project.event;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.ProjectMenuTest;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;

/**
 * Project items: create, register, open, show / hide and remove.
 */
public class ItemEventsTest {

	private ProjectTree tree;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		tree = projectTree();
		click(menu("新規プロジェクト作成(N)"));
		new ProjectManager().setEdit(false);
	}

	@Test
	public void createDialogsBelongToTheMainWindowAndACancelKeepsEarlierEdits() throws Exception {
		ProjectMenuTest.create("新規フォルダ作成(B)", "新規フォルダ作成", "a");
		assertTrue(new ProjectManager().isEdit());
		// The flag is cleared again so the next assert shows that removing the item, on its own,
		// marks the project edited.
		new ProjectManager().setEdit(false);

		DefaultMutableTreeNode root = tree.getRootNode();
		select(tree, (DefaultMutableTreeNode) root.getChildAt(0));
		openMenu("プロジェクト(P)");
		click(menu("プロジェクト(P)", "アイテムを削除(D)"));
		assertEquals(0, root.getChildCount());
		assertTrue(new ProjectManager().isEdit());

		select(tree, root);
		openMenu("プロジェクト(P)");
		clickLater(menu("プロジェクト(P)", "新規フォルダ作成(B)"));
		Dialog create = dialog("新規フォルダ作成");
		// The create dialog's owner is the main window that start() returns.
		assertSame(start(), create.getOwner());
		// Cancelling creates nothing and leaves the edited flag that the removal set.
		answer(create, "キャンセル");
		assertTrue(new ProjectManager().isEdit());
	}

	@Test
	public void aRegisteredFileOpensFromItsItem() throws Exception {
		File file = new File(Files.createTempDirectory("item").toFile(), "memo.txt");
		Files.write(file.toPath(), "registered".getBytes("UTF-8"));
		select(tree, tree.getRootNode());
		openMenu("プロジェクト(P)");
		clickLater(menu("プロジェクト(P)", "ファイルを登録(L)"));
		choose(file);
		// Registering asks a ファイル登録 question, answered YES. The new item takes the file's name and
		// holds the file itself.
		answer("ファイル登録", "YES");
		FileNode item = (FileNode) tree.getRootNode().getChildAt(0);
		assertEquals("memo.txt", item.toString());
		assertEquals(file, item.getFile());

		select(tree, item);
		openMenu("プロジェクト(P)");
		click(menu("プロジェクト(P)", "このアイテムを開く(E)"));
		waitForTab(1);
		assertEquals("memo.txt", tabs().getTitleAt(0));
		assertEquals("registered", tabs().getSelectedJSTextArea().getText());
	}

	@Test
	public void showHideTogglesAFolder() throws Exception {
		ProjectMenuTest.create("新規フォルダ作成(B)", "新規フォルダ作成", "folder");
		DefaultMutableTreeNode folder = (DefaultMutableTreeNode) tree.getRootNode().getChildAt(0);
		select(tree, folder);
		ProjectMenuTest.createUnderSelection("新規ファイル作成(I)", "新規ファイル作成", "inner");
		TreePath path = new TreePath(folder.getPath());
		select(tree, folder);
		// The starting state is read rather than assumed, so two toggles must first flip it and
		// then restore it.
		boolean expanded = tree.isExpanded(path);
		openMenu("プロジェクト(P)");
		click(menu("プロジェクト(P)", "このアイテムを表示/非表示(V)"));
		assertEquals(!expanded, tree.isExpanded(path));
		click(menu("プロジェクト(P)", "このアイテムを表示/非表示(V)"));
		assertEquals(expanded, tree.isExpanded(path));
		// The folder still holds inner, so it is not a leaf after the toggles.
		assertFalse(folder.isLeaf());
	}
}
