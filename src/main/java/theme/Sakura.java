/*
 * Metal theme that replaces only the name and the three primary colors; every other color comes
 * from DefaultMetalTheme.
 */
package theme;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * 桜色のテーマです。起動時に ./theme/ から theme.Sakura として読み込まれます。
 */
public class Sakura extends DefaultMetalTheme {

	/**
	 * RGB components of the three primary colors that Metal requests through getPrimary1 to
	 * getPrimary3.
	 */
	private final ColorUIResource primary1 = new ColorUIResource( 153, 51, 102 );
	private final ColorUIResource primary2 = new ColorUIResource( 230, 150, 190 );
	private final ColorUIResource primary3 = new ColorUIResource( 255, 205, 225 );

	public String getName() {
		return "Sakura";
	}

	protected ColorUIResource getPrimary1() {
		return primary1;
	}

	protected ColorUIResource getPrimary2() {
		return primary2;
	}

	protected ColorUIResource getPrimary3() {
		return primary3;
	}
}
