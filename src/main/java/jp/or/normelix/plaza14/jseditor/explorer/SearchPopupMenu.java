/*
 * Popup menu offering operations on a fixed array of files, with the owning FileSearchDialog used
 * as the parent of every dialog it opens. All six items share one listener, actionPerformed, which
 * identifies the chosen item by reference and applies that operation to each regular file in turn.
 * Adding to a project goes through ProjectEntryDialog with the ProjectTree's model, and deleting
 * asks for confirmation first. Move, copy, rename and timestamp all go through showOperationDialog
 * with a FileOperationDialog mode constant.
 */
package jp.or.normelix.plaza14.jseditor.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultTreeModel;

import jp.or.normelix.plaza14.jseditor.explorer.dialog.FileOperationDialog;
import jp.or.normelix.plaza14.jseditor.explorer.dialog.FileSearchDialog;
import jp.or.normelix.plaza14.jseditor.explorer.dialog.ProjectEntryDialog;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.swing.JSMenuItem;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog;

public class SearchPopupMenu extends JPopupMenu
														implements ActionListener
{
	private JSMenuItem entryMenu;
	private JSMenuItem moveMenu;
	private JSMenuItem copyMenu;
	private JSMenuItem renameMenu;
	private JSMenuItem deleteMenu;
	private JSMenuItem timeMenu;
	
	private ProjectTree pTree;
	private FileSearchDialog searchDialog;
	/**
	 * Set at construction and never reassigned, so the menu always acts on the files it was built
	 * with.
	 */
	private File[] files;
	
	public SearchPopupMenu(FileSearchDialog searchDialog,
								File[] files,ProjectTree pTree) {
		
		this.searchDialog = searchDialog;
		this.files = files;
		this.pTree = pTree;
		
		// Every item registers this menu as its listener, so actionPerformed must tell them apart
		// by event source.
		entryMenu = new JSMenuItem("\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u8ffd\u52a0");
		entryMenu.setStatusTipText("\u9078\u629e\u4e2d\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u8ffd\u52a0");
		entryMenu.addActionListener(this);

		moveMenu = new JSMenuItem("\u30d5\u30a1\u30a4\u30eb\u3092\u79fb\u52d5");
		moveMenu.setStatusTipText("\u9078\u629e\u4e2d\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u5225\u30d5\u30a9\u30eb\u30c0\u306b\u79fb\u52d5");
		moveMenu.addActionListener(this);
		
		copyMenu = new JSMenuItem("\u30d5\u30a1\u30a4\u30eb\u3092\u30b3\u30d4\u30fc");
		copyMenu.setStatusTipText("\u9078\u629e\u4e2d\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u5225\u30d5\u30a9\u30eb\u30c0\u306b\u30b3\u30d4\u30fc");
		copyMenu.addActionListener(this);
		
		renameMenu = new JSMenuItem("\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u5909\u66f4");
		renameMenu.setStatusTipText("\u9078\u629e\u4e2d\u306e\u30d5\u30a1\u30a4\u30eb\u306e\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u5909\u66f4");
		renameMenu.addActionListener(this);
		
		deleteMenu = new JSMenuItem("\u30d5\u30a1\u30a4\u30eb\u3092\u524a\u9664");
		deleteMenu.setStatusTipText("\u9078\u629e\u4e2d\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u524a\u9664");
		deleteMenu.addActionListener(this);		
		
		timeMenu = new JSMenuItem("\u30bf\u30a4\u30e0\u30b9\u30bf\u30f3\u30d7\u3092\u8a2d\u5b9a");
		timeMenu.setStatusTipText("\u9078\u629e\u4e2d\u306e\u30d5\u30a1\u30a4\u30eb\u306e\u30bf\u30a4\u30e0\u30b9\u30bf\u30f3\u30d7\u3092\u8a2d\u5b9a");
		timeMenu.addActionListener(this);		
		
		// The separator sets the project item apart from the file operations below it.
		add(entryMenu);
		addSeparator();
		add(moveMenu);
		add(copyMenu);
		add(renameMenu);
		add(deleteMenu);
		add(timeMenu);
		
	}
	
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		// Each regular file gets its own dialog, so choosing the move item with three files opens
		// three move dialogs; directories and paths that no longer exist fail isFile and are
		// skipped.
		for(int i = 0; i < files.length; i++) {
			
			if (files[i].isFile()) {
			
				if (source == entryMenu) {
					// The project tree's model goes to the dialog together with the current file.
					DefaultTreeModel m = (DefaultTreeModel)pTree.getModel();
					ProjectEntryDialog aDlg = new ProjectEntryDialog
																(searchDialog,m,files[i]);
					aDlg.setVisible(true);
				}
				else if (source == moveMenu) {
					showOperationDialog(files[i],
														"\u30d5\u30a1\u30a4\u30eb\u3092\u79fb\u52d5",
														FileOperationDialog.FILE_MOVE_MODE);
				}
				else if (source == copyMenu) {
					showOperationDialog(files[i],
														"\u30d5\u30a1\u30a4\u30eb\u3092\u30b3\u30d4\u30fc",
														FileOperationDialog.FILE_COPY_MODE);
				}
				else if (source == renameMenu) {
					showOperationDialog(files[i],
														"\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u5909\u66f4",
														FileOperationDialog.FILE_RENAME_MODE);
				}
				else if (source == deleteMenu) {
					delete(files[i]);
				}
				else {
					// Reached only by timeMenu, the one item not tested above.
					showOperationDialog(files[i],
														"\u30bf\u30a4\u30e0\u30b9\u30bf\u30f3\u30d7\u3092\u8a2d\u5b9a",
														FileOperationDialog.FILE_TIME_MODE);	
				}
			}
			
		}
		
	}

	/**
	 * type: FileOperationDialog.FILE_MOVE_MODE, FILE_COPY_MODE, FILE_RENAME_MODE or FILE_TIME_MODE
	 */
	public void showOperationDialog(File file,String title,int type) {
		
		// A new dialog is built on each call; type picks the show method and is passed on again,
		// and a value outside the four modes shows nothing.
		FileOperationDialog operationDialog = new FileOperationDialog
																(searchDialog,file);
		operationDialog.setTitle(title);

		try {
			if (type == FileOperationDialog.FILE_MOVE_MODE) {
				operationDialog.showFileMoveDialog(FileOperationDialog.FILE_MOVE_MODE);
			}
			else if (type == FileOperationDialog.FILE_COPY_MODE) {
				operationDialog.showFileCopyDialog(FileOperationDialog.FILE_COPY_MODE);
			}
			else if (type == FileOperationDialog.FILE_RENAME_MODE) {
				operationDialog.showFileReNameDialog(FileOperationDialog.FILE_RENAME_MODE);
			}
			else if (type == FileOperationDialog.FILE_TIME_MODE) {
				operationDialog.showFileTimeStampDialog(FileOperationDialog.FILE_TIME_MODE);
			}
		}
		catch(Exception e) {
			// The exception is printed and swallowed, so actionPerformed carries on with the
			// remaining files.
			e.printStackTrace();
		}
		
	}
	
	public void delete(File file) {
		
		// A file that no longer exists, such as a stale search result, is neither confirmed nor
		// deleted.
		if (file.exists()) {
		
			int res = ConfirmDialog.showFileDeleteConfirmDialog(
											searchDialog,
											"\u30d5\u30a1\u30a4\u30eb\u3092\u524a\u9664",
											file);
			// Only a result of 0 from the confirmation dialog deletes the file; any other answer
			// leaves it in place.
			if (res == 0) {
				file.delete();
			}
		
		}
		
	}
	
}
