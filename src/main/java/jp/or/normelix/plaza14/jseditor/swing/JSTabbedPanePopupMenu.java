package jp.or.normelix.plaza14.jseditor.swing;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import jp.or.normelix.plaza14.jseditor.event.IOEvent;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * POPUPメニュー(タブ用)です。
 *
 */
public class JSTabbedPanePopupMenu extends JPopupMenu {

	/**
	 * コンストラクタです。
	 */
	public JSTabbedPanePopupMenu() {

		JTabbedPane tabbedPane = new JSManager().getJSTabbedPane();

		// The menu acts on the selected tab, not on the tab under the pointer; if no tab is
		// selected the index is -1 and getTitleAt throws.
		int index = tabbedPane.getSelectedIndex();

		JSMenuItem overwrite = new JSMenuItem("上書き保存 「" + tabbedPane.getTitleAt(index) + "」", JSUtility.SAVE16_ICON);
		overwrite.setStatusTipText("編集中のファイルを保存");
		// The IOEvent number chooses the action, and the same number has to match the one used by
		// the main menu for that operation.
		overwrite.addActionListener(new IOEvent(3));

		JSMenuItem fileSave = new JSMenuItem("名前を付けて保存", JSUtility.SAVE_AS16_ICON);
		fileSave.setStatusTipText("編集中のファイルに名前を付けて保存");
		fileSave.addActionListener(new IOEvent(4));

		JSMenuItem close = new JSMenuItem("閉じる", JSUtility.CLOSE16_ICON);
		close.setStatusTipText("編集中のファイルを閉じる");
		close.addActionListener(new IOEvent(6));

		this.add(overwrite);
		this.add(fileSave);
		this.addSeparator();
		this.add(close);

	}

}
