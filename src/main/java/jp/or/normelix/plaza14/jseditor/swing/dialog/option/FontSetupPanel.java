/*
 * Lets the user pick a font family from those installed on the system and a size from a fixed
 * list, and previews the choice on a shared sample label. The constructor builds the name list,
 * size list and sample, then init selects the font stored in JSProperties. Those selections fire
 * valueChanged, which copies the picked name or size into the text fields and the two value fields
 * and redraws the sample. getFont builds a plain-style Font from the current name and size.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog.option;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
* フォントと文字サイズを設定するパネル。
* 
*/

public class FontSetupPanel extends JPanel implements ListSelectionListener {

   /* フォントサンプル */
   private static final JLabel FONT_SAMPLE = new JLabel("Aaあぁアァ亜宇", JLabel.CENTER);
   
   /* 現在の設定値 */
   private String fontName; // フォント名
   /**
    * Set from JSProperties in init and afterwards only when the chosen size text is found in
    * sizeNames.
    */
   private int    fontSize; // 文字サイズ
   
   /* コンポーネント */
   private JTextField nameField; // フォント名選択用テキストフィールド
   private JTextField sizeField; // 文字サイズ選択用テキストフィールド
   private JList      nameList;  // フォント名選択用リストボックス
   private JList      sizeList;  // 文字サイズ選択用リストボックス

   // フォント名選択用
   private String [] fontNames;

   // 文字サイズ選択用
   private String [] sizeNames  = {"8", "9", "10", "11", "12",
		 "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"};
   /**
    * Parallel to sizeNames: index i holds the numeric form of sizeNames[i], e.g. index 5 maps "14"
    * to 14.
    */
   private int     [] sizeValues = {8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72};

   /**
    * コンストラクタ
    */
   public FontSetupPanel() {
      JPanel       namePanel  = createNamePanel();
	  JPanel       sizePanel  = createSizePanel();
	  // Built before init, so fontName is still null and fontSize 0 when the sample font is first
	  // set; the selections made in init then replace it.
	  JScrollPane  samplePanel  = createSamplePanel();
	  JPanel       topPanel  = new JPanel();
	  topPanel.setLayout(new BorderLayout());
	  topPanel.add(namePanel, BorderLayout.WEST);
	  topPanel.add(sizePanel, BorderLayout.CENTER);
      setLayout(new BorderLayout());
	  add(topPanel,    BorderLayout.NORTH);
      add(samplePanel,    BorderLayout.CENTER);
      
      init();
   }
   
   /**
    * フォント設定用パネルの生成
    * @return 生成したパネル
    */
   public JPanel createNamePanel() {
      // 現在使用可能なフォント名を読み込み、フォント設定用テキストフィールドと
      // リストボックスを生成する
	  GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
	  // Family names, which init matches against the stored font's name.
	  fontNames  = environment.getAvailableFontFamilyNames();
      nameField  = new JTextField(10);
      nameList   = new JList(fontNames);
      nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      nameList.setVisibleRowCount(5);
      nameList.addListSelectionListener(this);
      JScrollPane pane     = new JScrollPane(nameList);
      TitledBorder border  = new TitledBorder(new EmptyBorder(0, 0, 0, 0), "フォント名:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, JSUtility.FONT);

      JPanel p = new JPanel();
      p.setBorder(border);
      p.setLayout(new BorderLayout());
      p.add(nameField, BorderLayout.NORTH);
      p.add(pane,      BorderLayout.CENTER);

      JPanel panel = new JPanel();
      panel.add(p);
      return panel;
   }

   /**
    * 文字サイズ設定用パネルの生成
    * @return 生成したパネル
    */
   public JPanel createSizePanel() {
      sizeField  = new JTextField(5);
      sizeList   = new JList(sizeNames);
      sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      sizeList.setVisibleRowCount(5);
      sizeList.addListSelectionListener(this);
      JScrollPane pane     = new JScrollPane(sizeList);
      TitledBorder border  = new TitledBorder(new EmptyBorder(0, 0, 0, 0), "サイズ:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, JSUtility.FONT);

      JPanel p = new JPanel();
      p.setBorder(border);
      p.setLayout(new BorderLayout());
      p.add(sizeField, BorderLayout.NORTH);
      p.add(pane,      BorderLayout.CENTER);

      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout(FlowLayout.LEFT));
      panel.add(p);
      return panel;
   }

   /**
    * サンプルの表示用パネルの生成
    * @return 生成したパネル
    */
   public JScrollPane createSamplePanel() {
      FONT_SAMPLE.setFont(new Font(fontName, Font.PLAIN, fontSize));
      TitledBorder border  = new TitledBorder(new EtchedBorder(), "サンプル", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT);
      JScrollPane  pane    = new JScrollPane(FONT_SAMPLE);
      pane.setBorder(border);
      return pane;
   }

   /**
    * 初期化をする。
    * 各コンポーネントの状態をプロパティマネージャーに
    * 記録されている値をもとに設定する。
    */
   public void init() {
	  fontName = JSProperties.getFont().getName();
      // setSelectedValue fires valueChanged, which sets fontName from the list and redraws the
      // sample; if the name is not in the list nothing is selected and fontName keeps the stored
      // value.
      nameList.setSelectedValue(fontName, true);
      fontSize = JSProperties.getFont().getSize();
      // The size is looked up as a string, so a stored size missing from sizeNames, e.g. 13,
      // selects nothing: fontSize stays 13 and the size field stays empty.
      sizeList.setSelectedValue("" + fontSize, true);
   }

   /**
    * アイテムの選択状態が変化した際のイベント実行メソッド
    * @param event ListSelectionEvent型のオブジェクト
    */
   public void valueChanged(ListSelectionEvent event) {
      // Any source other than nameList is treated as the size list.
      if (event.getSource() != nameList) {
         // With no selection getSelectedValue returns null, which becomes the text "null", matches
         // no entry and leaves fontSize unchanged.
         sizeField.setText(sizeList.getSelectedValue() + "");
         
         // Linear search of sizeNames for the field text; on a match the parallel sizeValues entry
         // becomes the size, e.g. "24" at index 10 gives 24.
         for (int i = 0; i < sizeValues.length; i++) {
            if (sizeField.getText().equals(sizeNames[i])) {
               fontSize = sizeValues[i];
               FONT_SAMPLE.setFont(new Font(fontName, Font.PLAIN, fontSize));
            }
         }

      } else {
         nameField.setText(nameList.getSelectedValue() + "");
         // The current size is kept, so picking a name changes the sample's family but not its
         // size.
         fontName   = nameList.getSelectedValue() + "";
         FONT_SAMPLE.setFont(new Font(fontName, Font.PLAIN, fontSize));
      }
   }

   /**
    * 設定フォントを取得。
    * @return 設定情報を反映したフォント
    */
   public Font getFont() {
      // A new Font on each call, always PLAIN; no style is chosen in this panel.
      return new Font(fontName, Font.PLAIN, fontSize);
   }

}
