/*
 * Holds the current project in static fields, so every ProjectManager instance, however freshly
 * created, reads and writes one shared state: a key-to-node table, the project file, a current
 * directory and an edit flag.
 */
package jp.or.normelix.plaza14.jseditor.project;

import java.io.File;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;

public class ProjectManager {

	private static Hashtable table = new Hashtable();
	private static File projectFile = null;
	private static File dir = null;
	private static boolean editFlg = false;

	public DefaultMutableTreeNode get(String key) {
		return (DefaultMutableTreeNode)table.get(key);
	}

	public DefaultMutableTreeNode put(String key, DefaultMutableTreeNode node) {
		// Hashtable rejects null keys and nodes with NullPointerException; returns the node
		// previously stored under the key, or null.
		return (DefaultMutableTreeNode)table.put(key, node);
	}

	public void clear() {
		table.clear();
	}

	public File getProjectFile() {
		return projectFile;
	}

	public void setProjectFile(File projectFile) {
		ProjectManager.projectFile = projectFile;
	}

	public File getCurrentDirectory() {
		return dir;
	}

	public void setCurrentDirectory(File dir) {
		ProjectManager.dir = dir;
	}

	public boolean isEdit() {
		return editFlg;
	}

	public void setEdit(boolean editFlg) {
		ProjectManager.editFlg = editFlg;
	}
}
