/*
 * Acts as a shared registry for the main window parts: the frame, the split pane, the tabbed pane
 * and the status bar. All four are static, so every JSManager instance reads what any instance
 * set, and each getter returns null until its setter has run.
 */
package jp.or.normelix.plaza14.jseditor.util;

import java.awt.Frame;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import jp.or.normelix.plaza14.jseditor.swing.JSFrame;
import jp.or.normelix.plaza14.jseditor.swing.JSStatusBar;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;

public class JSManager {
	
	private static JSFrame frame;
	private static JSplitPane splitPane;
	private static JSTabbedPane tabPane;
	private static JSStatusBar statusBar;
	
	public JSTabbedPane getJSTabbedPane(){
		return tabPane;
	}
	
	public void setJSTabbedPane(JTabbedPane pa){
		// Throws ClassCastException if the pane is not a JSTabbedPane; setJSFrame at 227 does the
		// same for a non-JSFrame.
		tabPane = (JSTabbedPane)pa;
	}
	
	public Frame getJSFrame(){
		return frame;
	}
	
	public void setJSFrame(Frame fr){
		frame = (JSFrame)fr;
	}
	
	public JSStatusBar getJSStatusBar(){
		return statusBar;
	}
	
	public void setJSStatusBar(JSStatusBar stat){
		statusBar = stat;
	}
	
	public JSplitPane getJSplitPane(){
		return splitPane;
	}
	
	public void setJSplitPane(JSplitPane splitPane){
		JSManager.splitPane = splitPane;
	}
	
}//end JSManager
