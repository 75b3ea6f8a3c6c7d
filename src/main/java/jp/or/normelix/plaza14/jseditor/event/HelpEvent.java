/*
 * Opens either the help dialog or the version dialog on the main frame fetched from JSManager, as
 * chosen by the mode passed to the constructor; any mode other than HELP_MODE shows the version
 * dialog.
 */
package jp.or.normelix.plaza14.jseditor.event;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.swing.dialog.HelpDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.VersionDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

public class HelpEvent implements ActionListener {

	public static final int HELP_MODE = 0;

	public static final int ABOUT_MODE = 1;

	private int mode;

	public HelpEvent(int mode) {

		this.mode = mode;

	}

	public void actionPerformed(ActionEvent e) {

		JSManager jsManager = new JSManager();
		Frame frame = jsManager.getJSFrame();

		if (mode == HELP_MODE) {

			HelpDialog dialog = new HelpDialog(frame);
			dialog.setVisible(true);

		} else {

			VersionDialog version = new VersionDialog(frame);
			version.setVisible(true);

		}
	}
}
