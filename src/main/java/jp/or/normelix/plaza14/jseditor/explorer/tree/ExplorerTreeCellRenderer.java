/*
 * Draws explorer tree nodes with the default label and colours but replaces the icon according to
 * each node's kind.
 */
package jp.or.normelix.plaza14.jseditor.explorer.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * プロパティエクスプローラのレンダラー。
 */

public class ExplorerTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * ノードのレンダリングをするためのコンポーネントを構築するメソッド。
     * 
     * @param tree
     *            ファイルツリー
     * @param value
     *            値
     * @param sel
     *            選択されているかどうか
     * @param expanded
     *            展開されているかどうか
     * @param leaf
     *            葉の状態か（ツリーが分岐しない状態か ）
     * @param row
     *            行番号
     * @param hasFocus
     *            フォーカスを持っているかどうか
     * @return コンポーネント
     */

    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // The superclass call must come first: it sets the text, the selection colours and its
        // default icon, which the branches below then overwrite.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                row, hasFocus);

        // Every value drawn must be an ExplorerTreeNode, or this cast throws ClassCastException.
        int kind = ((ExplorerTreeNode) value).getKindOfNode();

        if (kind == ExplorerTreeNode.NODE_ROOT) {
            this.setIcon(JSUtility.ROOT_ICON);
        } else if (kind == ExplorerTreeNode.NODE_DRIVE) {
            this.setIcon(JSUtility.DRIVE_ICON);
        } else if (kind == ExplorerTreeNode.NODE_DIRECTORY) {
            this.setIcon(JSUtility.DIRECTORY_ICON);
        } else if (kind == ExplorerTreeNode.NODE_FILE) {
            this.setIcon(JSUtility.FILE_ICON);
        }

        // A kind outside the four constants keeps the icon the superclass chose.
        return this;
    }
}
