package jp.or.normelix.plaza14.jseditor.swing.menu;

import javax.swing.JMenu;

import jp.or.normelix.plaza14.jseditor.event.ToolEvent;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ツールメニューを構築するクラス
 */
public class ToolMenu extends JMenu {

    /**
     * コンストラクタ
     */
    public ToolMenu() {
        // Builds the Tool menu; none of its items has an accelerator.
        super("ツール(T)");
        setMnemonic('T');
        setFont(JSUtility.FONT);

        // CRCを取得する
        JSMenuItem mItem1 = new JSMenuItem("CRCを取得する(G)", JSUtility.CRC16_ICON, 'G');
        mItem1.setStatusTipText("指定のファイルのCRCを取得");
        mItem1.addActionListener(new ToolEvent(0));

        // 定型文字列の設定
        JSMenuItem mItem2 = new JSMenuItem("定型文字列の設定(W)", 'W');
        mItem2.setStatusTipText("定型文字列の設定ダイアログを表示");
        mItem2.addActionListener(new ToolEvent(1));

        // オプション設定
        JSMenuItem mItem3 = new JSMenuItem("オプション設定(O)", JSUtility.OPTION16_ICON, 'O');
        mItem3.setStatusTipText("オプションの設定");
        mItem3.addActionListener(new ToolEvent(2));

        // メニューの追加
        add(mItem1);
        // The separator sets CRC apart from the settings items.
        addSeparator();
        add(mItem2);
        add(mItem3);
    }
}
