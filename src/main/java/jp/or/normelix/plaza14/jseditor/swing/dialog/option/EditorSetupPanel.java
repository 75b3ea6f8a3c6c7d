/*
 * Builds an options page with tab-width and page-tab-position radio buttons, a date/time format
 * combo box and a title-path check box, and keeps the chosen values in four fields. The
 * constructor builds each group, which creates the components and registers this panel as their
 * item listener. It then calls init, which loads the stored values from JSProperties and selects
 * the matching controls. From then on itemStateChanged keeps the fields in step with the user's
 * choices, and the getters return them. Nothing here writes them back to JSProperties.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog.option;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * タブ文字数、ページタブの位置、日付と時間、ウィンドウタイトルを設定するパネル。
 * 
 */

public class EditorSetupPanel extends JPanel implements ItemListener {

   /* 日付と時間用配列 */
   private static final String [] DATE_FORMAT = 
   {"hour:min　yyyy/mm/dd",
   "hour時min分　yyyy年mm月dd日",
   "yyyy/mm/dd　hour:min",
   "yyyy年mm月dd　hour時min分"};

   /* 現在の設定値 */
   private int tabSize; // タブ文字数
   /**
    * Index into DATE_FORMAT, so 0 to 3; it is also the index of the selected combo box entry.
    */
   private int dateIndex; // 日付と時間段リストの選択値
   /**
    * 0 means the path is not shown; the listener stores 1 when the box is checked.
    */
   private int titleMode; // ウィンドウタイトルにファイルのパスを表示するか否か
   /**
    * Holds one of the PAGE_TAB_ constants once a radio button's selection has been handled by the
    * listener.
    */
   private String pageTabPos; // ページタブの位置
   
   /* コンポーネント */
   private JComboBox dateFormatBox;
   /**
    * Each group makes its four radio buttons mutually exclusive, so selecting one also fires a
    * deselect event on the previously selected one.
    */
   private ButtonGroup tabSizeGroup;
   private ButtonGroup pageTabGroup;
   private JRadioButton tabSize2Radio;
   private JRadioButton tabSize4Radio;
   private JRadioButton tabSize6Radio;
   private JRadioButton tabSize8Radio;
   private JRadioButton pageTabTopRadio;
   private JRadioButton pageTabBottomRadio;
   private JRadioButton pageTabLeftRadio;
   private JRadioButton pageTabRightRadio;
   private JCheckBox titleCheckBox;

   /**
    * Values assigned to pageTabPos and compared against the string JSProperties returns in init.
    */
   public static final String PAGE_TAB_TOP    = "TOP";
   public static final String PAGE_TAB_BOTTOM = "BOTTOM";
   public static final String PAGE_TAB_LEFT   = "LEFT";
   public static final String PAGE_TAB_RIGHT  = "RIGHT";

   /**
    * コンストラクタ
    */
   public EditorSetupPanel() {
      // The builders create the components and register listeners; they must run before init,
      // which dereferences the fields they assign.
      JPanel tabPanel  = createTabPanel();
      JPanel datePanel  = createDatePanel();
      JPanel pageTabPanel  = createPageTabPanel();
      JPanel titlePanel  = createTitlePanel();
      JPanel settingPanel  = new JPanel();
      JPanel basePanel  = new JPanel();
      // Tab width goes on top, page tab position in the middle and date format below, with a
      // 10-pixel vertical gap; the title check box goes under all of them.
      settingPanel.setLayout(new BorderLayout(0, 10));
      settingPanel.add(tabPanel, BorderLayout.NORTH);
      settingPanel.add(pageTabPanel, BorderLayout.CENTER);
      settingPanel.add(datePanel, BorderLayout.SOUTH);
      basePanel.setLayout(new BorderLayout(0, 10));
      basePanel.add(settingPanel, BorderLayout.CENTER);
      basePanel.add(titlePanel, BorderLayout.SOUTH);

      // A left-aligned FlowLayout keeps the whole block at its preferred size in the top-left
      // corner rather than stretching it.
      setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
      add(basePanel);
      init();
   }
   
   /**
    * タブ設定用パネルの生成
    * @return 生成したパネル
    */
   public JPanel createTabPanel() {
	  // コンポーネントの生成
	  tabSize2Radio  = new JRadioButton("2(T)");
	  tabSize2Radio.setFont(JSUtility.FONT);
	  // The mnemonic letter matches the one shown in parentheses in the label, so the keyboard
	  // shortcut agrees with the text.
	  tabSize2Radio.setMnemonic('T');
	  tabSize2Radio.addItemListener(this);
	  tabSize4Radio  = new JRadioButton("4(F)");
	  tabSize4Radio.setFont(JSUtility.FONT);
	  tabSize4Radio.setMnemonic('F');
	  tabSize4Radio.addItemListener(this);	  
	  tabSize6Radio  = new JRadioButton("6(S)");
	  tabSize6Radio.setFont(JSUtility.FONT);
	  tabSize6Radio.setMnemonic('S');
	  tabSize6Radio.addItemListener(this);	  
	  tabSize8Radio  = new JRadioButton("8(E)");
	  tabSize8Radio.setFont(JSUtility.FONT);
	  tabSize8Radio.setMnemonic('E');
	  tabSize8Radio.addItemListener(this);	  
	  tabSizeGroup   = new ButtonGroup();
	  tabSizeGroup.add(tabSize2Radio);
	  tabSizeGroup.add(tabSize4Radio);
	  tabSizeGroup.add(tabSize6Radio);
	  tabSizeGroup.add(tabSize8Radio);
	  TitledBorder border = new TitledBorder(new EtchedBorder(), "タブ文字数", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT);
	  JPanel p = new JPanel();	  
	  p.setBorder(border);
	  p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	  p.add(tabSize2Radio);
	  p.add(tabSize4Radio);
	  p.add(tabSize6Radio);
	  p.add(tabSize8Radio);
	  return p;
   }
   
   /**
    * ページタブの位置設定用パネルの生成
    * @return 生成したパネル
    */
   public JPanel createPageTabPanel() {
	  pageTabTopRadio    = new JRadioButton("上(A)");
	  pageTabTopRadio.setFont(JSUtility.FONT);
	  pageTabTopRadio.setMnemonic('A');
	  pageTabTopRadio.addItemListener(this);	  
	  pageTabBottomRadio = new JRadioButton("下(B)");
	  pageTabBottomRadio.setFont(JSUtility.FONT);
	  pageTabBottomRadio.setMnemonic('B');
	  pageTabBottomRadio.addItemListener(this);	  
	  pageTabLeftRadio   = new JRadioButton("左(L)");
	  pageTabLeftRadio.setFont(JSUtility.FONT);
	  pageTabLeftRadio.setMnemonic('L');
	  pageTabLeftRadio.addItemListener(this);	  
	  pageTabRightRadio  = new JRadioButton("右(R)");
	  pageTabRightRadio.setFont(JSUtility.FONT);
	  pageTabRightRadio.setMnemonic('R');
	  pageTabRightRadio.addItemListener(this);	  
	  pageTabGroup       = new ButtonGroup();
	  pageTabGroup.add(pageTabTopRadio);
	  pageTabGroup.add(pageTabBottomRadio);
	  pageTabGroup.add(pageTabLeftRadio);
	  pageTabGroup.add(pageTabRightRadio);
	  TitledBorder border = new TitledBorder(new EtchedBorder(), "ページタブの位置", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT);
	  JPanel p = new JPanel();
	  p.setBorder(border);
	  p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	  p.add(pageTabTopRadio);
	  p.add(pageTabBottomRadio);
	  p.add(pageTabLeftRadio);
	  p.add(pageTabRightRadio);
	  return p;
   }
   
   /**
    * 日付と時間設定用パネルの生成
    * @return 生成したパネル
    */
   public JPanel createDatePanel() {
	  JLabel label = new JLabel("日付と時間の書式を選択して下さい");
	  label.setFont(JSUtility.FONT);
	  dateFormatBox = new JComboBox(DATE_FORMAT);
	  dateFormatBox.setBackground(new Color(255, 255, 255));
	  // dateIndex is still 0 during construction, so the first format shows until init selects the
	  // stored one; the listener is attached after this call, so it fires no event.
	  dateFormatBox.setSelectedIndex(dateIndex);
	  dateFormatBox.addItemListener(this);
	  TitledBorder border   = new TitledBorder(new EtchedBorder(), "日付と時間の書式", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT);
	  JPanel       p1       = new JPanel();
	  p1.setLayout(new BorderLayout());
	  p1.add(label,          BorderLayout.NORTH);
	  p1.add(dateFormatBox, BorderLayout.CENTER);
	  JPanel p2 = new JPanel();
	  p2.setBorder(border);
	  p2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	  p2.add(p1);
	  return p2;
   }
   
   /***
    * ウィンドウタイトル設定パネルの作成
    * @return 生成したパネル
    */
   public JPanel createTitlePanel() {
	  titleCheckBox = new JCheckBox("タイトルバーにファイルまでのパスを表示");
	  titleCheckBox.setFont(JSUtility.FONT);
	  titleCheckBox.addItemListener(this);
	  JPanel p = new JPanel();
	  p.add(titleCheckBox);
	  return p;
   }

   /**
    * 初期化をする。
    * 各コンポーネントの状態をプロパティマネージャーに
    * 記録されている値をもとに設定する。
    */
   public void init() {
	  // Selecting a button fires itemStateChanged, which overwrites tabSize when the selection
	  // actually changes; a stored value other than 2, 4 or 6, say 5, selects the 8 button, and
	  // tabSize then becomes 8 if that button was not already selected.
	  tabSize = JSProperties.getTabSize();
	  if (tabSize == 2)       tabSize2Radio.setSelected(true);
      else if (tabSize == 4)  tabSize4Radio.setSelected(true);
      else if (tabSize == 6)  tabSize6Radio.setSelected(true);
      else                    tabSize8Radio.setSelected(true);
      
      dateIndex = JSProperties.getDateIndex();
      // Must be 0 to 3, because JComboBox.setSelectedIndex throws IllegalArgumentException for an
      // index outside its items.
      dateFormatBox.setSelectedIndex(dateIndex);
      
      pageTabPos = JSProperties.getPageTabPosition();
      // Any string other than TOP, BOTTOM or LEFT falls through to the right-hand button.
      if (pageTabPos.equals(PAGE_TAB_TOP))          pageTabTopRadio.setSelected(true);
      else if (pageTabPos.equals(PAGE_TAB_BOTTOM))  pageTabBottomRadio.setSelected(true);
      else if (pageTabPos.equals(PAGE_TAB_LEFT))    pageTabLeftRadio.setSelected(true);
      else                                          pageTabRightRadio.setSelected(true);
      
      titleMode = JSProperties.getTitleMode();
      // Only 0 leaves the box unchecked; any other stored value checks it, and the listener then
      // records 1 if the check state changed.
      if (titleMode == 0)  titleCheckBox.setSelected(false);
      else                 titleCheckBox.setSelected(true);
   }

   /**
    * アイテムの選択状態が変化した際のイベント実行メソッド
    * @param event ItemEvent型のオブジェクト
    */
   public void itemStateChanged(ItemEvent event) {
      // Sources are told apart by reference; every registered component other than the combo box
      // and the check box is one of the eight radio buttons, so the cast below holds.
      if (event.getItemSelectable() == dateFormatBox) {
         dateIndex = dateFormatBox.getSelectedIndex();
      } else if (event.getItemSelectable() == titleCheckBox){
         // Maps the check state to 1 or 0, so after a user change titleMode is always one of those
         // two.
         if (titleCheckBox.isSelected())  titleMode = 1;
         else                             titleMode = 0;
      } else {
    	 JRadioButton button = (JRadioButton)event.getItemSelectable();
         // ButtonGroup sends a DESELECTED event to the old button and a SELECTED one to the new;
         // the isSelected checks let only the new button write its value. For example, moving from
         // 4 to 6 fires events on both buttons, but only the 6 button sets tabSize.
         if (button == tabSize2Radio){
        	if (button.isSelected())  tabSize = 2;
         } else if (button == tabSize4Radio){
        	 if (button.isSelected())  tabSize = 4;
         } else if (button == tabSize6Radio){
        	 if (button.isSelected())  tabSize = 6;
         } else if (button == tabSize8Radio){
        	 if (button.isSelected())  tabSize = 8;
         } else if (button == pageTabTopRadio) {
        	 if (button.isSelected())  pageTabPos = PAGE_TAB_TOP;
         } else if (button == pageTabBottomRadio) {
        	 if (button.isSelected())  pageTabPos = PAGE_TAB_BOTTOM;
         } else if (button == pageTabLeftRadio) {
        	 if (button.isSelected())  pageTabPos = PAGE_TAB_LEFT;
         } else {
        	 if (button.isSelected())  pageTabPos = PAGE_TAB_RIGHT;
         }
      }
   }
   	   
   /**
    * 現在の設定タブ文字数を取得
    * @return タブの文字数
    */
   public int getTabSize() {
      // Returns the value last assigned by init or by the listener.
      return tabSize;
   }
   
   /**
    * 現在の設定による日付と時間書式用リストのインデックスを取得。
    * @return 日付と時間書式リストのインデックスの値
    */
   public int getDateIndex() {
	   return dateIndex;
   }
   
   /**
    * ページタブ位置を取得。
    * @return pageTabPos ページタブ位置
    */
   public String getPageTabPosition() {
	   return pageTabPos;
   }

   /**
    * ウィンドウタイトルの設定を取得。
    * @return タイトルの設定値
    */
   public int getTitleMode() {
	   // 0 or 1 once the listener has run on the check box; otherwise the raw value read in init.
	   return titleMode;
   }      
}
