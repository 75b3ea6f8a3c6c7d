/*
 * Builds a JFileChooser for project files: the no-argument and FileSystemView constructors open at
 * the project file held in the shared ProjectManager state, while the other constructors keep the
 * directory given to them. Calling the no-argument setFileFilter afterwards narrows the listing to
 * .jpf files.
 */
package jp.or.normelix.plaza14.jseditor.project;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

import jp.or.normelix.plaza14.jseditor.util.JSFileFilter;

public class ProjectFileChooser extends JFileChooser {

	private ProjectManager projectManager;

	/**
	 * Constructor
	 */
	public ProjectFileChooser() {
		super();
		projectManager = new ProjectManager();
		File projectFile = projectManager.getProjectFile();
		// JFileChooser opens the parent when given a file rather than a directory, and falls back
		// to the user's default directory on null, which is the case before any project file is
		// set.
		super.setCurrentDirectory(projectFile);
	}

	/**
	 * Constructor
	 *
	 * @param dir カレントディレクトリ
	 */
	public ProjectFileChooser(File dir) {
		super(dir);
	}

	/**
	 * Constructor
	 *
	 * @param fileSystemView ファイル・システム・ビュー
	 */
	public ProjectFileChooser(FileSystemView fileSystemView) {
		super(fileSystemView);
		projectManager = new ProjectManager();
		File projectFile = projectManager.getProjectFile();
		super.setCurrentDirectory(projectFile);
	}

	/**
	 * Constructor
	 *
	 * @param currentDirectoryPath カレントディレクトリのパス
	 */
	public ProjectFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	/**
	 * Constructor
	 *
	 * @param dir カレントディレクトリ
	 * @param fileSystemView ファイル・システム・ビュー
	 */
	public ProjectFileChooser(File dir, FileSystemView fileSystemView) {
		super(dir, fileSystemView);
	}

	/**
	 * Constructor
	 *
	 * @param currentDirectoryPath カレントディレクトリのパス
	 * @param fileSystemView ファイル・システム・ビュー
	 */
	public ProjectFileChooser(String currentDirectoryPath, FileSystemView fileSystemView) {
		super(currentDirectoryPath, fileSystemView);
	}

	/**
	 * ファイルフィルタを登録する
	 */
	public void setFileFilter() {
		Vector<String> exts = new Vector<String>();
		exts.addElement("jpf");
		JSFileFilter filter = new JSFileFilter(exts, "JS-Editor Project File(*.jpf)");
		super.addChoosableFileFilter(filter);
		super.setFileFilter(filter);
		// Hides the accept-all filter so only the .jpf filter can be chosen; each call adds
		// another filter instance to the list.
		super.setAcceptAllFileFilterUsed(false);
	}
}
