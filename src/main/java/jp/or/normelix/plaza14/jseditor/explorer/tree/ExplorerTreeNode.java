/*
 * Tree node that pairs a display caption with a file path and classifies itself as root, drive,
 * directory or file from that path. The kind is computed in the constructor by checking the file
 * system. getKindOfNode returns that stored value until setKindOfNode is called again.
 */
package jp.or.normelix.plaza14.jseditor.explorer.tree;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * プロパティエクスプローラで使用されるノード。
 */

public class ExplorerTreeNode extends DefaultMutableTreeNode {

    public static final int NODE_ROOT = 0;

    public static final int NODE_DRIVE = 1;

    public static final int NODE_DIRECTORY = 2;

    public static final int NODE_FILE = 3;

    /**
     * Null marks the root node, which has no file behind it.
     */
    private String filePath = null;

    private int kindOfNode;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param caption
     *            ノードのラベル
     * @param filePath
     *            ファイルパス
     */

    public ExplorerTreeNode(String caption, String filePath) {
        super(caption);
        this.filePath = filePath;
        setKindOfNode();
    }

    /**
     * ファイルパスを返す。
     * 
     * @return ファイルパス
     */

    public String getFilePath() {
        return filePath;
    }

    /**
     * ノード種別（ルート／ドライブ／ディレクトリ／ファイル）を返す。
     * 
     * @return ノード種別
     */

    public int getKindOfNode() {
        return kindOfNode;
    }

    /**
     * 自身のノード種別（ルート／ドライブ／ディレクトリ／ファイル）を設定する。
     */

    public void setKindOfNode() {
        if (filePath != null) {
            File file = new File(filePath);
            File[] fileList = File.listRoots();

            boolean isDrive = false;
            for (int i = 0; i < fileList.length; i++) {
                // A drive needs an exact string match with a filesystem root, separator included:
                // on Windows "C:\" matches but "C:" does not and falls through to the
                // directory/file test.
                if (filePath.equals(fileList[i] + "")) {
                    kindOfNode = ExplorerTreeNode.NODE_DRIVE;
                    isDrive = true;
                    break;
                }
            }

            if (!isDrive) {
                if (file.isDirectory()) {
                    kindOfNode = ExplorerTreeNode.NODE_DIRECTORY;
                } else {
                    // A path that does not exist also lands here, because isDirectory is false for
                    // it.
                    kindOfNode = ExplorerTreeNode.NODE_FILE;
                }

            }
        } else {
            kindOfNode = ExplorerTreeNode.NODE_ROOT;
        }
    }
}
