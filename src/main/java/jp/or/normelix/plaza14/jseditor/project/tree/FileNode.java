/*
 * Tree leaf for a project item. It holds an optional File plus the same comment, lock flag and
 * change time as DirectoryNode, and every constructor disallows children. ProjectSave tells files
 * from folders by that getAllowsChildren flag and writes FILE_PATH from getFile, while ProjectOpen
 * rebuilds a FileNode from a title and a File. As a Transferable it offers only its own
 * NODE_FLAVOR, separate from DirectoryNode's, and returns the node itself as transfer data.
 */
package jp.or.normelix.plaza14.jseditor.project.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Calendar;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * プロジェクトツリーのファイルノードクラス
 * カスタムデータフレーバ`NODE_FLAVOR`を使ったDnDが可能
 */
public class FileNode extends DefaultMutableTreeNode implements Transferable{
    public static final DataFlavor NODE_FLAVOR = new DataFlavor(FileNode.class, "FileNode");
    private DataFlavor[] flavors =  { NODE_FLAVOR };
    /**
     * Null when the item has no file; it is saved as the text null and read back as null.
     */
    private File file = null;
    private String comment = null;
    private boolean isLock = false;
    private Calendar calendar = Calendar.getInstance();



    /* コンストラクタ */
    /*===============================================================*/
    public FileNode() {
        super();
        // Makes the node a leaf by kind, not merely by having no children; ProjectSave relies on
        // this to write an ITEM record instead of recursing into it.
        setAllowsChildren(false);
    }

    public FileNode(Object userObject) {
        super(userObject);
        setAllowsChildren(false);
    }

    public FileNode(String title) {
        super(title);
        setAllowsChildren(false);
    }

    public FileNode(String title, File file) {
        super(title);
        setAllowsChildren(false);
        this.file = file;
    }
    /*===============================================================*/



    /* 公開メソッド
     * 外部クラスから呼び出されるメソッド
     */
    /*---------------------------------------------------------------*/
    /**
     * ファイルを設定する
     * @param file 保存ファイル
     */
    public void setFile(File file) {
        this.file = file;
    }


    /**
     * ファイルを取得する
     */
    public File getFile() {
        return file;
    }


    /**
     * アイテムのコメントをセットする
     * @param comment コメント
     */
    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * アイテムのコメントを取得する
     */
    public String getComment() {
        return comment;
    }


    /**
     * アイテムの変更日時をセットする
     * @param year 年
     * @param month 月
     * @param date 日
     * @param hour	時
     * @param minute 分
     * @param second 秒
     */
    public void setDate(int year, int month, int date, int hour, int minute, int second) {
        // Arguments go straight to Calendar.set, so the month is 0-based: pass 0 for the first
        // month.
        calendar.set(year, month, date, hour, minute, second);
    }


    /**
     * アイテムの変更日時をセットする
     * @param datas 年月日時分秒が並んだ配列
     */
    public void setDate(int[] datas) {
        calendar.set(datas[0], datas[1], datas[2], datas[3], datas[4], datas[5]);
    }


    /**
     * アイテムの変更日時を取得する
     */
    public String getDate() {
        int year	= calendar.get(Calendar.YEAR);
        // Adding 1 undoes Calendar's 0-based month. HOUR_OF_DAY makes hours print from 00 to 23,
        // matching what getDateFromString parses.
        int month	= calendar.get(Calendar.MONTH)+1;
        int date	= calendar.get(Calendar.DATE);
        int hour	= calendar.get(Calendar.HOUR_OF_DAY);
        int minute	= calendar.get(Calendar.MINUTE);
        int second	= calendar.get(Calendar.SECOND);

        return (year+"/"+format(month)+"/"+format(date)+" "+format(hour)+":"+format(minute)+":"+format(second));
    }


    /**
     * アイテムのロックを設定する
     * @param isLock アイテムの状態
     */
    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }


    /**
     * アイテムのロックを取得する
     */
    public boolean isLock() {
        return isLock;
    }



    /* Transferableインタフェースメソッド
     * ドラッグ＆ドロップの処理に関するメソッド
     */
    /*---------------------------------------------------------------*/
    /** 指定のデータフレーバのデータを返す
     * @param flavor DataFlavor
     */
    public Object getTransferData(DataFlavor flavor) {
        FileNode returnNode = null;
        // Only this class's NODE_FLAVOR returns the node; a request for DirectoryNode.NODE_FLAVOR
        // yields null.
        if (flavor.equals(flavors[0])) {
            returnNode = this;
        }
        return returnNode;
    }


    /** ドロップ操作を許可するデータフレーバの集合を返す<br>
     * 配列の並びはデータフレーバの優先度順
     */
    public DataFlavor[] getTransferDataFlavors() {
        return flavors ;
    }


    /** 
     * 指定のデータフレーバがサポートされているかを返す
     * @param flavor DataFlavor
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        if(flavor.equals(flavors[0])) {
            return true;
        }
        return false;
    }


    /**
     * 日付整形メソッド
     */
    private String format(int date) {
        // Single-digit values get a leading zero so each field keeps two digits; values of two or
        // more digits pass unchanged.
        String value = Integer.toString(date);
        if(value.length() == 1) {
            value = "0" + value;
        }
        return value;
    }
}
