/*
 * Draws each option list entry with one reused label, the icon centred and the text beneath it,
 * using the list's selection colours for the selected entry.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog.option;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 環境設定コンポーネント用のリストセルレンダラ。
 * 
 */
public class OptionListRenderer extends JLabel implements ListCellRenderer {

   /**
    * コンストラクタ
    */
   public OptionListRenderer() {
      setOpaque(true);
      setFont(JSUtility.FONT);
      setHorizontalAlignment(JLabel.CENTER);
      setHorizontalTextPosition(JLabel.CENTER);
      setVerticalTextPosition(JLabel.BOTTOM);
   }

   /**
    * セルレンダラコンポーネントの初期化
    * @param list         親コンポーネント
    * @param value        リストセルの要素データ
    * @param index        リストセルのインデックス
    * @param isSelected   選択状態
    * @param cellHasFocus フォーカス状態
    * @return セルレンダラコンポーネント
    */
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // 所定のデータ形式を取得
      Object [] obj = (Object [])value;

      // Expects the Object[2] {String, Icon} layout built by OptionListModel; any other element
      // type fails the cast.
      setText((String)obj[0]);
      setIcon((Icon)obj[1]);      
      
      // 選択状態か否かに応じてセルの色を決める。
      if (isSelected) {
         setBackground(list.getSelectionBackground());
         setForeground(list.getSelectionForeground());
      } else {
         setBackground(list.getBackground());
         setForeground(list.getForeground());
      }
      // The same label is returned for every cell, so each call must reset the text, icon and
      // colours.
      return this;
   }
}
