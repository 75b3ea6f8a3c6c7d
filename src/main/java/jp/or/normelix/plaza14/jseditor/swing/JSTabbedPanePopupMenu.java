/*
 * A right-click menu for the tab pane, built from the tab selected when it is constructed. Its
 * overwrite item names that tab's title, a save-as item follows, then a separator and a close
 * item, each wired to an IOEvent in the matching mode.
 */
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

		// With no tab selected this is -1 and getTitleAt would throw, so the menu is only meant to
		// be built while a tab is selected.
		int index = tabbedPane.getSelectedIndex();

		JSMenuItem overwrite = new JSMenuItem("上書き保存 「" + tabbedPane.getTitleAt(index) + "」", JSUtility.SAVE16_ICON);
		overwrite.setStatusTipText("編集中のファイルを保存");
		// The IOEvent mode chooses the action, the same one the main menu uses for that operation.
		overwrite.addActionListener(new IOEvent(IOEvent.IO_SAVE_MODE));

		JSMenuItem fileSave = new JSMenuItem("名前を付けて保存", JSUtility.SAVE_AS16_ICON);
		fileSave.setStatusTipText("編集中のファイルに名前を付けて保存");
		// Each item gets its own IOEvent instance, told apart only by the mode constant passed in.
		fileSave.addActionListener(new IOEvent(IOEvent.IO_SAVE_AS_MODE));

		JSMenuItem close = new JSMenuItem("閉じる", JSUtility.CLOSE16_ICON);
		close.setStatusTipText("編集中のファイルを閉じる");
		close.addActionListener(new IOEvent(IOEvent.IO_CLOSE_MODE));

		this.add(overwrite);
		this.add(fileSave);
		this.addSeparator();
		this.add(close);

	}

}
