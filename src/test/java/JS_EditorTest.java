import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		assertTrue("splash shown for " + JSTestSupport.splashMillis + " ms", JSTestSupport.splashMillis >= 4500);
		assertEquals(Collections.emptyList(), JSTestSupport.startDialogs);
		assertTrue(frame.getJMenuBar().getMenuCount() >= 6);
		// Theme=Default keeps Metal's own theme.
		assertEquals("Steel", MetalLookAndFeel.getCurrentTheme().getName());
	}
}
