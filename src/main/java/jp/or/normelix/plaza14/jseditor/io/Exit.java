/*
 * Ends the editor in stages: all tabs are closed through CloseFile, then, if ProjectManager
 * reports project edits, a confirmation dialog offers to save the project tree with ProjectSave.
 * Finally the profile is saved and the JVM exits. Cancelling the project dialog returns without
 * exiting.
 */
package jp.or.normelix.plaza14.jseditor.io;

import java.awt.Frame;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.io.ProjectSave;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * JSEditorの終了クラスです。
 * 編集中のファイルが存在した場合、保存確認ダイアログを表示します。
 * 終了時に、現在のJSEditorの状態をプロファイルに保存します。
 * 
 *
 */
public class Exit {
	/**
	 * Tree whose root node is written out when the user chooses to save the project.
	 */
	private ProjectTree projectTree;
	
	/**
	 * Exitクラスのコンストラクタです。
	 * 
	 * @param jpt プロジェクト管理マネージャツリー
	 */
	public Exit (ProjectTree jpt) {
		projectTree = jpt;
	}

	/**
	 * ファイルをすべて閉じた後JSEditorを終了させます。
	 */
	public void exit () {
		CloseFile cf = new CloseFile();
		boolean status = cf.closeAll();
		// If a close was refused, the editor keeps running with the remaining tabs and the project
		// is not asked about.
		if (status) {
			boolean exitMode = true;
			ProjectManager pm = new ProjectManager();
			if (pm.isEdit()) {
				Frame parent = (new JSManager()).getJSFrame();
				File projectFile = pm.getProjectFile();
				// Dialog title: a project with no file shows "プロジェクト New Project", otherwise the
				// file's path follows "プロジェクト ".
				String name = "";
				if (projectFile == null) {
					name = "プロジェクト New Project";
				} else {
					name = "プロジェクト " + projectFile;
				}
				ConfirmDialog cd = new ConfirmDialog(parent, name);
				int result = cd.getResult();
				if (result == JOptionPane.YES_OPTION) {
					DefaultMutableTreeNode root = projectTree.getRootNode();
					ProjectSave ps = new ProjectSave();
					// projectFile is passed as it is, including null for a project that has no
					// file yet.
					ps.save(root, projectFile);
					exitMode = true;
				} else if (result == JOptionPane.NO_OPTION) {
					exitMode = true;
				} else {
					// Cancel or closing the dialog keeps the editor running.
					exitMode = false;
				}
			} else {
				exitMode = true;
			}
			
			if (exitMode) {
				JSProperties jsp = new JSProperties();
				// The profile is saved only on the exiting path, just before System.exit ends the
				// process with status 0.
				jsp.saveProfile();
				System.exit(0);
			}
		}
	}
}
