/*
 * Builds the Help menu with two items, an F1-bound help entry and a version-information entry,
 * each wired to its own HelpEvent holding that item's mode.
 */
package jp.or.normelix.plaza14.jseditor.swing.menu;

import javax.swing.JMenu;
import javax.swing.KeyStroke;

import jp.or.normelix.plaza14.jseditor.event.HelpEvent;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ヘルプメニューのクラス
 */
public class HelpMenu extends JMenu {

    /** JS-Editorについて */
    private JSMenuItem aboutMenu = null;

    /** バージョン情報 */
    private JSMenuItem versionMenu = null;

    /**
     * コンストラクタ
     */
    public HelpMenu() {
        super("ヘルプ(H)");
        setMnemonic('H');
        setFont(JSUtility.FONT);

        KeyStroke ks;

        // JS-Editorについて
        ks = KeyStroke.getKeyStroke("F1");
        aboutMenu = new JSMenuItem("JS-Editorについて(A)", JSUtility.HELP16_ICON, 'A', ks);
        aboutMenu.setStatusTipText("ヘルプを表示");
        aboutMenu.addActionListener(new HelpEvent(HelpEvent.HELP_MODE));

        // バージョン情報
        versionMenu = new JSMenuItem("バージョン情報(V)", JSUtility.ABOUT16_ICON, 'V');
        versionMenu.setStatusTipText("バージョン情報を表示");
        versionMenu.addActionListener(new HelpEvent(HelpEvent.ABOUT_MODE));

        // The separator places the help entry and the version entry in separate groups.
        add(aboutMenu);
        addSeparator();
        add(versionMenu);
    }
}
