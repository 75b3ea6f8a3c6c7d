/*
 * A menu bar that adds the File, Edit, Search, View, Tool and Help menus from left to right, in
 * that order.
 */
package jp.or.normelix.plaza14.jseditor.swing;

import javax.swing.JMenuBar;

import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.swing.menu.EditMenu;
import jp.or.normelix.plaza14.jseditor.swing.menu.FileMenu;
import jp.or.normelix.plaza14.jseditor.swing.menu.HelpMenu;
import jp.or.normelix.plaza14.jseditor.swing.menu.SearchMenu;
import jp.or.normelix.plaza14.jseditor.swing.menu.ToolMenu;
import jp.or.normelix.plaza14.jseditor.swing.menu.ViewMenu;

/**
 * {@link javax.swing.JMenuBar} Class for JS Editor.
 */
@SuppressWarnings("serial")
public class JSMenuBar extends JMenuBar {

	/**
	 * Only FileMenu receives the project tree. The constructor is package-private, and JSFrame
	 * builds this menu bar after registering the shared components with JSManager.
	 */
	JSMenuBar(ProjectTree projectTree) {
		super();
		add(new FileMenu(projectTree));
		add(new EditMenu());
		add(new SearchMenu());
		add(new ViewMenu());
		add(new ToolMenu());
		add(new HelpMenu());
	}
}
