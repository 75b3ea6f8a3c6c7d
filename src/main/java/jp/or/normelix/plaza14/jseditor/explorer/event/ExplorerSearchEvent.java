/*
 * Opens a FileSearchDialog over the main frame, either for the whole search scope or starting from
 * the node selected in the explorer tree, depending on the mode fixed at construction. The project
 * tree is passed to every dialog it opens.
 */
package jp.or.normelix.plaza14.jseditor.explorer.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree;
import jp.or.normelix.plaza14.jseditor.explorer.dialog.FileSearchDialog;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * プロパティエクスプローラで検索に関するイベントを扱うクラス。
 */

public class ExplorerSearchEvent implements ActionListener {

    /**
     * Only these two values do anything; any other mode makes actionPerformed a no-op.
     */
    public static final int SEARCH_ALL = 0;

    public static final int SEARCH_IN_DIRECTORY = 1;

    private ExplorerTree eTree;

    private ProjectTree pTree;

    private int mode;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param eTree
     *            ファイルツリー
     * @param pTree
     *            プロジェクトツリー
     * @param mode
     *            検索タイプ
     */

    public ExplorerSearchEvent(ExplorerTree eTree, ProjectTree pTree, int mode) {
        this.eTree = eTree;
        this.pTree = pTree;
        this.mode = mode;
    }

    /**
     * イベント処理をする。
     * 
     * @param event
     *            アクションイベント
     */

    public void actionPerformed(ActionEvent event) {
        JSManager manager = new JSManager();

        if (mode == SEARCH_ALL) {
            new FileSearchDialog(manager.getJSFrame(), pTree).setVisible(true);
        } else if (mode == SEARCH_IN_DIRECTORY) {
            ExplorerTreeNode node = (ExplorerTreeNode) eTree
                    .getSelectedNode();
            // The root node carries no file path, so selecting it falls back to the same dialog as
            // SEARCH_ALL.
            if (eTree.isRoot(node)) {
                new FileSearchDialog(manager.getJSFrame(), pTree).setVisible(true);
            } else {
                // Any non-root node, including a file rather than a directory, has its path handed
                // to the dialog as the starting point.
                File file = new File(node.getFilePath());
                new FileSearchDialog(manager.getJSFrame(), file, pTree).setVisible(true);
            }
        }
    }

}
