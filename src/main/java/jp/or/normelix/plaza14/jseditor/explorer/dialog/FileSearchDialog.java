/*
 * Provides a search dialog that walks every drive root or one chosen folder for files whose names
 * contain the typed text and whose extension and size pass the chosen filters, and lists them in a
 * results table. start() copies the widget settings into the option fields through setupOption(),
 * gives the table a fresh model and runs run() on a new thread. run() passes each top-level entry
 * to search(), which recurses into folders when sub-folder search is on and posts rows and status
 * text to the event thread. stop() and the walk share endFlg, which the walk checks before each
 * entry. The result buttons and the right-click listener act on selected rows, rebuilding each
 * File from the name and folder columns.
 */
package jp.or.normelix.plaza14.jseditor.explorer.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeModel;

import jp.or.normelix.plaza14.jseditor.explorer.SearchPopupMenu;
import jp.or.normelix.plaza14.jseditor.explorer.table.FileSearchTableCellRenderer;
import jp.or.normelix.plaza14.jseditor.explorer.table.FileSearchTableModel;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ファイル検索ダイアログのクラス
 */
public class FileSearchDialog extends JSDialog implements ActionListener, ItemListener, Runnable {

	// 検索結果テーブルの列
	public static final String[] COLUMN_DATA = { "", "ファイル名", "フォルダ名", "サイズ", "種類", "更新日時" };
	// 全ドライブ
	public static final String SEARCH_PATH_ALL_OPTION = "全ドライブ";
	// 指定フォルダ
	public static final String SEARCH_PATH_USER_OPTION = "指定フォルダ";
	// テキストファイル
	public static final String KIND_OF_FILE_TEXT_OPTION = "テキスト文書";
	// html
	public static final String KIND_OF_FILE_HTML_OPTION = "HTMLドキュメント";
	// ユーザ指定
	public static final String KIND_OF_FILE_USER_OPTION = "ユーザー指定";
	// 全てのファイル
	public static final String KIND_OF_FILE_ALL_OPTION = "すべてのファイル";
	// テキストファイルの拡張子の一覧
	public static final String[] EXTENSION_TEXT_OPTION = { "txt", "log", "doc" };
	// htmlの拡張子
	public static final String[] EXTENSION_HTML_OPTION = { "htm", "html" };
	// 拡張子の指定なし
	public static final String EXTENSION_ALL_OPTION = "指定無し";
	// 最低
	public static final String FILE_SIZE_MINIMUM_OPTION = "最低";
	// 最高
	public static final String FILE_SIZE_MAXIMUM_OPTION = "最高";
	// サイズ指定無し
	public static final String FILE_SIZE_ALL_OPTION = "指定無し";

	// すべての拡張子の配列
	private String[] allExtensions;
	// ユーザーで指定している拡張子の配列
	private String[] userExtensions;
	// すべてのドライブの配列
	private File[] roots;

	// 見つかったファイルの数
	private int count;
	// パラメータ
	private String searchStr, pathOption, kindOfFileOption, extensionOption, sizeOption;
	// サイズ
	private int size;
	// サブディレクトリも検索する
	private boolean subDirectoryOption;
	// 大文字と小文字を区別する
	private boolean distinctionOption;
	// 終了フラグ
	private boolean endFlg;

	// 検索するためのテキストフィールド
	private JTextField searchField;
	// フォルダを指定するテキストフィールド
	private JTextField selectField;
	// サイズを指定する
	private JTextField sizeField;
	// 検索ボタン
	private JButton searchButton;
	// 検索中止ボタン
	private JButton stopButton;
	// ファイルの選択ボタン
	private JButton selectButton;
	// プロジェクトの追加ボタン
	private JButton projectButton;
	// ファイル移動ボタン
	private JButton moveButton;
	// ファイルコピーボタン
	private JButton copyButton;
	// ファイル名の変更ボタン
	private JButton renameButton;
	// ファイル削除ボタン
	private JButton deleteButton;
	// タイムスタンプボタン
	private JButton timeButton;
	// ドライブを選択するコンボボックス
	private JComboBox driveComboBox;
	// ファイルの種類を指定するコンボボックス
	private JComboBox kindOfFileComboBox;
	// ファイルの拡張子を指定するコンボボックス
	private JComboBox extensionComboBox;
	// ファイルのサイズを指定するコンボボックス
	private JComboBox sizeComboBox;
	// サブディレクトリも検索するかチェックするチェックボックス
	private JCheckBox subDirectoryCheck;
	// 大文字と小文字を区別するどうかをチェックするチェックボックス
	private JCheckBox distinctionCheck;
	// 見つかったファイルを列挙するテーブル
	private JTable foundTable;
	// ステータスバー
	private JLabel statusBar;

	// テーブルモデル
	private FileSearchTableModel tableModel;
	// プロジェクトツリー
	private ProjectTree pTree;

	/**
	 * コンストラクタ
	 * @param owner 親フレーム
	 */
	public FileSearchDialog(Frame owner, ProjectTree tree) {
		// init() builds every widget and fills the combo boxes before pack() measures the dialog,
		// so the order of these calls matters.
		super(owner, "ファイル検索", true);
		this.pTree = tree;
		// 初期化
		init();
		// サイズを再調整
		pack();
		// ダイアログが親の中央に表示
		setLocationRelativeTo(owner);
	}

	/**
	 * コンストラクタ
	 * @param owner 親フレーム
	 * @param file ファイル
	 */
	public FileSearchDialog(Frame owner, File file, ProjectTree tree) {
		// Choosing the last drive item selects the user-folder entry, because init() adds it after
		// the roots. The item listener then makes the folder field editable, and the path written
		// below becomes the search root when setupOption() reads the field.
		super(owner, "ファイル検索", true);
		this.pTree = tree;

		// 初期化
		init();
		// 最後のアイテムを選択する
		driveComboBox.setSelectedIndex(driveComboBox.getItemCount() - 1);
		// フォルダ名のフィールドにファイル名を入力する
		selectField.setText(file.getAbsolutePath());
		// サイズを再調整
		pack();
		// ダイアログが親の中央に表示
		setLocationRelativeTo(owner);
	}

	/**
	 * イニシャライザ
	 */
	private void init() {
		// 「検索」タブのパネルを生成
		JPanel tabPanel1 = createSearchPanel();
		// 「検索結果」タブのパネルを生成
		JPanel tabPanel2 = createResultPanel();

		// タブペイン生成
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// Both tabs share the application font. The first tab holds the query and options, and the
		// second holds the result table and the file buttons.
		tabbedPane.setFont(JSUtility.FONT);
		tabbedPane.addTab("検索", tabPanel1);
		tabbedPane.addTab("検索結果", tabPanel2);

		// タブのパネル
		JPanel basePanel = new JPanel();
		basePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
		basePanel.add(tabbedPane);

		// ステータスバー
		statusBar = new JLabel(" ");
		statusBar.setFont(JSUtility.FONT);
		statusBar.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// ダイアログの内容のパネル
		Container content = getContentPane();
		content.setLayout(new BorderLayout(0, 5));
		content.add(basePanel, BorderLayout.CENTER);
		content.add(statusBar, BorderLayout.SOUTH);

		// 見つかった数を０に初期化
		count = 0;
		// 終了フラグをオフ
		endFlg = false;

		// すべてのドライブを検索
		pathOption = SEARCH_PATH_ALL_OPTION;
		// テキストファイルを検索する 
		kindOfFileOption = KIND_OF_FILE_TEXT_OPTION;
		// 拡張子の指定を無し
		extensionOption = EXTENSION_ALL_OPTION;
		// 設定された拡張子の文字列を取得する
		userExtensions = JSProperties.getExtensionsStr();
		// すべての拡張子文字列を取得する
		allExtensions = getAllExtensions();
		// サイズを検索しない。
		sizeOption = FILE_SIZE_ALL_OPTION;
		// サイズを指定しない
		size = 0;
		// サブディレクトリも検索する
		subDirectoryOption = true;
		// 大文字と小文字を区別しない
		distinctionOption = false;

		// The drive combo is filled in a fixed order: the all-drives marker, one entry per
		// file-system root, then the user-folder entry. The second constructor relies on that last
		// position. Adding the first item to an empty combo selects it and fires the listener that
		// createOptionPanel() already attached.
		roots = File.listRoots();
		// 全ドライブ
		driveComboBox.addItem(SEARCH_PATH_ALL_OPTION);
		// 各ドライブを追加
		for (int i = 0; i < roots.length; i++) {
			// A root's absolute path is both the combo label and the search path. itemStateChanged
			// copies it into the folder field, and setupOption() takes it as pathOption.
			driveComboBox.addItem(roots[i].getAbsolutePath());
		}
		// 指定フォルダのオプションを追加
		driveComboBox.addItem(SEARCH_PATH_USER_OPTION);
		// ファイルの種類のアイテムを追加
		kindOfFileComboBox.addItem(KIND_OF_FILE_TEXT_OPTION);
		// The text item was added first, which selected it and made itemStateChanged fill
		// extensionComboBox with the no-filter entry plus *.txt, *.log and *.doc. At start, that
		// is the only place the extension combo gets its items.
		kindOfFileComboBox.addItem(KIND_OF_FILE_HTML_OPTION);
		kindOfFileComboBox.addItem(KIND_OF_FILE_USER_OPTION);
		kindOfFileComboBox.addItem(KIND_OF_FILE_ALL_OPTION);
		// サイズのアイテムを追加
		sizeComboBox.addItem(FILE_SIZE_ALL_OPTION);
		// The no-filter size item was added first, so its selection event has already left
		// sizeField read-only.
		sizeComboBox.addItem(FILE_SIZE_MINIMUM_OPTION);
		sizeComboBox.addItem(FILE_SIZE_MAXIMUM_OPTION);

		// The check boxes start from the defaults set above. The option fields are overwritten
		// from the widgets only when setupOption() runs.
		subDirectoryCheck.setSelected(subDirectoryOption);
		distinctionCheck.setSelected(distinctionOption);
	}

	/**
	 * アクションイベントのリスナー
	 * @param e アクションイベント
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		// Dispatch goes by source: browse for a folder, start a search (the button or Enter in the
		// text field), stop, or else one of the six result buttons.
		if (src == selectButton) {
			// 操作するフォルダを選択
			selectDirectory();
		} else if (src == searchButton || src == searchField) {
			// 検索を実行 
			start();
		} else if (src == stopButton) {
			// 検索を中断する
			stop();
		} else {
			// Each result action runs once per selected row, so with three rows selected the move
			// dialog opens three times in turn. Rows whose path is not a regular file at this
			// moment are skipped. The final else covers timeButton, the only remaining registered
			// source.
			File file[] = getSelectedFiles();
			for (int i = 0; i < file.length; i++) {
				if (file[i].isFile()) {
					if (src == projectButton) {
						// プロジェクトに追加
						DefaultTreeModel model = (DefaultTreeModel) pTree.getModel();
						// The project tree's model is cast to DefaultTreeModel, so pTree must use
						// that model class or the cast throws ClassCastException.
						new ProjectEntryDialog(this, model, file[i]).setVisible(true);
					} else if (src == moveButton) {
						// ファイル移動
						showOperationDialog(file[i], "ファイルを移動", FileOperationDialog.FILE_MOVE_MODE);
					} else if (src == copyButton) {
						// ファイルコピー
						showOperationDialog(file[i], "ファイルをコピー", FileOperationDialog.FILE_COPY_MODE);
					} else if (src == renameButton) {
						// ファイル名の変更
						showOperationDialog(file[i], "ファイル名を変更", FileOperationDialog.FILE_RENAME_MODE);
					} else if (src == deleteButton) {
						// ファイル削除
						delete(file[i]);
					} else {
						// タイムスタンプ
						showOperationDialog(file[i], "タイムスタンプを設定", FileOperationDialog.FILE_TIME_MODE);
					}
				}
			}
		}
	}

	/**
	 * アイテムイベントのリスナー
	 * @param e アイテムイベント
	 */
	public void itemStateChanged(ItemEvent e) {
		// Only the drive, kind and size combos register this listener, so the last else branch
		// handles the size combo. Swing fires one event for the deselected item and one for the
		// selected item. getSelectedItem() returns the new choice both times, so the same branch
		// runs twice with the same option.
		JComboBox combo = (JComboBox) e.getItemSelectable();
		int index = combo.getSelectedIndex();
		String option = (String) combo.getSelectedItem();
		if (combo == driveComboBox) {
			// ドライブ/フォルダを選択するコンボボックス
			if (option.equals(SEARCH_PATH_USER_OPTION)) {
				// 指定フォルダ のフィールドを編集可能にする
				selectField.setEditable(true);
				// The browse button is enabled only while the user-folder entry is chosen.
				selectButton.setEnabled(true);
			} else {
				// 「全部のドライブ」が選択されたときは空にする
				if (option.equals(SEARCH_PATH_ALL_OPTION)) {
					// The all-drives marker has no single path to show, so the field is cleared.
					// setupOption() uses the combo text rather than this field for that choice.
					selectField.setText("");
				} else {
					// ドライブが選択されたときはドライブのパスを表示する
					selectField.setText(option);
				}
				// 指定フォルダ のフィールドを編集不可能にする
				selectField.setEditable(false);
				// For a drive entry, the field only displays the root path and setupOption() reads
				// the combo item instead.
				selectButton.setEnabled(false);
			}
		} else if (combo == kindOfFileComboBox) {
			// ファイルの種類を選択するコンボボックス
			// 拡張子のコンボボックスをクリーンアップ
			extensionComboBox.removeAllItems();
			// The no-filter entry is always added first, so after a kind change the selection
			// falls back to it. The other items carry a "*." prefix that setupOption() strips with
			// substring(2).
			extensionComboBox.addItem(EXTENSION_ALL_OPTION);
			if (option.equals(KIND_OF_FILE_TEXT_OPTION)) {
				// テキストファイルが選択された時
				for (int i = 0; i < EXTENSION_TEXT_OPTION.length; i++) {
					// The text kind yields *.txt, *.log and *.doc.
					extensionComboBox.addItem("*." + EXTENSION_TEXT_OPTION[i]);
				}
			} else if (option.equals(KIND_OF_FILE_HTML_OPTION)) {
				// html文書が選択された時
				for (int i = 0; i < EXTENSION_HTML_OPTION.length; i++) {
					extensionComboBox.addItem("*." + EXTENSION_HTML_OPTION[i]);
				}
			} else if (option.equals(KIND_OF_FILE_USER_OPTION)) {
				// ユーザーで指定している拡張子が選択された時
				for (int i = 0; i < userExtensions.length; i++) {
					// These come from JSProperties, loaded once in init(). Changes made to the
					// properties while the dialog is open are not picked up.
					extensionComboBox.addItem("*." + userExtensions[i]);
				}
			} else if (option.equals(KIND_OF_FILE_ALL_OPTION)) {
				// すべてのファイルが選択された時
				for (int i = 0; i < allExtensions.length; i++) {
					// allExtensions is the merged list built by getAllExtensions(), so the
					// all-files kind offers only known extensions.
					extensionComboBox.addItem("*." + allExtensions[i]);
				}
			}
		} else {
			// The size text is left as typed when switching back to no limit. setupOption()
			// ignores it then and sets size to 0.
			if (option.equals(FILE_SIZE_ALL_OPTION)) {
				// 「指定無し」が選択された時
				sizeField.setEditable(false);
			} else {
				// 最低または最高が選択された時
				sizeField.setEditable(true);
			}
		}
	}

	/**
	 * スレッドが実行されたときに自動で実行するメソッド
	 */
	public void run() {
		// pathOption holds either the all-drives marker or a path copied in by setupOption(). A
		// single drive entry is a path too and takes the else branch.
		if (pathOption.equals(SEARCH_PATH_ALL_OPTION)) {
			// ドライブ数だけ回す
			for (int i = 0; i < roots.length; i++) {
				// 読み込み権限が無ければ無視
				if (roots[i].canRead()) {
					// Each readable root is listed files first, then folders, each group sorted. A
					// null listing from listFiles() becomes an empty array in sortFileList().
					File[] children = sortFileList(roots[i].listFiles());
					for (int j = 0; j < children.length; j++) {
						// Once stop() sets endFlg, the loop keeps running but skips every
						// remaining entry, so the thread still reaches the completion block below.
						if (endFlg)
							continue;
						search(children[j]);
					}
				}
			}
		} else {
			// A path that does not exist or cannot be listed makes listFiles() return null.
			// sortFileList() turns that into an empty array, so the walk ends at once with a count
			// of zero.
			File[] children = sortFileList(new File(pathOption).listFiles());
			for (int i = 0; i < children.length; i++) {
				if (endFlg)
					continue;
				search(children[i]);
			}
		}
		// This runs when the walk ends, whether it finished or was stopped. It restores the
		// buttons, clears the stop flag and reports the count, on the event thread after the rows.
		SwingUtilities.invokeLater(() -> {
			searchButton.setEnabled(true);
			stopButton.setEnabled(false);
			// Clearing the flag here prepares it for the next search, along with the reset in
			// start().
			endFlg = false;
			statusBar.setText(count + " 個のファイルが見つかりました。");
		});
	}

	/**
	 * テーブルで選択されたファイルを返すメソッド
	 * @return 選択されたファイルの配列
	 */
	public File[] getSelectedFiles() {
		// Columns 1 and 2 hold the name and parent folder written by getFileProperties(), so
		// joining them with the separator rebuilds the path. The table has no row sorter, so the
		// selected view rows are also model rows. An empty selection gives an empty array, and the
		// actions then do nothing.
		int count = foundTable.getSelectedRowCount();
		int selected[] = foundTable.getSelectedRows();
		File[] file = new File[count];
		for (int i = 0; i < count; i++) {
			String filename = tableModel.getValueAt(selected[i], 1).toString();
			String pathname = tableModel.getValueAt(selected[i], 2).toString();
			file[i] = new File(pathname + JSUtility.SEPARATOR + filename);
		}
		return file;
	}

	/**
	 * フォルダを選択するダイアログを表示するメソッド
	 */
	public void selectDirectory() {
		// フォルダを開くダイアログ
		JFileChooser fc = new JFileChooser();
		// Only folders can be picked. Cancelling leaves the folder field unchanged.
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// ユーザがディレクトリを選択時
			selectField.setText(fc.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * 検索を開始するメソッド
	 */
	public void start() {
		searchStr = searchField.getText();
		if (searchStr != null) {
			// The model is replaced rather than cleared. search() captures the model it adds to,
			// so rows still posted by an earlier walk go to the discarded model.
			count = 0;
			// テーブルを初期化
			tableModel = new FileSearchTableModel(COLUMN_DATA, 0);
			foundTable.setModel(tableModel);
			// setModel() rebuilds the column model from the new table model and drops widths and
			// renderers, so setColumn() has to run again.
			setColumn();

			// オプションの設定
			try {
				// All widgets are read here on the event thread before the walk starts, so the
				// worker reads only the copied option fields.
				setupOption();
			} catch (NumberFormatException e) {
				// A bad size returns before the buttons change or a thread starts, so the user can
				// correct the value and search again.
				new ErrorDialog(this, "ファイル検索", "サイズが無効な数値です");
				return;
			}

			// The buttons are set before the thread starts, so a search that ends at once still
			// gives them back in run().
			endFlg = false;
			searchButton.setEnabled(false);
			stopButton.setEnabled(true);

			// スレッド起動
			new Thread(this).start();
		}
	}

	/**
	 * 検索を中断するメソッド
	 */
	public void stop() {
		// Only the flag is set here. The worker sees it at its next entry, and run() restores the
		// buttons and clears the flag when it finishes.
		endFlg = true;
		searchButton.setEnabled(true);
		stopButton.setEnabled(false);
	}

	/**
	 * ファイルの操作ダイアログを表示するメソッド
	 * @param file ファイル
	 * @param title ダイアログのタイトル
	 * @param option 操作の種類
	 */
	public void showOperationDialog(File file, String title, int option) {
		// Each mode constant selects the show method and is also passed to it as its argument.
		FileOperationDialog fod = new FileOperationDialog(this, file);
		fod.setTitle(title);
		try {
			// Options are the FileOperationDialog modes: move, copy, rename and time stamp. Any
			// other value opens nothing.
			if (option == FileOperationDialog.FILE_MOVE_MODE)
				fod.showFileMoveDialog(FileOperationDialog.FILE_MOVE_MODE);
			else if (option == FileOperationDialog.FILE_COPY_MODE)
				fod.showFileCopyDialog(FileOperationDialog.FILE_COPY_MODE);
			else if (option == FileOperationDialog.FILE_RENAME_MODE)
				fod.showFileReNameDialog(FileOperationDialog.FILE_RENAME_MODE);
			else if (option == FileOperationDialog.FILE_TIME_MODE)
				fod.showFileTimeStampDialog(FileOperationDialog.FILE_TIME_MODE);
		} catch (Exception e) {
			// An exception from the operation dialog is printed to standard error, and this method
			// then returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * ファイルを削除するメソッド
	 * @param file ファイル
	 */
	public void delete(File file) {
		// A path that no longer exists is passed over without a prompt.
		if (file.exists()) {
			int result = ConfirmDialog.showFileDeleteConfirmDialog(this, "ファイルを削除", file);
			// The file is removed only when the confirmation returns 0; a failed delete is reported.
			if (result == 0 && file.delete() == false) {
				new ErrorDialog(this, "ファイルを削除", file + "は削除できませんでした");
			}
		}
	}

	/**
	 * 「検索」タブの画面を生成するメソッド 
	 * @return 「検索」タブの内容のパネル
	 */
	private JPanel createSearchPanel() {
		// 検索するファイルまたはフォルダのラベル
		JComponent l01 = new JLabel("検索するファイルまたはフォルダ:");
		l01.setFont(JSUtility.FONT);

		// ラベルを置くパネル
		JPanel basePanel01 = new JPanel();
		basePanel01.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		basePanel01.add(l01);

		// 検索するテキストフィールド
		searchField = new JTextField(48);
		// With this dialog as a listener, Enter in the search field starts a search through
		// actionPerformed().
		searchField.addActionListener(this);

		// テキストフィールドの内容のパネル
		JPanel basePanel02 = new JPanel();
		basePanel02.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		basePanel02.add(searchField);

		// 検索開始ボタン
		searchButton = new JButton("検索開始(F)");
		searchButton.setFont(JSUtility.FONT);
		searchButton.setMnemonic('F');
		searchButton.addActionListener(this);

		// 検索中断ボタン
		stopButton = new JButton("検索終了(P)");
		stopButton.setFont(JSUtility.FONT);
		stopButton.setMnemonic('P');
		// The stop button is enabled only between start() and the end of run(), or until stop() is
		// pressed.
		stopButton.setEnabled(false);
		stopButton.addActionListener(this);

		// ボタンを置くパネル
		JPanel basePanel03 = new JPanel();
		basePanel03.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		basePanel03.add(searchButton);
		basePanel03.add(stopButton);

		// 上に行く三つのパネル
		JPanel basePanel04 = new JPanel();
		// The label, field and button rows stack north, center and south. basePanel06 then puts
		// this block above the option panel.
		basePanel04.setLayout(new BorderLayout(0, 0));
		basePanel04.add(basePanel01, BorderLayout.NORTH);
		basePanel04.add(basePanel02, BorderLayout.CENTER);
		basePanel04.add(basePanel03, BorderLayout.SOUTH);

		// 検索オプションのパネル
		JPanel basePanel05 = createOptionPanel();

		// 全体のパネル
		JPanel basePanel06 = new JPanel();
		basePanel06.setLayout(new BorderLayout(0, 0));
		basePanel06.add(basePanel04, BorderLayout.NORTH);
		basePanel06.add(basePanel05, BorderLayout.CENTER);

		return basePanel06;
	}

	/**
	 * 検索オプションの画面を創成するメソッド
	 * @return オプションのタブの内容のパネル
	 */
	private JPanel createOptionPanel() {

		// 場所のラベル
		JComponent l01 = new JLabel("場　所:");
		l01.setFont(JSUtility.FONT);

		// ドライブ選択のコンボボックス
		driveComboBox = new JComboBox();
		driveComboBox.setFont(JSUtility.FONT);
		driveComboBox.setBackground(Color.white);
		// The listener is attached while the combo is still empty, so the first addItem() in
		// init() already triggers it.
		driveComboBox.addItemListener(this);

		// フォルダを指定するテキストフィールド
		selectField = new JTextField(17);
		// Read-only until the user-folder entry is chosen in the drive combo.
		selectField.setEditable(false);

		// フォルダを参照するボタン
		selectButton = new JButton("参照(S)");
		selectButton.setFont(JSUtility.FONT);
		selectButton.setEnabled(false);
		selectButton.setMnemonic('S');
		selectButton.addActionListener(this);

		// ドライブ選択のコンボボックスとそのボタンを行のパネルに配置
		JPanel basePanel01 = new JPanel();
		basePanel01.setLayout(new FlowLayout(FlowLayout.LEFT));
		basePanel01.add(driveComboBox);
		basePanel01.add(selectButton);

		// フォルダを指定のテキストフィールドを行のパネルに
		JPanel basePanel02 = new JPanel();
		basePanel02.setLayout(new FlowLayout());
		basePanel02.add(selectField);

		// 場所のラベルとドライブ選択の行を横に並べる
		JPanel basePanel03 = new JPanel();
		basePanel03.setLayout(new BoxLayout(basePanel03, BoxLayout.X_AXIS));
		basePanel03.add(l01);
		basePanel03.add(basePanel01);

		JPanel basePanel04 = new JPanel();
		basePanel04.setLayout(new BoxLayout(basePanel04, BoxLayout.X_AXIS));
		// The blank label indents the folder field under the drive combo.
		basePanel04.add(new JLabel("　　　 "));
		basePanel04.add(basePanel02);

		JPanel basePanel05 = new JPanel();
		basePanel05.setLayout(new BoxLayout(basePanel05, BoxLayout.Y_AXIS));
		basePanel05.add(basePanel03);
		basePanel05.add(basePanel04);

		// 場所のパネルを左寄せのパネルに配置
		JPanel basePanel06 = new JPanel();
		basePanel06.setLayout(new FlowLayout(FlowLayout.LEFT));
		basePanel06.add(basePanel05);

		// ファイルの種類のラベル
		JComponent l02 = new JLabel("種　類:");
		l02.setFont(JSUtility.FONT);

		// ファイルの種類を選択するコンボボックス
		kindOfFileComboBox = new JComboBox();
		kindOfFileComboBox.setFont(JSUtility.FONT);
		kindOfFileComboBox.setBackground(Color.white);
		// Changes here rebuild the extension list in itemStateChanged().
		kindOfFileComboBox.addItemListener(this);

		// ファイルの拡張子を選択するコンボボックス
		extensionComboBox = new JComboBox();
		extensionComboBox.setFont(JSUtility.FONT);
		// This combo has no listener. Its choice is read only when a search starts.
		extensionComboBox.setBackground(Color.white);

		// ファイルの種類の画面を創成するパネル
		JPanel basePanel07 = new JPanel();
		basePanel07.setLayout(new FlowLayout(FlowLayout.LEFT));
		basePanel07.add(l02);
		basePanel07.add(kindOfFileComboBox);
		basePanel07.add(extensionComboBox);

		// ファイルサイズのラベル
		JComponent l03 = new JLabel("サイズ:");
		l03.setFont(JSUtility.FONT);

		// ファイルサイズを選択するコンボボックス
		sizeComboBox = new JComboBox();
		sizeComboBox.setFont(JSUtility.FONT);
		sizeComboBox.setBackground(Color.white);
		// Changes here toggle whether sizeField can be edited.
		sizeComboBox.addItemListener(this);

		// サイズを指定するテキストフィールド
		sizeField = new JTextField(7);
		sizeField.setHorizontalAlignment(JTextField.RIGHT);
		// Read-only until a minimum or maximum bound is chosen. The value is read as whole
		// kilobytes.
		sizeField.setEditable(false);

		// 「KB」というラベル
		JComponent l04 = new JLabel("KB");
		l04.setFont(JSUtility.FONT);

		// ファイルサイズを指定する画面を創成するパネル
		JPanel basePanel08 = new JPanel();
		basePanel08.setLayout(new FlowLayout(FlowLayout.LEFT));
		basePanel08.add(l03);
		basePanel08.add(sizeComboBox);
		basePanel08.add(sizeField);
		basePanel08.add(l04);

		// 「詳細」というラベル
		JComponent l05 = new JLabel("詳　細:");
		l05.setFont(JSUtility.FONT);

		// サブディレクトリも検索するかチェックするチェックボックス
		subDirectoryCheck = new JCheckBox("サブディレクトリも検索(N)");
		subDirectoryCheck.setFont(JSUtility.FONT);
		// The check boxes have no listener. Their state is read only in setupOption().
		subDirectoryCheck.setMnemonic('N');

		// 「詳細」というラベルとサブディレクトリも検索するかチェックするチェックボックスを配置するパネル
		JPanel basePanel09 = new JPanel();
		basePanel09.setLayout(new BoxLayout(basePanel09, BoxLayout.X_AXIS));
		basePanel09.add(l05);
		basePanel09.add(subDirectoryCheck);

		// 字下げ用の空白ラベル
		JComponent l06 = new JLabel("　　 ");
		l06.setFont(JSUtility.FONT);

		// 大文字と小文字を区別するチェックボックス
		distinctionCheck = new JCheckBox("大文字と小文字を区別(C)");
		distinctionCheck.setFont(JSUtility.FONT);
		distinctionCheck.setMnemonic('C');

		// 大文字と小文字を区別するチェックボックスを配置するパネル
		JPanel basePanel10 = new JPanel();
		basePanel10.setLayout(new BoxLayout(basePanel10, BoxLayout.X_AXIS));
		basePanel10.add(l06);
		basePanel10.add(distinctionCheck);

		// 上の二つの行を一つのパネルに配置
		JPanel basePanel11 = new JPanel();
		basePanel11.setLayout(new BoxLayout(basePanel11, BoxLayout.Y_AXIS));
		basePanel11.add(basePanel09);
		basePanel11.add(basePanel10);

		// 場所・種類・サイズの三つの行を一つのパネルに配置
		JPanel basePanel12 = new JPanel();
		basePanel12.setLayout(new BorderLayout());
		basePanel12.add(basePanel06, BorderLayout.NORTH);
		basePanel12.add(basePanel07, BorderLayout.CENTER);
		basePanel12.add(basePanel08, BorderLayout.SOUTH);

		// 詳細のパネルを配置するパネル
		JPanel basePanel13 = new JPanel();
		basePanel13.setLayout(new FlowLayout(FlowLayout.LEFT));
		basePanel13.add(basePanel11);

		// オプションの画面用のタイトルボーダー
		TitledBorder border = new TitledBorder(new EtchedBorder(), "検索オプション", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, JSUtility.FONT);

		// オプションと詳細のパネルを配置するパネル
		JPanel basePanel14 = new JPanel();
		basePanel14.setBorder(border);
		basePanel14.setLayout(new BorderLayout());
		basePanel14.add(basePanel12, BorderLayout.CENTER);
		basePanel14.add(basePanel13, BorderLayout.SOUTH);

		return basePanel14;
	}

	/**
	 * 検索結果のパネルを創成するメソッド
	 * @return 「検索結果」タブの内容のパネル
	 */
	private JPanel createResultPanel() {
		// 検索結果を列挙するテーブル
		tableModel = new FileSearchTableModel(COLUMN_DATA, 0);
		// This first model lasts only until the first search, when start() installs a new one.
		foundTable = new JTable(tableModel);
		foundTable.setRowHeight(18);
		// With auto-resize off, the preferred widths from setColumn() are kept and the scroll pane
		// scrolls sideways when needed.
		foundTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		foundTable.addMouseListener(new SearchTableMouseListener(this));

		// テーブルを表示するスクロールペイン
		JComponent scroll = new JScrollPane(foundTable);
		// The scroll pane uses the table's preferred viewport width and a fixed height of 100.
		int w = (int) foundTable.getPreferredScrollableViewportSize().getWidth();
		scroll.setPreferredSize(new Dimension(w, 100));

		// カラムのサイズを指定
		setColumn();

		// プロジェクトに追加ボタン
		projectButton = new JButton("プロジェクトに追加(A)");
		projectButton.setMnemonic('A');
		projectButton.setFont(JSUtility.FONT);
		projectButton.addActionListener(this);

		// ファイル移動ボタン
		moveButton = new JButton("ファイルを移動(M)");
		moveButton.setMnemonic('M');
		moveButton.setFont(JSUtility.FONT);
		moveButton.addActionListener(this);

		// ファイルコピーボタン
		copyButton = new JButton("ファイルをコピー(C)");
		copyButton.setMnemonic('C');
		copyButton.setFont(JSUtility.FONT);
		copyButton.addActionListener(this);

		// ファイル名を変更するボタン
		renameButton = new JButton("ファイル名を変更(R)");
		renameButton.setMnemonic('R');
		renameButton.setFont(JSUtility.FONT);
		renameButton.addActionListener(this);

		// ファイルを削除するボタン
		deleteButton = new JButton("ファイルを削除(D)");
		deleteButton.setMnemonic('D');
		deleteButton.setFont(JSUtility.FONT);
		deleteButton.addActionListener(this);

		// タイムスタンプを設定するボタン
		timeButton = new JButton("タイムスタンプを設定(T)");
		timeButton.setMnemonic('T');
		timeButton.setFont(JSUtility.FONT);
		timeButton.addActionListener(this);

		// ボタンを置くパネル
		JPanel basePanel01 = new JPanel();
		// Two rows of three buttons, filled left to right in the order they are added.
		basePanel01.setLayout(new GridLayout(2, 3, 5, 5));
		basePanel01.add(projectButton);
		basePanel01.add(moveButton);
		basePanel01.add(copyButton);
		basePanel01.add(renameButton);
		basePanel01.add(deleteButton);
		basePanel01.add(timeButton);

		// 全体のパネル
		JPanel basePanel02 = new JPanel();
		basePanel02.setLayout(new BorderLayout(0, 5));
		basePanel02.add(scroll, BorderLayout.CENTER);
		basePanel02.add(basePanel01, BorderLayout.SOUTH);

		return basePanel02;
	}

	/**
	 * ファイルが指定されたサイズかチェックするメソッド
	 * @param size ファイルサイズ
	 * @return ファイルが指定されたサイズかのチェック結果
	 */
	protected boolean isEffectiveSize(long size) {
		// size is in kilobytes. With the minimum bound and 5 entered, a file passes at 5120 bytes
		// or more. With the maximum bound it passes at 5120 bytes or fewer, and an empty file
		// passes too.
		if (sizeOption.equals(FILE_SIZE_ALL_OPTION)) {
			// すべての容量が対象
			return true;
		}
		if (sizeOption.equals(FILE_SIZE_MINIMUM_OPTION) && this.size * 1024 <= size) {
			// 指定されたサイズより大きいまたは同じ場合
			return true;
		}
		if (sizeOption.equals(FILE_SIZE_MAXIMUM_OPTION) && this.size * 1024 >= size) {
			// 指定されたサイズより小さいまたは同じ場合
			return true;
		}
		return false;
	}

	/**
	 * ファイルの拡張子が指定されたものかチェックするメソッド
	 * @param extension 拡張子
	 * @return ファイルの拡張子が指定されたものかチェックした結果
	 */
	protected boolean isEffectiveExtension(String extension) {
		// When one extension is chosen, extensionOption holds it without the prefix. The
		// comparison is case-sensitive, so "a.LOG" does not match "log".
		if (extensionOption.equals(extension)) {
			// 拡張子を指定している場合
			return true;
		}
		// すべての場合
		if (extensionOption.equals(EXTENSION_ALL_OPTION)) {
			// With no single extension chosen, the file kind selects the allowed list. For
			// example, the HTML kind accepts htm and html. The all-files kind still limits matches
			// to allExtensions.
			if (kindOfFileOption.equals(KIND_OF_FILE_TEXT_OPTION)) {
				// テキストファイルの場合
				for (int i = 0; i < EXTENSION_TEXT_OPTION.length; i++) {
					if (extension.equals(EXTENSION_TEXT_OPTION[i])) {
						return true;
					}
				}
				return false;
			} else if (kindOfFileOption.equals(KIND_OF_FILE_HTML_OPTION)) {
				// htmlの場合
				for (int i = 0; i < EXTENSION_HTML_OPTION.length; i++) {
					if (extension.equals(EXTENSION_HTML_OPTION[i])) {
						return true;
					}
				}
				return false;
			} else if (kindOfFileOption.equals(KIND_OF_FILE_USER_OPTION)) {
				// ユーザーで指定している拡張子の場合
				for (int i = 0; i < userExtensions.length; i++) {
					if (extension.equals(userExtensions[i])) {
						return true;
					}
				}
				return false;
			} else if (kindOfFileOption.equals(KIND_OF_FILE_ALL_OPTION)) {
				// すべての拡張子の場合
				for (int i = 0; i < allExtensions.length; i++) {
					if (extension.equals(allExtensions[i])) {
						return true;
					}
				}
				return false;
			}
		}
		// This is reached when a chosen extension did not match, or when the kind is none of the
		// four known options.
		return false;
	}

	/**
	 * 拡張子の指定で[すべて]のときの他の二つのリストに重複した拡張子があるかチェックするメソッド
	 * @param array チェック対象の配列
	 * @param str チェックする文字列
	 * @return 文字列が配列にあるかチェックした結果
	 */
	protected boolean isExistExtension(String[] array, String str) {
		// A linear, case-sensitive scan. An empty array always gives false.
		for (int i = 0; i < array.length; i++) {
			if (str.equals(array[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * すべての拡張子を配列で返すメソッド
	 * @return すべての拡張子の配列
	 */
	protected String[] getAllExtensions() {
		// Adds the text extensions, then the HTML ones, then each user extension found in neither
		// built-in list. With user extensions {java, txt}, the result is txt, log, doc, htm, html,
		// java. Repeats within the user list itself are kept. userExtensions must be loaded first,
		// as init() does.
		Vector v = new Vector();
		boolean b;

		for (int i = 0; i < EXTENSION_TEXT_OPTION.length; i++) {
			v.addElement(EXTENSION_TEXT_OPTION[i]);
		}
		for (int i = 0; i < EXTENSION_HTML_OPTION.length; i++) {
			v.addElement(EXTENSION_HTML_OPTION[i]);
		}
		for (int i = 0; i < userExtensions.length; i++) {
			b = true;
			if (!isExistExtension(EXTENSION_TEXT_OPTION, userExtensions[i])) {
				b = isExistExtension(EXTENSION_HTML_OPTION, userExtensions[i]);
			}
			if (!b) {
				v.addElement(userExtensions[i]);
			}
		}
		// The Vector is copied out in insertion order, so the order above is kept.
		String[] s = new String[v.size()];
		Enumeration enums = v.elements();
		int count = 0;
		while (enums.hasMoreElements()) {
			s[count++] = (String) enums.nextElement();
		}
		return s;
	}

	/**
	 * 検索オプションを設定するメソッド
	 */
	protected void setupOption() {
		// The chosen drive item is itself the path, except for two cases: the all-drives marker,
		// which run() checks for, and the user-folder entry, which is replaced by the folder field
		// text.
		pathOption = (String) driveComboBox.getSelectedItem();
		if (pathOption.equals(SEARCH_PATH_USER_OPTION)) {
			pathOption = selectField.getText();
		}
		// ファイルの種類を設定する
		kindOfFileOption = (String) kindOfFileComboBox.getSelectedItem();
		// 拡張子を設定する
		extensionOption = (String) extensionComboBox.getSelectedItem();
		// コンボボックスに [すべて]以外を選択された場合は*.のを取り除く
		if (!extensionOption.equals(EXTENSION_ALL_OPTION)) {
			// Strips the "*." prefix added by itemStateChanged(). For example, "*.html" becomes
			// "html", which isEffectiveExtension() compares against.
			extensionOption = extensionOption.substring(2, extensionOption.length());
		}
		// サイズを指定
		sizeOption = (String) sizeComboBox.getSelectedItem();

		// サイズをセット
		if (sizeOption.equals(FILE_SIZE_ALL_OPTION)) {
			// With no bound, size is 0 and isEffectiveSize() returns true before looking at it.
			size = 0;
		} else {
			// An empty or non-numeric size makes parseInt throw here. start() then reports it and
			// does not start the search thread.
			size = Integer.parseInt(sizeField.getText());
		}
		// サブディレクトリを検索するかどうかを取得
		subDirectoryOption = subDirectoryCheck.isSelected();
		// 区別するかどうかを取得
		distinctionOption = distinctionCheck.isSelected();
	}

	/**
	 * ファイルを検索するメソッド
	 * @param file ファイル
	 */
	protected void search(File file) {
		// This runs on the search thread, so the status update is posted to the event thread. The
		// label shows the folder that contains the entry being visited.
		SwingUtilities.invokeLater(() -> statusBar.setText(file.getParent()));
		// Checking the flag on entry lets a stop take effect at the next visited entry, even deep
		// in the recursion.
		if (endFlg)
			return;

		boolean found = false;
		String filename = file.getName();

		if (file.isFile()) {
			// ファイルの場合
			// 拡張子が有効ならサイズをチェック
			if (isEffectiveExtension(filename.substring(filename.lastIndexOf(".") + 1, filename.length()))) {
				found = isEffectiveSize(file.length());
			}
		} else {
			// Folders never become rows themselves. With sub-folder search off, only entries
			// directly under the starting folder or root are examined.
			if (subDirectoryOption) {
				// サブディレクトリも検索する場合は、ディレクトリの中身を並べ替えて取得
				File[] children = sortFileList(file.listFiles());
				for (int i = 0; i < children.length; i++) {
					// ディレクトリならこれを再帰的に呼び出す
					if (endFlg)
						continue;
					search(children[i]);
				}
			}
		}

		if (found) {
			// 大文字と小文字を区別しない場合すべてを小文字の文字列にする
			if (!distinctionOption) {
				// Lowercasing both sides lets "Read" match "readme.txt". The lowered text is
				// stored back into searchStr, so the rest of the walk reuses it.
				searchStr = searchStr.toLowerCase();
				filename = filename.toLowerCase();
			}
			// An empty search text matches every name that passed the filters, since indexOf of an
			// empty string is 0.
			if (filename.indexOf(searchStr) != -1) {
				// ファイル名が指定した文字を含む場合
				Object[] values = getFileProperties(file);
				// 行の追加はイベントスレッドで、このスレッドが検索しているモデルに行う
				FileSearchTableModel model = tableModel;
				SwingUtilities.invokeLater(() -> model.addRow(values));
				// The worker increments count, and run() reports it in the status bar when the
				// walk ends.
				count++;
			}
		}
	}

	/**
	 * ファイルの各プロパティを配列に入れフォルダ、拡張子などを展開して返すメソッド
	 * @param file 選択されたファイル
	 * @return ファイルの各プロパティを配列に入れフォルダ、拡張子などを展開的な配列
	 */
	protected Object[] getFileProperties(File file) {
		// Fills the six columns in COLUMN_DATA order: icon, name, parent folder, size, kind and
		// modified time. getSelectedFiles() reads columns 1 and 2 back to rebuild the path.
		Object[] entry = new Object[6];
		if (file.isFile()) {
			entry[0] = JSUtility.FILE_ICON;
			entry[4] = "ファイル";
		} else {
			entry[0] = JSUtility.DIRECTORY_ICON;
			entry[4] = "ディレクトリ";
		}
		entry[1] = file.getName();
		entry[2] = file.getParent();
		entry[3] = JSUtility.parseKByte(file.length()) + "KB";
		entry[5] = JSUtility.parseLastModified(file.lastModified());

		return entry;
	}

	/**
	 * カラムのサイズの設定をするメソッド
	 */
	private void setColumn() {
		// One preferred width for each of the six COLUMN_DATA columns, indexed by column number.
		int[] width = { 20, 90, 170, 70, 75, 110 };
		TableColumnModel colModel = foundTable.getColumnModel();
		for (int i = 0; i < foundTable.getColumnCount(); i++) {
			TableColumn col = colModel.getColumn(i);
			col.setPreferredWidth(width[i]);
			// The icon, kind and date columns are capped at their preferred width. The other
			// columns can be widened by the user.
			if (i == 0 || i == 4 || i == 5) {
				col.setMaxWidth(width[i]);
			}
			// Column 0 keeps the table's default renderer. Each other column gets a
			// FileSearchTableCellRenderer given its index and this dialog.
			if (i != 0) {
				col.setCellRenderer(new FileSearchTableCellRenderer(i, this));
			}
		}
	}

	/**
	 * ファイルをファイルとディレクトリに分けてソートし、ファイル名のアルファベット順に並べた配列を返すメソッド
	 */
	protected File[] sortFileList(File[] files) {
		// 読み込めないディレクトリは空として扱う
		if (files == null) {
			return new File[0];
		}
		Vector fileVector = new Vector();
		Vector dirVector = new Vector();
		// Anything that is not a regular file, such as a folder, goes into the directory group.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				// ファイルのオブジェクトはファイルベクトルに入れる
				fileVector.addElement(files[i]);
			} else {
				// ディレクトリはディレクトリベクトルに入れる
				dirVector.addElement(files[i]);
			}
		}
		File[] fileArray = new File[fileVector.size()];
		// ベクトルの項目を配列にコピー
		fileVector.copyInto(fileArray);
		// 配列を並び替え
		Arrays.sort(fileArray);

		// ディレクトリの処理も上と同じ
		File[] dirArray = new File[dirVector.size()];
		// Arrays.sort on File uses File's path comparison, whose case sensitivity follows the
		// platform.
		dirVector.copyInto(dirArray);
		Arrays.sort(dirArray);

		// The result has the input's length, with files first, then folders. For example, [b/,
		// c.txt, a/, a.txt] becomes [a.txt, c.txt, a/, b/].
		File[] ret = new File[files.length];
		for (int i = 0; i < fileArray.length; i++) {
			ret[i] = fileArray[i];
		}
		int start = fileArray.length;
		for (int i = 0; i < dirArray.length; i++) {
			ret[i + start] = dirArray[i];
		}
		return ret;
	}

	/**
	 * ステータスを設定するメソッド
	 * @param str ステータス文字列
	 */
	public void setStatus(String str) {
		// Sets the label directly, so callers must be on the event thread.
		statusBar.setText(str);
	}

	/**
	 * 見つかったファイルの数を返すメソッド
	 * @return 見つかったファイルの数
	 */
	public int getFoundCount() {
		// During a search this is the number found so far, which the worker thread writes.
		// Afterwards it holds the final total.
		return count;
	}

	/**
	 * 検索テーブル上でマウスイベントを監視するリスナークラス
	 * このクラスは、内部クラスとして FileSearchDialog クラスよって生成されます。 
	 * @see FileSearchDialog#FileSearchDialog(Frame, ProjectTree)
	 * @see FileSearchDialog#FileSearchDialog(Frame, File, ProjectTree)
	 */
	static class SearchTableMouseListener extends MouseAdapter {
		// 親のダイアログ
		private final FileSearchDialog owner;

		/**
		 * コンストラクタ
		 * @param fsd 親のＤＩＡＬＯＧ
		 */
		SearchTableMouseListener(FileSearchDialog fsd) {
			// Holds the dialog to reach its private table, selection helper and project tree.
			owner = fsd;
		}

		/**
		 * マウスを押したときに自動で実行するメソッド
		 * @param e マウスイベント
		 */
		public void mousePressed(MouseEvent e) {
			// 選択したテーブルの行番号を取得
			int i = owner.foundTable.rowAtPoint(e.getPoint());
			// rowAtPoint() gives -1 for a press below the last row, and the else branch then
			// clears the selection.
			if (i != -1) {
				// A right press changes the selection by the rules below, then opens the popup for
				// whatever is selected.
				if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
					// 右クリックのイベント
					// 選択されたレコードの数を取得
					int count = owner.foundTable.getSelectedRowCount();
					// With no selection, the pressed row becomes the selection. With one row
					// selected, a press on another row moves the selection there. With several
					// rows, a press within the span from the first to the last selected row keeps
					// the selection: if rows 2 and 5 are selected, a press on row 3 keeps them,
					// while a press on row 7 selects only row 7.
					if (count == 0) {
						// 選択されたレコードがない場合は、右クリックされたレコードのみを選択
						owner.foundTable.setRowSelectionInterval(i, i);
					} else if (count == 1) {
						// 一つのレコードが選択されている場合は、右クリックされたレコードをそのレコードと同じにする
						if (i != owner.foundTable.getSelectedRow()) {
							owner.foundTable.setRowSelectionInterval(i, i);
						}
					} else {
						// 複数のレコードが選択されている場合
						int rows[] = owner.foundTable.getSelectedRows();
						// 最初のレコードより小さい行番号または最後のレコードより大きい行番号の時
						if (i < rows[0] || i > rows[rows.length - 1]) {
							// 現在選択されているレコードをクリアし右クリックされたレコードのみを選択
							owner.foundTable.setRowSelectionInterval(i, i);
						}
					}
					// 選択されたレコードのファイルを配列に取得し、それをポップアップに渡す
					File[] files = owner.getSelectedFiles();
					// The popup gets the files rebuilt from the final selection, plus the project
					// tree for adding entries.
					SearchPopupMenu jpm = new SearchPopupMenu(owner, files, owner.pTree);
					// ダイアログにポップアップを表示
					jpm.show(owner.foundTable, e.getX(), e.getY());
				} else if (e.getClickCount() != 1) {
					// 複数回クリックの時は何もしない
				}
			} else {
				// テーブルの行以外がクリックされたとき
				// 選択されたレコードをクリア
				owner.foundTable.clearSelection();
			}
		}
	}
}
