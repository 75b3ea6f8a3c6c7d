import java.awt.Dialog;
import java.awt.Window;

import javax.swing.plaf.metal.MetalLookAndFeel;

import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * Run in a process of its own by JS_EditorTest: starts JS_Editor as its main method does, then
 * prints the Metal theme in use once the main window shows, or the title of a dialog that shows
 * first, and exits.
 */
public class ThemeProbe {

	public static void main(String[] args) throws Exception {
		// JS_Editor.main runs on a thread of its own, so this loop keeps watching the windows
		// while main is still busy or waits.
		new Thread(() -> JS_Editor.main(args)).start();
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			// Dialogs are checked before the frame, so a dialog that shows first is reported
			// instead of the theme.
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing()) {
					System.out.println("dialog " + ((Dialog) w).getTitle());
					System.exit(0);
				}
			}
			if (new JSManager().getJSFrame() != null && new JSManager().getJSFrame().isShowing()) {
				System.out.println("theme " + MetalLookAndFeel.getCurrentTheme().getName());
				System.exit(0);
			}
			Thread.sleep(20);
		}
		// Status 1 means that neither a dialog nor the frame showed within 30 seconds.
		System.exit(1);
	}
}
