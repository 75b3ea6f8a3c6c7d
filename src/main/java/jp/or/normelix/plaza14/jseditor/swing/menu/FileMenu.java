/*
 * Builds the File menu: eight JSMenuItem commands for new, open, open-by-URL, save, save as, save
 * all, close, close all and exit, set in groups by separators. The item listeners are all IOEvent
 * instances, one per item, so no listener object is shared. The ProjectTree passed in is used only
 * to build the exit listener. The menu is fully assembled when the constructor returns, and the
 * class keeps no fields.
 */
package jp.or.normelix.plaza14.jseditor.swing.menu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.KeyStroke;

import jp.or.normelix.plaza14.jseditor.event.IOEvent;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ファイルメニューを構築するクラス
 */
public class FileMenu extends JMenu {

    /**
     * コンストラクタ
     *
     * @param projectTree プロジェクトツリー
     */
    public FileMenu(ProjectTree projectTree) {
        // The (F) in the label is the key set as the mnemonic on the next line; the items below
        // follow the same label-and-mnemonic pairing.
        super("ファイル(F)");
        setMnemonic('F');
        setFont(JSUtility.FONT);

        // 新規ファイル作成
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK);
        JSMenuItem newMenu = new JSMenuItem("新規ファイル作成(N)", JSUtility.NEW16_ICON, 'N', ks);
        newMenu.setStatusTipText("新しいファイルを作成");
        // Each IOEvent is built with the mode constant that selects the operation.
        newMenu.addActionListener(new IOEvent(IOEvent.IO_NEW_MODE));

        // ファイルを開く
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK);
        JSMenuItem openMenu = new JSMenuItem("ファイルを開く(O)", JSUtility.OPEN16_ICON, 'O', ks);
        openMenu.setStatusTipText("既存のファイルを開く");
        openMenu.addActionListener(new IOEvent(IOEvent.IO_OPEN_MODE));

        // URLを開く
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK);
        // Ctrl+B opens a file from a URL through its own mode constant, separate from the local
        // open mode used by Ctrl+O.
        JSMenuItem netOpenMenu = new JSMenuItem("URLを開く(B)", JSUtility.NET_OPEN16_ICON, 'B', ks);
        netOpenMenu.setStatusTipText("インターネット上のファイルを開く");
        netOpenMenu.addActionListener(new IOEvent(IOEvent.IO_NET_OPEN_MODE));

        // 上書き保存
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        JSMenuItem saveMenu = new JSMenuItem("上書き保存(S)", JSUtility.SAVE16_ICON, 'S', ks);
        saveMenu.setStatusTipText("編集中のファイルを保存");
        saveMenu.addActionListener(new IOEvent(IOEvent.IO_SAVE_MODE));

        // 名前を付けて保存
        JSMenuItem saveAsMenu = new JSMenuItem("名前を付けて保存(A)", JSUtility.SAVE_AS16_ICON, 'A');
        saveAsMenu.setStatusTipText("編集中のファイルに名前を付けて保存");
        saveAsMenu.addActionListener(new IOEvent(IOEvent.IO_SAVE_AS_MODE));

        // すべて保存
        JSMenuItem saveAllMenu = new JSMenuItem("すべて保存(T)", JSUtility.SAVE_ALL16_ICON, 'T');
        saveAllMenu.setStatusTipText("編集中のすべてのファイルを保存");
        saveAllMenu.addActionListener(new IOEvent(IOEvent.IO_SAVE_ALL_MODE));

        // 閉じる
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK);
        // Close is bound to Ctrl+E, but its mnemonic is C; the E mnemonic belongs to close all,
        // which has no accelerator.
        JSMenuItem closeMenu = new JSMenuItem("閉じる(C)", JSUtility.CLOSE16_ICON, 'C', ks);
        closeMenu.setStatusTipText("編集中のファイルを閉じる");
        closeMenu.addActionListener(new IOEvent(IOEvent.IO_CLOSE_MODE));

        // すべて閉じる
        JSMenuItem closeAllMenu = new JSMenuItem("すべて閉じる(E)", JSUtility.CLOSE_ALL16_ICON, 'E');
        closeAllMenu.setStatusTipText("編集中のすべてのファイルを閉じる");
        closeAllMenu.addActionListener(new IOEvent(IOEvent.IO_CLOSE_ALL_MODE));

        // 終了
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK);
        JSMenuItem exitMenu = new JSMenuItem("JS-Editorの終了(Q)", JSUtility.EXIT16_ICON, 'Q', ks);
        exitMenu.setStatusTipText("JS-Editorを終了");
        // Exit is the only item whose IOEvent gets the project tree instead of a mode.
        exitMenu.addActionListener(new IOEvent(projectTree));

        // メニューの追加
        add(newMenu);
        add(openMenu);
        add(netOpenMenu);
        addSeparator();
        add(saveMenu);
        add(saveAsMenu);
        add(saveAllMenu);
        addSeparator();
        add(closeMenu);
        add(closeAllMenu);
        addSeparator();
        add(exitMenu);
    }
}
