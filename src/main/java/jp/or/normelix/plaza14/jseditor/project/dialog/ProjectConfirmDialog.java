package jp.or.normelix.plaza14.jseditor.project.dialog;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * プロジェクトマネージャで利用される確認ダイアログクラス<br>
 */
public class ProjectConfirmDialog {

	/**
	 * These values match the index of each button in the options array, since showOptionDialog
	 * returns the index of the pressed button.
	 */
	public static final int YES_OPTION    = 0 ;
	public static final int NO_OPTION     = 1 ;
	public static final int ALL_YES_OPTION = 2 ;
	public static final int ALL_NO_OPTION = 3 ;
	public static final int CANCEL_OPTION = 4 ;

	private int result ;

	/**
	 * コンストラクタ
	 */
	public ProjectConfirmDialog(Frame parent,String fileName){
		JComponent message1 = new JLabel("\""+fileName+"\"の");
		message1.setFont(JSUtility.FONT);
		JComponent message2 = new JLabel("アイテム名をファイル名と同じにしますか？");
		message2.setFont(JSUtility.FONT);
		Object[] messages = {message1,message2};
		String options[] ={"YES","NO","ALL YES","ALL NO","CANCEL"};
		// Closing the dialog without a button returns JOptionPane.CLOSED_OPTION (-1), which
		// matches none of the constants here. The default button is "ALL NO".
		result = JOptionPane.showOptionDialog(parent,
										messages,
										"ファイル登録",
										JOptionPane.DEFAULT_OPTION,
										JOptionPane.INFORMATION_MESSAGE,
										null,
										options,
										options[ALL_NO_OPTION]);
	}

	/**
	 * 入力結果を返すメソッド<br>
	 * @return YES_OPTION YESボタンが押された
	 * @return NO_OPTION NOボタンが押された
	 * @return ALL_YES_OPTION ALL YESボタンが押された
	 * @return ALL_NO_OPTION ALL NOボタンが押された
	 * @return CANCEL_OPTION CANCELボタンが押された
	 */
	public int getResult(){
		// Fixed when the constructor returns, because the modal dialog has already been shown and
		// closed.
		return result ;
	}
}
