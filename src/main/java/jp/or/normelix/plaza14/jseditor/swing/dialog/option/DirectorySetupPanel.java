/*
 * Builds the directory page of an options dialog, where three grouped radio buttons choose how the
 * starting folder is picked: dirMode 0 for standard, 1 for the folder at last exit and 2 for a
 * given folder. Two nested panels hold the given folders, one for opening files and one for saving
 * them. init() loads the mode from JSProperties, and each nested panel loads its own path. The
 * radio listener keeps dirMode in step with the buttons and enables the path fields and their
 * browse buttons only in mode 2, and callers read the result through getDirectoryMode and the two
 * path getters.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog.option;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ディレクトリ設定ウィンドウ
 */
public class DirectorySetupPanel extends JPanel implements ItemListener {

    /** 標準ラジオボタン */
	private JRadioButton defaultRadio = new JRadioButton("標準(N)");

	/** 参照ラジオボタン */
	private JRadioButton lastRadio;

	/** 指定ラジオボタン */
	private JRadioButton appointRadio;

    /** ディレクトリ設定状態 (0:標準 1:終了時のフォルダ 2:指定のフォルダ) */
    private int dirMode;

    /** グループ */
    private ButtonGroup directoryGroup;

    /** ファイルを開く時参照先フィールド */
    private DirectorySelectPanel openPanel;

    /** ファイル保存時参照先フィールド */
    private DirectorySelectPanel savePanel;


    /**
     * コンストラクタ
     */
    public DirectorySetupPanel() {
        JPanel input;

        defaultRadio.setFont(JSUtility.FONT);
        defaultRadio.setMnemonic('N');
        defaultRadio.addItemListener(this);

		lastRadio = new JRadioButton("終了時のフォルダを参照(L)");
        lastRadio.setFont(JSUtility.FONT);
        lastRadio.setMnemonic('L');
        lastRadio.addItemListener(this);

		appointRadio = new JRadioButton("指定のフォルダを参照(R)");
		appointRadio.setFont(JSUtility.FONT);
        appointRadio.setMnemonic('R');
        appointRadio.addItemListener(this);

        // The group keeps at most one of the three buttons selected, so the listener can derive
        // dirMode from their states alone.
        directoryGroup = new ButtonGroup();
        directoryGroup.add(defaultRadio);
		directoryGroup.add(lastRadio);
		directoryGroup.add(appointRadio);

        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new GridLayout(3,1));
        radioPanel.add(defaultRadio);
		radioPanel.add(lastRadio);
		radioPanel.add(appointRadio);

        // Each nested panel loads its own saved path from JSProperties when it is built.
        openPanel = new DirectorySelectPanel(this, DirectorySelectPanel.OPEN_MODE);
        savePanel = new DirectorySelectPanel(this, DirectorySelectPanel.SAVE_MODE);

        TitledBorder border =
            new TitledBorder(new EtchedBorder(),
                    "参照先ディレクトリ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, JSUtility.FONT);

        JPanel directoryPanel = new JPanel();
        directoryPanel.setBorder(border);
        directoryPanel.setLayout(new BorderLayout());
        directoryPanel.add(openPanel, BorderLayout.NORTH);
        directoryPanel.add(savePanel, BorderLayout.CENTER);

        input = new JPanel();
        input.add(directoryPanel);

        this.setLayout(new BorderLayout(5,0));
        this.add(radioPanel, BorderLayout.NORTH);
        this.add(input, BorderLayout.CENTER);

        // Runs last because it calls setEditable on openPanel and savePanel, which must already
        // exist. Selecting a radio button here also fires itemStateChanged through the listeners
        // registered above.
        init();
	}



    /**
     * 設定を読み込み
     */
    public void init() {

        dirMode = JSProperties.getDirMode();

		// Any stored value other than 0 or 2 selects the last-folder button; for example, 5 is
		// shown as 終了時のフォルダ. The paths are editable only for 2.
		if(dirMode == 2) {
			appointRadio.setSelected(true);
            openPanel.setEditable(true);
            savePanel.setEditable(true);
		} else {
            if(dirMode == 0)
				defaultRadio.setSelected(true);
			else
				lastRadio.setSelected(true);
            openPanel.setEditable(false);
            savePanel.setEditable(false);
		}
	}



    /**
     * ラジオボタンが選択された場合に呼び出し
     */
    public void itemStateChanged(ItemEvent ie) {
        // Reads the button states instead of the event, so the deselect and select events of one
        // switch end with dirMode matching the chosen button. If no button is selected, dirMode
        // falls to 1.
        if(!appointRadio.isSelected()) {
            if(defaultRadio.isSelected())
                dirMode = 0;
            else
                 dirMode = 1;

             openPanel.setEditable(false);
             savePanel.setEditable(false);
        } else {
             dirMode = 2;
             openPanel.setEditable(true);
             savePanel.setEditable(true);
        }
	}



    /**
     * 選択されたディレクトリ設定状態を返す
     * @return int ディレクトリ設定状態
     */
    public int getDirectoryMode() {
        return dirMode;
    }



    /**
     * ファイルを開くとき
     * @return String ディレクトリパス
     */
    public String getOpenDirectoryPath() {
        // Returns the field text whatever dirMode is; the field holds the saved path until it is
        // edited.
        return openPanel.getText();
    }


    /**
     * ファイルを保存するとき
     * @return String ディレクトリパス
     */
    public String getSaveDirectoryPath() {
        return savePanel.getText();
    }



    /**
     * ディレクトリ選択パネルクラス
     */
    static class DirectorySelectPanel extends JPanel implements ActionListener {
        /** ファイルを開くとき */
        public static final int OPEN_MODE = 0;

        /** ファイルを保存するとき */
        public static final int SAVE_MODE = 1;

        /** ディレクトリ種別 */
        private int directoryMode;

        /** ディレクトリ */
        private String directory;

        /** 親パネル */
        private DirectorySetupPanel parentPanel;

        /** フィールド */
        private JTextField dirField;

        /** [参照]ボタン */
        private JButton selectButton;


        /**
         * コンストラクタ
         * @param parentPanel 親パネル
         * @param mode モード
         */
        public DirectorySelectPanel(DirectorySetupPanel parentPanel, int mode) {
            this.parentPanel = parentPanel;

            TitledBorder border = null;

            // The open or save mode picks the border title here, and the button label and mnemonic
            // below.
            if(mode == OPEN_MODE) {
			    border = new TitledBorder(new EmptyBorder(0,0,0,0),
				    "ﾃﾞｨﾚｸﾄﾘ(開く):", TitledBorder.DEFAULT_JUSTIFICATION,
				    TitledBorder.LEFT, JSUtility.FONT);
            } else {
			    border = new TitledBorder(new EmptyBorder(0,0,0,0),
				    "ﾃﾞｨﾚｸﾄﾘ(保存):", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.LEFT, JSUtility.FONT);
            }

		    // ファイルを開くとき、ファイルを保存するときのディレクトリ
		    dirField = new JTextField(25);

            if(mode == OPEN_MODE) {
                selectButton = new JButton("参照(O)");
                selectButton.setMnemonic('O');
            }
            else {
                selectButton = new JButton("参照(S)");
                selectButton.setMnemonic('S');
            }

            selectButton.setFont(JSUtility.FONT);
            selectButton.addActionListener(this);

            this.setBorder(border);
            this.add(dirField);
            this.add(selectButton);

			// directoryMode must be set before init(), which uses it to choose which property to
			// load.
			directoryMode = mode;
            init();
		}



        /**
         * 設定されたディレクトリを読み込み
         */
        public void init() {
            if(directoryMode == OPEN_MODE)
                directory = JSProperties.getOpenAppointDir();
            else
                directory = JSProperties.getSaveAppointDir();

            dirField.setText(directory);
        }



        /**
         * [参照]ボタン押し下げ処理
         */
        public void actionPerformed(ActionEvent ae) {
            // A new chooser is made for each click and opens at its own default directory rather
            // than at the path in the field; only directories can be picked.
            JFileChooser fc = new JFileChooser();
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            int ret = fc.showOpenDialog(null);
            File file = fc.getSelectedFile();
            // The field changes only when the user approves; the File's string form is the chosen
            // path.
            if(ret == JFileChooser.APPROVE_OPTION)
                dirField.setText(file+"");
        }



        /**
         * テキストフィールドの書き込み可否状態
         * @param editable 書き込み可否
         */
        public void setEditable(boolean editable) {
            // The field and its browse button are switched together, so in modes 0 and 1 the path
            // can be neither typed nor browsed.
            dirField.setEditable(editable);
            selectButton.setEnabled(editable);
        }



        /**
         * テキストフィールドのテキストを返す
         * @return String テキスト
         */
        public String getText() {
            return dirField.getText();
        }
    }
}
