/*
 * Applies View menu check items to the editor window. Each instance is fixed to one mode. On every
 * state change it fetches the frame, the tabbed pane and the selected text area through a new
 * JSManager. It then turns the SELECTED or DESELECTED state into line wrap, read-only mode,
 * toolbar or status bar visibility, or the project panel's split position. Any exception raised
 * along the way is caught and printed, and that change is not applied.
 */
package jp.or.normelix.plaza14.jseditor.event;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JSplitPane;

import jp.or.normelix.plaza14.jseditor.swing.JSFrame;
import jp.or.normelix.plaza14.jseditor.swing.JSStatusBar;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * 表示メニューでチェック項目が選択された時のイベントです。
 *
 */
public class ViewEvent implements ItemListener {
	
	/** 自動折り返し表示のイベント */
	public static final int VIEW_WRAP_MODE = 0;
	
	/** 編集モード切り替えのイベント */
	public static final int VIEW_READ_MODE = 1;
	
	/** ツールバーの切り替えイベント */
	public static final int VIEW_TOOLBAR_MODE = 2;
	
	/** ステータスバーの切り替えイベント */
	public static final int VIEW_STATUSBAR_MODE = 3;
	
	/** プロジェクトビューパネルの切り替えイベント */
	public static final int VIEW_PROJECT_MODE = 4;
	
	/** イベントのモード */
	private int mode;
	
	/**
	 * ViewEventオブジェクトをモード別に生成します。
	 * 
	 * @param mode イベントのモード。
	 */
	public ViewEvent(int mode) {
		this.mode = mode;
	}
	
	public void itemStateChanged(ItemEvent e) {
		
		try {
			// All lookups run up front for every mode, including the toolbar and status bar modes,
			// which use only the frame.
			JSManager manager = new JSManager();
			JSFrame frame = (JSFrame) manager.getJSFrame();
			JSTabbedPane tabbedPane = manager.getJSTabbedPane();
			// If the tabbed pane lookup returns null, the NullPointerException thrown here ends
			// the whole handler, whatever the mode, and is caught below.
			JSTextArea textArea = tabbedPane.getSelectedJSTextArea();
			
			if (mode == VIEW_WRAP_MODE)
				textArea.setLineWrap(e.getStateChange() == ItemEvent.SELECTED);
			else if (mode == VIEW_READ_MODE) {
				JSStatusBar statusBar = manager.getJSStatusBar();
				
				// When checked, the editor switches to browse mode: the status bar shows the
				// browse label and the text area is disabled, so it takes no input. Unchecking
				// restores edit mode.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					statusBar.setMode("閲覧");
					textArea.setEnabled(false);
				}
				else {
					statusBar.setMode("編集");
					textArea.setEnabled(true);
				}
				// Focus is requested on the tabbed pane first and then on the text area, so the
				// text area's request comes last.
				tabbedPane.requestFocus();
				textArea.requestFocus();
			}
			else if (mode == VIEW_TOOLBAR_MODE)
				frame.showToolBar(e.getStateChange() == ItemEvent.SELECTED);
			else if (mode == VIEW_STATUSBAR_MODE)
				frame.showStatusBar(e.getStateChange() == ItemEvent.SELECTED);
			else if (mode == VIEW_PROJECT_MODE) {
				JSplitPane splitPane = manager.getJSplitPane();
				// Checked moves the divider to 170 pixels, which exposes the project panel.
				// Unchecked moves it to 0, which collapses the first component.
				if (e.getStateChange() == ItemEvent.SELECTED)
					splitPane.setDividerLocation(170);
				else
					splitPane.setDividerLocation(0);
			}
		}
		catch (NullPointerException npe) {
			// The check item's new state has already changed, but this handler prints the error
			// and applies nothing.
			System.out.println("ViewEventError!");
			npe.printStackTrace();
		}
		catch (Exception ex) {
			// Any other exception is handled the same way: it is printed and not rethrown.
			System.out.println("ViewEventUnknownError!");
			ex.printStackTrace();
		}
		
	}
	
}
