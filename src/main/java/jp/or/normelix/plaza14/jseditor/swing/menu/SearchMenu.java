/*
 * Builds the Search menu: find, find next and replace, then, after a separator, go to line, go to
 * top and go to end of file. Every item has a keyboard accelerator, and each gets its own new
 * SearchEvent instance. No state is kept in fields.
 */
package jp.or.normelix.plaza14.jseditor.swing.menu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.KeyStroke;

import jp.or.normelix.plaza14.jseditor.event.SearchEvent;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 検索メニューを構築するクラス
 */
public class SearchMenu extends JMenu {

    /**
     * コンストラクタ
     */
    public SearchMenu() {
        // Builds the Search menu; each item's SearchEvent gets the mode of its action.
        super("検索(S)");
        setMnemonic('S');
        setFont(JSUtility.FONT);

        // 検索
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK);
        JSMenuItem searchMenu = new JSMenuItem("検索(F)", JSUtility.FIND16_ICON, 'F', ks);
        searchMenu.setStatusTipText("指定の文字列を編集中のファイルから検索");
        searchMenu.addActionListener(new SearchEvent(SearchEvent.SEARCH_MODE));

        // 次を検索
        ks = KeyStroke.getKeyStroke("F3");
        JSMenuItem searchNextMenu = new JSMenuItem("次を検索(N)", JSUtility.FIND_AGAIN16_ICON, 'N', ks);
        searchNextMenu.setStatusTipText("次を検索");
        searchNextMenu.addActionListener(new SearchEvent(SearchEvent.SEARCH_NEXT_MODE));

        // 置換
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK);
        JSMenuItem replaceMenu = new JSMenuItem("置換(R)", JSUtility.REPLACE16_ICON, 'R', ks);
        replaceMenu.setStatusTipText("指定の文字列を他の指定の文字列に置き換え");
        replaceMenu.addActionListener(new SearchEvent(SearchEvent.REPLACE_MODE));

        // 指定行へ移動
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK);
        JSMenuItem moveLineMenu = new JSMenuItem("指定行へ移動(G)", JSUtility.MOVE_RESERVED16_ICON, 'G', ks);
        moveLineMenu.setStatusTipText("ファイルの指定の行へカーソルを移動");
        moveLineMenu.addActionListener(new SearchEvent(SearchEvent.MOVE_RESERVED_MODE));

        // ファイルの先頭へ移動
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.CTRL_MASK);
        JSMenuItem moveTopMenu = new JSMenuItem("ファイルの先頭へ移動(T)", JSUtility.MOVE_TOP16_ICON, 'T', ks);
        moveTopMenu.setStatusTipText("ファイルの先頭の行へカーソルを移動");
        moveTopMenu.addActionListener(new SearchEvent(SearchEvent.MOVE_TOP_MODE));

        // ファイルの最後へ移動
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.CTRL_MASK);
        JSMenuItem moveLastMenu = new JSMenuItem("ファイルの最後へ移動(L)", JSUtility.MOVE_LAST16_ICON, 'L', ks);
        moveLastMenu.setStatusTipText("ファイルの最後の行へカーソルを移動");
        moveLastMenu.addActionListener(new SearchEvent(SearchEvent.MOVE_LAST_MODE));

        // メニューの追加
        add(searchMenu);
        add(searchNextMenu);
        add(replaceMenu);
        addSeparator();
        add(moveLineMenu);
        add(moveTopMenu);
        add(moveLastMenu);
    }
}
