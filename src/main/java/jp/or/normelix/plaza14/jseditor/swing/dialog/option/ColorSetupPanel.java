/*
 * Builds the colour page of an options dialog, where a combo box switches between the normal text
 * colours and the selection colours. Two nested RGB/chooser panels edit the foreground and
 * background of whichever pair is active, a shared sample label previews them, and a list offers
 * Metal themes found as class files under ./theme/. init() loads the four colours and the theme
 * name from JSProperties, and it must run before the nested panels are built because they read
 * tmpForeColor and tmpBackColor while being constructed. The nested panels call back setForeColor
 * and setBackColor, which store each choice into the pair selected in the combo box. The getters
 * then expose the edited colours, the theme name and whether the theme list was touched.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog.option;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.DefaultMetalTheme;

import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 色設定ウィンドウ
 * ・文字色
 * ・背景色
 * ・テーマ（メタルlf）
 */
public class ColorSetupPanel extends JPanel implements ItemListener, ListSelectionListener {

    /** フォントサンプル */
    private final static JLabel COLOR_SAMPLE = new JLabel("Aaあぁアァ亜宇", JLabel.CENTER);

    /** 選択モード選択肢 */
    private final static String[] items = {"標準","選択範囲"};

    /** 選択された文字色 */
    private Color tmpForeColor;

    /** 選択された背景色 */
    private Color tmpBackColor;

    /** 文字色 */
    private Color defaultForeColor;

    /** 背景色 */
    private Color defaultBackColor;

    /** 選択範囲文字色 */
    private Color selectedForeColor;

    /** 選択範囲背景色 */
    private Color selectedBackColor;

    /** テーマ */
    private String theme;

    /** テーマ変更フラグ */
    private boolean themeChange;

    /** 選択モード */
    private JComboBox itemBox;

    /** テーマリスト */
    private JList themeList;

    /** 文字選択パネル */
    private ColorSelectPanel forePanel;

    /** 背景選択パネル */
    private ColorSelectPanel backPanel;


    /**
     * コンストラクタ
     */
    public ColorSetupPanel() {
        // Must come first: it fills tmpForeColor and tmpBackColor, which the ColorSelectPanel
        // constructors below dereference, and the theme field that setSelectedValue uses further
        // down.
        init();

        itemBox = new JComboBox(items);
        itemBox.setFont(JSUtility.FONT);
        itemBox.setBackground(Color.white);
        itemBox.addItemListener(this);
        // An array-backed combo box model already starts on its first item, so this leaves the box
        // in 標準 mode, which matches the tmp colours that init() copied from the default colours.
        itemBox.setSelectedIndex(0);

        TitledBorder border =
            new TitledBorder(new EtchedBorder(),
                    "サンプル", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT);

        // COLOR_SAMPLE is static, so every ColorSetupPanel shares one label. Each construction
        // resets its font and border, and init() and the nested panels recolour that same
        // instance.
        COLOR_SAMPLE.setFont(new Font("ＭＳ ゴシック", Font.PLAIN, 14));
        COLOR_SAMPLE.setOpaque(true);
        COLOR_SAMPLE.setBorder(border);

        JPanel itemPanel = new JPanel();
        itemPanel.setLayout(new BorderLayout(0,5));
        itemPanel.add(itemBox, BorderLayout.NORTH);
        itemPanel.add(COLOR_SAMPLE, BorderLayout.CENTER);

        // Each panel fills its R, G and B fields from the parent's tmp colour for its own mode at
        // construction, which here means the default text and background colours.
        forePanel = new ColorSelectPanel(this, ColorSelectPanel.FOREGROUND_MODE);
        backPanel = new ColorSelectPanel(this, ColorSelectPanel.BACKGROUND_MODE);

        // 文字色・背景色パネル
        JPanel colorPanel = new JPanel();
        colorPanel.setLayout(new BorderLayout(0,5));
        colorPanel.add(forePanel, BorderLayout.NORTH);
        colorPanel.add(backPanel, BorderLayout.CENTER);

        JPanel itemColorPanel = new JPanel();
        itemColorPanel.setLayout(new BorderLayout(10,0));
        itemColorPanel.add(itemPanel, BorderLayout.WEST);
        itemColorPanel.add(colorPanel, BorderLayout.CENTER);


        // The relative path is resolved against the process working directory. listFiles returns
        // null when the directory is missing or can't be read, and that case becomes an empty
        // array, so only Default is offered.
        File[] files = new File("./theme/").listFiles();
        if(files == null)
            files = new File[0];

        Vector vector = new Vector();

        // Default is always the first entry, whatever the directory holds.
        vector.addElement("Default");

        // themeディレクトリ内のクラスファイルをテーマとして読み込む
        for(int i=0; i<files.length; i++)
        {
            String fname = files[i].getName();
            // Worked example: for Blue.class, index is 4, ext is "class" and the class looked up
            // is theme.Blue.
            int index = fname.lastIndexOf('.');
            String ext = fname.substring(index+1);

            if(ext.equals("class"))
            {
                try{
                    // The class is looked up by name, not read from the file, so it must be
                    // reachable on the class path as theme.<base name>, have a no-argument
                    // constructor and extend DefaultMetalTheme. Any failure is printed and the
                    // file skipped. The list shows getName(), not the file name, and this local
                    // theme variable shadows the field only inside the try block.
                    DefaultMetalTheme theme = (DefaultMetalTheme)Class.forName("theme." + fname.substring(0,index)).newInstance();
                    vector.addElement(theme.getName());
                }catch(Exception e){e.printStackTrace();}
            }
        }

        themeList = new JList(vector);
        themeList.setFont(JSUtility.FONT);
        themeList.setVisibleRowCount(3);
        // Selects the entry equal to the saved theme name and scrolls it into view. The listener
        // is attached only afterwards, so this initial selection does not set themeChange.
        themeList.setSelectedValue(theme, true);
        themeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        themeList.addListSelectionListener(this);

        TitledBorder themeBorder =
            new TitledBorder(new EtchedBorder(),
                    "テーマ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT);

        // スクロール
        JScrollPane scroll = new JScrollPane(themeList);

        JPanel themePanel = new JPanel();
        themePanel.setBorder(themeBorder);
        themePanel.setLayout(new BorderLayout());
        themePanel.add(scroll, BorderLayout.CENTER);

        JPanel basePanel = new JPanel();
        basePanel.setLayout(new BorderLayout(0,5));
        basePanel.add(itemColorPanel, BorderLayout.CENTER);
        basePanel.add(themePanel, BorderLayout.SOUTH);

        this.add(basePanel);
    }



    /**
     * 設定読み込み
     */
    public void init() {
        defaultForeColor  = JSProperties.getTxtColor();
        defaultBackColor  = JSProperties.getBgColor();

        selectedForeColor = JSProperties.getSelectionTextColor();
        selectedBackColor = JSProperties.getSelectionBgColor();

        tmpForeColor = defaultForeColor;
        tmpBackColor = defaultBackColor;

        COLOR_SAMPLE.setForeground(defaultForeColor);
        COLOR_SAMPLE.setBackground(defaultBackColor);

        theme = JSProperties.getTheme();
    }



    /**
     * 選択されたモードでパネルの色を変えるリスナー
     */
    public void itemStateChanged(ItemEvent ie) {

        // Works from the current selection rather than from the event, so the DESELECTED and
        // SELECTED events of one switch both leave the same state.
        String value = (String)itemBox.getSelectedItem();

        // 標準選択
        if(value.equals(items[0])) {
            COLOR_SAMPLE.setForeground(defaultForeColor);
            COLOR_SAMPLE.setBackground(defaultBackColor);
            forePanel.setColorValue(defaultForeColor);
            backPanel.setColorValue(defaultBackColor);
            // Copying into the tmp colours makes the next chooser dialog open on this mode's
            // colour.
            tmpForeColor = defaultForeColor;
            tmpBackColor = defaultBackColor;
		// 選択範囲選択
        }else {
            COLOR_SAMPLE.setForeground(selectedForeColor);
            COLOR_SAMPLE.setBackground(selectedBackColor);
            forePanel.setColorValue(selectedForeColor);
            backPanel.setColorValue(selectedBackColor);
            tmpForeColor = selectedForeColor;
            tmpBackColor = selectedBackColor;
		}
	}



	/**
	 * テーマ選択リスナー
	 */
	public void valueChanged(ListSelectionEvent lse) {
        // Concatenating with "" turns the selected value into a String, and an empty selection
        // into the text "null".
        theme = themeList.getSelectedValue() + "";
        // Set on every selection change and cleared nowhere in this class, not even by init(), so
        // it stays true for the life of the panel.
        themeChange = true;
	}



    /**
     * 選択された文字色を保持
     * @param color 文字色
     */
    public void setForeColor(Color color) {
        String value = (String)itemBox.getSelectedItem();

        // tmpForeColor follows the choice, so the chooser reopens with the colour just chosen.
        tmpForeColor = color;
        // The combo box decides which colour is replaced: 標準 updates the default text colour, and
        // any other item updates the selection text colour.
        if(value.equals(items[0]))
            defaultForeColor = color;
        else
            selectedForeColor = color;
    }



    /**
     * 選択された背景色を保持
     * @param color 背景色
     */
    public void setBackColor(Color color) {
        String value = (String)itemBox.getSelectedItem();

        tmpBackColor = color;
        // Same routing as setForeColor: 標準 updates the default background, and anything else
        // updates the selection background.
        if(value.equals(items[0]))
            defaultBackColor = color;
        else
            selectedBackColor = color;
    }



    /**
     * 文字色を取得
     * @return Color 文字色
     */
    public Color getDefaultForegroundColor() {
        // Returns the value as last edited in this panel, which differs from the stored property
        // once the user picks a colour in 標準 mode.
        return defaultForeColor;
    }
    
    
    
    /**
     * 背景色を取得
     * @return Color 背景色
     */
    public Color getDefaultBackgroundColor() {
        return defaultBackColor;
    }
    
    
    
    /**
     * 選択範囲における文字色を取得
     * @return Color 文字色
     */
    public Color getSelectedForeColor() {
        return selectedForeColor;
    }



    /**
     * 選択範囲における背景色を取得
     * @return Color 背景色
     */
    public Color getSelectedBackColor() {
        return selectedBackColor;
    }



	/**
	 * 選択されたテーマを取得
	 */
    public String getTheme() {
        return theme;
    }



    /**
     * テーマが変更されたかを返す
     */
    public boolean isThemeChange() {
        return themeChange;
    }



    /**
     * 色選択パネルクラス
     */
    static class ColorSelectPanel extends JPanel implements ActionListener {
        /** 文字色設定モード */
        public static final int FOREGROUND_MODE = 0;

        /** 背景色設定モード */
        public static final int BACKGROUND_MODE = 1;

        /**
         * Holds FOREGROUND_MODE or BACKGROUND_MODE and decides which tmp colour, chooser title,
         * sample side and parent setter this panel uses.
         */
        private int colorMode;

        /** RGB */
        private int r, g, b;

        /** 親パネル */
        private ColorSetupPanel parentPanel;

        /** Rフィールド */
        private JTextField redField;

        /** Gフィールド */
        private JTextField greenField;

        /** Bフィールド */
        private JTextField blueField;

        /** 色選択ボタン */
        private JButton selectButton;


        /**
         * コンストラクタ
         * @param parentPanel 親パネル
         * @param mode モード
         */
        public ColorSelectPanel(ColorSetupPanel parentPanel, int mode) {
            this.parentPanel = parentPanel;

            JLabel rlabel = new JLabel("R:");
            redField = new JTextField(3);

            JPanel rpanel = new JPanel();
            rpanel.setLayout(new BorderLayout());
            rpanel.add(rlabel, BorderLayout.WEST);
            rpanel.add(redField, BorderLayout.CENTER);

            JLabel glabel = new JLabel("G:");
            greenField = new JTextField(3);

            JPanel gpanel = new JPanel();
            gpanel.setLayout(new BorderLayout());
            gpanel.add(glabel, BorderLayout.WEST);
            gpanel.add(greenField, BorderLayout.CENTER);

            JLabel blabel = new JLabel("B:");
            blueField = new JTextField(3);

            JPanel bpanel = new JPanel();
            bpanel.setLayout(new BorderLayout());
            bpanel.add(blabel, BorderLayout.WEST);
            bpanel.add(blueField, BorderLayout.CENTER);

            JPanel rgbpanel = new JPanel();
            rgbpanel.setLayout(new BorderLayout(5,0));
            rgbpanel.add(rpanel, BorderLayout.WEST);
            rgbpanel.add(gpanel, BorderLayout.CENTER);
            rgbpanel.add(bpanel, BorderLayout.EAST);

            JPanel rgbBasePanel = new JPanel();
            rgbBasePanel.add(rgbpanel);

            // 色選択ボタン
            if(mode == FOREGROUND_MODE) {
                selectButton = new JButton("色選択(F)");
                selectButton.setMnemonic('F');
            }else {
                selectButton = new JButton("色選択(B)");
                selectButton.setMnemonic('B');
            }

            selectButton.setFont(JSUtility.FONT);
            selectButton.addActionListener(this);

            JPanel selectPanel = new JPanel();
            selectPanel.add(selectButton);

            JPanel basePanel = new JPanel();
            basePanel.setLayout(new BorderLayout(0,5));
            basePanel.add(rgbBasePanel, BorderLayout.CENTER);
            basePanel.add(selectPanel, BorderLayout.EAST);

            String title;
            if(mode == FOREGROUND_MODE)
                title = "文字色";
            else
                title = "背景色";

            this.setBorder(new TitledBorder(new EtchedBorder(),
                        title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT));

            this.add(basePanel);

            colorMode = mode;
            // colorMode must be set before this call, because init() branches on it, and the
            // parent's tmp colours must already be non-null.
            init();
        }



        /**
         * 色を表す値をセット
         */
        public void init() {
            if(colorMode == FOREGROUND_MODE) {
                // Reads the outer panel's private fields directly, which a nested class may do.
                r = parentPanel.tmpForeColor.getRed();
                g = parentPanel.tmpForeColor.getGreen();
                b = parentPanel.tmpForeColor.getBlue();
            }else {
                r = parentPanel.tmpBackColor.getRed();
                g = parentPanel.tmpBackColor.getGreen();
                b = parentPanel.tmpBackColor.getBlue();
            }

            redField.setText(r+"");
            greenField.setText(g+"");
            blueField.setText(b+"");
        }



        /**
         * [色選択]ボタン押し下げ処理
         */
        public void actionPerformed(ActionEvent ae) {
            Color selectColor = null;

            if(colorMode == FOREGROUND_MODE) {
                // showDialog is modal and returns null when the user cancels. It opens on the tmp
                // colour of the mode currently shown in the combo box.
                selectColor = JColorChooser.showDialog(
                        null,"文字色", parentPanel.tmpForeColor);
            } else {
                selectColor = JColorChooser.showDialog(
                        null,"背景色", parentPanel.tmpBackColor);
            }

            // On cancel, nothing changes: not the fields, not the sample and not the parent's
            // colours.
            if(selectColor != null) {
                // The fields show decimal components from 0 to 255; for example, a chosen colour
                // (255,200,0) shows as 255, 200 and 0.
                redField.setText(selectColor.getRed()+"");
                greenField.setText(selectColor.getGreen()+"");
                blueField.setText(selectColor.getBlue()+"");

                if(colorMode == FOREGROUND_MODE) {
                    // The sample is recoloured here directly, while the parent only stores the
                    // colour into the pair that the combo box currently shows.
                    ColorSetupPanel.COLOR_SAMPLE.setForeground(selectColor);
                    parentPanel.setForeColor(selectColor);
                } else {
                    ColorSetupPanel.COLOR_SAMPLE.setBackground(selectColor);
                    parentPanel.setBackColor(selectColor);
                }
           }
        }



        /**
         * Colorにセットされた値のTextFieldに登録
         * @param color 色
         */
        public void setColorValue(Color color) {
            // Only the text fields change; r, g and b keep the values that init() gave them.
            redField.setText(color.getRed()+"");
            greenField.setText(color.getGreen()+"");
            blueField.setText(color.getBlue()+"");
        }
    }
}
