/*
 * Writes the project tree to the text file that ProjectOpen reads back: a three-line header, a
 * PROJECT_NAME line and a blank line, then one 8-line record per node below the root. Records are
 * written depth-first, so each folder precedes its contents. save runs writeHeader, writeTitle and
 * writeItem in that order, and on success records the file and clears the edited flag through a
 * ProjectManager. A null target file sends control to otherSave, which asks for a file and calls
 * save again.
 */
package jp.or.normelix.plaza14.jseditor.project.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

import javax.swing.JFileChooser;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.or.normelix.plaza14.jseditor.project.ProjectFileChooser;
import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * プロジェクトをセーブするためのクラス
 */
public class ProjectSave {


    /* 公開メソッド
     * 外部クラスから呼び出されるメソッド
     * 本クラスのメインメソッドです。
     */
    /*---------------------------------------------------------------*/
    /**
     * プロジェクトファイルをセーブする
     */
    public void save(DefaultMutableTreeNode node, File projectFile) {
        try{
            // Opening the stream truncates an existing file. Text is written in the platform
            // default charset, the same one ProjectOpen reads with.
            FileOutputStream stream = new FileOutputStream(projectFile);
            OutputStreamWriter outputWriter = new OutputStreamWriter(stream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputWriter);
            //ヘッダー書き込み
            writeHeader(bufferedWriter);
            //プロジェクト名書き込み
            writeTitle(node, bufferedWriter);
            //アイテム書き込み
            writeItem(node, bufferedWriter);
            //ファイルを閉じる
            bufferedWriter.close();
            //プロジェクトファイル設定
            ProjectManager manager = new ProjectManager();
            // Reached only after every part was written and the writer closed, so a failed save
            // leaves the project file setting untouched by this call.
            manager.setProjectFile(projectFile);
            manager.setEdit(false);
        }
        //プロジェクトファイルが初めてセーブされる場合ならば
        catch(NullPointerException ne) {
            // A null projectFile makes the FileOutputStream constructor throw NullPointerException
            // before anything is written, so a project that has never been saved goes to the save
            // dialog. The recursion stops because that call passes the chosen file.
            otherSave(node);
        }
        catch(Exception e) {
            System.out.println("エラー > save");
            e.printStackTrace();
            // 保存できなかったことを知らせる (プロジェクトは編集中のまま)
            new ErrorDialog((new JSManager()).getJSFrame(), "プロジェクト", "ファイルの書き込みに失敗しました");
        }
    }


    /**
     * プロジェクトファイルを新しく作成してセーブする
     */
    public void otherSave(DefaultMutableTreeNode node) {
        ProjectFileChooser chooser = new ProjectFileChooser();
        chooser.setFileFilter();
        //フレームの中心に表示
        int value = chooser.showSaveDialog((new JSManager()).getJSFrame());
        //保存ファイルを特定
        File projectFile = chooser.getSelectedFile();
        // A cancelled dialog saves nothing. The selected file is read before this check but used
        // only on approval.
        if(value == JFileChooser.APPROVE_OPTION) {
            //プロジェクトファイルセーブ
            save(node, projectFile);
        }
    }


    /* 非公開メソッド
     * (内部メソッド)
     * 本クラスで使用されるメソッド
     */
    /*---------------------------------------------------------------*/
    /**
     * プロジェクトファイルのヘッダー部分を記述する
     * @param writer BufferedWriter
     */
    protected void writeHeader(BufferedWriter writer) {
        // These three lines are what ProjectOpen.readHeader consumes; only the first is compared
        // on load.
        try {
            //ヘッダー書き込み
            writer.write("*** JS-Editor Project File ***");
            writer.newLine();
            writer.write("*** ver.1.32 ***");
            writer.newLine();
            writer.newLine();
        }
        catch(Exception e) {
            System.out.println("エラー > writeHeader");
            e.printStackTrace();
            // Rethrown unchecked so the failure reaches save's general catch and its error dialog.
            throw new IllegalStateException(e);
        }
    }


    /**
     * プロジェクトファイルのプロジェクト名部分を記述する
     * @param writer BufferedWriter
     */
    protected void writeTitle(DefaultMutableTreeNode rootNode, BufferedWriter writer) {
        try {
            //プロジェクト名書き込み
            writer.write("PROJECT_NAME=" + rootNode);
            writer.newLine();
            writer.newLine();
        }
        catch(Exception e) {
            System.out.println("エラー > writeTitle");
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }


    /**
     * プロジェクトファイルのアイテム部分を記述する
     * @param writer BufferedWriter
     * @param parentNode 親ノード
     */
    protected void writeItem(DefaultMutableTreeNode parentNode, BufferedWriter writer) {
        // Writes the children in order and recurses into each folder right after its own record, a
        // pre-order walk. readItem depends on this order, since it can attach a record only if the
        // record's parent folder was read earlier.
        Enumeration children = parentNode.children();
        //子ノードを順次処理
        while(children.hasMoreElements()) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
            try {
                //親ノードを展開したときに現れるディレクトリノードならば
                if(child.getAllowsChildren()) {
                    DirectoryNode dirNode = (DirectoryNode)child;
                    writeFolder(dirNode, writer);
                    //再帰的にセーブ
                    writeItem(dirNode, writer);
                }
                //親ノードを展開したときに現れるディレクトリノードでないならば
                else {
                    writeFile((FileNode)child, writer);
                }
            }
            catch(Exception e) {
                // A failing child stops the save, which then reports the error and leaves the
                // project edited.
                System.out.println("エラー > writeItem");
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        }
    }


    /**
     * プロジェクトファイルのアイテム部分を記述する<br>
     * フォルダ部分のみ
     * @param writer BufferedWriter
     * @param folder フォルダノード
     */
    protected void writeFolder(DirectoryNode folder, BufferedWriter writer) {
        try{
            // Field order must match readItem's line[1] to line[7]. A folder has no file, so
            // FILE_PATH is the text null, and a null comment also prints as null through string
            // concatenation.
            writer.write("ITEM_MODE=FOLDER");					//1
            writer.newLine();
            writer.write("ITEM_NAME=" + folder);				//2
            writer.newLine();
            writer.write("ITEM_PATH=" + getAbsoluteNodePath(folder));		//3
            writer.newLine();
            writer.write("FILE_PATH=null");			//4
            writer.newLine();
            writer.write("ITEM_DATE=" + folder.getDate());		//5
            writer.newLine();
            writer.write("ITEM_COMMENT=" + folder.getComment());//6
            writer.newLine();
            writer.write("ITEM_LOCK=" + folder.isLock());		//7
            writer.newLine();
            // This trailing blank becomes line[0] of the next record on load. After the last
            // record, it lets readItem reach end of file cleanly.
            writer.newLine();						//8
        }
        catch(Exception e) {
            System.out.println("エラー > writeFolder");
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }


    /**
     * プロジェクトファイルのアイテム部分を記述する<br>
     * ファイル部分のみ
     * @param writer BufferedWriter
     * @param file ファイルノード
     */
    protected void writeFile(FileNode file, BufferedWriter writer) {
        try{
            writer.write("ITEM_MODE=ITEM");					//1
            writer.newLine();
            writer.write("ITEM_NAME=" + file);					//2
            writer.newLine();
            writer.write("ITEM_PATH=" + getAbsoluteNodePath(file));//3
            writer.newLine();
            // A null file prints as null; otherwise File's path string is written, and ProjectOpen
            // turns it back into a File.
            writer.write("FILE_PATH=" + file.getFile());		//4
            writer.newLine();
            writer.write("ITEM_DATE=" + file.getDate());		//5
            writer.newLine();
            writer.write("ITEM_COMMENT=" + file.getComment());	//6
            writer.newLine();
            writer.write("ITEM_LOCK=" + file.isLock());			//7
            writer.newLine();
            writer.newLine();						//8
        }
        catch(Exception e) {
            System.out.println("エラー > writeFile");
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }


    /**
     * ノードの親までの絶対パスを生成する
     * @param node ノード
     */
    protected String getAbsoluteNodePath(DefaultMutableTreeNode node) {
        // Joins the user objects from the root down to the node's parent with backslashes, leaving
        // out the node itself. For Proj > src > a.js, the loop builds Proj\src\ and the final
        // backslash is removed, giving Proj\src. writeItem passes only nodes below the root, so at
        // least one name is appended before the delete.
        StringBuffer path = new StringBuffer();
        //ユーザーオブジェクトパス
        Object[] paths = node.getUserObjectPath();
        for(int i=0; i<paths.length-1; ++i) {
            path.append(paths[i]+"\\");
        }
        //最後のデリミタ除去
        path.delete(path.length()-1, path.length());
        return path.toString();
    }
}
