/*
 * Runs as a Runnable, so a caller wraps it in a Thread, registers Observers first and reads the
 * outcome through the getters once notified; observers are called on the reading thread. run marks
 * the object changed up front so that whichever branch ends it, notifyObservers actually fires.
 */
package jp.or.normelix.plaza14.jseditor.lang;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Observable;

import javax.swing.ProgressMonitor;
import javax.swing.ProgressMonitorInputStream;

import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSManager;

/**
 * Reads a whole file on its own thread and tells observers when it has ended; on failure it
 * shows a dialog first, and isSuccess tells the two apart.
 */
public class FileReadThread extends Observable implements Runnable {

	public static final int	STATUS_RUN		=  0;
	public static final int	STATUS_SUCCESS	=  1;
	public static final int	STATUS_FAILED	= -1;

	private File file;
	private StringBuffer buff;

	/**
	 * status starts at STATUS_RUN while success starts true, so isSuccess alone cannot tell a
	 * running read from a finished one; check getStatus for completion.
	 */
	private int status = STATUS_RUN;
	private boolean success = true;

    /**
     * コンストラクタ
     */
    public FileReadThread(File file) {
    	this.file = file;
    }

    /**
     * 実処理
     */
    public void run() {
        setChanged();
        // The file is closed on a read error or a cancel too.
        try (FileInputStream fis = new FileInputStream(file)) {
            ProgressMonitorInputStream pis = new ProgressMonitorInputStream(null, "Now Loading...", fis);
            ProgressMonitor monitor = pis.getProgressMonitor();
            // With both delays at zero the monitor may pop up as soon as the first bytes are read;
            // cancelling it makes the next read throw InterruptedIOException, which lands in the
            // IOException branch.
            monitor.setMillisToDecideToPopup(0);
            monitor.setMillisToPopup(0);
            // Decodes with the platform default charset.
            InputStreamReader in = new InputStreamReader(pis);
            BufferedReader reader = new BufferedReader(in);

            buff = new StringBuffer();
            String line;
            // readLine drops each terminator and the loop rejoins with '\n', then the final '\n'
            // is cut: a file "a\r\nb\n" reads as "a\nb", so CRLF becomes LF and one trailing
            // newline is lost; an empty file stays empty.
            while ((line = reader.readLine()) != null) {
                buff.append(line);
                buff.append('\n');
            }
            int len = buff.length();
            if (len != 0) {
                buff.delete(len - 1, len);
            }
            reader.close();
            status = STATUS_SUCCESS;
            notifyObservers();
            clearChanged();
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        	Frame frame = (new JSManager()).getJSFrame();
        	new ErrorDialog(frame, "開く", "指定されたファイルが見つかりません");
        	status = STATUS_FAILED;
        	success = false;
        	notifyObservers();
        } catch (IOException e) {
            e.printStackTrace();
        	Frame frame = (new JSManager()).getJSFrame();
        	new ErrorDialog(frame, "開く", "ファイルの読込みに失敗しました");
        	status = STATUS_FAILED;
        	success = false;
        	notifyObservers();
        }
    }

    /**
     * 読み込んだテキストを取得する
     *
     *
     * @return 読み込んだテキスト
     */
    public String getReadString() {
    	// buff stays null until run has opened the file, so call this only after a successful
    	// notification.
    	return buff.toString();
    }

    /**
     * ステータスを取得する
     *
     * @return ステータス
     */
    public int getStatus() {
    	return status;
    }

    /**
     * 成功したかどうかのフラグを取得する
     *
     * @return 成功したかどうかのフラグ
     */
    public boolean isSuccess() {
    	return success;
    }
}
