/*
 * Routes file commands to the io classes, creating a fresh NewFile, OpenFile, SaveFile or
 * CloseFile helper for each action, and opens the URL dialog on the main frame for network open.
 * The mode is fixed at construction and chooses the branch on every action.
 */
package jp.or.normelix.plaza14.jseditor.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.io.CloseFile;
import jp.or.normelix.plaza14.jseditor.io.Exit;
import jp.or.normelix.plaza14.jseditor.io.NewFile;
import jp.or.normelix.plaza14.jseditor.io.OpenFile;
import jp.or.normelix.plaza14.jseditor.io.SaveFile;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.swing.dialog.URLDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

public class IOEvent implements ActionListener {

	public static final int IO_NEW_MODE = 0;

	public static final int IO_OPEN_MODE = 1;

	public static final int IO_NET_OPEN_MODE = 2;

	public static final int IO_SAVE_MODE = 3;

	public static final int IO_SAVE_AS_MODE = 4;

	public static final int IO_SAVE_ALL_MODE = 5;

	public static final int IO_CLOSE_MODE = 6;

	public static final int IO_CLOSE_ALL_MODE = 7;

	public static final int IO_EXIT_MODE = 8;

	private ProjectTree tree;

	private int mode;

	public IOEvent(int mode) {

		this.mode = mode;

	}

	/**
	 * The only way to give the listener a ProjectTree; it also fixes the mode to exit, since Exit
	 * is the only command here that takes the tree.
	 */
	public IOEvent(ProjectTree projectTree) {

		this.tree = projectTree;
		this.mode = IO_EXIT_MODE;

	}

	public void actionPerformed(ActionEvent e) {

		if (mode == IO_NEW_MODE)
			new NewFile().newFile();
		else if (mode == IO_OPEN_MODE)
			new OpenFile().open();
		else if (mode == IO_NET_OPEN_MODE) {

			JSManager jsManager = new JSManager();
			Frame frame = jsManager.getJSFrame();
			URLDialog dialog = new URLDialog(frame);
			dialog.setVisible(true);

		} else if (mode == IO_SAVE_MODE)
			new SaveFile().save();
		else if (mode == IO_SAVE_AS_MODE)
			new SaveFile().saveAs();
		else if (mode == IO_SAVE_ALL_MODE)
			new SaveFile().saveAll();
		else if (mode == IO_CLOSE_MODE)
			new CloseFile().close();
		else if (mode == IO_CLOSE_ALL_MODE)
			new CloseFile().closeAll();
		else {

			// A listener built with the int constructor has no tree, so exit, and any unknown mode
			// that also lands here, then does nothing.
			if (this.tree != null) new Exit(this.tree).exit();

		}
	}
}
