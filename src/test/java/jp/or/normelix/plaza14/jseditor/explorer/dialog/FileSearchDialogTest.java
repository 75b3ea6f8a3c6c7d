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
				if (((javax.swing.DefaultComboBoxModel) box.getModel()).getIndexOf(FileSearchDialog.SEARCH_PATH_USER_OPTION) >= 0)
					box.setSelectedItem(FileSearchDialog.SEARCH_PATH_USER_OPTION);
			}
			for (JTextField field : fields) {
				if (field.getColumns() == 48) field.setText(name);
				if (field.getColumns() == 17) field.setText(dir.getPath());
			}
			return null;
		});
		click(find(dialog, JButton.class, "検索開始(F)"));
		JButton start = find(dialog, JButton.class, "検索開始(F)");
		long end = System.currentTimeMillis() + 10000;
		while (!start.isEnabled() && System.currentTimeMillis() < end) Thread.sleep(20);
		flush();
		return dialog;
	}

	@Test
	public void hitsAreListedInSixColumnsWithTheFileIcon() throws Exception {
		FileSearchDialog dialog = search(dir, "memo");
		JTable table = find(dialog, JTable.class, null);
		TableModel model = table.getModel();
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
		answerClose(dialog);
	}

	static void answerClose(Dialog dialog) throws Exception {
		edt(() -> {
			dialog.dispose();
			return null;
		});
	}
}
