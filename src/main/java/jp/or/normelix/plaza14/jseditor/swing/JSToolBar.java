/*
 * Builds the editor's toolbar from icon buttons, each with a short tooltip, an action listener and
 * a StatusTipEvent. The action listener is one of the IOEvent, EditEvent, SearchEvent, ToolEvent
 * or HelpEvent classes, chosen by a mode constant, and StatusTipEvent shows a longer description
 * in the status bar on hover and clears it when the mouse leaves. The buttons are added in groups
 * for file, edit, search, options and help/exit, with separators between the groups. The exit
 * button instead gets an IOEvent built from the ProjectTree passed to the constructor.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JToolBar;

import jp.or.normelix.plaza14.jseditor.event.EditEvent;
import jp.or.normelix.plaza14.jseditor.event.HelpEvent;
import jp.or.normelix.plaza14.jseditor.event.IOEvent;
import jp.or.normelix.plaza14.jseditor.event.SearchEvent;
import jp.or.normelix.plaza14.jseditor.event.ToolEvent;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * JS-Editorのツールバー用のクラスです。
 */

public class JSToolBar extends JToolBar
{
	/**
	 * Create JS-ToolBar
	 */

	public JSToolBar(ProjectTree tree)
	{
		JButton create = new JButton(JSUtility.NEW24_ICON);
		// The tooltip is a short label, while the StatusTipEvent text below is the longer
		// description shown in the status bar.
		create.setToolTipText("新規ファイル作成");
		// The mode passed to IOEvent selects which file action the button triggers.
		create.addActionListener(new IOEvent(IOEvent.IO_NEW_MODE));
		create.addMouseListener(new StatusTipEvent(this,"新しいファイルを作成"));
		
		JButton open = new JButton(JSUtility.OPEN24_ICON);
		open.setToolTipText("開く");
		open.addActionListener(new IOEvent(IOEvent.IO_OPEN_MODE));
		open.addMouseListener(new StatusTipEvent(this,"既存のファイルを開く"));
		
		JButton opennet = new JButton(JSUtility.NET_OPEN24_ICON);
		opennet.setToolTipText("URLを開く");
		opennet.addActionListener(new IOEvent(IOEvent.IO_NET_OPEN_MODE));
		opennet.addMouseListener(new StatusTipEvent(this,"インターネット上のファイルを開く"));
		
		JButton save = new JButton(JSUtility.SAVE24_ICON);
		save.setToolTipText("上書き保存");
		save.addActionListener(new IOEvent(IOEvent.IO_SAVE_MODE));
		save.addMouseListener(new StatusTipEvent(this,"編集中のファイルを保存"));
		
		JButton close = new JButton(JSUtility.CLOSE24_ICON);
		close.setToolTipText("閉じる");
		close.addActionListener(new IOEvent(IOEvent.IO_CLOSE_MODE));
		close.addMouseListener(new StatusTipEvent(this,"編集中のファイルを閉じる"));
		
		JButton undo = new JButton(JSUtility.UNDO24_ICON);
		undo.setToolTipText("元に戻す");
		undo.addActionListener(new EditEvent(EditEvent.EDIT_UNDO_MODE));
		undo.addMouseListener(new StatusTipEvent(this,"直前の動作を元の状態に戻す"));

		JButton redo = new JButton(JSUtility.REDO24_ICON);
		redo.setToolTipText("やり直す");
		redo.addActionListener(new EditEvent(EditEvent.EDIT_REDO_MODE));
		redo.addMouseListener(new StatusTipEvent(this,"直前の動作をやり直す"));
		
		JButton cut = new JButton(JSUtility.CUT24_ICON);
		cut.setToolTipText("切り取り");
		cut.addActionListener(new EditEvent(EditEvent.EDIT_CUT_MODE));
		cut.addMouseListener(new StatusTipEvent(this,"選択範囲をクリップボードに切り取り"));
		
		JButton copy = new JButton(JSUtility.COPY24_ICON);
		copy.setToolTipText("コピー");
		copy.addActionListener(new EditEvent(EditEvent.EDIT_COPY_MODE));
		copy.addMouseListener(new StatusTipEvent(this,"選択範囲をクリップボードにコピー"));
		
		JButton paste = new JButton(JSUtility.PASTE24_ICON);
		paste.setToolTipText("貼り付け");
		paste.addActionListener(new EditEvent(EditEvent.EDIT_PASTE_MODE));
		paste.addMouseListener(new StatusTipEvent(this,"クリップボードの内容をカーソル位置に貼り付け"));
		
		JButton find = new JButton(JSUtility.FIND24_ICON);
		find.setToolTipText("検索");
		find.addActionListener(new SearchEvent(SearchEvent.SEARCH_MODE));
		find.addMouseListener(new StatusTipEvent(this,"指定の文字列を編集中のファイルから検索"));

		JButton findAgain = new JButton(JSUtility.FIND_AGAIN24_ICON);
		findAgain.setToolTipText("次を検索");
		findAgain.addActionListener(new SearchEvent(SearchEvent.SEARCH_NEXT_MODE));
		findAgain.addMouseListener(new StatusTipEvent(this,"次を検索"));
		
		JButton replace = new JButton(JSUtility.REPLACE24_ICON);
		replace.setToolTipText("置換");
		replace.addActionListener(new SearchEvent(SearchEvent.REPLACE_MODE));
		replace.addMouseListener(new StatusTipEvent(this,"指定の文字列を他の指定の文字列に置き換え"));
		
		JButton option = new JButton(JSUtility.OPTION24_ICON);
		option.setToolTipText("オプション設定");
		option.addActionListener(new ToolEvent(ToolEvent.OPTION_SETUP_MODE));
		option.addMouseListener(new StatusTipEvent(this,"オプションの設定"));
		
		JButton help = new JButton(JSUtility.HELP24_ICON);
		help.setToolTipText("JS-Editorについて");
		help.addActionListener(new HelpEvent(HelpEvent.HELP_MODE));
		help.addMouseListener(new StatusTipEvent(this,"ヘルプを表示"));

		JButton about = new JButton(JSUtility.ABOUT24_ICON);
		about.setToolTipText("バージョン情報");
		about.addActionListener(new HelpEvent(HelpEvent.ABOUT_MODE));
		about.addMouseListener(new StatusTipEvent(this,"バージョン情報を表示"));
		
		JButton exit = new JButton(JSUtility.EXIT24_ICON);
		exit.setToolTipText("JS-Editorの終了");
		// Exit uses the ProjectTree constructor of IOEvent instead of a mode, so the tree is
		// available when the program ends.
		exit.addActionListener(new IOEvent(tree));
		exit.addMouseListener(new StatusTipEvent(this,"JS-Editorを終了"));


		// The order of the add calls fixes the left-to-right order of the buttons on the toolbar.
		add(create);
		add(open);
		add(opennet);
		add(save);
		add(close);

		// Separators divide the file, edit, search, option and help/exit groups.
		addSeparator();
		
		add(undo);
		add(redo);
		add(cut);
		add(copy);
		add(paste);

		addSeparator();
		
		add(find);
		add(findAgain);
		add(replace);

		addSeparator();
		
		add(option);

		addSeparator();
		
		add(help);
		add(about);
		add(exit);
	}
	
	// =========================
	//  クラス宣言
	// =========================
	static class StatusTipEvent extends MouseAdapter
	{
		private final JSToolBar toolBar;
		JSStatusBar statusBar;
		String tipText;
		
		StatusTipEvent(JSToolBar toolBar,String text)
		{
			this.toolBar = toolBar;
			
			// Each StatusTipEvent gets its status bar from its own new JSManager.
			statusBar = new JSManager().getJSStatusBar();
			tipText = text;
		}
		
		public void mouseEntered(MouseEvent e)
		{
			statusBar.setStatus(tipText);
		}
		
		public void mouseExited(MouseEvent e)
		{
			// Clears the status with an empty string, whereas JSTextArea's hover handler resets it
			// to a single space.
			statusBar.setStatus("");
		}
	}
}
