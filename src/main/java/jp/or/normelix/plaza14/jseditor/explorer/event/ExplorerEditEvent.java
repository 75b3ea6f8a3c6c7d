/*
 * Carries out a move, copy, rename, timestamp or delete on one file when its action fires. The
 * target is either fixed at construction or, when a tree was given, read from the tree's selected
 * node at each event. The four non-delete modes open a FileOperationDialog over the main frame and
 * call its matching show method. Delete asks for confirmation and then removes the file directly.
 */
package jp.or.normelix.plaza14.jseditor.explorer.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree;
import jp.or.normelix.plaza14.jseditor.explorer.dialog.FileOperationDialog;
import jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * プロパティエクスプローラでファイル編集に関するイベントを扱うクラス。
 */

public class ExplorerEditEvent implements ActionListener {

    /**
     * The five mode values belong to this class; each is mapped to the like-named
     * FileOperationDialog constant rather than passed through as a number.
     */
    public static final int FILE_MOVE_MODE = 0;

    public static final int FILE_COPY_MODE = 1;

    public static final int FILE_RENAME_MODE = 2;

    public static final int FILE_DELETE_MODE = 3;

    public static final int FILE_TIME_MODE = 4;

    /**
     * Set only by the tree constructor; when non-null it takes precedence, so the file field is
     * overwritten from the selection on every event.
     */
    private ExplorerTree eTree;

    private File file;

    private int mode;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param tree
     *            ファイルツリー
     * @param mode
     *            編集タイプ
     */

    public ExplorerEditEvent(ExplorerTree tree, int mode) {
        eTree = tree;
        this.mode = mode;
    }

    /**
     * このクラスのコンストラクタ。
     * 
     * @param file
     *            ファイル
     * @param mode
     *            編集タイプ
     */

    public ExplorerEditEvent(File file, int mode) {
        this.file = file;
        this.mode = mode;
    }

    /**
     * イベント処理をする。
     * 
     * @param event
     *            アクションイベント
     */

    public void actionPerformed(ActionEvent event) {

        // Re-reading the selection each time lets one listener serve whatever node is picked
        // later.
        if (eTree != null) {
            ExplorerTreeNode node = (ExplorerTreeNode) eTree
                    .getSelectedNode();
            file = new File(node.getFilePath());
        }
        try {
            // ファイル／ディレクトリ編集処理
            JSManager manager = new JSManager();
            // A mode outside the five values still builds the dialog here but matches no branch
            // below, so nothing is shown.
            if (mode != FILE_DELETE_MODE) {
                //移動 コピー 変更 の場合 
                FileOperationDialog fileOperationDialog = new FileOperationDialog(
                        manager.getJSFrame(), file);

                if (mode == FILE_MOVE_MODE) {
                    // 移動の場合
                    fileOperationDialog.setTitle("ファイルを移動");
                    fileOperationDialog.showFileMoveDialog(FileOperationDialog.FILE_MOVE_MODE);
                } else if (mode == FILE_COPY_MODE) {
                    // コピーの場合
                    fileOperationDialog.setTitle("ファイルをコピー");
                    fileOperationDialog.showFileCopyDialog(FileOperationDialog.FILE_COPY_MODE);
                } else if (mode == FILE_RENAME_MODE) {
                    fileOperationDialog.setTitle("ファイル名を変更");
                    fileOperationDialog.showFileReNameDialog(FileOperationDialog.FILE_RENAME_MODE);
                } else if (mode == FILE_TIME_MODE) {
                    fileOperationDialog.setTitle("タイムスタンプを設定");
                    fileOperationDialog
                            .showFileTimeStampDialog(FileOperationDialog.FILE_TIME_MODE);
                }
            } else if (mode == FILE_DELETE_MODE) {
            	//削除の場合
                if (file.exists()) {
                    // A file that no longer exists skips the confirmation entirely and gives no
                    // message.
                    int selected = ConfirmDialog.showFileDeleteConfirmDialog(
                            manager.getJSFrame(), "ファイルを削除", file);
                    // File.delete removes a directory only when it is empty, so a non-empty folder
                    // ends in the error dialog.
                    if (selected == JOptionPane.OK_OPTION) {
                        // A failed delete is reported.
                        if (this.file.delete() == false) {
                            new ErrorDialog(manager.getJSFrame(), "ファイルを削除", file + "は削除できませんでした");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the dialogs is only printed; the user sees no message.
            e.printStackTrace();
            return;
        }
    }

}
