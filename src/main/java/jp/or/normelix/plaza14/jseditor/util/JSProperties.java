/*
 * Keeps the editor settings in static fields that the whole program reads and writes through
 * static getters and setters; an instance is needed only to load or save them. loadProfile reads
 * jseditor.ini, applying a default for each missing or invalid value, and then reads the URL
 * history from url.txt. saveProfile writes every field back to jseditor.ini and then writes
 * url.txt. The font is stored as "name,style,size," and colors as "r,g,b,". Extensions are stored
 * as "*.ext" entries joined by ';'.
 */
package jp.or.normelix.plaza14.jseditor.util;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;

public class JSProperties {
	
	private static Font      textFont;		         //フォント
	
	private static Color     txtColor;		         //テキストの色
	private static Color     bgColor;		         //背景色
	private static Color     selectionTextColor;     //選択部分のテキストの色
	private static Color     selectionBgColor;       //選択部分の背景色
	
	/**
	 * 0 selects defaultDir, 1 selects lastDir, and any other value selects openAppointDir (see
	 * getCurrentDir).
	 */
	private static int dirMode;	//ディレクトリを開く時に使うモード
	private static int tabSize; //タブの大きさ
	private static int dateIndex; //日時の表示形式
	private static int titleMode; //タイトルの表示形式
	private static int openFilterIndex; //開く時のファイルフィルタ
	private static int saveFilterIndex; //名前を付けて保存時のファイルフィルタ
	
	private static String theme = "";  //デザインテーマ
	private static String pageTabPos = ""; //ページタブの位置
	private static String defaultDir = "";	//デフォルトディレクトリ
	private static String lastDir = "";	//前回開いたディレクトリ
	private static String openAppointDir = ""; //イロイロなディレクトリ（開く）
	private static String saveAppointDir = ""; //イロイロなディレクトリ（保存）
	
	/**
	 * Filled by loadURL with at most ten entries. saveURL writes them back as URL1, URL2, and so
	 * on, in vector order.
	 */
	private static Vector urls = new Vector();  //url
	
	/**
	 * Entries are kept without the "*." prefix, for example "txt". loadProfile appends to this
	 * vector without clearing it first.
	 */
	private static Vector extensions = new Vector(); //ファイルフィルタ
	
	/**
	 * This object is loaded from jseditor.ini in loadProfile and from url.txt in loadURL.
	 */
	private PropertiesEx profile = new PropertiesEx(); //読み込み用プロパティ
	
	/**
	 * フォントを返す
	 */
	public static Font getFont()	{
		return textFont;
	}
	
	/**
	 * テキストの色
	 */
	public static Color getTxtColor()	{
		return txtColor;
	}
	
	/**
	 * 背景色
	 */
	public static Color getBgColor()	{
		return bgColor;
	}
	
	/**
	 * 選択部分のテキストの色
	 */
	public static Color getSelectionTextColor()	{
		return selectionTextColor;
	}
	
	/**
	 * 選択部分の背景色
	 */	
	public static Color getSelectionBgColor()	{
		return selectionBgColor;
	}
	
	/**
	 * 現在のディレクトリを計算して返す
	 */
	public static String getCurrentDir(){
		//変数
		String dir = null;
		//モードによって処理分岐
		if(dirMode == 0){
			// Any dirMode other than 0 or 1 falls through to the open-appoint directory, including
			// negative values set through setDirMode.
			dir = defaultDir;
		}else if(dirMode == 1){
			dir = lastDir;
		}else{
			dir = openAppointDir;
		}
		//現在のディレクトリ
		return dir;
	}
	
	/**
	 * デフォルトディレクトリ
	 */
	public static String getDefaultDir() {
		return defaultDir;
	}
	
	/**
	 * 前回ディレクトリ
	 */
	public static String getLastDir() {
		return lastDir;
	}
	
	/**
	 * 開くイロイロなファイル用ディレクトリ
	 */
	public static String getOpenAppointDir() {
		return openAppointDir;
	}
	
	/**
	 * 保存イロイロなファイル用ディレクトリ
	 */
	public static String getSaveAppointDir() {
		return saveAppointDir;
	}	

	/**
	 * ディレクトリモード
	 */
	public static int getDirMode() {
		return dirMode;
	}

	/**
	 * テキストのタブサイズ
	 */
	public static int getTabSize() {
		return tabSize;
	}

	/**
	 * タブの位置
	 */
	public static String getPageTabPosition() {
		return pageTabPos;
	}
	
	/**
	 * 日時表示のモード
	 */
	public static int getDateIndex(){
		return dateIndex;
	}
	
	/**
	 * タイトル表示のモード
	 */
	public static int getTitleMode(){
		return titleMode;
	}

	/**
	 * 開く時のフィルタリストインデックス
	 */
	public static int getOpenFilterIndex(){
		return openFilterIndex;
	}

	/**
	 * 保存時のフィルタリストインデックス
	 */
	public static int getSaveFilterIndex(){
		return saveFilterIndex;
	}		
	
	/**
	 * URL一覧
	 */
	public static Vector getURLs() {
		return urls;
	}

	/**
	 * ファイルフィルタ
	 */
	public static Vector getExtensions(){
		return extensions;
	}
	
	/**
	 * ファイルフィルタ（文字列）
	 */
	public static String[] getExtensionsStr(){
		//文字列
		String[] temp = new String[extensions.size()];
		// The array is sized from the vector, so it always fits. Every element must be a String,
		// or copyInto throws ArrayStoreException.
		extensions.copyInto(temp);
		return	temp;
	}
	
	/**
	 * デザインテーマ
	 */
	public static String getTheme(){
		return theme;
	}

	/**
	 * 環境設定の読み込み
	 */
	public void loadProfile() {
		
		// Any exception aborts the load and shows the dialog. Fields not yet reached keep their
		// previous values, which are null for the font and colors on the first load.
		try {
			// 設定ファイルが無い場合 (初回起動) は読まずに既定値で始める
			if (new File("jseditor.ini").exists()) {
				FileInputStream in = new FileInputStream("jseditor.ini");
				// String values go through trim, which removes the '\r' that a CRLF file leaves at
				// the end of each value.
				profile.load(in,"JISAutoDetect");
				in.close();
			}
			
			String    value = null;  //読み込み変数
			
			//テキストフォント
			value = profile.getProperty("Font");
			if (value != null) {
				// parseFont falls back field by field for a malformed value instead of throwing.
				textFont  = parseFont(value);
			} else {
				textFont = new Font("ＭＳ ゴシック", Font.PLAIN, 12);
			}
			
			//テキストの色
			value = profile.getProperty("TextColor");
			if (value != null) {
				txtColor = parseColor(value);
			} else {
				txtColor = new Color(0, 0, 0);
			}
			
			//背景色
			value = profile.getProperty("BgColor");
			if (value != null) {
				bgColor = parseColor(value);
			} else {
				bgColor = new Color(255, 255, 255);
			}
			
			//選択部分のテキストの色
			value = profile.getProperty("SelectionTextColor");
			if (value != null) {
				selectionTextColor = parseColor(value);
			} else {
				selectionTextColor = new Color(0, 0, 0);
			}
			
			//選択部分の背景色
			value = profile.getProperty("SelectionBgColor");
			if (value != null) {
				selectionBgColor = parseColor(value);
			} else {
				selectionBgColor = new Color(204, 204, 255);
			}
			
			//タブのサイズ
			tabSize = parseInt(profile.getProperty("Tab"));
			if(tabSize<0) tabSize = 4;
			
			//日時表示モード
			dateIndex  = parseInt(profile.getProperty("DateIndex"));
			if(dateIndex<0) dateIndex = 0;
			
			//タイトル表示モード
			titleMode = parseInt(profile.getProperty("TitleMode"));
			if(titleMode<0) titleMode = 1;
			
			//ディレクトリ関係
			
			//ディレクトリモード
			dirMode = parseInt(profile.getProperty("DirectoryMode"));
			if(dirMode<0) dirMode = 0;
			
			//デフォルトディレクトリ
			defaultDir = profile.getProperty("DefaultDirectory");
			// trim keeps null as null, and the next line turns both null and "" into the JVM
			// working directory. The same pattern holds for the three directories below.
			defaultDir = trim(defaultDir);
			if(defaultDir == null || defaultDir.equals("")){
				defaultDir = System.getProperty("user.dir");
			}
			
			//前回ディレクトリ
			lastDir = profile.getProperty("LastDirectory");
			lastDir = trim(lastDir);
			if(lastDir == null || lastDir.equals("")){
				lastDir = System.getProperty("user.dir");
			}
			
			//Openいろいろ
			openAppointDir = profile.getProperty("OpenAppointDirectory");
			openAppointDir = trim(openAppointDir);
			if(openAppointDir == null || openAppointDir.equals("")){
				openAppointDir = System.getProperty("user.dir");
			}		
			
			//Saveいろいろ
			saveAppointDir = profile.getProperty("SaveAppointDirectory");
			saveAppointDir = trim(saveAppointDir);
			if(saveAppointDir == null || saveAppointDir.equals("")){
				saveAppointDir = System.getProperty("user.dir");
			}
			
			//開くときのフィルタインデックス
			openFilterIndex = parseInt(profile.getProperty("OpenFileFilter"));
			if(openFilterIndex<0) openFilterIndex = 0;

			//保存するときのフィルタインデックス
			saveFilterIndex = parseInt(profile.getProperty("SaveFileFilter"));
			if(saveFilterIndex<0) saveFilterIndex = 0;
			
			//ファイル拡張子
			String extensionStr = profile.getProperty("Extension");
			extensionStr = trim(extensionStr);
			
			if(extensionStr != null && !extensionStr.equals("")){
				// For example, "*.txt;*.java" gives the tokens "*.txt" and "*.java", which
				// substring(2) turns into "txt" and "java". A token shorter than two characters
				// throws, which ends the load in the error dialog.
				StringTokenizer st = new StringTokenizer(extensionStr,";");
				String token = null;
				String str = null;
				while(st.hasMoreTokens()){
					token = st.nextToken();
					if(token != null && !token.equals("")){ 
						//*.を取る
						str = token.substring(2,token.length());
						extensions.addElement(str);
					}
				}
			}else{		
				// Used only when the key is absent or empty, so the filter list is never left
				// empty after a successful load.
				extensions.addElement("txt");  //デフォルトはテキストファイル
			}
			
			//ページタブの位置
			pageTabPos = profile.getProperty("PageTabPosition");
			pageTabPos = trim(pageTabPos);
			if (pageTabPos == null || pageTabPos.equals("")) {
				pageTabPos = "BOTTOM";
			}
			
			//デザインテーマ
			theme = profile.getProperty("Theme");
			theme = trim(theme);
			if (theme == null || theme.equals("")) {
				theme = "Default";
			}
			
			//URLの読み込み
			loadURL();
			
		} catch (Exception ex) {
			//エラーダイアログを出す
			new ErrorDialog("JS-Editor", "設定ファイルの読込みに失敗しました");			
		}
	}
		
	/**
	 * URLの読み込み
	 */
	protected void loadURL()throws IOException{
		
		// If url.txt is missing, FileNotFoundException is rethrown as an IOException and reaches
		// loadProfile's catch. By then every other setting has already been assigned.
		try{
			//ファイル入力の準備
			FileInputStream in = new FileInputStream("url.txt");
			profile.load(in,"JISAutoDetect");
			in.close();
			
			//URL読み込み
			for( int i =0;i < 10;i++){				
				// Reads the keys URL1 to URL10. Missing keys give null and are skipped, so gaps
				// are closed up: URL1 and URL3 become the first two entries.
				String str = trim(profile.getProperty("URL"+(i+1)));
				//条件に合えば追加
				if(str != null) urls.add(str);
			}
			
		} catch (IOException ex) {
			throw new IOException("URL履歴の読込みに失敗");
		}
		
	}//end loadURL
	
	/**
	 * URLの保存
	 */
	protected void saveURL()throws IOException{
		
		// A fresh Properties object means url.txt receives only the URL keys. A non-String element
		// throws ClassCastException, which this catch does not handle, but saveProfile's catch
		// does.
		Properties urlProfile = new Properties();
		
		try{
			//URL保存
			for(int i = 0;i < urls.size();i++){
				urlProfile.setProperty("URL"+(i+1),(String)urls.elementAt(i));
			}
				
			//ファイル書き込み
			FileOutputStream out = new FileOutputStream("url.txt");
			urlProfile.store(out, "JS-Editor [URL History Data]");
			out.close();
		
		} catch (IOException ex) {
			throw new IOException("URL履歴の保存に失敗");
		}
		
	}//end saveURL
	
	/**
	 * プロパティ変数に変換する
	 * 
	 * @param param	文字パラメータ 
	 * @return	int	変換後のパラメータ
	 */	
	public int parseInt(String param) {
		
		// -1 is the failure sentinel. Integer.parseInt throws NumberFormatException for null as
		// well as for bad text, so both return -1. A genuinely negative stored value cannot be
		// told apart from a failure.
		int res = -1;
		
		//末尾の改行文字(CR)を削除
		String str = trim(param);
		
		//エラー処理ルーチン
		try {
			res = Integer.parseInt(str);
		}catch (NumberFormatException ex) {
			//何もしない
		}
		
		return res;
		
	}//end parseInt

	/**
	 * 環境設定の保存
	 */
	public void saveProfile(){
		
		// This local object shadows the field, so the file holds only the keys set below.
		Properties profile = new Properties();
				
		// toStyleString throws for any style other than PLAIN, BOLD or ITALIC alone, such as
		// BOLD|ITALIC. That throw happens before the file is opened, so jseditor.ini is left
		// unchanged and the error dialog appears.
		try{
			//テキストフォント			
			profile.setProperty("Font",textFont.getName() + "," + toStyleString(textFont.getStyle()) + "," +textFont.getSize() + ","); 
			//テキストの色
			profile.setProperty("TextColor",txtColor.getRed() + "," + txtColor.getGreen() + "," + txtColor.getBlue() + ","); 
			//背景色
			profile.setProperty("BgColor",bgColor.getRed() + "," + bgColor.getGreen() + "," + bgColor.getBlue() + ","); 
			//選択部分のテキストの色
			profile.setProperty("SelectionTextColor",selectionTextColor.getRed() + "," + selectionTextColor.getGreen() + "," + selectionTextColor.getBlue() + ","); 
			//選択部分の背景色
			profile.setProperty("SelectionBgColor",selectionBgColor.getRed() + "," + selectionBgColor.getGreen() + "," + selectionBgColor.getBlue() + ","); 
			//タブのサイズ
			profile.setProperty("Tab",tabSize + ""); 
			//日時表示モード
			profile.setProperty("DateIndex",dateIndex + ""); 
			//タイトル表示モード
			profile.setProperty("TitleMode",titleMode + ""); 
			//ディレクトリ関係
			//ディレクトリモード
			profile.setProperty("DirectoryMode",dirMode + ""); 
			//デフォルトディレクトリ
			profile.setProperty("DefaultDirectory",defaultDir); 
			//前回ディレクトリ
			profile.setProperty("LastDirectory",lastDir); 
			//Openいろいろ
			profile.setProperty("OpenAppointDirectory",openAppointDir);	
			//Saveイロイロ
			profile.setProperty("SaveAppointDirectory",saveAppointDir);		
			//開くときのフィルタインデックス
			profile.setProperty("OpenFileFilter",openFilterIndex + ""); 
			//保存するときのフィルタインデックス
			profile.setProperty("SaveFileFilter",saveFilterIndex + ""); 
			//ファイル拡張子
			StringBuffer buffer = new StringBuffer();
			// For example, ["txt","java"] builds "*.txt;*.java;", and the trailing ';' is then
			// dropped. With an empty vector, deleteCharAt(-1) throws and nothing is written.
			Enumeration en = extensions.elements();
			while(en.hasMoreElements()){
				buffer.append("*." + en.nextElement() +";");  
			}
			buffer.deleteCharAt(buffer.length()-1);  //最後の;を削除
			profile.setProperty("Extension",buffer.toString()); 
			//ページタブの位置
			profile.setProperty("PageTabPosition",pageTabPos); 
			//デザインテーマ
			profile.setProperty("Theme",theme); 
			
			//設定ファイルに書き込み
			FileOutputStream out = new FileOutputStream("jseditor.ini");
			// jseditor.ini is written before saveURL runs, so a failure there still leaves the
			// settings file updated.
			profile.store(out, "JS-Editor");
			out.close();
			
			//URLの書き込み
			saveURL();
			
		} catch (Exception ex) {
			//エラーダイアログを出す
			new ErrorDialog("JS-Editor", "設定ファイルの書込みに失敗しました");
		}
	
	}//end saveProfile
	
	/**
	 * セットメソッド群
	 */
	
	public static void setFont(Font textFont) {
		// These setters change only the in-memory values. Nothing reaches disk until saveProfile
		// runs.
		JSProperties.textFont = textFont;
	}

	public static void setTxtColor(Color txtColor) {
		JSProperties.txtColor = txtColor;
	}
	
	public static void setBgColor(Color bgColor) {
		JSProperties.bgColor = bgColor;
	}
	
	public static void setSelectionTextColor(Color selectionTextColor) {
		JSProperties.selectionTextColor = selectionTextColor;
	}
	
	public static void setSelectionBgColor(Color selectionBgColor) {
		JSProperties.selectionBgColor = selectionBgColor;
	}

	public static void setDefaultDir(String defaultDir) {
		JSProperties.defaultDir = defaultDir;
	}	
	public static void setLastDir(String lastDir) {
		JSProperties.lastDir = lastDir;
	}
	
	public static void setOpenAppointDir(String openAppointDir) {
		JSProperties.openAppointDir = openAppointDir;
	}

	public static void setSaveAppointDir(String saveAppointDir) {
		JSProperties.saveAppointDir = saveAppointDir;
	}

	public static void setDirMode(int dirMode) {
		JSProperties.dirMode = dirMode;
	}

	public static void setExtensions(Vector extensions) {
		// Stores the caller's vector itself, so later changes the caller makes to it are seen here
		// and by getExtensions.
		JSProperties.extensions = extensions;
	}

	public static void setTabSize(int tabSize) {
		JSProperties.tabSize = tabSize;
	}

	public static void setPageTabPosition(String pageTabPos) {
		JSProperties.pageTabPos = pageTabPos;
	}

	public static void setDateIndex(int dateIndex) {
		JSProperties.dateIndex = dateIndex;
	}
	
	public static void setTitleMode(int titleMode) {
		JSProperties.titleMode = titleMode;
	}	

	public static void setOpenFilterIndex(int openFilterIndex) {
		JSProperties.openFilterIndex = openFilterIndex;
	}	

	public static void setSaveFilterIndex(int saveFilterIndex) {
		JSProperties.saveFilterIndex = saveFilterIndex;
	}	
	
	public static void setURLs(Vector urls) {
		JSProperties.urls = urls;
	}
	
	public static void setTheme(String theme) {
		JSProperties.theme = theme;		
	}

	/**
	 * 末尾の改行文字(CR)を削除するメソッド
	 * @param	文字パラメータ 
	 * @return	文字結果
	 */	
	public String trim(String param){
		
		String str;
		
		try{
			// Removes at most one trailing '\r' and no other whitespace, so "a\r\r" becomes "a\r".
			// A null param hits the catch and returns null.
			str = param.endsWith("\r") ? param.substring(0,param.length()-1) : param;
		}catch(NullPointerException ex){
			str = null;
		}
		return str;
		
	}//end trim

    /**
     * Only exact PLAIN, BOLD or ITALIC map to the names parseFontStyle accepts.
     */
    private String toStyleString(int style) throws Exception {
        String res = "plain";
        if(style == Font.PLAIN) {
			res = "plain";
        }else if(style == Font.BOLD) {
			res = "bold";
        }else if(style == Font.ITALIC) {
			res = "italic";
        }else {
            throw new Exception("Couldn't to Style :" + style);
        }
        return res;
    }

     /**
      * Channels are parsed in order, and any left unparsed stay 0. For example, "255,128" gives
      * (255,128,0). A value outside 0..255 makes the Color constructor throw outside this try, so
      * the exception reaches loadProfile's catch.
      */
     private Color parseColor(String s) {
        StringTokenizer st;
        int red = 0;
        int green = 0;
        int blue = 0;
        try {
            st = new StringTokenizer(s, ",");
            red = Integer.parseInt(st.nextToken());
            green = Integer.parseInt(st.nextToken());
            blue = Integer.parseInt(st.nextToken());
        }catch(Exception ex) {
            ex.printStackTrace();
            System.out.println("Couldn't parse color :" + s);
        }
        return new Color(red,green,blue);
    }
     
    /**
     * Values parsed before a failure are kept. For example, "Serif,bolditalic,14" gives Serif,
     * plain, 12, because the style throws before the size is read.
     */
    private Font parseFont(String s) {
        StringTokenizer st;
        String name = "Monospaced";
        int style = Font.PLAIN;
        int size = 12;

        try {
            st = new StringTokenizer(s, ",");
            name = st.nextToken();
            style = parseFontStyle(st.nextToken());
            size = Integer.parseInt(st.nextToken());
        }catch(Exception ex) {
            System.out.println("Couldn't parse font :" + s);
            ex.printStackTrace();
        }

        return new Font(name, style, size);
     
    }

    /**
     * Matching is exact and case-sensitive, so "Bold" throws.
     */
    private int parseFontStyle(String s) throws Exception {
        int style = Font.PLAIN;
        if(s.equals("plain")) {
            style = Font.PLAIN;
        }else if(s.equals("bold")) {
            style = Font.BOLD;
        }else if(s.equals("italic")) {
            style = Font.ITALIC;
        }else {
            throw new Exception("Couldn't parse style :" + s);
        }
        return style;
    }
 
}//end JSProperties
