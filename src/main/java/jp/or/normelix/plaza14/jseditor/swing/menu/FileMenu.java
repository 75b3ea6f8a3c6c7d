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
        // Builds the File menu; the only constructor argument, projectTree, is passed only to the
        // exit item's listener.
        super("ファイル(F)");
        setMnemonic('F');
        setFont(JSUtility.FONT);

        // 新規ファイル作成
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK);
        JSMenuItem item1 = new JSMenuItem("新規ファイル作成(N)", JSUtility.NEW16_ICON, 'N', ks);
        item1.setStatusTipText("新しいファイルを作成");
        // Each IOEvent is built with a number that selects the operation; these numbers run 0 to 7
        // in menu order, so reordering items must not renumber them.
        item1.addActionListener(new IOEvent(0));

        // ファイルを開く
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK);
        JSMenuItem item2 = new JSMenuItem("ファイルを開く(O)", JSUtility.OPEN16_ICON, 'O', ks);
        item2.setStatusTipText("既存のファイルを開く");
        item2.addActionListener(new IOEvent(1));

        // URLを開く
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK);
        JSMenuItem item3 = new JSMenuItem("URLを開く(B)", JSUtility.NET_OPEN16_ICON, 'B', ks);
        item3.setStatusTipText("インターネット上のファイルを開く");
        item3.addActionListener(new IOEvent(2));

        // 上書き保存
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        JSMenuItem item4 = new JSMenuItem("上書き保存(S)", JSUtility.SAVE16_ICON, 'S', ks);
        item4.setStatusTipText("編集中のファイルを保存");
        item4.addActionListener(new IOEvent(3));

        // 名前を付けて保存
        JSMenuItem item5 = new JSMenuItem("名前を付けて保存(A)", JSUtility.SAVE_AS16_ICON, 'A');
        item5.setStatusTipText("編集中のファイルに名前を付けて保存");
        item5.addActionListener(new IOEvent(4));

        // すべて保存
        JSMenuItem item6 = new JSMenuItem("すべて保存(T)", JSUtility.SAVE_ALL16_ICON, 'T');
        item6.setStatusTipText("編集中のすべてのファイルを保存");
        item6.addActionListener(new IOEvent(5));

        // 閉じる
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK);
        JSMenuItem item7 = new JSMenuItem("閉じる(C)", JSUtility.CLOSE16_ICON, 'C', ks);
        item7.setStatusTipText("編集中のファイルを閉じる");
        item7.addActionListener(new IOEvent(6));

        // すべて閉じる
        JSMenuItem item8 = new JSMenuItem("すべて閉じる(E)", JSUtility.CLOSE_ALL16_ICON, 'E');
        item8.setStatusTipText("編集中のすべてのファイルを閉じる");
        item8.addActionListener(new IOEvent(7));

        // 終了
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK);
        // Ctrl+Q is bound to exit.
        JSMenuItem item9 = new JSMenuItem("JS-Editorの終了(Q)", JSUtility.EXIT16_ICON, 'Q', ks);
        item9.setStatusTipText("JS-Editorを終了");
        // Exit is the only item whose IOEvent gets the project tree instead of a number.
        item9.addActionListener(new IOEvent(projectTree));

        // メニューの追加
        add(item1);
        add(item2);
        add(item3);
        addSeparator();
        add(item4);
        add(item5);
        add(item6);
        addSeparator();
        add(item7);
        add(item8);
        addSeparator();
        add(item9);
    }
}
