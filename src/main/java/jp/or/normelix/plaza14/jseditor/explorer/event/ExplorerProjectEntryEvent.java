/*
 * Opens a ProjectEntryDialog over the main frame for the file selected in the explorer tree,
 * handing it the project tree's model alongside that file. Both trees are fixed at construction
 * and read afresh on each event.
 */
package jp.or.normelix.plaza14.jseditor.explorer.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.tree.DefaultTreeModel;

import jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree;
import jp.or.normelix.plaza14.jseditor.explorer.dialog.ProjectEntryDialog;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * プロパティエクスプローラでプロジェクトエントリーに関するイベントを扱うクラス。
 */

public class ExplorerProjectEntryEvent implements ActionListener {

    private ExplorerTree eTree;

    private ProjectTree pTree;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param eTree
     *            ファイルツリー
     * @param pTree
     *            プロジェクトツリー
     */

    public ExplorerProjectEntryEvent(ExplorerTree eTree, ProjectTree pTree) {
        this.eTree = eTree;
        this.pTree = pTree;
    }

    /**
     * イベント処理をする。
     * 
     * @param e
     *            アクションイベント
     */

    public void actionPerformed(ActionEvent e) {
        JSManager manager = new JSManager();
        Frame jsFrame = manager.getJSFrame();

        // The cast requires the project tree to use a DefaultTreeModel; any other model type
        // throws ClassCastException here.
        DefaultTreeModel treeModel = (DefaultTreeModel) pTree.getModel();
        ExplorerTreeNode selectedNode = (ExplorerTreeNode) eTree
                .getSelectedNode();
        // The selection is read at event time, so the dialog receives whichever node is current
        // when the action fires.
        File file = new File(selectedNode.getFilePath());
        new ProjectEntryDialog(jsFrame, treeModel, file).setVisible(true);

    }

}
