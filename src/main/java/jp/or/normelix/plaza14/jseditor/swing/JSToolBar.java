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
		JButton birth = new JButton(JSUtility.NEW24_ICON);
		birth.setToolTipText("新規ファイル作成");
		// The number passed to IOEvent selects which file action the button triggers.
		birth.addActionListener(new IOEvent(0));
		// Each button also writes a longer hint to the status bar on hover, alongside its tooltip.
		birth.addMouseListener(new StatusTipEvent(this,"新しいファイルを作成"));
		
		JButton open = new JButton(JSUtility.OPEN24_ICON);
		open.setToolTipText("開く");
		open.addActionListener(new IOEvent(1));
		open.addMouseListener(new StatusTipEvent(this,"既存のファイルを開く"));
		
		JButton opennet = new JButton(JSUtility.NET_OPEN24_ICON);
		opennet.setToolTipText("URLを開く");
		opennet.addActionListener(new IOEvent(2));
		opennet.addMouseListener(new StatusTipEvent(this,"インターネット上のファイルを開く"));
		
		JButton over = new JButton(JSUtility.SAVE24_ICON);
		over.setToolTipText("上書き保存");
		over.addActionListener(new IOEvent(3));
		over.addMouseListener(new StatusTipEvent(this,"編集中のファイルを保存"));
		
		JButton close = new JButton(JSUtility.CLOSE24_ICON);
		close.setToolTipText("閉じる");
		close.addActionListener(new IOEvent(6));
		close.addMouseListener(new StatusTipEvent(this,"編集中のファイルを閉じる"));
		
		JButton undo = new JButton(JSUtility.UNDO24_ICON);
		undo.setToolTipText("元に戻す");
		// EditEvent is given a number too. The buttons use 0, 1, 2, 6 and 10, which do not run in
		// sequence.
		undo.addActionListener(new EditEvent(0));
		undo.addMouseListener(new StatusTipEvent(this,"直前の動作を元の状態に戻す"));

		JButton redo = new JButton(JSUtility.REDO24_ICON);
		redo.setToolTipText("やり直す");
		redo.addActionListener(new EditEvent(1));
		redo.addMouseListener(new StatusTipEvent(this,"直前の動作をやり直す"));
		
		JButton cut = new JButton(JSUtility.CUT24_ICON);
		cut.setToolTipText("切り取り");
		cut.addActionListener(new EditEvent(2));
		cut.addMouseListener(new StatusTipEvent(this,"選択範囲をクリップボードに切り取り"));
		
		JButton coppy = new JButton(JSUtility.COPY24_ICON);
		coppy.setToolTipText("コピー");
		coppy.addActionListener(new EditEvent(6));
		coppy.addMouseListener(new StatusTipEvent(this,"選択範囲をクリップボードにコピー"));
		
		JButton paste = new JButton(JSUtility.PASTE24_ICON);
		paste.setToolTipText("貼り付け");
		paste.addActionListener(new EditEvent(10));
		paste.addMouseListener(new StatusTipEvent(this,"クリップボードの内容をカーソル位置に貼り付け"));
		
		JButton found = new JButton(JSUtility.FIND24_ICON);
		found.setToolTipText("検索");
		found.addActionListener(new SearchEvent(0));
		found.addMouseListener(new StatusTipEvent(this,"指定の文字列を編集中のファイルから検索"));

		JButton restar = new JButton(JSUtility.FIND_AGAIN24_ICON);
		restar.setToolTipText("次を検索");
		restar.addActionListener(new SearchEvent(1));
		restar.addMouseListener(new StatusTipEvent(this,"次を検索"));
		
		JButton replace = new JButton(JSUtility.REPLACE24_ICON);
		replace.setToolTipText("置換");
		replace.addActionListener(new SearchEvent(2));
		replace.addMouseListener(new StatusTipEvent(this,"指定の文字列を他の指定の文字列に置き換え"));
		
		JButton option = new JButton(JSUtility.OPTION24_ICON);
		option.setToolTipText("オプション設定");
		option.addActionListener(new ToolEvent(2));
		option.addMouseListener(new StatusTipEvent(this,"オプションの設定"));
		
		JButton help = new JButton(JSUtility.HELP24_ICON);
		help.setToolTipText("JS-Editorについて");
		help.addActionListener(new HelpEvent(0));
		help.addMouseListener(new StatusTipEvent(this,"ヘルプを表示"));

		JButton about = new JButton(JSUtility.ABOUT24_ICON);
		about.setToolTipText("バージョン情報");
		about.addActionListener(new HelpEvent(1));
		about.addMouseListener(new StatusTipEvent(this,"バージョン情報を表示"));
		
		JButton exit = new JButton(JSUtility.EXIT24_ICON);
		exit.setToolTipText("JS-Editorの終了");
		// Exit uses the ProjectTree constructor of IOEvent instead of a number, so the tree is
		// available when the program ends.
		exit.addActionListener(new IOEvent(tree));
		exit.addMouseListener(new StatusTipEvent(this,"JS-Editorを終了"));


		// The order of add calls sets the button order. Each separator marks off a group: file,
		// edit, search, options and help.
		add(birth);
		add(open);
		add(opennet);
		add(over);
		add(close);

		addSeparator();
		
		add(undo);
		add(redo);
		add(cut);
		add(coppy);
		add(paste);

		addSeparator();
		
		add(found);
		add(restar);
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
		
		StatusTipEvent(JSToolBar tool_bar,String text)
		{
			toolBar = tool_bar;
			
			// Every StatusTipEvent gets its status bar through its own new JSManager.
			statusBar = new JSManager().getJSStatusBar();
			tipText = text;
		}
		
		public void mouseEntered(MouseEvent e)
		{
			statusBar.setStatus(tipText);
		}
		
		public void mouseExited(MouseEvent e)
		{
			// Clears the status to an empty string. JSTextArea uses a single space when the mouse
			// leaves instead.
			statusBar.setStatus("");
		}
	}
}
