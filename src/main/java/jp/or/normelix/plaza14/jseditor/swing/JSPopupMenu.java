/*
 * A context menu for a JSTextArea that offers undo and redo, clipboard editing, select-all, and
 * case or width conversions. Each item carries a status-bar hint and a mode-chosen listener:
 * EditEvent for editing and ConvertEvent for conversions. Neither listener is given the text area
 * here. The text area is kept so that setDisabled can enable items from its undo, redo and
 * selection state.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import jp.or.normelix.plaza14.jseditor.event.ConvertEvent;
import jp.or.normelix.plaza14.jseditor.event.EditEvent;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * {@link javax.swing.JPopupMenu} Class for JS Editor.
 */
@SuppressWarnings("serial")
public class JSPopupMenu extends JPopupMenu {
	/**
	 * The items are kept as fields so that setDisabled can toggle them after construction.
	 */
	private JSMenuItem undoMenu;
	private JSMenuItem redoMenu;
	private JSMenuItem cutMenu;
	private JSMenuItem copyMenu;
	private JSMenuItem pasteMenu;
	private JSMenuItem deleteMenu;
	private JSMenuItem selectMenu;
	private JSMenuItem uppercaseMenu;
	private JSMenuItem lowercaseMenu;
	private JSMenuItem hankakuMenu;
	private JSMenuItem zenHiraganaMenu;
	private JSMenuItem zenKatakanaMenu;
	/**
	 * Queried only by setDisabled, for undo, redo and selection state.
	 */
	private JSTextArea textArea;

	public JSPopupMenu(JSTextArea t) {
		super();
		textArea = t;

		setBorder(new SoftBevelBorder(BevelBorder.RAISED));

		undoMenu = new JSMenuItem("元に戻す", JSUtility.UNDO16_ICON);
		undoMenu.setStatusTipText("直前の動作を元の状態に戻す");
		// The mode passed to EditEvent chooses which edit operation the item performs.
		undoMenu.addActionListener(new EditEvent(EditEvent.EDIT_UNDO_MODE));

		redoMenu = new JSMenuItem("やり直す", JSUtility.REDO16_ICON);
		redoMenu.setStatusTipText("直前の動作をやり直す");
		redoMenu.addActionListener(new EditEvent(EditEvent.EDIT_REDO_MODE));

		cutMenu = new JSMenuItem("切り取り", JSUtility.CUT16_ICON);
		cutMenu.setStatusTipText("選択範囲をクリップボードに切り取り");
		cutMenu.addActionListener(new EditEvent(EditEvent.EDIT_CUT_MODE));

		copyMenu = new JSMenuItem("コピー", JSUtility.COPY16_ICON);
		copyMenu.setStatusTipText("選択範囲をクリップボードにコピー");
		copyMenu.addActionListener(new EditEvent(EditEvent.EDIT_COPY_MODE));

		pasteMenu = new JSMenuItem("貼り付け", JSUtility.PASTE16_ICON);
		pasteMenu.setStatusTipText("クリップボードの内容をカーソル位置に貼り付け");
		pasteMenu.addActionListener(new EditEvent(EditEvent.EDIT_PASTE_MODE));

		deleteMenu = new JSMenuItem("削除", JSUtility.DELETE16_ICON);
		deleteMenu.setStatusTipText("選択範囲を削除");
		deleteMenu.addActionListener(new EditEvent(EditEvent.EDIT_DELETE_MODE));

		selectMenu = new JSMenuItem("すべて選択", JSUtility.SELECT_ALL16_ICON);
		selectMenu.setStatusTipText("ファイル全体を選択");
		selectMenu.addActionListener(new EditEvent(EditEvent.EDIT_SELECT_MODE));

		uppercaseMenu = new JSMenuItem("大文字に変換", JSUtility.TO_UPPER_CASE16_ICON);
		uppercaseMenu.setStatusTipText("選択範囲を大文字に変換");
		// The mode passed to ConvertEvent chooses which conversion is performed.
		uppercaseMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_UPPER_CASE_MODE));

		lowercaseMenu = new JSMenuItem("小文字に変換", JSUtility.TO_LOWER_CASE16_ICON);
		lowercaseMenu.setStatusTipText("選択範囲を小文字に変換");
		lowercaseMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_LOWER_CASE_MODE));

		hankakuMenu = new JSMenuItem("半角に変換");
		hankakuMenu.setStatusTipText("選択範囲を半角に変換");
		hankakuMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_HANKAKU_MODE));

		zenHiraganaMenu = new JSMenuItem("全角ひらがなに変換");
		zenHiraganaMenu.setStatusTipText("選択範囲を全角ひらがなに変換");
		zenHiraganaMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_ZENKAKU_HIRAGANA_MODE));

		zenKatakanaMenu = new JSMenuItem("全角カタカナに変換");
		zenKatakanaMenu.setStatusTipText("選択範囲を全角カタカナに変換");
		zenKatakanaMenu.addActionListener(new ConvertEvent(ConvertEvent.TO_ZENKAKU_KATAKANA_MODE));

		// The separators split the items into four groups in display order: history, clipboard,
		// selection and conversion.
		add(undoMenu);
		add(redoMenu);
		addSeparator();
		add(cutMenu);
		add(copyMenu);
		add(pasteMenu);
		add(deleteMenu);
		addSeparator();
		add(selectMenu);
		addSeparator();
		add(uppercaseMenu);
		add(lowercaseMenu);
		add(hankakuMenu);
		add(zenHiraganaMenu);
		add(zenKatakanaMenu);

		// Applied once here, so the enabled states reflect the text area at construction time
		// until setDisabled is called again.
		setDisabled();
	}

	/**
	 * 現在の状態に合わせて、コンポーネントの有効、無効を設定する。
	 */
	public void setDisabled() {
		// Undo and redo follow their own availability independently; for example, after one undo
		// of two edits, both can be enabled.
		if(! textArea.canUndo()) {
			undoMenu.setEnabled(false);
		} else {
			undoMenu.setEnabled(true);
		}

		if(! textArea.canRedo()) {
			redoMenu.setEnabled(false);
		} else {
			redoMenu.setEnabled(true);
		}

		// JTextComponent.getSelectedText returns null when nothing is selected, so an empty
		// selection disables every item that acts on selected text.
		if(textArea.getSelectedText() == null) {
			cutMenu.setEnabled(false);
			copyMenu.setEnabled(false);
			deleteMenu.setEnabled(false);
			uppercaseMenu.setEnabled(false);
			lowercaseMenu.setEnabled(false);
			hankakuMenu.setEnabled(false);
			zenHiraganaMenu.setEnabled(false);
			zenKatakanaMenu.setEnabled(false);

		} else {
			// setDisabled never touches paste and select-all, so they keep the enabled state they
			// had when the items were created.
			cutMenu.setEnabled(true);
			copyMenu.setEnabled(true);
			deleteMenu.setEnabled(true);
			uppercaseMenu.setEnabled(true);
			lowercaseMenu.setEnabled(true);
			hankakuMenu.setEnabled(true);
			zenHiraganaMenu.setEnabled(true);
			zenKatakanaMenu.setEnabled(true);
		}
	}

}
