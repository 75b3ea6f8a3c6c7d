package jp.or.normelix.plaza14.jseditor.explorer.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableCellRenderer;

import jp.or.normelix.plaza14.jseditor.explorer.dialog.FileSearchDialog;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ファイル検索の結果を表示するテーブルのセルレンダラ。
 */

public class FileSearchTableCellRenderer extends JLabel implements
        TableCellRenderer {

    /**
     * Model column to display, used in place of the view column that the table passes in.
     */
    private int col;

    private FileSearchDialog searchDialog;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param col
     *            列番号
     */

    public FileSearchTableCellRenderer(int col) {
        this.col = col;
    }

    /**
     * このクラスのコンストラクタ。
     * 
     * @param col
     *            列番号
     * @param searchDialog
     *            ファイル検索ダイアログ
     */

    public FileSearchTableCellRenderer(int col, FileSearchDialog searchDialog) {
        this.col = col;
        this.searchDialog = searchDialog;
    }

    /**
     * テーブルの表示をするコンポーネントを構築するメソッド。
     * 
     * @param table
     *            テーブルそのもの
     * @param value
     *            値
     * @param isSelected
     *            選択されているかどうか
     * @param hasFocus
     *            フォーカスを持っているかどうか
     * @param row
     *            行番号
     * @param column
     *            列番号
     * @return コンポーネント
     */

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // Reading by model column keeps the right value even after the user reorders view columns.
        String cellText = (String) table.getModel().getValueAt(row, col);
        setFont(JSUtility.FONT);
        setText(cellText);

        if (isSelected) {
            // Highlight colour comes from the Metal theme, not from the table's selection colour.
            setBackground(MetalLookAndFeel.getPrimaryControl());
            setOpaque(true);

            // Column 2 holds the directory and column 1 the file name; they are joined into a full
            // path for the status bar.
            String pathText = (String) table.getModel().getValueAt(row, 2);
            StringBuffer information = new StringBuffer();
            information.append(pathText);
            // A folder that already ends with the separator, such as a root, gets no extra one.
            if (!pathText.endsWith(JSUtility.SEPARATOR)) {
                information.append(JSUtility.SEPARATOR);
            }
            information.append((String) table.getModel().getValueAt(row, 1));

            // Requires the two-argument constructor; with the one-argument one, searchDialog is
            // null and this call throws.
            searchDialog.setStatus(information.toString());

        } else {
            setOpaque(false);
            StringBuffer information = new StringBuffer();
            // Unselected cells reset the status to the found count only while no row is
            // selected, so they leave a selected file's path in place.
            information.append(searchDialog.getFoundCount());
            information.append(" 個のファイルが見つかりました。");
            if (table.getSelectedRowCount() == 0) searchDialog.setStatus(information.toString());
        }

        // Right alignment is set only for column 3 and never reset, so this renderer instance
        // should serve only that column.
        if (col == 3) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        validate();

        return this;
    }

}
