package jp.or.normelix.plaza14.jseditor.explorer.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.io.OpenFile;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * プロパティエクスプローラでファイル入出力に関するイベントを扱うクラス。
 */

public class ExplorerIOEvent implements ActionListener {

    private ExplorerTree explorerTree;

    private JSTabbedPane tabPane;

    private JSManager manager;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param explorerTree
     *            プロパティエクスプローラ
     */

    public ExplorerIOEvent(ExplorerTree explorerTree) {
        this.explorerTree = explorerTree;
        manager = new JSManager();
        tabPane = manager.getJSTabbedPane();
    }

    /**
     * イベント処理をする。
     * 
     * @param event
     *            アクションイベント
     */

    public void actionPerformed(ActionEvent event) {
        // 選択されたノードをたどって File オブジェクトを生成する
        ExplorerTreeNode selectedNode = (ExplorerTreeNode) explorerTree
                .getSelectedNode();
        // The node path becomes a File; a root node with a null path would fail here, outside the
        // try block.
        File file = new File(selectedNode.getFilePath());

        // ファイルを開く処理
        try {
            // Matching is by the tab's file, so two files with the same name in different
            // directories get a tab each.
            int index = isOpen(file);
            if (index == -1) {
                new OpenFile().open(file);
            } else {
                // An already open file is brought to the front instead of being opened a second
                // time.
                tabPane.setSelectedIndex(index);
            }
        } catch (Exception exception) {
            // Any failure while opening is reported to the user as a read error; the exception
            // itself is not logged.
            String message = file + "は読込めませんでした";
            new ErrorDialog(manager.getJSFrame(), "読み込みエラー", message);
            return;
        }

    }

    /**
     * ファイルは開かれているかどうかを調べる
     * 
     * @param file
     *            調べるファイル
     * @return 開かれているタブの番号（開かれていない場合は -1）
     */

    public int isOpen(File file) {
        return tabPane.indexOfFile(file);
    }

}
