/*
 * Checks that JSProperties writes its settings at exit and reads them back. It also checks how a
 * settings file is read with CRLF line ends, with blank lines, or when there is no file at all.
 * setUp saves the current settings with backupSettings and tearDown puts them back, as the tests
 * write jseditor.ini.
 */
package jp.or.normelix.plaza14.jseditor.util;

import static jp.or.normelix.plaza14.jseditor.JSTestSupport.*;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.JSTestSupport;
import jp.or.normelix.plaza14.jseditor.project.ProjectManager;

public class JSPropertiesTest {

	@Before
	public void setUp() throws Exception {
		start();
		reset();
		new ProjectManager().setEdit(false);
		backupSettings();
	}

	@After
	public void tearDown() throws Exception {
		restoreSettings();
	}

	@Test
	public void settingsSavedAtExitReadBackUnchanged() throws Exception {
		JSProperties.setTheme("Sakura");
		JSProperties.setPageTabPosition("TOP");
		JSProperties.setTabSize(8);
		JSProperties.setDirMode(2);
		JSProperties.setOpenAppointDir("/tmp/open");
		JSProperties.setSaveAppointDir("/tmp/save");
		JSProperties.setExtensions(new Vector(Arrays.asList("txt", "java")));
		JSProperties.setURLs(new Vector(Arrays.asList("http://127.0.0.1:8080/a.txt", "http://127.0.0.1:8080/b.txt")));
		JSProperties.setFont(new Font("Monospaced", Font.BOLD, 14));
		JSProperties.setBgColor(new Color(10, 20, 30));

		// Quitting from the menu bumps exitCount. The loop waits up to 10 s for that, so the
		// settings are written before they are read back.
		int exits = JSTestSupport.exitCount;
		clickLater(menu("JS-Editorの終了(Q)"));
		long end = System.currentTimeMillis() + 10000;
		while (JSTestSupport.exitCount == exits && System.currentTimeMillis() < end) Thread.sleep(20);
		assertEquals(exits + 1, JSTestSupport.exitCount);

		// Theme and tab size are cleared first, so the values asserted below must come from the
		// file.
		JSProperties.setTheme("");
		JSProperties.setTabSize(0);
		reloadSettings();
		assertEquals("Sakura", JSProperties.getTheme());
		assertEquals("TOP", JSProperties.getPageTabPosition());
		assertEquals(8, JSProperties.getTabSize());
		assertEquals(2, JSProperties.getDirMode());
		assertEquals("/tmp/open", JSProperties.getOpenAppointDir());
		assertEquals("/tmp/save", JSProperties.getSaveAppointDir());
		assertEquals(Arrays.asList("txt", "java"), JSProperties.getExtensions());
		assertEquals(Arrays.asList("http://127.0.0.1:8080/a.txt", "http://127.0.0.1:8080/b.txt"), JSProperties.getURLs());
		assertEquals(new Font("Monospaced", Font.BOLD, 14), JSProperties.getFont());
		assertEquals(new Color(10, 20, 30), JSProperties.getBgColor());
	}

	@Test
	public void aCrlfFileReadsWithoutItsCarriageReturns() throws Exception {
		FileOutputStream out = new FileOutputStream("jseditor.ini");
		// Each line ends in CRLF, and values must come back without the carriage return.
		// Extension's "*.txt;*.log" form reads as the list txt, log.
		out.write(("Tab=6\r\nPageTabPosition=LEFT\r\nTheme=Default\r\nExtension=*.txt;*.log\r\n"
				+ "DefaultDirectory=/tmp\r\n").getBytes("ISO-8859-1"));
		out.close();
		reloadSettings();
		assertEquals(6, JSProperties.getTabSize());
		assertEquals("LEFT", JSProperties.getPageTabPosition());
		assertEquals("Default", JSProperties.getTheme());
		assertEquals(Arrays.asList("txt", "log"), JSProperties.getExtensions());
		assertEquals("/tmp", JSProperties.getDefaultDir());
	}

	@Test
	public void aBlankLineKeepsTheNextSettingAndNoFileGivesTheDefaults() throws Exception {
		FileOutputStream out = new FileOutputStream("jseditor.ini");
		// Blank lines sit before Tab and before Theme, and both settings must still be read.
		out.write("#JS-Editor\n\nTab=6\n\nTheme=Sakura\n".getBytes("ISO-8859-1"));
		out.close();
		reloadSettings();
		assertEquals(6, JSProperties.getTabSize());
		assertEquals("Sakura", JSProperties.getTheme());

		// A first start has no settings file: every setting takes its default, with no error.
		new java.io.File("jseditor.ini").delete();
		// The font is cleared first, so the asserted size 12 comes from the defaults.
		JSProperties.setFont(null);
		// Loading runs on its own thread and join waits at most 5 s, so the dialog check below
		// runs even if loading blocks.
		Thread load = new Thread(JSTestSupport::reloadSettings);
		load.start();
		load.join(5000);
		assertEquals(0, showingDialogs());
		assertEquals(4, JSProperties.getTabSize());
		assertEquals("Default", JSProperties.getTheme());
		assertEquals(12, JSProperties.getFont().getSize());
	}
}
