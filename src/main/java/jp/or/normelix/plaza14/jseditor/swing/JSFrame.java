/*
 * Builds the editor's main window: a tool bar above, a split pane with the project pane on the
 * left and the tabbed editor on the right, and a status bar below. The constructor registers the
 * frame, tabs, split pane and status bar with JSManager before it creates the menu bar and tool
 * bar. It then opens one untitled tab and starts the clock thread. Closing the window is handed to
 * Exit through WindowEventHandler.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

import jp.or.normelix.plaza14.jseditor.io.Exit;
import jp.or.normelix.plaza14.jseditor.lang.ClockThread;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * {@link javax.swing.JFrame} Class for JS Editor.
 */
@SuppressWarnings("serial")
public class JSFrame extends JFrame implements KeyListener {

	public JSStatusBar statusBar;
	public JSToolBar toolBar;
	public JSTextArea textArea;
	private ProjectTree projectTree;

	public JSFrame(String title) {
		super(title);

		statusBar = new JSStatusBar();

		JSTabbedPane tabbedPane = new JSTabbedPane();
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

		// Registration comes before anything that may look these objects up through JSManager.
		// JSMenuItem and JSCheckBoxMenuItem, for instance, read the status bar in their init.
		JSManager manager = new JSManager();
		manager.setJSFrame(this);
		manager.setJSTabbedPane(tabbedPane);
		manager.setJSplitPane(splitPane);
		manager.setJSStatusBar(statusBar);

		// プロジェクトツリーの設定。
		ProjectPane projectPane = new ProjectPane();
		projectTree = projectPane.getProjectTree();
		setJMenuBar(new JSMenuBar(projectTree));
		toolBar = new JSToolBar(projectTree);
		toolBar.putClientProperty("JToolBar.isRollover", true);

		splitPane.setLeftComponent(projectPane);
		splitPane.setRightComponent(tabbedPane);
		splitPane.setOneTouchExpandable(true);
		// Places the divider 170 pixels from the left edge, which gives the project pane that
		// width at start.
		splitPane.setDividerLocation(170);

		textArea = new JSTextArea();
		// The untitled-tab counter is read for this title first and only then advanced.
		tabbedPane.addTab("NO TITLE " + tabbedPane.getNoTitleNumber(),
			JSUtility.DOCUMENT_ICON, textArea);
		tabbedPane.addNoTitleNumber();

		// 日時表示用のスレッドを開始
		new ClockThread().start();

		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.add(toolBar, BorderLayout.NORTH);
		c.add(splitPane, BorderLayout.CENTER);
		c.add(statusBar, BorderLayout.SOUTH);
		addKeyListener(this);
		addWindowListener(new WindowEventHandler(this));
		// Swing neither hides nor disposes the frame when it is closed; the close button only
		// makes WindowEventHandler hand control to Exit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Centres using the current size, so call it after the frame has been sized. For example, a
	 * 1920x1080 screen and an 800x600 frame give (560, 240); a zero size would put the top-left
	 * corner at the screen centre.
	 */
	public void setLocationCenter() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(
			(int)((screenSize.getWidth() - getWidth()) / 2.0),
			(int)((screenSize.getHeight() - getHeight()) / 2.0)
		);
	}

	/**
	 * Sends focus to the text area held in the textArea field, which the constructor sets to the
	 * first tab's editor, rather than to the frame.
	 */
	public void requestFocus() {
		textArea.requestFocus();
	}

	// KeyListener
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if(keyCode == KeyEvent.VK_NUM_LOCK) {
			statusBar.setNumLock();
	
		} else if(keyCode == KeyEvent.VK_CAPS_LOCK) {
			// Caps Lock is reported to the status bar only when Shift is held with it, while Num
			// Lock is reported on every press.
			if(e.isShiftDown()) {
				statusBar.setCapsLock();
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void showToolBar(boolean b) {
		toolBar.setVisible(b);
	}

	public void showStatusBar(boolean b) {
		statusBar.setVisible(b);
	}

	//ウィンドウイベントを処理するクラスを宣言
    static class WindowEventHandler extends WindowAdapter {
    	/**
    	 * The frame reference lets this static handler reach the private projectTree that Exit
    	 * needs.
    	 */
    	private final JSFrame frame;
    	
    	//コンストラクタ
    	WindowEventHandler(JSFrame frame) {
    		this.frame = frame;
    	}

        //ウィンドウが閉じられた場合に起動
        public void windowClosing(WindowEvent e){
        	Exit exit = new Exit(this.frame.projectTree);
        	exit.exit();
        }
    }
}
