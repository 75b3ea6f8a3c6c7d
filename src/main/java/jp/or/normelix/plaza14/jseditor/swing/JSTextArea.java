/*
 * Wraps a Swing text area in a scroll pane and adds editor operations on top of it. These include
 * clipboard copies that join the selection with a prefix or with the current clipboard text,
 * deleting and duplicating lines, and selection shortcuts built from the caret and the line
 * bounds. Each edit reaches an UndoManager through UndoEvent, and document and undo events set the
 * status bar's update marker from whether undo history exists. Every caret move recomputes the
 * line, column and character position for the status bar. Line operations rely on getLineStart and
 * getLineEnd, which scan the whole text around the caret. Colours, font and tab size are read from
 * JSProperties in the constructor.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * JS-Editorの編集のテキストを制御するクラスです。
 */

public class JSTextArea extends JScrollPane
			implements CaretListener,ClipboardOwner,DocumentListener
{
	/* コンポーネント状態情報 */
	private JSManager manager;
	/**
	 * Receives the update marker, the line and column, the character position and the file path,
	 * all written by this class and its listeners.
	 */
	private JSStatusBar statusBar;
	/**
	 * UndoEvent skips edits while this is still null, because the undo listener is registered on
	 * the document before the manager is created below.
	 */
	private UndoManager undoManager;
	
	/* コンポーネント */
	private JTextArea textArea;
	/**
	 * Stays null until setFile is called; while it is null, hovering over the text shows no path.
	 */
	private File editFile = null;

	/**クリップボード */
	private Clipboard clipboard;
  
	/**
	 * Create JS-Text-Area
	 */

	public JSTextArea()
	{
		// Only copyPlus, copyFrontPlus, copyBackPlus and pastePlus use this field; plain copy, cut
		// and paste go through the text area's own clipboard handling.
		clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		
		manager = new JSManager();
		statusBar = manager.getJSStatusBar();
		
		/* テキストエリア作成 */
		textArea = new JTextArea();
		// Every caret move calls caretUpdate, which rescans the text up to the caret.
		textArea.addCaretListener(this);
		/* Ctrl+H (置換) と Shift+Insert (プロジェクト) はメニューのショートカットに渡す */
		textArea.getInputMap().put(KeyStroke.getKeyStroke("ctrl H"), "none");
		textArea.getInputMap().put(KeyStroke.getKeyStroke("shift INSERT"), "none");
		
		/* 元に戻す・やり直す用のリスナーを追加 */
		textArea.getDocument().addUndoableEditListener(new UndoEvent());
		// For a single change, document listeners fire before the undoable-edit event, so
		// insertUpdate and removeUpdate see canUndo as it was before that change.
		textArea.getDocument().addDocumentListener(this);

		/* ポップアップメニューのリスナー追加 */
		textArea.addMouseListener(new PopupMenuEvent(this,this));


		/* 元に戻す・やり直すの設定 */
		undoManager = new UndoManager();
		// Past 1000 recorded edits the oldest are dropped, so undo cannot go back further than
		// that.
		undoManager.setLimit(1000);
		
		/* フォント設定 */
		setTextFont(JSProperties.getFont());
	
		/* テキストカラー設定 */
		setTextColor(JSProperties.getTxtColor());

		/* 背景カラー設定 */
		setBackColor(JSProperties.getBgColor());		

		/* カーソルカラーの設定 */
		setCaretColor(JSProperties.getBgColor());
		
		/* 選択テキストカラーの設定 */
		setSelectedTextColor(JSProperties.getSelectionTextColor());
	
		/* 選択カラーの設定 */
		setSelectionColor(JSProperties.getSelectionBgColor());

		/* タブサイズの設定 */
		setTabSize(JSProperties.getTabSize());
		
		
		/* このコンポーネントにテキストエリア作成 */
		setViewportView(textArea);

		/* 縁の設定 */
		setBorder(new BevelBorder(
			BevelBorder.LOWERED));

	}
	
	// ========================================================
	// イベント関連
	// ========================================================

	static class PopupMenuEvent extends MouseAdapter
	{
		/**
		 * The constructor is passed this instance twice: owner supplies the file, status bar and
		 * inner text area, and text is handed to the popup menu.
		 */
		private final JSTextArea owner;
		JSTextArea text;
		PopupMenuEvent(JSTextArea owner,JSTextArea text)
		{
			this.owner = owner;
			this.text = text;
		}
		
		public void mouseEntered(MouseEvent e)
		{
			if (owner.editFile != null)
			{
				// Concatenating with an empty string turns the File into its path text.
				owner.statusBar.setStatus(owner.editFile + "");
			}
		}
		
		public void mouseExited(MouseEvent e)
		{
			// Resets the status to a single space rather than to an empty string.
			owner.statusBar.setStatus(" ");
		}
		
		public void mousePressed(MouseEvent e)
		{
			// Only a press with the right button opens the popup, at the click point relative to
			// the inner text area.
			if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
			{
				new JSPopupMenu(text).show(owner.textArea,e.getX(),e.getY());
			}
		}
	}

	/**
	 * テキストエリア内の編集状態を判断し、「元に戻す」・「やり直す」を可能にさせます。
	 */

	class UndoEvent implements UndoableEditListener
	{
		public void undoableEditHappened(UndoableEditEvent e)
		{
			if (undoManager != null)
			{
				undoManager.addEdit(e.getEdit());
				// The document listeners ran before this edit was added, so the marker is set here.
				statusBar.setRenew("更新");
			}
		}
	}

	/**
	 * テキストエリア内の属性が変更された時を判断し<br>
	 * ステータスバーに「更新」と表示させます。
	 */
	public void changedUpdate(DocumentEvent event)
	{
		// The "更新" marker follows whether undo history exists, not whether the file was saved;
		// a new edit is marked by UndoEvent once it is in the history.
		if (canUndo())
		{
			// Same rule applies in all three document callbacks.
			statusBar.setRenew("更新");
		}
		else
		{
			// Two full-width spaces blank the marker while there is no undo history.
			statusBar.setRenew("　　");
		}
	}
	
	/**
	 * テキストエリア内に文字が挿入された時を判断し<br>
	 * ステータスバーに「更新」と表示させます。
	 */
	public void insertUpdate(DocumentEvent event)
	{
		// Same canUndo rule as changedUpdate.
		if (canUndo())
		{
			statusBar.setRenew("更新");
		}
		else
		{
			statusBar.setRenew("　　");
		}
	}
	
	/**
	 * テキストエリア内から文字が削除された時を判断し<br>
	 * ステータスバーに「更新」と表示させます。
	 */
	public void removeUpdate(DocumentEvent event)
	{
		// Same canUndo rule as changedUpdate.
		if (canUndo())
		{
			statusBar.setRenew("更新");
		}
		else
		{
			statusBar.setRenew("　　");
		}
	}
	
	/**
	 * クリップボードの内容を破棄した場合。
	 */
	public void lostOwnership(Clipboard clipboard,Transferable contents)
	{
		// Runs when another owner replaces clipboard contents that this object set in copyPlus,
		// copyFrontPlus or copyBackPlus, since those pass this as owner.
		System.out.println("Clipboard contents replaced");
	}

	/**
	 * カーソル位置が変わった場合。
	 * 次のそのポジションの座標、行数、列数、ドット位置を調べます。
	 */
	 
	public void caretUpdate(CaretEvent event)
	{
		/* ポジション取得 */
		int caretNumber = event.getDot() + 1;
		int line = 0;
		int column = 1;
		int position = 0;
		
		/* テキストから指定分の文字列を取得 */
		String beforeCaret = getText().substring(0,caretNumber - 1);
		
		/* 長さ分繰り返し */
		for (int i = 0;i < caretNumber - 1;i++)
		{
			/* 取得した文字列が"\n"ならば行数に１足す */
			if (beforeCaret.substring(i,i +1).equals("\n"))
			{
				// A newline moves to the next line and resets the column. It is not counted in
				// position, so it counts characters only.
				line++;
				/* 列をリセットする */
				column = 1;
			}
			else
			{
				/* 列に1足す */
				column++;
				
				/* ドット位置取得用に足し算 */
				position ++;
			}
		}
		
		/* 行数に1足す */
		line ++;
		
		// The total counts only non-newline characters, the same measure as position. For "ab\ncd"
		// it is 5 - 1 = 4, so the status shows "000003 / 000004".
		int total = getText().length() - countLine();
		
		/* ステータスバーに表示 */
		statusBar.setRow(format(line) + " : " + format(column));
		statusBar.setPosition(format(position) + " / " + format(total));
	}
	
	/**
	 * テキストエリアの改行の数をカウントします。
	 */
	
	public int countLine()
	{
		// Counts each '\n' in the text; empty text gives 0.
		String text = textArea.getText();
		int limit = text.length();
		
		int count = 0;
		for (int f = 0;f < limit;f++)
		{
			if (text.substring(f,f + 1).equals("\n")) count++;
		}
		return count;
	}
	
	/**
	 * 引数の数字を"000000"のような0と数字に変えます。
	 */
	
	public String format(int value)
	{
		/* Intの引数をStringに変更 */
		String result = Integer.toString(value);
		
		/* 長さを取得 */
		int limit = result.length();
		
		/* ループ */
		for (int r = 0;r < 6 - limit;r++)
		{
			/* 一回の動作で一つ足す */
			result = "0" + result;
		}
		// Pads with leading zeros to six characters, so 42 becomes "000042"; numbers with six or
		// more digits are returned unchanged.
		return result;
	}
	
	/**
	 * 引数の文字をエディターの文字の末尾に付け足します。
	 */
	
	public void append(String append)
	{
		textArea.append(append);
	}
	
	/**
	 * 「やり直す」ことができるかどうか判断します。
	 */

	public boolean canRedo()
	{
		 return undoManager.canRedo();
	}
	
	/**
	 * 「元に戻す」ことができるかどうか判断します。
	 */

	public boolean canUndo()
	{
		 return undoManager.canUndo();
	}
	
	/**
	 * コピー。
	 * クリップボードに選択した範囲のテキストを追加。
	 */
	
	public void copy()
	{
		textArea.copy();
	}
	
	/**
	 * コピー＋。
	 * クリップボードに選択した範囲のテキストの先頭に引数の文字を足してコピーします。
	 */
	
	public void copyPlus(String copy)
	{
		String selected = getSelectedText();
		// 選択範囲が無い場合は何もしない
		if (selected == null) return;
		// The prefix goes before the selection, and this object is registered as owner so
		// lostOwnership runs later.
		StringSelection ss = new StringSelection(copy + selected);
		clipboard.setContents(ss,this);
	}
	
	/**
	 * 文頭コピー
	 * クリップボードに元あった文字列の先頭に選択した範囲の文字列を付け加えます。
	 */
	
	public void copyFrontPlus()
	{
		String selected = getSelectedText();
		if (selected == null) return;
		// ss starts as the selection alone and is what gets set if reading the clipboard as a
		// string throws. Example: clipboard "xyz" with selection "ab" gives "abxyz".
		StringSelection ss = new StringSelection(selected);

		try
		{
			String clipText = (String)clipboard.getContents(this)
								.getTransferData(DataFlavor.stringFlavor);
			
			/* 文字列をくっつける */
			ss = new StringSelection(selected + clipText);

			clipboard.setContents(ss,this);
		}
		catch (Exception e)
		{
			clipboard.setContents(ss,this);
		}
		
		/* フォーカス */
		requestFocus();
	}
	
	/**
	 * 文末コピー
	 * クリップボードに元あった文字列の末尾に選択した範囲の文字列を付け加えます。
	 */
	public void copyBackPlus()
	{
		String selected = getSelectedText();
		if (selected == null) return;
		// Mirror of copyFrontPlus with the order reversed: clipboard "xyz" with selection "ab"
		// gives "xyzab", and a failed read leaves only "ab".
		StringSelection ss = new StringSelection(selected);

		try
		{
			String clipText = (String)clipboard.getContents(this)
								.getTransferData(DataFlavor.stringFlavor);
			
			/* 文字列をくっつける */
			ss = new StringSelection(clipText + selected);

			clipboard.setContents(ss,this);
		}
		catch (Exception e)
		{
			clipboard.setContents(ss,this);
		}
		
		/* フォーカス */
		requestFocus();
	}
	
	/**
	 * 切り取り。
	 * クリップボードに選択した範囲の文字列を追加し、テキストエリアから削除します。<br>
	 */
	
	public void cut()
	{
		textArea.cut();
	}
	
	/**
	 * 切り取り＋。
	 * クリップボードに選択した範囲のテキストの先頭に引数の文字を足して切り取ります。<br>
	 * 新しい文字列（付け足した文字列+削除予定の文字列）ができるとテキストエリア内から<br>
	 * 削除します。
	 */
	
	public void cutPlus(String cut)
	{
		// copyPlus returns early when nothing is selected, and delete then replaces an empty
		// selection, so the text stays unchanged.
		copyPlus(cut);
		/* 選択地域を削除 */
		delete();
	}

		
	/**
	 * 文頭カット。
	 * クリップボードにあった文字列の先頭に選択した範囲のテキストを付け加えて<br>
	 * 切り取ります。
	 * 新しい文字列（削除予定の文字列+クリップボードにあった文字列）ができるとテキストエリア内から<br>
	 * 削除します。
	 */
	
	public void cutFrontPlus()
	{
		// The clipboard is updated before the selection is removed, because the selection is gone
		// once delete runs.
		copyFrontPlus(); 

		// 範囲を削除する
		delete();		

		// フォーカス
		requestFocus();
	}
	
	/**
	 * 文末カット
	 * クリップボードに元あった文字列の末尾に選択した範囲の文字列を付け加えて切り取ります。
	 */
	
	public void cutBackPlus()
	{
		copyBackPlus(); 

		// 範囲を削除する
		delete();		

		// フォーカス
		requestFocus();
	}
	
	/**
	 * 削除。
	 * カーソルの選択した範囲を削除。
	 */
	
	public void delete()
	{
		// Replacing the selection with an empty string removes it; with no selection nothing
		// changes.
		textArea.replaceSelection("");
	}
	
	// ====================================
	// 編集に関する機能(基本)
	// ====================================
	
	/**
	 * 行単位の削除。
	 * カーソルが含まれている行を削除します。
	 * 範囲選択はできません。<br>
	 * 次の行がある場合は改行コードも一緒に削除しますが、最後の行の場合のみ！<br>
	 * 改行コードは残します。
	 */
	
	public void deleteLine()
	{
		// 編集する行の文頭を取得
		int head = getLineStart();
		
		// 編集する行の文末を取得
		int last = getLineEnd();
		
		// getLineEnd returns either the index of a '\n' or the text length, which selects the
		// branch below. Example: "ab\ncd\nef" with the caret in "cd" removes [3,6) to give
		// "ab\nef". With the caret in "ef", last equals the length, so [6,8) is removed and the
		// preceding newline stays.
		int length = getText().length();
		
		// 文末が文字列の長さより短いならさらに条件判断
		if (last < length)
		{
			// 表示部分の次の文字があるか
			if (getText().substring(last,last+1).equals("\n"))
			{
				replaceRange("",head,last + 1);
			}
			else
			{
				// 次の行がない
				replaceRange("",head,last);
			}
		}
		else if (last == length)
		{
			// 範囲を削除する（終端）
			replaceRange("",head,last);
		}
	}
	
	/**
	 * 選択した範囲の改行コードを削除します。
	 */
	
	public void deleteLineSeparatorFromSelection()
	{
		// With no selection, start equals last and the replacement inserts nothing.
		int start = getSelectionStart();
		int last = getSelectionEnd();
		
		// 選択された範囲の文字列を取得
		String selected = getText().substring(start,last);
		StringBuffer joined = new StringBuffer();
		for (int i = 0;i < selected.length();i++)
		{
			
			String ch = selected.substring(i,i + 1);
			if (!ch.equals("\n"))
			{
				/* 改行コードの文字列以外を結合 */
				joined.append(ch);
			}
		}
		// Example: selecting "a\nb\nc" replaces it with "abc"; all other characters keep their
		// order.
		replaceRange(joined.toString(),start,last);
	}
	
	/**
	 * 編集中の行数の文頭を探します。
	 */
	
	public int getLineStart()
	{
		// Finds the last newline before the caret and steps past it; with none, the line starts at
		// 0. Example: "ab\ncd" with the caret at 4 gives 2 + 1 = 3.
		int point = getText().substring(0,getCaretPosition()).lastIndexOf("\n");
		if (point != -1) point ++;
		else point = 0;
		
		return point;
	}
	
	/**
	 * 編集中の行番号のお尻を示す番号の次の数字を探します。
	 */
	
	public int getLineEnd()
	{
		// Searches only from the caret onward. Example: "ab\ncd\nef" with the caret at 4 searches
		// "d\nef", finds offset 1 and returns 1 + 4 = 5.
		int offset = getText().substring(getCaretPosition(),getText().length()).indexOf("\n");
		int end;
		if (offset != -1)
		{
			// offset is counted from the caret, so the caret position is added back. The result is
			// the index of the newline itself, not the index past it.
			end = offset + getText().substring(0,getCaretPosition()).length();
		}
		else
		{
			end = getText().length();
		}
		return end;
	}
	
	/**
	 * 文を一行複製します。
	 */
	
	public void dualLine()
	{
		int start = getLineStart();
		int last = getLineEnd();
		StringBuffer done = new StringBuffer();
		done.append("\n");
		// The copy starts with a newline and is inserted at the line end, so it appears as a new
		// line below. Example: "ab\ncd" with the caret in "cd" becomes "ab\ncd\ncd".
		done.append(getText().substring(start,last));
		
		insert(done.toString(),last);
	}
	
	/**
	 * 文を複数行複製します。<br>
	 * 数字を入れると、その数だけ複製します。
	 */
	
	public void multipleLine(int line)
	{
		int start = getLineStart();
		int last = getLineEnd();
		StringBuffer done = new StringBuffer();
		done.append("\n");
		done.append(getText().substring(start,last));
		
		int point = last;

		// Runs line - 1 times, so the line appears line times in total: 3 adds two copies, and 1
		// or less adds none.
		for (int i = 0;i < line - 1;i++)
		{
			insert(done.toString(),point);
			// Each copy is inserted after the previous one by moving point past the inserted text.
			point += done.length();
		}
	}
	
	/**
	 * 文字列引数から文字列を挿入します。<br>
	 * 二つ目の引数でテキスト部分のどこに挿入されるか決定。
	 */
	
	public void insert(String add,int position)
	{
		textArea.insert(add,position);
	}
	
	/**
	 * クリップボードの内容を貼り付けます。<br>
	 * テキストが選択されている場合は、その部分と置き換えます。
	 */
	
	public void paste()
	{
		textArea.paste();
	}
		
	/**
	 * 貼り付け＋。
	 * 引数の文字列の後にクリップボードの中身を付けて、選択した範囲と置き換えます。
	 */

	public void pastePlus(String paste)
	{

		try
		{
			String clipText = (String)clipboard.getContents(this)
								.getTransferData(DataFlavor.stringFlavor);
								
			// The argument goes before the clipboard text; if there is no selection, the result is
			// inserted at the caret.
			textArea.replaceSelection(paste + clipText);
		}
		catch (Exception e)
		{
			// If the clipboard holds no string, the exception is printed and the text is left
			// unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * 「やり直す」ことができる場合、やり直します。
	 */
	 
	public void redo()
	{
		// Checking first keeps UndoManager from throwing when there is nothing to redo; undo below
		// uses the same guard.
		if (undoManager.canRedo())
		{
			undoManager.redo();
		}
	}
	/**
	 * 「元に戻す」ことができる場合、元に戻します。
	 */
	 

	public void undo()
	{
		if (undoManager.canUndo())
		{
			undoManager.undo();
		}
	}

	/**
	 * すべての編集を破棄します。
	 */

	public void discardAllEdits()
	{
		// Afterwards canUndo and canRedo return false until a new edit is recorded, so the next
		// document event blanks the update marker.
		undoManager.discardAllEdits();
	}
	
	// ========================================================
	// 設定関連
	// ========================================================
	

	/**
	 * エディタのカーソルポジションを取得します。
	 */
	
	public int getCaretPosition()
	{
		// This is an offset into getText(), which is the basis for all the line and selection
		// helpers.
		return textArea.getCaretPosition();
	}
	
	/**
	 * エディタのカーソルポジションを設定します。
	 */
		
	public void setCaretPosition(int val)
	{
		textArea.setCaretPosition(val);
	}
	
	/**
	 * タブサイズを取得します。
	 */
	
	public int getTabSize()
	{
		return textArea.getTabSize();
	}
	
	/**
	 * タブサイズを設定します。
	 */
	
	public void setTabSize(int size)
	{
		textArea.setTabSize(size);
	}

	/**
	 * 編集しているファイルを取得します。
	 */
	
	public File getFile()
	{
		return editFile;
	}

	/**
	 * 編集しているファイルの設定。
	 */
	
	public void setFile(File editfile)
	{
		editFile = editfile;
	}
	
	/**
	 * 自動的に折り返しされているかどうかを取得します。
	 */
	
	public boolean getLineWrap()
	{
		return textArea.getLineWrap();
	}

	/**
	 * 自動的に折り返しするように設定します。
	 */
	
	public void setLineWrap(boolean on)
	{
		textArea.setLineWrap(on);
	}
	
		
	/**
	 * 選択されたテキストをStringで取得します。
	 */
	
	public String getSelectedText()
	{
		return textArea.getSelectedText();
	}
	
	/**
	 * テキストエリアのテキストを選択状態にさせます。
	 */
	
	public void select(int start,int end)
	{
		textArea.select(start,end);
	}
	
	/**
	 * 
	 * カーソルより前のテキストを選択状態にさせます。
	 */
	
	public void selectTop()
	{
		select(0,getCaretPosition());
	}
	
	/**
	 * カーソルのある行の行頭からカーソルまでを選択状態にします。
	 */
	
	public void selectTopLine()
	{
		select(getLineStart(),getCaretPosition());
	}
	
	/**
	 * カーソルのある行のみを選択状態にします。
	 */
	
	public void selectLine()
	{
		select(getLineStart(),getLineEnd());
	}
		
	/**
	 * カーソルから行末までを選択状態にします。
	 */
	
	public void selectLastLine()
	{
		int end = getLineEnd();
		select(getCaretPosition(),end);
	}
	
	/**
	 * カーソルより後の部分をすべて選択状態にします。
	 */
	
	public void selectLast()
	{
		select(getCaretPosition(),getText().length());
	}
	
	/**
	 * エディターのテキスト部分のテキストをすべて選択状態に切り替えます。
	 */
	
	public void selectAll()
	{
		 textArea.selectAll();
	}
	
	/**
	 * 選択範囲の末尾を取得します。
	 */
	
	public int getSelectionEnd()
	{
		return textArea.getSelectionEnd();
	}
	
	/**
	 * 選択範囲の先頭を取得します。
	 */
	
	public int getSelectionStart()
	{
		return textArea.getSelectionStart();
	}
	
	/**
	 * テキストエリアの全てのテキストを取得します。
	 */
	
	public String getText()
	{
		return textArea.getText();
	}
	
	/**
	 * テキストエリアのテキストを文字列引数のテキストに置き換えます。
	 */
	
	public void setText(String text)
	{
		// The replacement goes through the document, so it reaches UndoEvent and the update marker
		// like a typed edit.
		textArea.setText(text);
	}
	
	/**
	 * テキストエリアが変更（編集）可能か不可能かを調べます。
	 */
	 
	public boolean isEnabled()
	{
		// Reports the inner text area's state, not the scroll pane's.
		return textArea.isEnabled();
	}
	
	/**
	 * テキストエリアが変更（編集）可能か不可能かを設定します。
	 */
	
	public void setEnabled(boolean enabled)
	{
		textArea.setEnabled(enabled);	
	}
	
	/**
	 * 二つ目の引数と三つ目の引数のパラメータで指定している範囲の文字列を<br>
	 * 一つ目の引数の文字列に置き換えます。
	 */
	
	public void replaceRange(String str,int start,int end)
	{
		textArea.replaceRange(str,start,end);
	}
	
	/**
	 * 選択された部分のテキストを文字列引数に置き換えます。<br>
	 */
	
	public void replaceSelection(String str)
	{
		textArea.replaceSelection(str);
	}
	
	/**
	 * コンポーネントへのフォーカスを要求します。<br>
	 * このコンポーネントがフォーカシアブルである場合、<br>
	 * 入力フォーカスがこのコンポーネントへ転送されます。<br>
	 */
	
	public void requestFocus()
	{
		// Focus goes to the inner text area, which receives key input.
		textArea.requestFocus();
	}
	
	/**
	* テキストエリアの背景色を設定します。
	*/
	
	public void setBackColor(Color color)
	{
		textArea.setBackground(color);
	}
	
	/**
	* テキストエリアの文字色を設定します。
	*/
		
	public void setTextColor(Color color)
	{
		textArea.setForeground(color);
	}
	
	/**
	* テキストエリアのCaret色を、引数の色の反転色に設定します。
	*/
		
	public void setCaretColor(Color color)
	{
		// Each RGB channel is subtracted from 255; for example, white (255,255,255) gives black.
		// The constructor passes the background colour, so the caret contrasts with it.
		Color inverse = new Color(255 - color.getRed(),255 - color.getGreen(),255 - color.getBlue());
		textArea.setCaretColor(inverse);
	}
	
	/**
	* テキストエリアの選択範囲の背景色を設定します。
	*/
	
	public void setSelectionColor(Color color)
	{
		textArea.setSelectionColor(color);
	}
	
	/**
	* テキストエリアの選択範囲の文字色を設定します。
	*/
	
	public void setSelectedTextColor(Color color)
	{
		textArea.setSelectedTextColor(color);
	}
	
	/**
	* テキストエリアのフォントを設定します。
	*/
		
	public void setTextFont(Font font)
	{
		textArea.setFont(font);
	}
}
