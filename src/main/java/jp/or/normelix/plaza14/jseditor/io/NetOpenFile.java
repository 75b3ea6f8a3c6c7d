/*
 * Loads a text document from a URL in the background and opens it in a new editor tab. open()
 * stores the URL and starts an OpenThread, which shows a wait cursor, starts a LoadThread to read
 * the stream and waits for it with join. Both threads reach the URL, frame and manager through the
 * owner reference. OpenThread reads LoadThread's buffer, status and success flag only after join.
 * Load errors are reported by LoadThread in an ErrorDialog, and no tab is added.
 */
package jp.or.normelix.plaza14.jseditor.io;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.JTabbedPane;
import javax.swing.ProgressMonitor;
import javax.swing.ProgressMonitorInputStream;

import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * ネットワークに置かれているファイルをオープンするクラスです。
 * 指定されたURLのファイルをJSEditor上に開きます。
 * 
 *
 */
public class NetOpenFile {
	private Frame parent;
	private JSManager manager = new JSManager();
	/**
	 * Set by open() before the thread starts; used as the URL to read, the tab title and the
	 * status message.
	 */
	private String urlStr;
	
	/**
	 * ネットワークファイルをオープンするクラスのコンストラクタです。
	 */
	public NetOpenFile() {
		parent = manager.getJSFrame();
	}
	
	/**
	 * 指定されたURLのファイルをオープンします。
	 * 
	 * @param url オープンするファイルのURL文字列
	 */
	public void open(String url) {
		urlStr = url;
		// The work runs on its own thread, so open() returns at once.
		OpenThread ot = new OpenThread(this);
		ot.start();
	}
	
	static class OpenThread extends Thread {
		LoadThread loadThread;
		private final NetOpenFile owner;
		
		OpenThread(NetOpenFile owner) {
			this.owner = owner;
		}
		
		public void run () {
			Window jsf = owner.manager.getJSFrame();
			// The wait cursor stays until the finally block restores the default, whether loading
			// succeeded, failed or threw.
			jsf.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			loadThread = new LoadThread(owner);
			loadThread.start();
			// The LoadThread constructor already set STATUS_RUN, so this call shows the loading
			// message for the URL.
			setStatus();
			try {
				// Blocks until reading ends; after join, the values LoadThread wrote are visible
				// here.
				loadThread.join();
				if (loadThread.isSuccess()) {
					JSTextArea jta = new JSTextArea();
					jta.setText(loadThread.getLoadString());
					jta.setCaretPosition(0);
					// Clears undo history so the loaded text does not count as an edit for
					// CloseFile's save prompt.
					jta.discardAllEdits();
					jta.requestFocus();
					JTabbedPane jtp = owner.manager.getJSTabbedPane();
					// The tab title is the full URL string, and the new last tab becomes the
					// selected one.
					jtp.addTab(owner.urlStr, JSUtility.DOCUMENT_ICON, jta);
					jtp.setSelectedIndex(jtp.getTabCount()-1);
				}
				// Status is now SUCCESS or FAILED, so the bar is reset to a blank.
				setStatus();
			} catch (Exception ex) {
				System.out.println("NetOpenFile.OpenThreadError!");
				ex.printStackTrace();
			} finally {
				jsf.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		
		protected void setStatus() {
			String msg = " ";
			if (loadThread.getStatus().equals(LoadThread.STATUS_RUN)) {
				msg = owner.urlStr + "を読込み中...";
			}
			owner.manager.getJSStatusBar().setStatus(msg);
		}
	}
	
	
	/**
	 * Reads the whole URL content into one string; status moves from RUN to SUCCESS or FAILED, and
	 * success turns false only in a catch block.
	 */
	static class LoadThread extends Thread {
		public static final String STATUS_RUN = "RUN";
		public static final String STATUS_SUCCESS = "SUCCESS";
		public static final String STATUS_FAILED = "FAILED";
		
		private StringBuffer buffer;
		private String status;
		private boolean success;
		
		private final NetOpenFile owner;
		
		LoadThread (NetOpenFile owner) {
			this.owner = owner;
			status = STATUS_RUN;
			success = true;
		}
		
		public void run () {
			try {
				URL url = new URL(owner.urlStr);
				InputStream is;
				is = url.openStream();
				// The ProgressMonitorInputStream shows a progress monitor over the frame as bytes
				// are read; both delays are zero so it can pop up at once.
				ProgressMonitorInputStream pmis = new ProgressMonitorInputStream(owner.parent, "Now Loading...", is);
				ProgressMonitor pm = pmis.getProgressMonitor();
				pm.setMillisToDecideToPopup(0);
				pm.setMillisToPopup(0);
				// No charset is given, so the platform default encoding decodes the bytes.
				InputStreamReader isr = new InputStreamReader(pmis);
				BufferedReader br = new BufferedReader(isr);
				buffer = new StringBuffer();
				String line;
				String lineSeparator
					= System.getProperty("line.separator");
				// Each line is stored with the system line separator, whatever line ending the
				// source used.
				while ((line = br.readLine()) != null) {
					buffer.append(line);
					buffer.append(lineSeparator);
				}
				// 末尾の改行を取り除く
				if (buffer.length() > 0) {
					// Removes the last separator: lines "a" and "b" give "a"+sep+"b"+sep, trimmed
					// to "a"+sep+"b"; a source that ends in a newline loses that final newline.
					buffer.delete(buffer.length()-lineSeparator.length(), buffer.length());
				}
				br.close();
				status = STATUS_SUCCESS;
			} catch (MalformedURLException e) {
				// Each failure shows its own message; the IOException subclasses are caught before
				// the general IOException so their specific messages are used.
				new ErrorDialog(owner.parent, "URLを開く", "入力されたURLが不正です");
				status = STATUS_FAILED;
				success = false;
			} catch (InterruptedIOException e) {
				new ErrorDialog(owner.parent, "URLを開く", "指定されたURLが見つかりませんでした");
				status = STATUS_FAILED;
				success = false;
			} catch (NoRouteToHostException e) {
				new ErrorDialog(owner.parent, "URLを開く", "\uff98\uff93\uff70\uff84\uff8e\uff7d\uff84\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\uff8c\uff67\uff72\uff71\uff73\uff6b\uff70\uff99\u53c8\u306f\uff99\uff70\uff80\u306b\u539f\u56e0\u304c\u3042\u308b\u3068\u601d\u308f\u308c\u307e\u3059");
				status = STATUS_FAILED;
				success = false;
			} catch (UnknownHostException e) {
				new ErrorDialog(owner.parent, "URLを開く", "指定されたﾎｽﾄが見つかりませんでした");
				status = STATUS_FAILED;
				success = false;
			} catch (IOException e) {
				new ErrorDialog(owner.parent, "URLを開く", "何らかの原因でｴﾗｰが発生しました");
				status = STATUS_FAILED;
				success = false;
			}
		}
		
		protected String getLoadString() {
			// Meaningful only after a successful run, since the buffer is created inside run.
			return buffer.toString();
		}
		
		protected String getStatus() {
			return status;
		}
		
		protected boolean isSuccess() {
			return success;
		}
	}
}
