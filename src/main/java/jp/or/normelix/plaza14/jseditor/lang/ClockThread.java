/*
 * Keeps the status bar clock current: each pass builds a fresh JSDate, formats it in MODE_C, hands
 * it to the status bar and sleeps one second, repeating until something throws.
 */
package jp.or.normelix.plaza14.jseditor.lang;

import jp.or.normelix.plaza14.jseditor.swing.JSStatusBar;
import jp.or.normelix.plaza14.jseditor.util.JSDate;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

public class ClockThread extends Thread {

	private JSStatusBar statusBar;

    /**
     * コンストラクタ
     */
    public ClockThread() {
        statusBar = (new JSManager()).getJSStatusBar();
    }

    /**
     * 実処理
     */
    public void run() {
        try {
            while (true) {
            	JSDate date = new JSDate();
                statusBar.setClock(date.getDate(JSDate.MODE_C));
                // An interrupt during this sleep ends the loop and with it the thread.
                Thread.sleep(1000);
            }
        } catch (Exception e) {
        	System.out.println(e);
            e.printStackTrace();
        }
    }
}
