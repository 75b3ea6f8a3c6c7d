package jp.or.normelix.plaza14.jseditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jp.or.normelix.plaza14.jseditor.swing.JSFrame;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * Starts the program once per test JVM, as its main method does, and drives it the way a user
 * would: menu items and buttons are pressed through their own listeners, and modal dialogs are
 * answered from the test thread while the event thread waits in them.
 */
public final class JSTestSupport {

	/** How long the splash window was seen, the dialogs seen during the start, and how often
	 * System.exit was called. */
	public static long splashMillis;
	/**
	 * Each title is kept once, in the order it was first seen.
	 */
	public static java.util.List<String> startDialogs = new java.util.ArrayList<String>();
	public static int exitCount;

	private static JSFrame frame;

	private JSTestSupport() {
	}

	/** Starts JS_Editor (once) and returns its main frame. */
	public static synchronized JSFrame start() throws Exception {
		// Later calls return the same frame, so the program starts once per JVM and each test
		// calls reset() to clear what earlier tests left.
		if (frame != null) return frame;
		// Exit ends with System.exit; the tests keep the JVM and count the calls instead.
		System.setSecurityManager(new SecurityManager() {
			// An empty checkPermission lets every other check pass, so setting this manager
			// changes nothing but exit.
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				// Only an exit called from a class under the io.Exit name is refused and counted;
				// any other System.exit still ends the JVM.
				for (StackTraceElement e : new Throwable().getStackTrace()) {
					if (e.getClassName().startsWith("jp.or.normelix.plaza14.jseditor.io.Exit")) {
						exitCount++;
						// The exception is thrown out of System.exit, so nothing after the exit
						// call runs.
						throw new SecurityException("exit " + status);
					}
				}
			}
		});
		long begin = System.currentTimeMillis();
		long splashSeen = -1;
		// JS_Editor is in the default package, which a named package cannot import, so it is
		// looked up by name.
		java.lang.reflect.Method main = Class.forName("JS_Editor").getMethod("main", String[].class);
		new Thread(() -> {
			try {
				// The cast to Object makes the empty array the one argument, instead of spreading
				// it as the varargs list.
				main.invoke(null, (Object) new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		// On a 30-second timeout frame stays null, and null is returned.
		while (frame == null && System.currentTimeMillis() - begin < 30000) {
			for (Window w : Window.getWindows()) {
				// splashSeen keeps only the first time the splash window was seen showing.
				if (splashSeen < 0 && w.isShowing() && w.getClass().getSimpleName().equals("SplashWindow"))
					splashSeen = System.currentTimeMillis();
				if (w instanceof Dialog && w.isShowing() && !startDialogs.contains(((Dialog) w).getTitle()))
					startDialogs.add(((Dialog) w).getTitle());
			}
			JSFrame f = (JSFrame) new JSManager().getJSFrame();
			// frame is set only once it is showing, which ends the loop.
			if (f != null && f.isShowing()) frame = f;
			Thread.sleep(20);
		}
		// Measured up to the frame showing: splash first seen at 1000 ms and the loop ending at
		// 2500 ms give 1500; 0 if no splash was seen.
		splashMillis = splashSeen < 0 ? 0 : System.currentTimeMillis() - splashSeen;
		// Lets the event thread finish what the start queued before any test runs.
		flush();
		return frame;
	}

	/** Runs on the event thread and returns the result. */
	public static <T> T edt(Callable<T> task) throws Exception {
		// invokeAndWait throws if called from the event thread, so there the task runs directly.
		if (SwingUtilities.isEventDispatchThread()) return task.call();
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				// Exceptions are carried back and rethrown on the calling thread as they were, not
				// wrapped.
				error.set(e);
			}
		});
		if (error.get() != null) throw error.get();
		return result.get();
	}

	/** Waits until the event thread has handled everything queued so far. */
	public static void flush() throws Exception {
		// An empty task queued behind everything else: once it returns, all earlier events have
		// been handled.
		edt(() -> null);
	}

	/** Presses a button or menu item and waits for its listeners; they must not open a modal dialog. */
	public static void click(AbstractButton button) throws Exception {
		java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			try {
				// doClick(0) presses without the usual press delay, running the listeners on the
				// event thread.
				button.doClick(0);
			} finally {
				// Counted down in finally, so a listener that throws does not leave the wait to
				// time out.
				done.countDown();
			}
		});
		// A modal dialog keeps doClick from returning, so this fails after 10 seconds instead of
		// hanging.
		if (!done.await(10, java.util.concurrent.TimeUnit.SECONDS))
			throw new AssertionError(button.getText() + " is still running (a dialog is open)");
	}

	/** Presses a button or menu item without waiting: for actions that open a modal dialog. */
	public static void clickLater(AbstractButton button) {
		// The test thread goes on at once and can answer the dialog while the event thread waits
		// in it.
		SwingUtilities.invokeLater(() -> button.doClick(0));
	}

	/**
	 * The menu item with this text, searched in the main menu bar and then in the menu bars of the
	 * project and explorer panes; with two texts, the first names the menu to search.
	 */
	public static JMenuItem menu(String... path) throws Exception {
		// Only the last text is searched for; path[0], when given, picks the menu to search in.
		String text = path[path.length - 1];
		JMenuItem item = edt(() -> {
			java.util.List<JMenuBar> bars = new java.util.ArrayList<JMenuBar>();
			bars.add(frame.getJMenuBar());
			collect(frame.getContentPane(), JMenuBar.class, bars);
			for (JMenuBar bar : bars) {
				for (int i = 0; i < bar.getMenuCount(); i++) {
					// With a menu name, a bar menu that holds no menu of that name gives null and
					// is skipped.
					JMenuItem menu = path.length > 1 ? findMenu(bar.getMenu(i), path[0]) : bar.getMenu(i);
					JMenuItem found = menu == null ? null : findMenu(menu, text);
					// A match on the menu itself is skipped; only an item inside it is returned.
					if (found != null && found != menu) return found;
				}
			}
			return null;
		});
		if (item == null) throw new AssertionError("no menu item " + text);
		return item;
	}

	/** Adds every component of this type inside c to the list, in the order of the tree. */
	public static <T> void collect(Container c, Class<T> type, java.util.List<T> list) {
		// Depth first: a child's contents come before its later siblings.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) list.add(type.cast(child));
			if (child instanceof Container) collect((Container) child, type, list);
		}
	}

	/** Opens and closes a pane's menu, so that it enables its items for the current selection. */
	public static void openMenu(String text) throws Exception {
		edt(() -> {
			java.util.List<JMenuBar> bars = new java.util.ArrayList<JMenuBar>();
			// Only the bars inside the content pane are opened, not the frame's own menu bar.
			collect(frame.getContentPane(), JMenuBar.class, bars);
			for (JMenuBar bar : bars) {
				for (int i = 0; i < bar.getMenuCount(); i++) {
					if (text.equals(bar.getMenu(i).getText())) {
						// Selecting and then deselecting fires the menu's selected and deselected
						// events, as opening and closing it does.
						bar.getMenu(i).setSelected(true);
						bar.getMenu(i).setSelected(false);
					}
				}
			}
			return null;
		});
	}

	/** The project pane's tree. */
	public static jp.or.normelix.plaza14.jseditor.project.ProjectTree projectTree() throws Exception {
		// A null text takes the first ProjectTree in the frame.
		return find(frame, jp.or.normelix.plaza14.jseditor.project.ProjectTree.class, null);
	}

	/** Selects a node of a tree, as a click on it does. */
	public static void select(javax.swing.JTree tree, javax.swing.tree.DefaultMutableTreeNode node) throws Exception {
		edt(() -> {
			tree.setSelectionPath(new javax.swing.tree.TreePath(node.getPath()));
			return null;
		});
	}

	/** Opens (afresh) the explorer pane's folders down to this file and selects it. */
	public static void selectInExplorer(File file) throws Exception {
		jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree tree =
				find(frame, jp.or.normelix.plaza14.jseditor.explorer.ExplorerTree.class, null);
		edt(() -> {
			java.util.List<File> chain = new java.util.ArrayList<File>();
			// chain runs from the file system root down to the file, e.g. /a/b.txt gives [/, /a,
			// /a/b.txt].
			for (File f = file.getAbsoluteFile(); f != null; f = f.getParentFile()) chain.add(0, f);
			// The first entry of chain is matched among the root's children, so the model root
			// stands above the file system roots.
			javax.swing.tree.DefaultMutableTreeNode node = (javax.swing.tree.DefaultMutableTreeNode) tree.getModel().getRoot();
			for (File f : chain) {
				// Folding and opening a folder reads it again, as a user refreshes it.
				tree.collapsePath(new javax.swing.tree.TreePath(node.getPath()));
				tree.expandPath(new javax.swing.tree.TreePath(node.getPath()));
				javax.swing.tree.DefaultMutableTreeNode next = null;
				for (int i = 0; i < node.getChildCount(); i++) {
					jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode child =
							(jp.or.normelix.plaza14.jseditor.explorer.tree.ExplorerTreeNode) node.getChildAt(i);
					// Nodes are matched by their absolute path as a string; if several match, the
					// last one wins.
					if (f.getAbsolutePath().equals(child.getFilePath())) next = child;
				}
				if (next == null) throw new AssertionError("not in the explorer: " + f);
				node = next;
			}
			tree.setSelectionPath(new javax.swing.tree.TreePath(node.getPath()));
			return null;
		});
	}

	/** Opens the text area's popup menu as a right-button press does and returns the item. */
	public static JMenuItem popupItem(JSTextArea ta, String text) throws Exception {
		// The press goes to the view inside the viewport, at (5, 5).
		return popupItem(ta.getViewport().getView(), 5, 5, text);
	}

	/** Presses the right button on c at (x, y) and returns the item of the popup that opens. */
	public static JMenuItem popupItem(Component c, int x, int y, String text) throws Exception {
		JMenuItem item = edt(() -> {
			// The press is marked as a popup trigger, so listeners that check isPopupTrigger open
			// the popup.
			c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true,
					java.awt.event.MouseEvent.BUTTON3));
			java.util.List<javax.swing.JPopupMenu> popups = new java.util.ArrayList<javax.swing.JPopupMenu>();
			// Popups are searched in every window, since one can sit in a window of its own or
			// inside the frame.
			for (Window w : Window.getWindows()) collect(w, javax.swing.JPopupMenu.class, popups);
			for (javax.swing.JPopupMenu popup : popups) {
				if (!popup.isShowing()) continue;
				// Only the popup's own items are looked at, not items in its submenus.
				for (Component child : popup.getComponents()) {
					if (child instanceof JMenuItem && text.equals(((JMenuItem) child).getText())) {
						// Hidden so it does not stay open; the returned item can still be pressed
						// with click.
						popup.setVisible(false);
						return (JMenuItem) child;
					}
				}
			}
			return null;
		});
		if (item == null) throw new AssertionError("no popup item " + text);
		return item;
	}

	private static JMenuItem findMenu(JMenuItem item, String text) {
		if (text.equals(item.getText())) return item;
		if (item instanceof JMenu) {
			for (Component c : ((JMenu) item).getMenuComponents()) {
				if (c instanceof JMenuItem) {
					JMenuItem found = findMenu((JMenuItem) c, text);
					if (found != null) return found;
				}
			}
		}
		return null;
	}

	/** Waits for a showing dialog with this title, the newest if there are several. */
	public static Dialog dialog(String title) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Window[] windows = Window.getWindows();
			// Searched from the end of the window list, so with several dialogs of one title the
			// last one listed is returned.
			for (int i = windows.length - 1; i >= 0; i--) {
				Window w = windows[i];
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) return (Dialog) w;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Waits for a showing dialog of this class. */
	public static <T extends Dialog> T dialog(Class<T> type) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Waits for a showing file chooser dialog and returns its chooser. */
	public static javax.swing.JFileChooser chooser() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Each poll reads the component trees on the event thread.
			javax.swing.JFileChooser found = edt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing()) {
						java.util.List<javax.swing.JFileChooser> list = new java.util.ArrayList<javax.swing.JFileChooser>();
						collect((Dialog) w, javax.swing.JFileChooser.class, list);
						if (!list.isEmpty()) return list.get(0);
					}
				}
				return null;
			});
			if (found != null) return found;
			Thread.sleep(20);
		}
		throw new AssertionError("no file chooser");
	}

	/** Chooses this file in the showing file chooser, as typing its name and pressing OK does. */
	public static void choose(File file) throws Exception {
		javax.swing.JFileChooser chooser = chooser();
		edt(() -> {
			// With multi-selection on, the file is given as a one-element selection.
			if (chooser.isMultiSelectionEnabled()) chooser.setSelectedFiles(new File[] { file });
			else chooser.setSelectedFile(file);
			// approveSelection acts as OK does: it fires the approve action and closes the dialog.
			chooser.approveSelection();
			return null;
		});
		// Returns only after the program has handled the chosen file.
		flush();
	}

	/** The showing dialogs, of any title. */
	public static int showingDialogs() throws Exception {
		return edt(() -> {
			int count = 0;
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing()) count++;
			}
			return count;
		});
	}

	/** Presses the button with this text in a dialog and waits until the dialog is gone. */
	public static void answer(Dialog dialog, String buttonText) throws Exception {
		AbstractButton button = find(dialog, AbstractButton.class, buttonText);
		clickLater(button);
		long end = System.currentTimeMillis() + 10000;
		while (dialog.isShowing() && System.currentTimeMillis() < end) Thread.sleep(20);
		flush();
	}

	/** Waits for the dialog with this title and presses one of its buttons. */
	public static void answer(String title, String buttonText) throws Exception {
		answer(dialog(title), buttonText);
	}

	/** Types the text into the dialog's first text field, replacing what it holds. */
	public static void type(Container dialog, String text) throws Exception {
		edt(() -> {
			find(dialog, javax.swing.JTextField.class, null).setText(text);
			return null;
		});
	}

	/** The first component of this type (and, for buttons and labels, this text) inside c. */
	public static <T> T find(Container c, Class<T> type, String text) throws Exception {
		T found = edt(() -> search(c, type, text));
		if (found == null) throw new AssertionError("no " + type.getSimpleName() + " " + text);
		return found;
	}

	private static <T> T search(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// With a null text any component of the type matches; with a text only buttons and
			// labels can, since textOf gives null for the rest.
			if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) return type.cast(child);
			if (child instanceof Container) {
				T found = search((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static String textOf(Component c) {
		if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
		if (c instanceof javax.swing.JLabel) return ((javax.swing.JLabel) c).getText();
		return null;
	}

	/** The tabs of the main frame. */
	public static JSTabbedPane tabs() {
		return new JSManager().getJSTabbedPane();
	}

	/**
	 * Waits until a reading thread has added the tab-th tab (counted from 1), selected it and
	 * filled it with text.
	 */
	public static JSTextArea waitForTab(int count) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Counted from 1: a count of 2 needs exactly two tabs, with index 1 selected.
			JSTextArea ta = edt(() -> tabs().getTabCount() == count && tabs().getSelectedIndex() == count - 1
					? tabs().getSelectedJSTextArea() : null);
			if (ta != null && ta.getText().length() > 0) return ta;
			Thread.sleep(20);
		}
		throw new AssertionError("no tab " + count);
	}

	/** Opens a new tab through 新規ファイル作成 and types this text into it. */
	public static JSTextArea newTab(String text) throws Exception {
		// click, not clickLater: the new tab opens no dialog.
		click(menu("新規ファイル作成(N)"));
		return edt(() -> {
			JSTextArea ta = tabs().getSelectedJSTextArea();
			ta.setText(text);
			return ta;
		});
	}

	/** Closes every dialog and tab without asking, so that each test starts from an empty editor. */
	public static void reset() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				// Dialogs are disposed without being answered.
				if (w instanceof Dialog && w.isShowing()) w.dispose();
			}
			// The tabs are removed directly rather than through a close action, so no save
			// confirmation shows.
			tabs().removeAll();
			return null;
		});
	}

	private static File iniCopy, urlCopy;

	/** Copies jseditor.ini and url.txt aside, for a test that rewrites them (exit saves them). */
	public static void backupSettings() throws Exception {
		// createTempFile already makes the files, so the copies below must replace them.
		iniCopy = File.createTempFile("jseditor", ".ini");
		urlCopy = File.createTempFile("url", ".txt");
		Files.copy(new File("jseditor.ini").toPath(), iniCopy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(new File("url.txt").toPath(), urlCopy.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Puts the settings files back and reads them again. */
	public static void restoreSettings() throws Exception {
		// Needs a backupSettings call earlier in the same JVM; otherwise iniCopy is null.
		Files.copy(iniCopy.toPath(), new File("jseditor.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(urlCopy.toPath(), new File("url.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
		reloadSettings();
	}

	/** Reads the settings as a fresh start does (the lists start empty). */
	public static void reloadSettings() {
		// The lists are emptied first, as they are at a fresh start.
		jp.or.normelix.plaza14.jseditor.util.JSProperties.setExtensions(new java.util.Vector());
		jp.or.normelix.plaza14.jseditor.util.JSProperties.setURLs(new java.util.Vector());
		new jp.or.normelix.plaza14.jseditor.util.JSProperties().loadProfile();
	}
}
