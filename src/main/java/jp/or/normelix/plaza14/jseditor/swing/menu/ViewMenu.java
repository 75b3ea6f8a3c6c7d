/*
 * Builds the View menu: three check items that show or hide the toolbar, status bar and project
 * pane, two check items for line wrapping and read mode, and a Move submenu of five
 * document-switching commands. Check items report through ViewEvent item listeners, while the
 * submenu's plain items use DocumentMoveEvent action listeners. The wrap and read-mode items are
 * stored in static fields and exposed through two static getters, which return null until a
 * ViewMenu has been constructed.
 */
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
        super("表示(V)");
        setMnemonic('V');
        setFont(JSUtility.FONT);

        // ツールバー
        JSCheckBoxMenuItem toolBarMenu = new JSCheckBoxMenuItem("ツールバー(T)", 'T', true);
        // Check items take an ItemListener, which Swing calls on both selection and deselection,
        // so one ViewEvent covers showing and hiding. The trailing true is passed to the toolbar,
        // status bar and project items but not to the wrap and read-mode items.
        toolBarMenu.setStatusTipText("ツールバーを 表示/非表示");
        toolBarMenu.addItemListener(new ViewEvent(ViewEvent.VIEW_TOOLBAR_MODE));

        // ステータスバー
        JSCheckBoxMenuItem statusBarMenu = new JSCheckBoxMenuItem("ステータスバー(S)", 'S', true);
        statusBarMenu.setStatusTipText("ステータスバーを 表示/非表示");
        statusBarMenu.addItemListener(new ViewEvent(ViewEvent.VIEW_STATUSBAR_MODE));

        // プロジェクト
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK);
        // Shift+Insert toggles the project pane; this is the constructor form that takes both a
        // mnemonic and a key stroke.
        JSCheckBoxMenuItem projectMenu = new JSCheckBoxMenuItem("プロジェクト(P)", 'P', ks, true);
        projectMenu.setStatusTipText("プロジェクトを 表示/非表示");
        projectMenu.addItemListener(new ViewEvent(ViewEvent.VIEW_PROJECT_MODE));

        // 右端で折り返す
        wrapMenu = new JSCheckBoxMenuItem("右端で折り返す(W)", 'W');
        // Assigning to a static field means each new ViewMenu replaces the item that getWrapMenu
        // returns; readModeMenu below works the same way.
        wrapMenu.setStatusTipText("テキストをウィンドウの右端で 折り返す/折り返さない");
        wrapMenu.addItemListener(new ViewEvent(ViewEvent.VIEW_WRAP_MODE));

        // 閲覧モード
        ks = KeyStroke.getKeyStroke("F7");
        // F7, with no modifier, toggles read mode; the wrap item above has no accelerator.
        readModeMenu = new JSCheckBoxMenuItem("閲覧モード(R)", 'R', ks);
        readModeMenu.setStatusTipText("テキストを 閲覧/編集");
        readModeMenu.addItemListener(new ViewEvent(ViewEvent.VIEW_READ_MODE));

        // 指定のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
        // Shift+Tab lists all documents. The next four items move to the first, previous, next or
        // last document with Alt plus Home, Page Up, Page Down or End.
        JSMenuItem documentListMenu = new JSMenuItem("指定のドキュメント(A)", JSUtility.DOCUMENT_MOVE16_ICON, 'A', ks);
        documentListMenu.setStatusTipText("すべてのドキュメントをリスト表示");
        documentListMenu.addActionListener(new DocumentMoveEvent(DocumentMoveEvent.DOCUMENT_MOVE_ALL_MODE));

        // 先頭のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.ALT_MASK);
        JSMenuItem topMenu = new JSMenuItem("先頭のドキュメント(T)", JSUtility.DOCUMENT_TOP16_ICON, 'T', ks);
        topMenu.setStatusTipText("先頭のドキュメントを表示");
        topMenu.addActionListener(new DocumentMoveEvent(DocumentMoveEvent.DOCUMENT_MOVE_TOP_MODE));

        // 前のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.ALT_MASK);
        JSMenuItem previousMenu = new JSMenuItem("前のドキュメント(P)", JSUtility.DOCUMENT_PREVIOUS16_ICON, 'P', ks);
        previousMenu.setStatusTipText("前のドキュメントを表示");
        previousMenu.addActionListener(new DocumentMoveEvent(DocumentMoveEvent.DOCUMENT_MOVE_PREVIOUS_MODE));

        // 次のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.ALT_MASK);
        JSMenuItem nextMenu = new JSMenuItem("次のドキュメント(N)", JSUtility.DOCUMENT_NEXT16_ICON, 'N', ks);
        nextMenu.setStatusTipText("次のドキュメントを表示");
        nextMenu.addActionListener(new DocumentMoveEvent(DocumentMoveEvent.DOCUMENT_MOVE_NEXT_MODE));

        // 末尾のドキュメント
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.ALT_MASK);
        JSMenuItem lastMenu = new JSMenuItem("末尾のドキュメント(L)", JSUtility.DOCUMENT_LAST16_ICON, 'L', ks);
        lastMenu.setStatusTipText("末尾のドキュメントを表示");
        lastMenu.addActionListener(new DocumentMoveEvent(DocumentMoveEvent.DOCUMENT_MOVE_LAST_MODE));

        // The Move submenu is a plain JMenu, so its font and mnemonic are set here by hand, as the
        // constructor does for this menu itself.
        JMenu moveMenu = new JMenu("移動(M)");
        moveMenu.setFont(JSUtility.FONT);
        moveMenu.setMnemonic('M');
        moveMenu.add(documentListMenu);
        moveMenu.addSeparator();
        moveMenu.add(topMenu);
        moveMenu.add(previousMenu);
        moveMenu.add(nextMenu);
        moveMenu.add(lastMenu);

        // メニューの追加
        add(toolBarMenu);
        add(statusBarMenu);
        add(projectMenu);
        addSeparator();
        add(wrapMenu);
        add(readModeMenu);
        addSeparator();
        add(moveMenu);
    }

    /**
     * 右端で折り返すメニューの取得
     *
     * @return 右端で折り返すメニュー
     */
    public static JCheckBoxMenuItem getWrapMenu() {
        // Returns null if no ViewMenu has been constructed yet, and the wrap item of the most
        // recently built ViewMenu if several were.
        return wrapMenu;
    }

    /**
     * 閲覧モードメニューを取得
     *
     * @return 閲覧モードメニュー
     */
    public static JCheckBoxMenuItem getReadModeMenu() {
        // Follows the same rule as getWrapMenu: null before the first ViewMenu, otherwise the
        // read-mode item of the last one built.
        return readModeMenu;
    }
}
