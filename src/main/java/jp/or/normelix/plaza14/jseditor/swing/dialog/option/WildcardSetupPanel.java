/*
 * Builds an options panel for the default open and save file filters and an editable list of
 * extension wildcards. It loads the starting values from JSProperties and keeps the user's edits
 * in fields that callers read back through the getters. The constructor builds the sub-panels,
 * which create the combo boxes, list and buttons and register this object as their listener, and
 * only then calls init, which needs those components to exist. Item events update the two stored
 * indices, button events add or remove entries in the extensions Vector, and the list is given
 * that Vector again after each change.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog.option;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import jp.or.normelix.plaza14.jseditor.swing.dialog.InputDialog;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/** JSEのワイルドカード関連の設定を行うパネルクラス。 */
public class WildcardSetupPanel extends JPanel implements ActionListener, ItemListener {

    /**
     * init selects an entry here by its position, using the index from JSProperties, so reordering
     * entries changes which filter a stored index means. JComboBox.setSelectedIndex throws
     * IllegalArgumentException for an index outside -1 to 3.
     */
    private static final String[] OPEN_FILTER_FORMAT = {
        "ﾃｷｽﾄ文書(*.txt;*.log;*.doc)","HTMLﾄﾞｷｭﾒﾝﾄ(*.htm;*.html)","すべてのﾌｧｲﾙ(*.*)","ﾕｰｻﾞｰ指定"
    };
    /**
     * Positions 0 to 3 are the indices the save combo box is set to and reports, as with the open
     * filters.
     */
    private static final String[] SAVE_FILTER_FORMAT = {
        "ﾃｷｽﾄ文書(*.txt)","HTMﾄﾞｷｭﾒﾝﾄ(*.htm)","HTMLﾄﾞｷｭﾒﾝﾄ(*.html)","すべてのﾌｧｲﾙ(*.*)"
    };

    /** openのﾌｨﾙﾀの設定インデックス */ 
    private int openFilterIndex;
    /** saveのﾌｨﾙﾀの設定インデックス */
    private int saveFilterIndex;
    /** 拡張子ﾘｽﾄ */
    private Vector extensions = new Vector();

    /** openの入力ﾌｱｲﾙﾀｰの設定 */
    private JComboBox openFileFilterBox;
    /** saveの出力ﾌｱｲﾙﾀｰの設定 */
    private JComboBox saveFileFilterBox;
    /** 拡張子ﾘｽﾄ */
    private JList extensionList;
    /** 拡張子ﾘｽﾄの追加ﾎﾞﾀﾝ */
    private JButton addButton;
    /** 拡張子ﾘｽﾄの削除ﾎﾞﾀﾝ */
    private JButton removeButton;

    /**
     * The OPEN group stacks the filter chooser above the wildcard list. The SAVE group sits to its
     * east.
     */
    public WildcardSetupPanel() {
        JPanel openFilterPanel = createOpenFilterPanel();
        JPanel extensionPanel = createExtensionPanel();
        TitledBorder tb = new TitledBorder(new EtchedBorder(),"OPEN",TitledBorder.DEFAULT_JUSTIFICATION ,TitledBorder.TOP,new Font("Dialog",Font.BOLD,12));
        JPanel openPanel = new JPanel();
        openPanel.setBorder(tb);
        openPanel.setLayout(new BorderLayout(0,5));
        openPanel.add(openFilterPanel,BorderLayout.NORTH);
        openPanel.add(extensionPanel,BorderLayout.CENTER);
        JPanel saveFilterPanel = createSaveFilterPanel();

        JPanel basePanel = new JPanel();
        basePanel.setLayout(new BorderLayout(0,5));
        basePanel.add(openPanel,BorderLayout.CENTER);
        basePanel.add(saveFilterPanel,BorderLayout.EAST);
        // A left-aligned FlowLayout keeps basePanel at its preferred size instead of stretching it
        // to fill the dialog.
        setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        add(basePanel);
        init();
    }

    /**
     * Besides returning the panel, this assigns openFileFilterBox, which init and itemStateChanged
     * read.
     */
    public JPanel createOpenFilterPanel() {
        JLabel label = new JLabel("ﾃﾞﾌｫﾙﾄのﾌｧｲﾙﾌｨﾙﾀ:");
        label.setFont(JSUtility.FONT);
        openFileFilterBox = new JComboBox(OPEN_FILTER_FORMAT);
        openFileFilterBox.setFont(JSUtility.FONT);
        openFileFilterBox.setBackground(Color.white);
        // The listener is added before init sets the selection, so that setSelectedIndex call
        // fires itemStateChanged, which stores the same index again.
        openFileFilterBox.addItemListener(this);

        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(label,BorderLayout.NORTH);
        p.add(openFileFilterBox,BorderLayout.CENTER);

        JPanel basePanel = new JPanel();
        basePanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        basePanel.add(p);
        return basePanel;
    }

    /**
     * Assigns extensionList, addButton and removeButton. Both buttons report to the same
     * actionPerformed.
     */
    public JPanel createExtensionPanel() {
        JLabel label = new JLabel("ﾕｰｻﾞｰ指定のﾜｲﾙﾄﾞｶｰﾄﾞ:");
        label.setFont(JSUtility.FONT);
        extensionList = new JList();
        extensionList.setFont(JSUtility.FONT);
        extensionList.setVisibleRowCount(5);
        JScrollPane sp = new JScrollPane(extensionList);
        addButton = new JButton("追加(A)");
        addButton.setFont(JSUtility.FONT);
        addButton.setMnemonic('A');
        addButton.addActionListener(this);
        removeButton = new JButton("削除(R)");
        removeButton.setFont(JSUtility.FONT);
        removeButton.setMnemonic('R');
        removeButton.addActionListener(this);
        JPanel p = new JPanel();
        // Two equal rows give both buttons the same size. Placing them SOUTH in buttonBasePanel
        // lines them up with the bottom of the list.
        p.setLayout(new GridLayout(2,1,0,4));
        p.add(addButton);
        p.add(removeButton);
        JPanel buttonBasePanel = new JPanel();
        buttonBasePanel.setLayout(new BorderLayout());
        buttonBasePanel.add(p,BorderLayout.SOUTH);
        JPanel basePanel = new JPanel();
        basePanel.setLayout(new BorderLayout(5,0));
        basePanel.add(label,BorderLayout.NORTH);
        basePanel.add(sp,BorderLayout.CENTER);
        basePanel.add(buttonBasePanel,BorderLayout.EAST);
        return basePanel;
    }

    public JPanel createSaveFilterPanel() {
        JLabel label = new JLabel("ﾃﾞﾌｫﾙﾄのﾌｧｲﾙﾌｨﾙﾀ:");
        label.setFont(JSUtility.FONT);
        saveFileFilterBox = new JComboBox(SAVE_FILTER_FORMAT);
        saveFileFilterBox.setFont(JSUtility.FONT);
        saveFileFilterBox.setBackground(Color.white);
        saveFileFilterBox.addItemListener(this);

        TitledBorder tb = new TitledBorder(new EtchedBorder(),"SAVE",TitledBorder.DEFAULT_JUSTIFICATION ,TitledBorder.TOP,new Font("Dialog",Font.BOLD,12));
        JPanel savePanel = new JPanel();
        savePanel.setBorder(tb);
        savePanel.setLayout(new BorderLayout());
        savePanel.add(label,BorderLayout.NORTH);
        savePanel.add(saveFileFilterBox,BorderLayout.CENTER);

        JPanel basePanel = new JPanel();
        basePanel.add(savePanel);
        return basePanel;
    }

    public void init() {
        openFilterIndex = JSProperties.getOpenFilterIndex();
        openFileFilterBox.setSelectedIndex(openFilterIndex);
        saveFilterIndex = JSProperties.getSaveFilterIndex();
        saveFileFilterBox.setSelectedIndex(saveFilterIndex);
        // Each stored extension is shown with a "*." prefix, so "txt" becomes "*.txt".
        // getExtensions strips those two characters again.
        String[] exs = JSProperties.getExtensionsStr();
        for (int i=0;i<exs.length;i++) {
            extensions.addElement("*." + exs[i]);
        }
        extensionList.setListData(extensions);
    }

    /**
     * Any source other than addButton is handled as the remove button.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == addButton) {
            String ex = "";
            // The prompt repeats while the result is an empty string. A null result returns
            // without changing the list.
            do {
                ex = new InputDialog("拡張子の追加","拡張子を入力(｢.｣は要りません)").getResult();
                if (ex == null) return;
            } while (ex.equals(""));

            // Nothing checks for duplicates, so the same extension can be added twice.
            extensions.addElement("*." + ex);
            extensionList.setListData(extensions);
        } else {
            int[] indices = extensionList.getSelectedIndices();
            // This relies on getSelectedIndices returning ascending indices. For example, with
            // rows 1 and 3 selected, row 1 is removed first, old row 3 moves to 2, and 3 - 1 = 2
            // removes it. With nothing selected the loop does nothing.
            for (int i=0;i<indices.length;i++) {
                // 削除済みの要素数だけインデックスを詰める
                extensions.removeElementAt(indices[i] - i);
            }
            // The list is handed the Vector again so that it shows the removals. Clearing the
            // selection keeps it from pointing at rows that moved.
            extensionList.clearSelection();
            extensionList.setListData(extensions);
        }
    }
    
    /**
     * Any source other than the open box is taken to be the save box. Both selection and
     * deselection events arrive here, and each one rereads the current index.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getItemSelectable() == openFileFilterBox) {
            openFilterIndex = openFileFilterBox.getSelectedIndex();
        } else {
            saveFilterIndex = saveFileFilterBox.getSelectedIndex();
        }
    }

    /**
     * Returns the index from init or the user's last choice. This panel does not write it back to
     * JSProperties.
     */
    public int getOpenFilterIndex() {
        return openFilterIndex;
    }

    public int getSaveFilterIndex() {
        return saveFilterIndex;
    }

    /** 先頭の｢*.｣を除いた拡張子ﾘｽﾄの一覧 */
    public String[] getExtensions() {
        // Each entry loses its first two characters, so "*.log" becomes "log". An empty Vector
        // yields an empty array.
        String[] exs = new String[extensions.size()];
        extensions.copyInto(exs);
        for (int i=0;i<exs.length;i++) exs[i] = exs[i].substring(2,exs[i].length());
        return exs;
    }
}
