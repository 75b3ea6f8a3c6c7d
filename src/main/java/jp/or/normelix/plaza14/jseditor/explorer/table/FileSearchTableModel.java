/*
 * Table model for file search results that only fixes column types and editing. Rows and column
 * names are stored by DefaultTableModel, column 0 is typed as Icon and every other column as
 * String, and no cell can be edited.
 */
package jp.or.normelix.plaza14.jseditor.explorer.table;

import javax.swing.Icon;
import javax.swing.table.DefaultTableModel;

/**
 * ファイル検索の結果を保持するテーブルモデル。
 * 0 列目はアイコン、それ以外は文字列で、どのセルも編集できない。
 */
public class FileSearchTableModel extends DefaultTableModel {

    /**
     * このクラスのコンストラクタ。
     * 
     * @param columnNames
     *            列名
     * @param rowCount
     *            行数
     */
    public FileSearchTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    /**
     * 0 列目をアイコンとして表示させる。
     */
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Icon.class : String.class;
    }

    /**
     * セルは編集できない。
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
