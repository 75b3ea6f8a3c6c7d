/*
 * Builds the Tools menu with three items, CRC calculation, fixed-string setup and option setup,
 * each wired to its own ToolEvent holding its mode. None has an accelerator, so they are reached
 * by mouse or mnemonic only.
 */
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
        super("ツール(T)");
        setMnemonic('T');
        setFont(JSUtility.FONT);

        // CRCを取得する
        JSMenuItem crcMenu = new JSMenuItem("CRCを取得する(G)", JSUtility.CRC16_ICON, 'G');
        crcMenu.setStatusTipText("指定のファイルのCRCを取得");
        crcMenu.addActionListener(new ToolEvent(ToolEvent.CRC_GET_MODE));

        // 定型文字列の設定
        JSMenuItem fixedWordMenu = new JSMenuItem("定型文字列の設定(W)", 'W');
        fixedWordMenu.setStatusTipText("定型文字列の設定ダイアログを表示");
        fixedWordMenu.addActionListener(new ToolEvent(ToolEvent.FIXED_WORD_SETUP_MODE));

        // オプション設定
        JSMenuItem optionMenu = new JSMenuItem("オプション設定(O)", JSUtility.OPTION16_ICON, 'O');
        optionMenu.setStatusTipText("オプションの設定");
        optionMenu.addActionListener(new ToolEvent(ToolEvent.OPTION_SETUP_MODE));

        // メニューの追加
        add(crcMenu);
        addSeparator();
        add(fixedWordMenu);
        add(optionMenu);
    }
}
