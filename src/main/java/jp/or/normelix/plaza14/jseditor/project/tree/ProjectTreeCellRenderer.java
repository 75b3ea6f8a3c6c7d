/*
 * Draws project tree cells by letting DefaultTreeCellRenderer set up the label first, then
 * replacing its icon according to the node's kind: root, folder (locked or not) or locked file.
 * Folders also get their direct child count appended to the name. Every cell value is expected to
 * be a DefaultMutableTreeNode, and any non-root value that is not a DirectoryNode is cast to
 * FileNode.
 */
package jp.or.normelix.plaza14.jseditor.project.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * プロジェクトツリーのセルレンダラークラス
 * ノードの種類とロック状態に応じてアイコンをつけ分ける
 */
public class ProjectTreeCellRenderer extends DefaultTreeCellRenderer {


    /* 公開メソッド
     * 外部クラスから呼び出されるメソッド
     */
    /*---------------------------------------------------------------*/
    /**
     * ツリーセルレンダラーコンポーネントを受け取る
     * @param tree JTree
     * @param value ノード
     */
    public Component getTreeCellRendererComponent(JTree tree,
                                                Object value, boolean selected, boolean expanded,
                                                boolean leaf, int row, boolean hasFocus) {
        // Called first because the same label is reused for every cell; it resets the text and the
        // default icon, which an unlocked file then keeps. The root check comes next, so the root
        // shows the project icon and no count even though it is a DirectoryNode.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        //ルートノードならば
        if(isRoot(value)) {
            //プロジェクトアイコン
            setIcon(JSUtility.ROOT_ICON);
        }
        //DirectoryNodeならば
        else if(isDirectoryNode(value)) {
            //ロックされていれば
            if(isLocked((DirectoryNode)value)) {
                //ロックフォルダアイコン
                setIcon(JSUtility.DIRECTORY_LOCK_ICON);
            }
            //ロックされていなければ
            else {
                //フォルダアイコン
                setIcon(JSUtility.DIRECTORY_ICON);
            }
            //アイテム総数をコンポーネントにつける
            setText(value.toString() + " (" + getItemCount(value) + ")");
        }
        //FileNodeならば
        else {
            //ロックされていれば
            if(isLocked((FileNode)value)) {
                //ロックアイコン
                setIcon(JSUtility.FILE_LOCK_ICON);
            }
        }
        return this;
    }


    /* 非公開メソッド
     * (内部メソッド)
     * 本クラスで使用されるメソッド
     */
    /*---------------------------------------------------------------*/
    /**
     * ルートノードかどうかを判別する
     * @param value ツリーセル
     */
    protected boolean isRoot(Object value) {
        //ルート・ノードならば
        if(((DefaultMutableTreeNode)value).isRoot()) {
            return true;
        }
        return false;
    }

    /**
     * DirectoryNodeかどうかを判別する
     * @param value ツリーセル
     */
    protected boolean isDirectoryNode(Object value) {
        //DirectoryNodeならば
        if(value instanceof DirectoryNode) {
            return true;
        }
        return false;
    }


    /**
     * DirectoryNodeがロックされているかどうかを判別する
     * @param node ツリーセル
     */
    protected boolean isLocked(DirectoryNode node) {
        return node.isLock();
    }


    /**
     * FileNodeがロックされているかどうかを判別する
     * @param node ツリーセル
     */
    protected boolean isLocked(FileNode node) {
        return node.isLock();
    }


    /**
     * アイテム個数表示
     * @param value ツリーセル
     */
    protected int getItemCount(Object value) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        //DirectoryNodeならば
        if(node instanceof DirectoryNode) {
            // Counts only direct children: a folder holding one file and one subfolder with three
            // files shows (2).
            return node.getChildCount();
        }
        // Not reached from the renderer, which calls this method only for DirectoryNode values.
        return -1;
    }
}
