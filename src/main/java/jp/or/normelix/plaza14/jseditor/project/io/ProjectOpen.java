/*
 * Rebuilds the project tree from a saved project text file. open shows a file chooser and checks
 * the first header line. It then builds a root DirectoryNode from the PROJECT_NAME line and
 * installs it as the tree's model. readItem turns the remaining 8-line records into FileNode or
 * DirectoryNode children, attaching each to the parent looked up in projectManager by its saved
 * path string. Folders are registered as they are read, so a record's parent must appear earlier
 * in the file, which ProjectSave's depth-first order provides. Any read or parse failure ends in
 * an error dialog.
 */
package jp.or.normelix.plaza14.jseditor.project.io;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import jp.or.normelix.plaza14.jseditor.project.ProjectFileChooser;
import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * プロジェクトを開くためのクラス
 */
public class ProjectOpen {
    /**
     * Maps path strings to tree nodes while a file is read; it is cleared and refilled on each
     * recognised open and is also told which file is the open project.
     */
    private ProjectManager projectManager = new ProjectManager();
    private ProjectTree projectTree;

    /** コンストラクタ */
    public ProjectOpen(ProjectTree projectTree) {
        this.projectTree = projectTree;
    }


    /* 公開メソッド
     * 外部クラスから呼び出されるメソッド
     * 本クラスのメインメソッドです。
     */
    /*---------------------------------------------------------------*/
    /**
     * プロジェクトファイルを開く
     */
    public void open() {
        //JFileChooser用意
        ProjectFileChooser chooser = new ProjectFileChooser();
        chooser.setFileFilter();
        Frame jsFrame = (new JSManager()).getJSFrame();
        //フレームの中心に表示
        if(chooser.showOpenDialog(jsFrame) == JFileChooser.APPROVE_OPTION) {
            //読み込むファイルを特定
            File selectedFile = chooser.getSelectedFile();
            // The file is read with the platform default charset, matching the writer in
            // ProjectSave; a file written on a machine with another default may read back
            // garbled. It is closed when reading fails too.
            try (FileInputStream stream = new FileInputStream(selectedFile)) {
                InputStreamReader inputReader = new InputStreamReader(stream);
                BufferedReader bufferedReader = new BufferedReader(inputReader);
                //ヘッダー読み込み
                String header = readHeader(bufferedReader);

                //プロジェクトファイル形式ならば
                if(header.equals("*** JS-Editor Project File ***")) {
                    /* プロジェクト直下に表示するフォルダノードを作成 */
                    //プロジェクト名読み込み
                    String projectName = getValue(bufferedReader.readLine());
                    //ルートノード
                    DirectoryNode node = new DirectoryNode(projectName);
                    // The model is replaced before any item is read, so if item reading fails the
                    // tree keeps this new root and whatever records were attached before the
                    // failure.
                    DefaultTreeModel model = new DefaultTreeModel(node);
                    projectTree.setModel(model);
                    //プロジェクトファイルモデルに設定
                    projectManager.setProjectFile(selectedFile);
                    projectManager.setEdit(false);
                    //HashTable初期化
                    projectManager.clear();
                    // Keyed by the project name, which is the ITEM_PATH that ProjectSave writes
                    // for top-level items. The clear() just before drops keys from a previously
                    // open project so they cannot resolve here.
                    projectManager.put(node+"", node);

                    //アイテム読み込み
                    readItem(bufferedReader);
                }
                else {
                    // Reached when the first line is any other text. An empty file gives a null
                    // header instead, which throws on equals and lands in the catch below.
                    new ErrorDialog(jsFrame, "プロジェクト", "[JS-Editor Project File]ではありません");
                }
                //ファイルを閉じる
                bufferedReader.close();
                //プロジェクトを展開
                projectTree.expandSelectedNode();
            }
            catch (Exception e) {
                e.printStackTrace();
                new ErrorDialog(jsFrame, "プロジェクト", "ファイルの読み込みに失敗しました");
            }
        }
    }


    /* 非公開メソッド
     * (内部メソッド)
     * 本クラスで使用されるメソッド
     */
    /*---------------------------------------------------------------*/
    /**
     * プロジェクトファイルのヘッダー情報を読み込む
     * @param reader BufferedReaderストリーム
     */
    protected String readHeader(BufferedReader reader) throws Exception {
        // Consumes exactly three lines (header, version, blank), so the next readLine returns the
        // PROJECT_NAME line; the version line is skipped unchecked. At end of file readLine
        // returns null, so a short file yields a null header rather than an exception.
        String line = null;
        try {
            line = reader.readLine();	//1行読み込み
            reader.readLine();			//バージョン行を1行読み込み
            reader.readLine();			//空白行を1行読み込み
        }
        catch (Exception e) {
            throw new Exception("Couldn't read JS-Editor Project File Header");
        }
        return line;
    }

    /**
     * プロジェクトアイテムを読み込む
     * @param reader BufferedReaderストリーム
     */
    protected void readItem(BufferedReader reader) throws Exception {
        //8行が1アイテム
        String[] line = new String[8];
        // Records are read one line ahead of how ProjectSave writes them. line[0] takes the blank
        // line before each record (the one after PROJECT_NAME, or the previous record's trailing
        // blank), and line[1] to line[7] take ITEM_MODE through ITEM_LOCK. After the last record,
        // its trailing blank is read as line[0] and line[1] hits end of file, which returns
        // normally.
        try {
            //アイテムが存在すれば
            while((line[0]=reader.readLine()) != null) {
                //1行づつリストに登録
                for(int i=1; i<8; ++i) {
                    //最終行ならば
                    if((line[i]=reader.readLine()) == null) {
                        return;
                    }
                }
                String mode	= getValue(line[1]);	//ITEM or FOLDER
                String name	= getValue(line[2]);	//アイテム名
                String path	= getValue(line[3]);	//アイテムパス
                // Folders and items with no file are saved with FILE_PATH=null, which reads back as
                // no file, as the comment does.
                File file	= getValue(line[4]).equals("null") ? null : new File(getValue(line[4]));	//本体ファイルパス
                int date[]	= getDateFromString(getValue(line[5]));	//変更日時（整型）
                String comment	= getValue(line[6]);	//コメント
                // Boolean's String constructor gives true only for "true" in any letter case; any
                // other text is false.
                boolean isLock	= new Boolean(getValue(line[7])).booleanValue();	//ロック設定

                /* 追加部分 */
                DefaultMutableTreeNode parentNode = projectManager.get(path);
                //アイテムならば
                if(mode.equals("ITEM")) {
                    // parentNode was found by the record's ITEM_PATH, so the root or an earlier
                    // FOLDER record must have registered it. Any mode other than ITEM builds a
                    // DirectoryNode in the else branch.
                    FileNode item = new FileNode(name, file);
                    // ProjectSave writes a missing comment as the text "null", so that text leaves
                    // the node's comment unset.
                    if(!comment.equals("null")) {
                        item.setComment(comment);
                    }
                    item.setDate(date);
                    item.setLock(isLock);
                    parentNode.add(item);
                }
                //フォルダならば
                else {
                    // The folder is then keyed by its path, a backslash and its name, which is the
                    // ITEM_PATH that getAbsoluteNodePath gives its children. For example, folder
                    // src under root Proj is keyed Proj\src.
                    DirectoryNode item = new DirectoryNode(name);
                    if(!comment.equals("null")) {
                        item.setComment(comment);
                    }
                    item.setDate(date);
                    item.setLock(isLock);
                    parentNode.add(item);
                    //HashTableに登録
                    projectManager.put(path+"\\"+name, item);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Callers see only this message; the stack trace printed above keeps the underlying
            // cause.
            throw new Exception("Couldn't read JS-Editor Project File");
        }
    }


    /**
     * 文字列から「=」の前後を省いた実際の値だけ取り出す
     * @param line "="を含む文字列
     */
    protected String getValue(String line) {
        // Keeps everything after the first "=", so "ITEM_NAME=a=b" yields "a=b" and
        // "ITEM_COMMENT=" yields "". A line with no "=" gives null. Null input throws
        // NullPointerException.
        int index = line.indexOf('=');
        String value = null;
        if(index != -1) {
            value = line.substring(index + 1);
        }
        return value;
    }


    /**
     * 文字列から日付を取り出す
     * @param line "年/月/日 時:分:秒" 形式の文字列
     */
    protected int[] getDateFromString(String line) {
        // Expects "Y/M/D h:m:s" as produced by getDate. A missing token throws
        // NoSuchElementException and a non-number throws NumberFormatException, and readItem
        // catches both. For example, a month field 01 parses to 1 and is stored as 0, Calendar's
        // first month.
        int[] date = new int[6];
        //スペースで2つに分割
        StringTokenizer st = new StringTokenizer(line, " ");
        String day = st.nextToken();
        String time = st.nextToken();
        st = new StringTokenizer(day, "/");
        for(int i=0; i<3; ++i) {
            date[i] = Integer.parseInt(st.nextToken());
        }
        //Calendarの月は0始まり
        date[1] -= 1;
        st = new StringTokenizer(time, ":");
        for(int i=3; i<6; ++i) {
            date[i] = Integer.parseInt(st.nextToken());
        }
        return date;
    }
}
