/*
 * Filters a Swing file chooser by extension. Directories are always shown so the user can browse
 * into them. A file is shown when the text after the last dot in its path, lowercased, equals the
 * string form of an entry in the list given to the constructor.
 */
package jp.or.normelix.plaza14.jseditor.util;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

public class JSFileFilter extends FileFilter{    
    //フィルタする拡張子のリスト
    Vector extensionList;    
    //フィルタの説明
    String description;
    
    public JSFileFilter(Vector extensionList,String description) {
        this.extensionList = extensionList;
        this.description   = description;
    }
    
    //引数fが受け付け可能な場合はtrueを返す
    public boolean accept(File f) {
        //ディレクトリの場合は、常に許可する
        boolean accepted = false;
        if (f.isDirectory()) {
            accepted = f.isDirectory();
        }else{
            //以下からファイルの拡張子の抽出処理
            String extension = "";
            String s = f.getPath();
            if(s.lastIndexOf('.') > 0) {
                // Only the list side is left as given, so list entries must be lowercase to match;
                // for example "Memo.TXT" gives "txt".
                extension = s.substring(s.lastIndexOf('.') + 1).toLowerCase();
            }
            //拡張子が取得できる場合
            if (extension != "") {
                //拡張子のリストに指定された拡張子が入っているかをチェック
                Enumeration list = extensionList.elements();
                while(list.hasMoreElements()){
                    // Appending "" compares each element by its string form, so the list may hold
                    // any object type.
                    if (extension.equals(list.nextElement() + "")) {
                        accepted = true;
                        break;    
                    }
                }
            }else {
                // This branch is only reached for non-directories, so a file whose path has no dot
                // is rejected.
                accepted = f.isDirectory();
            }
        }
        return accepted;
    }
    
    //このフィルタの説明
    public String getDescription() {
        return description;
    }
    
}//end JSFileFilter
