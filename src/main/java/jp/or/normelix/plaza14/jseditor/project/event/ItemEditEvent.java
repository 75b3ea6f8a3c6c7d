/*
 * Runs one edit operation on the project tree (cut, copy, paste or delete) according to the mode
 * fixed at construction, then marks the project as edited.
 */
package jp.or.normelix.plaza14.jseditor.project.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;

/**
 * アイテムを編集(カット&ペースト,コピー,削除 etc)する為のイベント<br>
 * <li>アイテムのカット&ペースト</li>
 * <li>アイテムのコピー</li>
 * <li>アイテムの削除</li>
 */
public class ItemEditEvent implements ActionListener{

	public static final int ITEM_CUT_MODE = 0 ;

	public static final int ITEM_COPY_MODE = 1 ;

	public static final int ITEM_PASTE_MODE = 2 ;

	public static final int ITEM_DELETE_MODE = 3 ;

	private ProjectTree projectTree ;

	private int mode ;

	public ItemEditEvent(ProjectTree projectTree,int mode){
		this.projectTree = projectTree ;
		this.mode = mode ;
	}

	/**
	 * The edited flag is set after every operation, whether or not the tree actually changed.
	 */
	public void actionPerformed(ActionEvent event){
		// カット
		if(mode == ITEM_CUT_MODE){
			projectTree.cut();
		// コピー
		}else if(mode == ITEM_COPY_MODE){
			projectTree.copy();
		// ペースト
		}else if(mode == ITEM_PASTE_MODE){
			projectTree.paste();
		// 削除
		}else{
			// Any mode other than the first three deletes.
			projectTree.delete();
		}
		// 編集を行ったのでProjectManagerにNotifyする
		new ProjectManager().setEdit(true);
	}
}
