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
        // Builds the Search menu; SearchEvent numbers 0 to 5 follow the item order.
        super("検索(S)");
        setMnemonic('S');
        setFont(JSUtility.FONT);

        // 検索
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK);
        JSMenuItem mItem1 = new JSMenuItem("検索(F)", JSUtility.FIND16_ICON, 'F', ks);
        mItem1.setStatusTipText("指定の文字列を編集中のファイルから検索");
        mItem1.addActionListener(new SearchEvent(0));

        // 次を検索
        ks = KeyStroke.getKeyStroke("F3");
        JSMenuItem mItem2 = new JSMenuItem("次を検索(N)", JSUtility.FIND_AGAIN16_ICON, 'N', ks);
        mItem2.setStatusTipText("次を検索");
        mItem2.addActionListener(new SearchEvent(1));

        // 置換
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK);
        JSMenuItem mItem3 = new JSMenuItem("置換(R)", JSUtility.REPLACE16_ICON, 'R', ks);
        mItem3.setStatusTipText("指定の文字列を他の指定の文字列に置き換え");
        mItem3.addActionListener(new SearchEvent(2));

        // 指定行へ移動
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK);
        JSMenuItem mItem4 = new JSMenuItem("指定行へ移動(G)", JSUtility.MOVE_RESERVED16_ICON, 'G', ks);
        mItem4.setStatusTipText("ファイルの指定の行へカーソルを移動");
        mItem4.addActionListener(new SearchEvent(3));

        // ファイルの先頭へ移動
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.CTRL_MASK);
        JSMenuItem mItem5 = new JSMenuItem("ファイルの先頭へ移動(T)", JSUtility.MOVE_TOP16_ICON, 'T', ks);
        mItem5.setStatusTipText("ファイルの先頭の行へカーソルを移動");
        mItem5.addActionListener(new SearchEvent(4));

        // ファイルの最後へ移動
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.CTRL_MASK);
        JSMenuItem mItem6 = new JSMenuItem("ファイルの最後へ移動(L)", JSUtility.MOVE_LAST16_ICON, 'L', ks);
        mItem6.setStatusTipText("ファイルの最後の行へカーソルを移動");
        mItem6.addActionListener(new SearchEvent(5));

        // メニューの追加
        add(mItem1);
        add(mItem2);
        add(mItem3);
        // The separator splits search and replace from cursor movement.
        addSeparator();
        add(mItem4);
        add(mItem5);
        add(mItem6);
    }
}
