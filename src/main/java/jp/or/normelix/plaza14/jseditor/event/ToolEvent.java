/*
 * Opens one of the Tools menu dialogs when a menu item fires. Each listener instance is fixed to
 * one mode when it is built. On each action it gets the main frame from a new JSManager, then
 * shows the CRC dialog, the fixed-word setup dialog or the option dialog, with that frame passed
 * to it.
 */
package jp.or.normelix.plaza14.jseditor.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.swing.dialog.CRCDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.FixedWordDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.OptionDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * ツールメニューの選択時のイベントです。
 *
 */
public class ToolEvent implements ActionListener {
	
	/** crc値取得メニューのイベント */
	public static final int CRC_GET_MODE = 0;
	
	/** 固定ワードの設定のイベント */
	public static final int FIXED_WORD_SETUP_MODE = 1;
	
	/** 環境設定のイベント */
	public static final int OPTION_SETUP_MODE = 2;
	
	/** イベントのモード */
	private int mode;
	
	/**
	 * ToolEventのコンストラクタ。
	 * 
	 * @param mode イベントのモード。
	 */
	public ToolEvent(int mode) {
		// The mode is set once, so each menu item needs its own ToolEvent built with one of the
		// three constants.
		this.mode = mode;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// The frame is looked up on every action rather than stored, so each dialog gets whatever
		// frame JSManager returns at click time.
		Frame frame = new JSManager().getJSFrame();
		
		// A mode that matches none of the three constants falls through every branch, and nothing
		// opens.
		if (mode == CRC_GET_MODE)
			new CRCDialog(frame).setVisible(true);
		else if (mode == FIXED_WORD_SETUP_MODE)
			new FixedWordDialog().showSetupDialog(frame);
		else if (mode == OPTION_SETUP_MODE)
			new OptionDialog(frame).setVisible(true);
			
	}
	
}
