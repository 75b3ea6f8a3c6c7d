/*
 * Starts the editor and checks the result in two ways. One test starts it in this JVM and checks
 * the splash time, that no error dialog appeared, the menus and the default Metal theme. The other
 * test starts it in fresh processes from temporary folders and compares the first theme or dialog
 * line printed by ThemeProbe.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

import jp.or.normelix.plaza14.jseditor.JSTestSupport;
import jp.or.normelix.plaza14.jseditor.swing.JSFrame;

public class JS_EditorTest {

	@Test
	public void startShowsTheSplashThenTheMainWindowWithNoErrorDialog() throws Exception {
		JSFrame frame = JSTestSupport.start();
		assertTrue(frame.isShowing());
		// The splash must stay up for at least 4500 ms; the message reports the measured time.
		assertTrue("splash shown for " + JSTestSupport.splashMillis + " ms", JSTestSupport.splashMillis >= 4500);
		assertEquals(Collections.emptyList(), JSTestSupport.startDialogs);
		assertTrue(frame.getJMenuBar().getMenuCount() >= 6);
		// Theme=Default keeps Metal's own theme.
		assertEquals("Steel", MetalLookAndFeel.getCurrentTheme().getName());
	}

	/**
	 * Starts the program in a new process from a folder whose jseditor.ini names this theme; its
	 * theme folder holds Sakura and these other class names.
	 */
	private static String startWithTheme(String theme, String... others) throws Exception {
		File dir = Files.createTempDirectory("start").toFile();
		new File(dir, "theme").mkdir();
		// ISO-8859-1 maps every byte to one char and back, so only the Theme line changes in the
		// copy.
		String ini = new String(Files.readAllBytes(new File("jseditor.ini").toPath()), "ISO-8859-1");
		Files.write(new File(dir, "jseditor.ini").toPath(),
				ini.replaceAll("Theme=.*", "Theme=" + theme).getBytes("ISO-8859-1"));
		Files.copy(new File("url.txt").toPath(), new File(dir, "url.txt").toPath());
		Files.copy(new File("theme/Sakura.class").toPath(), new File(dir, "theme/Sakura.class").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		for (String other : others) Files.write(new File(dir, "theme/" + other + ".class").toPath(), new byte[0]);
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), "ThemeProbe").directory(dir).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
		process.waitFor();
		// Falls back to the whole output when no line starts with theme or dialog, so a failed
		// start shows its log in the assertion message.
		return output.lines().filter(line -> line.startsWith("theme ") || line.startsWith("dialog ")).findFirst().orElse(output);
	}

	@Test
	public void theThemeChosenInTheSettingsIsUsedAtTheNextStart() throws Exception {
		assertEquals("theme Sakura", startWithTheme("Sakura"));
		// An unknown theme name is expected to end in the 起動エラー dialog.
		assertEquals("dialog 起動エラー", startWithTheme("NoSuchTheme"));
		// A class in the folder that is not a theme is passed over.
		assertEquals("dialog 起動エラー", startWithTheme("NoSuchTheme", "NotATheme"));
	}
}
