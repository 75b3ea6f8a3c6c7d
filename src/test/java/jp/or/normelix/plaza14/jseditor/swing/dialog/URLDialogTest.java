/*
 * Opens URLs through the URL dialog against a local HttpServer and checks the new tabs, the URL
 * history and the error messages. setUp starts the server on a free port and records its base
 * address, and tearDown stops it.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import java.awt.Dialog;
import java.net.InetSocketAddress;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * URLを開く against an HTTP server on this machine.
 */
public class URLDialogTest {

	private HttpServer server;
	private String base;

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every request gets a two-line body naming its path. Only paths ending in .txt get status
		// 200; others get 404.
		server.createContext("/", exchange -> {
			byte[] body = ("page " + exchange.getRequestURI().getPath() + "\nsecond line\n").getBytes("UTF-8");
			int status = exchange.getRequestURI().getPath().endsWith(".txt") ? 200 : 404;
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Types a URL into URLを開く and presses OK. */
	private static void openURL(String url) throws Exception {
		clickLater(menu("URLを開く(B)"));
		Dialog dialog = dialog("URLを開く");
		edt(() -> {
			find(dialog, JComboBox.class, null).getEditor().setItem(url);
			return null;
		});
		answer(dialog, "OK");
	}

	private static void expectError(String message) throws Exception {
		// The error dialog shares the title URLを開く with the input dialog.
		Dialog error = dialog("URLを開く");
		find(error, JLabel.class, message);
		answer(error, "OK");
	}

	@Test
	public void openedURLsComeInNewTabsAndHeadTheHistory() throws Exception {
		openURL(base + "/a.txt");
		waitForTab(1);
		assertEquals(base + "/a.txt", tabs().getTitleAt(0));
		// The tab is titled with the URL, and the text drops the body's final newline.
		assertEquals("page /a.txt\nsecond line", tabs().getSelectedJSTextArea().getText());

		openURL(base + "/b.txt");
		waitForTab(2);
		assertEquals("page /b.txt\nsecond line", tabs().getSelectedJSTextArea().getText());
		// The latest URL heads the stored history.
		assertEquals(base + "/b.txt", JSProperties.getURLs().get(0));
		assertEquals(base + "/a.txt", JSProperties.getURLs().get(1));
	}

	@Test
	public void badURLUnknownHostAndMissingPageEachGiveAnError() throws Exception {
		openURL("no url at all");
		expectError("入力されたURLが不正です");
		// A .invalid host name does not resolve, so this gives the unknown-host error. The 404
		// path gives the general one.
		openURL("http://no-such-host.invalid/a.txt");
		expectError("指定されたﾎｽﾄが見つかりませんでした");
		openURL(base + "/missing");
		expectError("何らかの原因でｴﾗｰが発生しました");
		assertEquals(0, tabs().getTabCount());
	}
}
