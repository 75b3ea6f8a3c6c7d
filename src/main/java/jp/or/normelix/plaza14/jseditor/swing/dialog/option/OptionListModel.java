/*
 * Fills a list model with five option-page entries, each an Object[2] holding a label and its
 * icon, in the shape OptionListRenderer unpacks.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog.option;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * 環境設定コンポーネント用のリストモデル。
 * 
 */
public class OptionListModel extends DefaultListModel {

	/* 文字列データ */
	private static final String [] optionName = {"ｴﾃﾞｨﾀ設定", "ﾌｫﾝﾄ／ｻｲｽﾞ", "ｶﾗｰ／ｽﾀｲﾙ", "ﾃﾞｨﾚｸﾄﾘ", "ﾌｧｲﾙﾌｨﾙﾀ"};

	/* 画像データ */
	private ImageIcon [] icon = new ImageIcon[5];
	
	/**
	 * コンストラクタ
	 */
	public OptionListModel() {
	   icon[0] = JSUtility.OPTION_NORMAL_ICON;
	   icon[1] = JSUtility.OPTION_FONT_ICON;
	   icon[2] = JSUtility.OPTION_COLOR_ICON;
	   icon[3] = JSUtility.OPTION_FOLDER_ICON;
	   icon[4] = JSUtility.OPTION_FILTER_ICON;
	   
	   // モデルデータの要素を追加する
	   for (int i = 0; i < 5; i++) {
		  Object [] obj = new Object[2];
		  obj[0] = optionName[i];
		  obj[1] = icon[i];
		  addElement(obj);
	   }
	}
}
