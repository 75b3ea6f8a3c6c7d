/*
 * Builds the editor's Edit menu and keeps its items' enabled state in step with the current text
 * area. The constructor creates each item, attaches an EditEvent or ConvertEvent listener carrying
 * a mode constant, groups items into the select, advanced-edit, convert and insert submenus, and
 * adds everything in display order. The menu registers itself as its own MenuListener, so opening
 * it runs menuSelected, which reads the selected tab's text area and enables or disables undo,
 * redo and the selection-dependent items. Closing it runs menuDeselected, which re-enables undo
 * and redo only; the remaining items are never toggled here and stay enabled from construction.
 */
package jp.or.normelix.plaza14.jseditor.swing.menu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import jp.or.normelix.plaza14.jseditor.event.ConvertEvent;
import jp.or.normelix.plaza14.jseditor.event.EditEvent;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * Edit menu of the editor. Each item sends its action to an EditEvent or ConvertEvent built with a
 * mode constant, and that mode alone picks the action.
 */
public class EditMenu extends JMenu implements MenuListener
{
  /**
   * Items toggled by menuSelected or menuDeselected must stay reachable after the constructor, so
   * they are fields; the others are stored alongside them in the same way.
   */
  private JSMenuItem undoMenu;
  private JSMenuItem redoMenu;
  private JSMenuItem cutMenu;
  private JSMenuItem copyMenu;
  private JSMenuItem pasteMenu;
  private JSMenuItem deleteMenu;
  private JSMenuItem selectMenu;
  private JSMenuItem topSelectMenu;
  private JSMenuItem topLineSelectMenu;
  private JSMenuItem nowLineSelectMenu;
  private JSMenuItem lastLineSelectMenu;
  private JSMenuItem lastSelectMenu;
  private JSMenuItem cutFrontPlusMenu;
  private JSMenuItem cutBackPlusMenu;
  private JSMenuItem copyFrontPlusMenu;
  private JSMenuItem copyBackPlusMenu;
  private JSMenuItem cutQuoteMenu;
  private JSMenuItem copyQuoteMenu;
  private JSMenuItem pasteQuoteMenu;
  private JSMenuItem dualLineMenu;
  private JSMenuItem multipleLineMenu;
  private JSMenuItem delLineMenu;
  private JSMenuItem delSeparatorMenu;
  private JSMenuItem uppercaseMenu;
  private JSMenuItem lowercaseMenu;
  private JSMenuItem hankakuMenu;
  private JSMenuItem zenHiraganaMenu;
  private JSMenuItem zenKatakanaMenu;
  private JSMenuItem dateMenu;
  private JSMenuItem fixedMenu;
  private JSMenuItem fileMenu;

  public EditMenu()
  {
    // The label passed to super is the top-level text, and the mnemonic 'E' matches the letter in
    // its parentheses.
    super("編集(E)");
    setMnemonic('E');
    // Each submenu created below sets the same JSUtility.FONT on itself as well.
    setFont(JSUtility.FONT);

    // 元に戻す
    KeyStroke undoKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK);

    // Ctrl+U is the accelerator, so undo can fire from the keyboard without the menu being opened,
    // as long as the item is enabled; the char argument 'U' matches the letter in the label, and
    // every item below follows the same pattern.
    undoMenu= new JSMenuItem("元に戻す(U)", JSUtility.UNDO16_ICON, 'U', undoKeyStroke);
    undoMenu.setStatusTipText("直前の動作を元の状態に戻す");
    // Each item gets its own listener instance; only the mode constant passed in differs between
    // them.
    undoMenu.addActionListener(new EditEvent(EditEvent.EDIT_UNDO_MODE));

    // やり直す
    KeyStroke redoKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK);

    redoMenu = new JSMenuItem("やり直す(R)", JSUtility.REDO16_ICON, 'R', redoKeyStroke);
    redoMenu.setStatusTipText("直前の動作をやり直す");
    redoMenu.addActionListener(new EditEvent(EditEvent.EDIT_REDO_MODE));

    // 切り取り
    KeyStroke cutKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK);

    cutMenu = new JSMenuItem("切り取り(T)", JSUtility.CUT16_ICON, 'T', cutKeyStroke);
    cutMenu.setStatusTipText("選択範囲をクリップボードに切り取り");
    cutMenu.addActionListener(new EditEvent(EditEvent.EDIT_CUT_MODE));

    // コピー
    KeyStroke copyKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK);

    copyMenu = new JSMenuItem("コピー(C)", JSUtility.COPY16_ICON, 'C', copyKeyStroke);
    copyMenu.setStatusTipText("選択範囲をクリップボードにコピー");
    copyMenu.addActionListener(new EditEvent(EditEvent.EDIT_COPY_MODE));

    // 貼り付け
    KeyStroke pasteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK);

    pasteMenu = new JSMenuItem("貼り付け(P)", JSUtility.PASTE16_ICON, 'P', pasteKeyStroke);
    pasteMenu.setStatusTipText("クリップボードの内容をカーソル位置に貼り付け");
    pasteMenu.addActionListener(new EditEvent(EditEvent.EDIT_PASTE_MODE));

    // 削除
    KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke("DELETE");

    // The key stroke here is parsed from its string form "DELETE" with no modifier;
    // KeyStroke.getKeyStroke(String) returns null for a string it cannot parse, which would leave
    // the item with no accelerator.
    deleteMenu =  new JSMenuItem("削除(L)", JSUtility.DELETE16_ICON, 'L', deleteKeyStroke);
    deleteMenu.setStatusTipText("選択範囲を削除");
    deleteMenu.addActionListener(new EditEvent(EditEvent.EDIT_DELETE_MODE));

    // すべて選択
    KeyStroke selectKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK);

    selectMenu = new JSMenuItem("すべて選択(A)", JSUtility.SELECT_ALL16_ICON, 'A', selectKeyStroke);
    selectMenu.setStatusTipText("ファイル全体を選択");
    selectMenu.addActionListener(new EditEvent(EditEvent.EDIT_SELECT_MODE));

    // 文頭まで選択
    topSelectMenu = new JSMenuItem("文頭まで選択(T)", JSUtility.SELECT_TOP16_ICON, 'T');
    // The five select-to items in the submenu get no key stroke, so they are reached only through
    // the menu.
    topSelectMenu.setStatusTipText("文頭からカーソルのある位置まで選択");
    topSelectMenu.addActionListener(new EditEvent(EditEvent.EDIT_SELECT_TOP_MODE));

    // 行頭まで選択
    topLineSelectMenu = new JSMenuItem("行頭まで選択(S)", JSUtility.SELECT_TOP_LINE16_ICON, 'S');
    topLineSelectMenu.setStatusTipText("行頭からカーソルのある位置まで選択");
    topLineSelectMenu.addActionListener(new EditEvent(EditEvent.EDIT_SELECT_TOP_LINE_MODE));

    // 現在行選択
    nowLineSelectMenu = new JSMenuItem("現在行選択(C)", JSUtility.SELECT_LINE16_ICON, 'C');
    nowLineSelectMenu.setStatusTipText("カーソルのある行を選択");
    nowLineSelectMenu.addActionListener(new EditEvent(EditEvent.EDIT_SELECT_LINE_MODE));

    // 行末まで選択
    lastLineSelectMenu = new JSMenuItem("行末まで選択(E)", JSUtility.SELECT_LAST_LINE16_ICON, 'E');
    lastLineSelectMenu.setStatusTipText("カーソルのある位置から行末まで選択");
    lastLineSelectMenu.addActionListener(new EditEvent(EditEvent.EDIT_SELECT_LAST_LINE_MODE));

    // 文末まで選択
    lastSelectMenu = new JSMenuItem("文末まで選択(B)", JSUtility.SELECT_LAST16_ICON, 'B');
    lastSelectMenu.setStatusTipText("カーソルのある位置から文末まで選択");
    lastSelectMenu.addActionListener(new EditEvent(EditEvent.EDIT_SELECT_LAST_MODE));

    // その他の選択
    JMenu selectSubMenu = new JMenu("その他の選択(S)");

    selectSubMenu.setFont(JSUtility.FONT);
    // Mnemonics only need to be unique within the menu that holds them: 'S' here opens this
    // submenu from the top level, while 'S' inside it belongs to topLineSelectMenu.
    selectSubMenu.setMnemonic('S');
    // Add order sets the on-screen order: document start, line start, whole line, line end,
    // document end.
    selectSubMenu.add(topSelectMenu);
    selectSubMenu.add(topLineSelectMenu);
    selectSubMenu.add(nowLineSelectMenu);
    selectSubMenu.add(lastLineSelectMenu);
    selectSubMenu.add(lastSelectMenu);

    // 前方追加切り取り
    cutFrontPlusMenu = new JSMenuItem("前方追加切り取り(P)", JSUtility.CUT_FRONT_PLUS16_ICON, 'P');
    // The front and back variants differ only in where the selection is joined to the existing
    // clipboard text, before it or after it.
    cutFrontPlusMenu.setStatusTipText("選択範囲を現在のクリップボードの内容の前に追加して切り取り");
    cutFrontPlusMenu.addActionListener(new EditEvent(EditEvent.EDIT_CUT_FRONT_MODE));

    // 後方追加切り取り
    cutBackPlusMenu = new JSMenuItem("後方追加切り取り(B)", JSUtility.CUT_BACK_PLUS16_ICON, 'B');
    cutBackPlusMenu.setStatusTipText("選択範囲を現在のクリップボードの内容の後ろに追加して切り取り");
    cutBackPlusMenu.addActionListener(new EditEvent(EditEvent.EDIT_CUT_BACK_MODE));

    // 前方追加コピー
    copyFrontPlusMenu = new JSMenuItem("前方追加コピー(Q)", JSUtility.COPY_FRONT_PLUS16_ICON, 'Q');
    copyFrontPlusMenu.setStatusTipText("選択範囲を現在のクリップボードの内容の前に追加してコピー");
    copyFrontPlusMenu.addActionListener(new EditEvent(EditEvent.EDIT_COPY_FRONT_MODE));

    // 後方追加コピー
    copyBackPlusMenu = new JSMenuItem("後方追加コピー(F)", JSUtility.COPY_BACK_PLUS16_ICON, 'F');
    copyBackPlusMenu.setStatusTipText("選択範囲を現在のクリップボードの内容の後ろに追加してコピー");
    copyBackPlusMenu.addActionListener(new EditEvent(EditEvent.EDIT_COPY_BACK_MODE));

    // 引用符付き切り取り
    cutQuoteMenu = new JSMenuItem("引用符付き切り取り(X)", JSUtility.CUT_QUOTE16_ICON, 'X');
    // The cut and copy quote variants need a selection and are gated in menuSelected; the paste
    // variant is not, since it works at the cursor.
    cutQuoteMenu.setStatusTipText("選択範囲をクリップボードに指定の引用符付きで切り取り");
    cutQuoteMenu.addActionListener(new EditEvent(EditEvent.EDIT_CUT_QUOTE_MODE));

    // 引用符付きコピー
    copyQuoteMenu = new JSMenuItem("引用符付きコピー(Y)", JSUtility.COPY_QUOTE16_ICON, 'Y');
    copyQuoteMenu.setStatusTipText("選択範囲をクリップボードに指定の引用符付きでコピー");
    copyQuoteMenu.addActionListener(new EditEvent(EditEvent.EDIT_COPY_QUOTE_MODE));

    // 引用符付き貼り付け
    pasteQuoteMenu = new JSMenuItem("引用符付き貼り付け(Z)", JSUtility.PASTE_QUOTE16_ICON, 'Z');
    pasteQuoteMenu.setStatusTipText("クリップボードの内容を指定の引用符付きでカーソル位置に貼り付け");
    pasteQuoteMenu.addActionListener(new EditEvent(EditEvent.EDIT_PASTE_QUOTE_MODE));

    // 行の２重化
    dualLineMenu = new JSMenuItem("行の二重化(C)", 'C');
    // The line items are built with no icon and no key stroke, only a label and a char.
    dualLineMenu.setStatusTipText("現在のカーソル位置の行を二重にする");
    dualLineMenu.addActionListener(new EditEvent(EditEvent.EDIT_DUAL_LINE_MODE));

    // 行の多重化
    multipleLineMenu = new JSMenuItem("行の多重化(M)", 'M');
    multipleLineMenu.setStatusTipText("現在のカーソル位置の行を指定の数だけ多重にする");
    multipleLineMenu.addActionListener(new EditEvent(EditEvent.EDIT_MULTIPLE_LINE_MODE));

    // 行の削除
    delLineMenu = new JSMenuItem("行の削除(L)", 'L');
    delLineMenu.setStatusTipText("現在のカーソル位置の行を削除する");
    delLineMenu.addActionListener(new EditEvent(EditEvent.EDIT_DELETE_LINE_MODE));

    // 改行を削除
    delSeparatorMenu =  new JSMenuItem("改行を削除(D)", 'D');
    delSeparatorMenu.setStatusTipText("選択範囲内の改行をすべて削除する");
    delSeparatorMenu.addActionListener(new EditEvent(EditEvent.EDIT_DELETE_LINE_SEPARATOR_MODE));

    // 高度な編集
    JMenu advancedEditMenu = new JMenu("高度な編集(E)");

    advancedEditMenu.setFont(JSUtility.FONT);
    advancedEditMenu.setMnemonic('E');
    advancedEditMenu.add(cutFrontPlusMenu);
    advancedEditMenu.add(cutBackPlusMenu);
    advancedEditMenu.add(copyFrontPlusMenu);
    advancedEditMenu.add(copyBackPlusMenu);
    // Separators split the submenu into four groups: append to clipboard, quoted clipboard
    // actions, line duplication and deletion, and line-separator removal.
    advancedEditMenu.addSeparator();
    advancedEditMenu.add(cutQuoteMenu);
    advancedEditMenu.add(copyQuoteMenu);
    advancedEditMenu.add(pasteQuoteMenu);
    advancedEditMenu.addSeparator();
    advancedEditMenu.add(dualLineMenu);
    advancedEditMenu.add(multipleLineMenu);
    advancedEditMenu.add(delLineMenu);
    advancedEditMenu.addSeparator();
    advancedEditMenu.add(delSeparatorMenu);

    // 大文字に変換
    uppercaseMenu = new JSMenuItem("大文字に変換(U)", JSUtility.TO_UPPER_CASE16_ICON, 'U');
    uppercaseMenu.setStatusTipText("選択範囲を大文字に変換");
    // The case and width conversions use ConvertEvent rather than EditEvent, and each of the five
    // is disabled in menuSelected when nothing is selected.
    uppercaseMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_UPPER_CASE_MODE));

    // 小文字に変換
    lowercaseMenu = new JSMenuItem("小文字に変換(L)", JSUtility.TO_LOWER_CASE16_ICON, 'L');
    lowercaseMenu.setStatusTipText("選択範囲を小文字に変換");
    lowercaseMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_LOWER_CASE_MODE));

    // 半角に変換
    hankakuMenu = new JSMenuItem("半角に変換(H)", 'H');
    hankakuMenu.setStatusTipText("選択範囲を半角に変換");
    hankakuMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_HANKAKU_MODE));

    // 全角ひらがなに変換
    zenHiraganaMenu = new JSMenuItem("全角ひらがなに変換(Z)", 'Z');
    zenHiraganaMenu.setStatusTipText("選択範囲を全角ひらがなに変換");
    zenHiraganaMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_ZENKAKU_HIRAGANA_MODE));

    // 全角カタカナに変換
    zenKatakanaMenu = new JSMenuItem("全角カタカナに変換(K)", 'K');
    zenKatakanaMenu.setStatusTipText("選択範囲を全角カタカナに変換");
    zenKatakanaMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_ZENKAKU_KATAKANA_MODE));

    // 変換
    JMenu convertMenu = new JMenu("変換(H)");

    convertMenu.setFont(JSUtility.FONT);
    convertMenu.setMnemonic('H');
    convertMenu.add(uppercaseMenu);     //大文字に変換
    convertMenu.add(lowercaseMenu);     //小文字に変換
    convertMenu.add(hankakuMenu);       //半角に変換
    convertMenu.add(zenHiraganaMenu);   //全角ひらがなに変換
    convertMenu.add(zenKatakanaMenu);   //全角カタカナに変換

    // 日付と時間
    KeyStroke dateKeyStroke = KeyStroke.getKeyStroke("F5");

    // F5, given in string form with no modifier, inserts the date without opening the menu; the
    // other two insert items have no key stroke.
    dateMenu = new JSMenuItem("日付と時間(D)", JSUtility.DATE16_ICON, 'D', dateKeyStroke);
    dateMenu.setStatusTipText("カーソル位置に現在の日付と時間を挿入");
    dateMenu.addActionListener(new EditEvent(EditEvent.EDIT_DATE_MODE));

    // 定型文字列
    fixedMenu = new JSMenuItem("定型文字列(W)",  JSUtility.INSERT_FIXED_WORD16_ICON, 'W');
    fixedMenu.setStatusTipText("カーソル位置に定型文字列を挿入");
    fixedMenu.addActionListener(new EditEvent(EditEvent.EDIT_INSERT_WORD_MODE));

    // ファイル
    fileMenu = new JSMenuItem("ファイル(F)", JSUtility.INSERT_FILE16_ICON, 'F');
    fileMenu.setStatusTipText("カーソル位置にファイルを挿入");
    fileMenu.addActionListener(new EditEvent(EditEvent.EDIT_INSERT_FILE_MODE));

    // 挿入
    JMenu insertMenu = new JMenu("挿入(I)");

    insertMenu.setFont(JSUtility.FONT);
    insertMenu.setMnemonic('I');
    insertMenu.add(dateMenu);
    insertMenu.add(fixedMenu);
    insertMenu.add(fileMenu);

    // リスナを登録
    addMenuListener(this);

    // Top-level mnemonics in this order are U, R, T, C, P, L, A, S, E, H and I, all distinct; a
    // new item added here needs a letter not already taken at this level.
    add(undoMenu);
    add(redoMenu);
    addSeparator();
    add(cutMenu);
    add(copyMenu);
    add(pasteMenu);
    add(deleteMenu);
    addSeparator();
    add(selectMenu);
    add(selectSubMenu);
    addSeparator();
    add(advancedEditMenu);
    add(convertMenu);
    add(insertMenu);
  }

  /**
   * When the menu closes, undo and redo are enabled again so that their keys (Ctrl+U / Ctrl+R)
   * keep working; JSTextArea.undo() and redo() do nothing when there is nothing to undo or redo.
   * The other items are recomputed the next time the menu opens.
   */
  @Override
  public void menuCanceled(MenuEvent event)
  {
  }

  /**
   * Runs whenever the menu closes, by choice or by cancel, and sets undo and redo to enabled
   * whatever the text area's state; all other items keep the state set when the menu last opened.
   */
  @Override
  public void menuDeselected(MenuEvent event)
  {
    undoMenu.setEnabled(true);
    redoMenu.setEnabled(true);
  }

  /**
   * JSManager is created anew on each opening and asked for the tabbed pane's selected text area.
   */
  @Override
  public void menuSelected(MenuEvent event)
  {
    // Every time the menu opens, items are enabled or disabled again from the text area in the
    // current tab. State is read when the menu opens, not kept up to date while the user edits;
    // only undo and redo are enabled again when it closes.
    JSTextArea jsTextArea = new JSManager().getJSTabbedPane().getSelectedJSTextArea();

    // With no selected text area, nothing is changed, so every item keeps whatever state it had
    // before this opening.
    if(jsTextArea != null)
    {
      // canUndo decides undo alone; for example, a freshly opened tab with no edits makes it false
      // and greys out undo until the menu closes.
      if(jsTextArea.canUndo())
      {
        undoMenu.setEnabled(true);
      }
      else
      {
        undoMenu.setEnabled(false);
      }

      // Redo is decided independently of undo, so both, one or neither can be enabled at once.
      if(jsTextArea.canRedo())
      {
        redoMenu.setEnabled(true);
      }
      else
      {
        redoMenu.setEnabled(false);
      }

      // A null selected text counts as no selection; the same fifteen items are switched together
      // in both branches, and paste, the quoted paste, the select items, the line items and the
      // insert items are left as they are.
      if(jsTextArea.getSelectedText() != null)
      {
        cutMenu.setEnabled(true);
        copyMenu.setEnabled(true);
        deleteMenu.setEnabled(true);
        cutFrontPlusMenu.setEnabled(true);
        cutBackPlusMenu.setEnabled(true);
        copyFrontPlusMenu.setEnabled(true);
        copyBackPlusMenu.setEnabled(true);
        cutQuoteMenu.setEnabled(true);
        copyQuoteMenu.setEnabled(true);
        delSeparatorMenu.setEnabled(true);
        uppercaseMenu.setEnabled(true);
        lowercaseMenu.setEnabled(true);
        hankakuMenu.setEnabled(true);
        zenHiraganaMenu.setEnabled(true);
        zenKatakanaMenu.setEnabled(true);
      }
      else
      {
        // Disabled items also ignore their accelerators, so Ctrl+X, Ctrl+C and DELETE stay
        // inactive through this menu until it is next opened with text selected.
        cutMenu.setEnabled(false);
        copyMenu.setEnabled(false);
        deleteMenu.setEnabled(false);
        cutFrontPlusMenu.setEnabled(false);
        cutBackPlusMenu.setEnabled(false);
        copyFrontPlusMenu.setEnabled(false);
        copyBackPlusMenu.setEnabled(false);
        cutQuoteMenu.setEnabled(false);
        copyQuoteMenu.setEnabled(false);
        delSeparatorMenu.setEnabled(false);
        uppercaseMenu.setEnabled(false);
        lowercaseMenu.setEnabled(false);
        hankakuMenu.setEnabled(false);
        zenHiraganaMenu.setEnabled(false);
        zenKatakanaMenu.setEnabled(false);
      }
    }
  }
}
