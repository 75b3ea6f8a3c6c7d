/*
 * A file chooser that installs one of two fixed filter sets, depending on whether a file is being
 * opened or saved, and preselects the filter whose index JSProperties stores. setFileFilter(int)
 * picks the set. The save set is also published through the static fields. The open set adds a
 * filter built from the user's extension list in JSProperties, labelled by getDescription.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

import jp.or.normelix.plaza14.jseditor.util.JSFileFilter;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * {@link javax.swing.JFileChooser} Class for JS Editor.
 */
@SuppressWarnings("serial")
public class JSFileChooser extends JFileChooser {

	/**
	 * Shared by all instances and assigned only by setSaveFileFilter. They stay null until a save
	 * filter set has been built, and after that they hold the most recent one.
	 */
	static public FileFilter textFileFilter;
	static public FileFilter htmFileFilter;
	static public FileFilter htmlFileFilter;
	static public FileFilter allFileFilter;

	// コンストラクタ
	public JSFileChooser() {
		super();
	}

	public JSFileChooser(File currentDirectory) {
		super(currentDirectory);
	}

	public JSFileChooser(FileSystemView fsv) {
		super(fsv);
	}

	public JSFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	public JSFileChooser(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
	}

	public JSFileChooser(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);

	}

	/**
	 * ユーザ指定拡張子ファイルフィルタの説明を取得
	 * @param v 拡張子のリスト
	 * @return 説明
	 */
	protected String getDescription(Vector v) {
		// Appends each extension as "*.ext;" and then cuts the final character. For example, [js,
		// css] gives "(*.js;*.css)" after the prefix. Elements are joined by string concatenation,
		// so a null element appears as "null".
		String str = "ﾕｰｻﾞｰ指定(";
		for(Enumeration enums = v.elements(); enums.hasMoreElements();) {
			str += "*." + enums.nextElement() + ";";
			
		}
		// With an empty list there is no trailing ';', so this cut removes the opening parenthesis
		// instead, and the result is the prefix without it followed by ")".
		str = str.substring(0, str.length() - 1);
		str += ")";
		
		return str;
	}

	/**
	 * ファイルフィルタを設定
	 * @param dialogType dialogタイプ
	 */
	public void setFileFilter(int dialogType) {
		// Overloads JFileChooser.setFileFilter(FileFilter). Any dialog type other than OPEN_DIALOG
		// and SAVE_DIALOG, such as CUSTOM_DIALOG, leaves the filters unchanged.
		if(dialogType == OPEN_DIALOG) {
			setOpenFileFilter();
		
		} else if (dialogType == SAVE_DIALOG) {
			setSaveFileFilter();
		}
	}

	/**
	 * 保存時のフィルターを設定
	 */
	protected void setSaveFileFilter() {
		Vector v = null;
		
		v = new Vector();
		v.addElement("txt");
		textFileFilter = new JSFileFilter(v, "ﾃｷｽﾄ文書(*.txt)");
		
		v = new Vector();
		v.addElement("htm");
		htmFileFilter = new JSFileFilter(v, "HTMﾄﾞｷｭﾒﾝﾄ(*.htm)");

		v = new Vector();
		v.addElement("html");
		htmlFileFilter = new JSFileFilter(v, "HTMLﾄﾞｷｭﾒﾝﾄ(*.html)");
			
		// The accept-all filter belongs to this chooser, so the static field follows whichever
		// chooser most recently built a save set.
		allFileFilter = getAcceptAllFileFilter();

		this.addChoosableFileFilter(textFileFilter);
		this.addChoosableFileFilter(htmFileFilter);
		this.addChoosableFileFilter(htmlFileFilter);
		this.addChoosableFileFilter(allFileFilter);
		
		// Index 0 selects *.txt, 1 selects *.htm and 2 selects *.html. Any other value, including
		// a negative one, falls back to the accept-all filter. This final call decides the
		// selection whatever the add calls above selected.
		int saveFilterIndex = JSProperties.getSaveFilterIndex();
		if(saveFilterIndex == 0) {
			setFileFilter(textFileFilter);
			
		} else if (saveFilterIndex == 1) {
			setFileFilter(htmFileFilter);
		
		} else if (saveFilterIndex == 2) {
			setFileFilter(htmlFileFilter);
		
		} else {
			setFileFilter(allFileFilter);
		}
	}
	
	/**
	 * 読み込み時のフィルターを設定
	 */
	protected void setOpenFileFilter() {
		Vector v = null;

		v = new Vector();
		v.addElement("txt");
		v.addElement("log");
		v.addElement("doc");
		// These locals shadow the static fields of the same names, so building the open set never
		// changes what those fields hold.
		JSFileFilter textFileFilter = new JSFileFilter(v, "ﾃｷｽﾄ文書(*.txt;*.log;*.doc)");
			
		v = new Vector();
		v.addElement("htm");
		v.addElement("html");
		JSFileFilter htmlFileFilter = new JSFileFilter(v, "HTMLﾄﾞｷｭﾒﾝﾄ(*.htm;*.html)");

		FileFilter allFileFilter = getAcceptAllFileFilter();
		
		// The stored extension list serves both as the filter's matching set and, through
		// getDescription, as its label.
		v = JSProperties.getExtensions();
		String desc = getDescription(v);
		FileFilter filterFileFilter = new JSFileFilter(v, desc);
		
		this.addChoosableFileFilter(textFileFilter);
		this.addChoosableFileFilter(htmlFileFilter);
		this.addChoosableFileFilter(allFileFilter);
		this.addChoosableFileFilter(filterFileFilter);
		
		// The open order differs from the save order: 0 is text, 1 is HTML and 2 is accept-all.
		// Any other value selects the user-extension filter.
		int openFilterIndex = JSProperties.getOpenFilterIndex();
		if(openFilterIndex == 0) {
			setFileFilter(textFileFilter);
			
		} else if (openFilterIndex == 1) {
			setFileFilter(htmlFileFilter);
		
		} else if (openFilterIndex == 2) {
			setFileFilter(allFileFilter);
		
		} else {
			setFileFilter(filterFileFilter);
		}
	}
}
