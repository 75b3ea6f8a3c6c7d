/*
 * Toggles the selected node of the explorer tree between expanded and collapsed when its action
 * fires.
 */
package jp.or.normelix.plaza14.jseditor.explorer.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree;

/**
 * プロパティエクスプローラで表示に関するイベントを扱うクラス。
 */

public class ExplorerViewEvent implements ActionListener {

    private ExplorerTree explorerTree;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param explorerTree
     *            プロパティエクスプローラ
     */

    public ExplorerViewEvent(ExplorerTree explorerTree) {
        this.explorerTree = explorerTree;
    }

    /**
     * イベント処理をする。
     * 
     * @param event
     *            アクションイベント
     */

    public void actionPerformed(ActionEvent event) {
        // Expanded is tested first; if the tree reports the node as neither expanded nor
        // collapsed, the event changes nothing.
        if (explorerTree.isSelectedNodeExpanded()) {
            explorerTree.collapseSelectedNode();
        } else if (explorerTree.isSelectedNodeCollapsed()) {
            explorerTree.expandSelectedNode();
        }
    }

}
