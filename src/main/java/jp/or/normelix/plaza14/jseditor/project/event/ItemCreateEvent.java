/*
 * Adds items to the project tree in one of three ways, chosen by the mode given to the
 * constructor: a new file item with no file, a new folder item, or entries for files picked on
 * disk. Each name is asked for in an input dialog that repeats until the user cancels or enters a
 * non-empty name that checkInput accepts. In entry mode, ProjectConfirmDialog asks for each file
 * whether to keep its file name or type a new one. That choice can also be applied to all
 * remaining files. After any addition, the project is flagged as edited.
 */
package jp.or.normelix.plaza14.jseditor.project.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.dialog.ProjectConfirmDialog;
import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.JSFileChooser;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.InputDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * アイテムを新規作成(またはプロジェクトに登録)するためのイベント<br>
 * <li>ファイルを新規作成する</li>
 * <li>フォルダを新しく作成する</li>
 * <li>ファイルエントリ</li>
 */
public class ItemCreateEvent implements ActionListener{

	public static final int CREATE_FILE_MODE = 0 ;

	public static final int CREATE_FOLDER_MODE = 1 ;

	public static final int ENTRY_FILE_MODE = 2 ;

	/**
	 * Shared by every instance, so each create-file action proposes the next number; it only grows
	 * when a file item is really added, e.g. after 新規ファイル1 is added, the next proposal is 新規ファイル2.
	 */
	private static int fileCount   = 1 ;

	private static int folderCount = 1 ;

	/**
	 * One of the three mode constants; any value other than 0 or 1 falls through to file entry.
	 */
	private int mode ;

	private ProjectTree projectTree ;

	private Frame parent ;

	public ItemCreateEvent(ProjectTree projectTree,int mode){
		this.projectTree = projectTree ;
		this.mode = mode ;

		JSManager management = new JSManager();
		// The main frame is looked up once here and used as the parent of every dialog this
		// listener shows.
		parent = management.getJSFrame();
	}

	public void actionPerformed(ActionEvent event){
		// Turned on by each successful addition in any mode.
		boolean edit = false ;

		// ファイル新規作成
		if(mode == CREATE_FILE_MODE){
			String title   = "新規ファイル作成";
			String message = "ファイル名を入力して下さい";
			String context = "新規ファイル"+fileCount;

			String result = null ;
			while(true){
				InputDialog dialog = new InputDialog(parent,title,message,context);
				result = dialog.getResult();
				// A null result means the input dialog was cancelled; an empty or rejected name
				// shows the dialog again with the same default text.
				if(result == null){
					break ;
				}else if(!result.equals("") && checkInput(result)){
					FileNode node = new FileNode(result,null);
					projectTree.addFileNode(node);
					fileCount++ ;
					edit = true ;
					break ;
				}
			}

		// 新規フォルダ作成
		}else if(mode == CREATE_FOLDER_MODE){
			String title   = "新規フォルダ作成";
			String message = "フォルダ名を入力して下さい";
			String context = "新規フォルダ"+folderCount;

			String result = null ;
			while(true){
				InputDialog dialog = new InputDialog(parent,title,message,context);
				result = dialog.getResult();
				if(result == null){
					break ;
				}else if(!result.equals("") && checkInput(result)){
					DirectoryNode node = new DirectoryNode(result);
					projectTree.addDirectoryNode(node);
					folderCount++ ;
					edit = true ;
					break ;
				}
			}

		// ファイルエントリ
		}else{
			JSFileChooser chooser = new JSFileChooser();
			chooser.setFileFilter(JSFileChooser.OPEN_DIALOG);
			chooser.setMultiSelectionEnabled(true);

			int select = chooser.showOpenDialog(parent);
			if(select == JSFileChooser.APPROVE_OPTION){
				File[] files = chooser.getSelectedFiles();
				// Each selected file gets its own confirm dialog until an ALL choice ends the
				// loop; CANCEL, or closing the dialog, matches no branch, so that file is left out
				// and the next one is asked about.
				for(int i = 0;i < files.length;i++){
					// Yes/No/All Yes/All No/Cancel
					ProjectConfirmDialog dialog = new ProjectConfirmDialog(parent,files[i].getName());
					int answer = dialog.getResult();

					if(answer == ProjectConfirmDialog.YES_OPTION){
						FileNode node = new FileNode(files[i].getName(),files[i]);
						projectTree.addFileNode(node);
						edit = true ;

					}else if(answer == ProjectConfirmDialog.NO_OPTION){

						// The proposed item name drops the extension, e.g. Main.java is offered as
						// Main.
						String filename = getNameWithoutExtension(files[i]);
						String result = null ;

						while(true){
							String title = "ファイル登録";
							String message = "\""+files[i].getName()+"\" のアイテム名を入力して下さい";
							InputDialog inputDialog =
								new InputDialog(parent,title,message,filename);
							result = inputDialog.getResult();

							if(result == null){
								break ;
							}else if(!result.equals("") && checkInput(result)){
								FileNode node = new FileNode(result,files[i]);
								projectTree.addFileNode(node);
								edit = true ;
								break ;
							}
						}

					}else if(answer == ProjectConfirmDialog.ALL_YES_OPTION){
						// Starts at i, so the file whose dialog was just answered is included; the
						// rest are then added under their full file names without further
						// questions.
						for(int k = i;k < files.length;k++){
							FileNode node = new FileNode(files[k].getName(),files[k]);
							projectTree.addFileNode(node);
						}
						edit = true ;
						break ;
					}else if(answer == ProjectConfirmDialog.ALL_NO_OPTION){
						// Asks for a name for every remaining file from i on; cancelling one input
						// skips only that file and moves on to the next.
						for(int k = i;k < files.length;k++){

							while(true){
								String name = getNameWithoutExtension(files[k]);
								String title = "ファイル登録";
								String message = "\""+files[k].getName()+"\" のアイテム名を入力して下さい";
								InputDialog inputDialog =
									new InputDialog(parent,title,message,name);

								String result = inputDialog.getResult();
								if(result == null){
									break ;
								}else{
									if(!result.equals("") && checkInput(result)){
										FileNode node = new FileNode(result,files[k]);
										projectTree.addFileNode(node);
										edit = true ;
										break ;
									}
								}
							}

						}
						// Leaves the outer loop, because every remaining file has already been
						// handled.
						break ;
					}
				}
			}
		}
		// Cancelling everything leaves the edited flag of earlier changes as it was.
		if(edit) new ProjectManager().setEdit(true);
	}

	/**
	 * Cuts at the last dot, so archive.tar.gz gives archive.tar; a name with no dot is returned
	 * whole.
	 */
	private String getNameWithoutExtension(File file){
		String name = file.getName();
		int pos      = name.lastIndexOf('.');
		// 拡張子が無い場合は名前をそのまま返す
		if(pos == -1){
			return name ;
		}
		String result = name.substring(0,pos);

		return result ;
	}

	/**
	 * 新規作成(またはプロジェクトに登録)する為に必要なフォルダやファイルの名前に
	 * \を使う事はできない
	 */
	public boolean checkInput(String input){
		boolean result = false ;

		// Any occurrence of JSUtility.SEPARATOR rejects the name after an error dialog; the
		// calling loops then ask again.
		int pos = input.lastIndexOf(JSUtility.SEPARATOR);
		if(pos != -1){
			new ErrorDialog(parent,"ﾌﾟﾛｼﾞｪｸﾄｱｲﾃﾑ作成ｴﾗｰ!","ﾌｫﾙﾀﾞ名やﾌｧｲﾙ名に \"\\\" を使用する事は出来ません");
		}else{
			result = true ;
		}

		return result ;
	}
}
