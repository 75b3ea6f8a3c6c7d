/*
 * Toggles the selected node of the project tree between expanded and collapsed.
 */
package jp.or.normelix.plaza14.jseditor.project.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.project.ProjectTree;

/**
 * アイテムの表示関連を操作するためのイベント
 * <li>ツリーを展開する</li>
 * <li>ツリーを閉じる</li>
 */
public class ItemViewEvent implements ActionListener{

	private ProjectTree projectTree ;

	public ItemViewEvent(ProjectTree projectTree){
		this.projectTree = projectTree ;
	}

	/**
	 * When the tree reports the node as neither expanded nor collapsed, the action does nothing.
	 */
	public void actionPerformed(ActionEvent event){
		// 選択ノードが展開されていれば閉じる
		if(projectTree.isSelectedNodeExpanded()){
			projectTree.collapseSelectedNode();
		// 選択ノードが閉じていれば展開する
		}else if(projectTree.isSelectedNodeCollapsed()){
			projectTree.expandSelectedNode();
		}
	}
}
