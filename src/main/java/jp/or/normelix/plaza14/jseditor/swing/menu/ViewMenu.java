package jp.or.normelix.plaza14.jseditor.swing.menu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.KeyStroke;

import jp.or.normelix.plaza14.jseditor.event.DocumentMoveEvent;
import jp.or.normelix.plaza14.jseditor.event.ViewEvent;
import jp.or.normelix.plaza14.jseditor.swing.JSCheckBoxMenuItem;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 表示メニューのクラス
 */
public class ViewMenu extends JMenu {

    /** 右端で折り返すメニュー */
    private static JSCheckBoxMenuItem wrapMenu = null;

    /** 閲覧モード */
    private static JSCheckBoxMenuItem readModeMenu = null;

    /**
     * コンストラクタ
     */
    public ViewMenu() {
        // Builds the View menu and stores the wrap and read-mode items in static fields so other
        // classes can reach them through the static getters.
        super("表示(V)");
        setMnemonic('V');
        setFont(JSUtility.FONT);

        // ツールバー
        JSCheckBoxMenuItem mItem1 = new JSCheckBoxMenuItem("ツールバー(T)", 'T', true);
        mItem1.setStatusTipText("ツールバーを 表示/非表示");
        // Checkbox items use ItemListener, not ActionListener, so the listener sees each change of
        // the checked state.
        mItem1.addItemListener(new ViewEvent(2));

        // ステータスバー
        JSCheckBoxMenuItem mItem2 = new JSCheckBoxMenuItem("ステータスバー(S)", 'S', true);
        mItem2.setStatusTipText("ステータスバーを 表示/非表示");
        mItem2.addItemListener(new ViewEvent(3));

        // プロジェクト
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK);
        JSCheckBoxMenuItem mItem3 = new JSCheckBoxMenuItem("プロジェクト(P)", 'P', ks, true);
        mItem3.setStatusTipText("プロジェクトを 表示/非表示");
        mItem3.addItemListener(new ViewEvent(4));

        // 右端で折り返す
        wrapMenu = new JSCheckBoxMenuItem("右端で折り返す(W)", 'W');
        wrapMenu.setStatusTipText("テキストをウィンドウの右端で 折り返す/折り返さない");
        wrapMenu.addItemListener(new ViewEvent(0));

        // 閲覧モード
        ks = KeyStroke.getKeyStroke("F7");
        readModeMenu = new JSCheckBoxMenuItem("閲覧モード(R)", 'R', ks);
        readModeMenu.setStatusTipText("テキストを 閲覧/編集");
        readModeMenu.addItemListener(new ViewEvent(1));

        // 指定のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
        JSMenuItem mItem4 = new JSMenuItem("指定のドキュメント(A)", JSUtility.DOCUMENT_MOVE16_ICON, 'A', ks);
        mItem4.setStatusTipText("すべてのドキュメントをリスト表示");
        mItem4.addActionListener(new DocumentMoveEvent(0));

        // 先頭のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.ALT_MASK);
        JSMenuItem mItem5 = new JSMenuItem("先頭のドキュメント(T)", JSUtility.DOCUMENT_TOP16_ICON, 'T', ks);
        mItem5.setStatusTipText("先頭のドキュメントを表示");
        mItem5.addActionListener(new DocumentMoveEvent(1));

        // 前のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.ALT_MASK);
        JSMenuItem mItem6 = new JSMenuItem("前のドキュメント(P)", JSUtility.DOCUMENT_PREVIEW16_ICON, 'P', ks);
        mItem6.setStatusTipText("前のドキュメントを表示");
        mItem6.addActionListener(new DocumentMoveEvent(3));

        // 次のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.ALT_MASK);
        JSMenuItem mItem7 = new JSMenuItem("次のドキュメント(N)", JSUtility.DOCUMENT_NEXT16_ICON, 'N', ks);
        mItem7.setStatusTipText("次のドキュメントを表示");
        mItem7.addActionListener(new DocumentMoveEvent(4));

        // 末尾のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.ALT_MASK);
        JSMenuItem mItem8 = new JSMenuItem("末尾のドキュメント(L)", JSUtility.DOCUMENT_LAST16_ICON, 'L', ks);
        // Last document uses DocumentMoveEvent 2 although it is listed after 3 and 4, so each
        // number belongs to an action, not to a menu position.
        mItem8.setStatusTipText("末尾のドキュメントを表示");
        mItem8.addActionListener(new DocumentMoveEvent(2));

        // The document moves are grouped in a nested Move submenu; its font and mnemonic are set
        // here because it is a plain JMenu, not a JS item.
        JMenu mItem9 = new JMenu("移動(M)");
        mItem9.setFont(JSUtility.FONT);
        mItem9.setMnemonic('M');
        mItem9.add(mItem4);
        // The separator sets the document list apart from the top, previous, next and last moves.
        mItem9.addSeparator();
        mItem9.add(mItem5);
        mItem9.add(mItem6);
        mItem9.add(mItem7);
        mItem9.add(mItem8);

        // メニューの追加
        add(mItem1);
        add(mItem2);
        add(mItem3);
        addSeparator();
        add(wrapMenu);
        add(readModeMenu);
        addSeparator();
        add(mItem9);
    }

    /**
     * 右端で折り返すメニューの取得
     *
     * @return 右端で折り返すメニュー
     */
    public static JCheckBoxMenuItem getWrapMenu() {
        // Returns null until a ViewMenu has been constructed.
        return wrapMenu;
    }

    /**
     * 閲覧モードメニューを取得
     *
     * @return 閲覧モードメニュー
     */
    public static JCheckBoxMenuItem getReadModeMenu() {
        // Returns null until a ViewMenu has been constructed.
        return readModeMenu;
    }
}
