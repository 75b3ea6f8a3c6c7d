/*
 * Shows and edits the properties of the item selected in a project tree: its name, file path,
 * creation date, comment and lock flag. The constructor builds the form through init. init lays
 * out createPropertyPanel with OK and CANCEL buttons, then fills the fields from the tree's
 * selected node, using the file or folder form depending on whether the node allows children.
 * actionPerformed handles SELECT and CANCEL, and treats every other source as a save. A save
 * writes the fields back to the same node read in init, reloads the tree model and marks the
 * project as edited.
 */
package jp.or.normelix.plaza14.jseditor.project.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.ProjectTree;
import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.JSFileChooser;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * プロジェクトマネージャに表示されているアイテムのプロパティを
 * 表示するダイアログ
 */
public class PropertyDialog extends JSDialog implements ActionListener{

	/**
	 * Tree whose selected node is shown and edited; init reads from it, so it has to be set before
	 * init runs.
	 */
	private ProjectTree projectTree ;

	/**
	 * Node read once in init and written on save; a node that does not allow children is handled
	 * as a FileNode, any other as a DirectoryNode.
	 */
	private DefaultMutableTreeNode selectedNode = null ;

	private JTextField nameField ;

	private JTextField pathField ;

	private JTextField dateField ;

	private JTextField commentField ;

	private JCheckBox  lockCheckBox ;

	private JButton selectButton ;

	private JButton okButton ;

	private JButton cancelButton ;

	/**
	 * コンストラクタ
	 */
	public PropertyDialog(Frame parent){
		super(parent,"アイテムのプロパティ",true);
		init();
	}

	/**
	 * コンストラクタ
	 */
	public PropertyDialog(Frame parent,ProjectTree projectTree){
		super(parent,"アイテムのプロパティ",true);
		// Stored before init is called, because init immediately asks this tree for its selected
		// node.
		this.projectTree = projectTree ;
		init();
	}

	/**
	 * プロパティを表示するためのメソッド<br>
	 */
	public JPanel createPropertyPanel(){

		// アイテム名
		JComponent nameLabel = new JLabel("アイテム名:");
		nameLabel.setFont(JSUtility.FONT);

		nameField = new JTextField(30);
		// Pressing Enter in this field reaches the last branch of actionPerformed and saves
		// exactly as OK does; the path and comment fields behave the same way.
		nameField.addActionListener(this);

		JPanel nameRowPanel = new JPanel();
		nameRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		nameRowPanel.add(nameLabel);
		nameRowPanel.add(nameField);

		// ファイル
		JComponent pathLabel = new JLabel("　ファイル:");
		pathLabel.setFont(JSUtility.FONT);

		pathField = new JTextField(22);
		pathField.addActionListener(this);

		JPanel pathRowPanel = new JPanel();
		pathRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		pathRowPanel.add(pathLabel);
		pathRowPanel.add(pathField);

		// Opens a file chooser whose approved choice fills the path field; it is disabled for
		// folder nodes.
		selectButton = new JButton("SELECT");
		selectButton.setMnemonic('S');
		selectButton.addActionListener(this);

		JPanel filePanel = new JPanel();
		filePanel.setLayout(new BorderLayout(5,0));

		filePanel.add(pathRowPanel,BorderLayout.CENTER);
		filePanel.add(selectButton,BorderLayout.EAST);

		// 作成日時
		JComponent dateLabel = new JLabel("　作成日時:");
		dateLabel.setFont(JSUtility.FONT);

		dateField = new JTextField(30);
		// The date is display only, and the save branch never reads it back.
		dateField.setEditable(false);

		JPanel dateRowPanel = new JPanel();
		dateRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		dateRowPanel.add(dateLabel);
		dateRowPanel.add(dateField);

		// コメント
		JComponent commentLabel = new JLabel("　コメント:");
		commentLabel.setFont(JSUtility.FONT);

		commentField = new JTextField(30);
		commentField.addActionListener(this);

		JPanel commentRowPanel = new JPanel();
		commentRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		commentRowPanel.add(commentLabel);
		commentRowPanel.add(commentField);

		lockCheckBox = new JCheckBox("アイテムのロック(L)");
		lockCheckBox.setFont(JSUtility.FONT);
		lockCheckBox.setMnemonic('L');

		JPanel lockRowPanel = new JPanel();
		lockRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		lockRowPanel.add(lockCheckBox);

		// Name row on top, file row with SELECT in the middle, date row below; this block then
		// sits above the comment and lock rows.
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());

		topPanel.add(nameRowPanel,BorderLayout.NORTH);
		topPanel.add(filePanel,BorderLayout.CENTER);
		topPanel.add(dateRowPanel,BorderLayout.SOUTH);

		JPanel panel  = new JPanel();
		panel.setLayout(new BorderLayout());

		panel.add(topPanel,BorderLayout.NORTH);
		panel.add(commentRowPanel,BorderLayout.CENTER);
		panel.add(lockRowPanel,BorderLayout.SOUTH);

		return panel ;
	}

	/**
	 * ダイアログを初期化するためのメソッド<br>
	 */
	public void init(){
		// The property panel is built first so all fields exist before the node values are loaded
		// into them at the end of init.
		JPanel northPanel = createPropertyPanel();

		okButton = new JButton("OK");
		okButton.addActionListener(this);

		cancelButton = new JButton("CANCEL");
		cancelButton.addActionListener(this);

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new GridLayout(1,2,5,0));

		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);

		JPanel buttonRowPanel = new JPanel();
		buttonRowPanel.setLayout(new BorderLayout());

		buttonRowPanel.add(buttonsPanel,BorderLayout.EAST);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(0,10));

		panel.add(northPanel,BorderLayout.CENTER);
		panel.add(buttonRowPanel,BorderLayout.SOUTH);

		Container contentPane = getContentPane();
		contentPane.setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
		contentPane.add(panel);
		// pack sizes the window before setLocationRelativeTo, so the placement uses the final
		// size.
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());

		// 選択されているノードの内容を表示する
		selectedNode = projectTree.getSelectedNode();
		// With nothing selected, every field stays empty.
		if(selectedNode != null){
			// Nodes that do not allow children are treated as files, all others as folders.
			if(!selectedNode.getAllowsChildren()){
				initFileNode();
			}else{
				initDirectoryNode();
			}
		}

	}

	/**
	 * ファイルノードの場合の
	 * プロパティ項目を初期化するメソッド<br>
	 */
	protected void initFileNode(){
		FileNode selectedFileNode = (FileNode)selectedNode ;
		File file = selectedFileNode.getFile();

		// The name comes from the node's string form; a save writes the edited name back as the
		// node's user object.
		nameField.setText(selectedFileNode+"");
		dateField.setText(selectedFileNode.getDate());
		commentField.setText(selectedFileNode.getComment());
		lockCheckBox.setSelected(selectedFileNode.isLock());

		// A file item created without a file leaves the path field blank, which a save turns back
		// into no file.
		if(file != null){
			pathField.setText(file.getAbsolutePath());
		}
	}

	/**
	 * フォルダノードの場合のプロパティ項目を初期化するメソッド<br>
	 */
	protected void initDirectoryNode(){
		DirectoryNode selectedDirectoryNode = (DirectoryNode)selectedNode ;

		nameField.setText(selectedDirectoryNode+"");
		// Folders have no file, so the path field shows fixed text and is locked together with
		// SELECT.
		pathField.setText("Not Available");
		dateField.setText(selectedDirectoryNode.getDate());
		commentField.setText(selectedDirectoryNode.getComment());
		lockCheckBox.setSelected(selectedDirectoryNode.isLock());

		pathField.setEditable(false);
		selectButton.setEnabled(false);
	}

	/**
	 * アクションリスナでアクションが発生したときにコールされるメソッド<br>
	 */
	public void actionPerformed(ActionEvent event){
		Object source = event.getSource();

		if(source == selectButton){

			JSFileChooser chooser = new JSFileChooser();
			// The open filters, as ItemCreateEvent also uses for file entry.
			chooser.setFileFilter(JSFileChooser.OPEN_DIALOG);

			// The dialog itself is passed as the chooser's parent, so the chooser opens over it.
			int select = chooser.showOpenDialog(this);

			if(select == JSFileChooser.APPROVE_OPTION){
				File file = chooser.getSelectedFile();
				// Only the field changes here; the node is updated later, and only if the dialog
				// is saved.
				pathField.setText(file+"");
			}

		}else if(source == cancelButton){

			// Closes without touching the node or the project's edited flag.
			dispose();

		}else{

			// Reached by OK and by Enter in the name, path or comment field.
			String name = nameField.getText();
			String path = pathField.getText();
			String comment = commentField.getText();
			// An empty comment is stored as null rather than as an empty string.
			if(comment.equals("")){comment = null ;}

			// An empty name skips every node update, but the tree is still reloaded, the project
			// marked as edited and the dialog closed.
			if(!name.equals("")){

				// Whatever is in the path field becomes the file, including text typed by hand; an
				// empty path leaves the item without a file.
				File file = path.equals("") ? null : new File(path);
				if(!selectedNode.getAllowsChildren()){

					FileNode selectedFileNode = (FileNode)selectedNode ;
					selectedFileNode.setUserObject(name);
					selectedFileNode.setFile(file);
					selectedFileNode.setComment(comment);
					selectedFileNode.setLock(lockCheckBox.isSelected());

				}else{

					// The path field is not used for folders, so a folder's file setting is never
					// changed here.
					DirectoryNode selectedDirectoryNode = (DirectoryNode)selectedNode ;
					selectedDirectoryNode.setUserObject(name);
					selectedDirectoryNode.setComment(comment);
					selectedDirectoryNode.setLock(lockCheckBox.isSelected());

				}

			}

			// ツリーのリロード
			DefaultTreeModel model = (DefaultTreeModel)projectTree.getModel();
			// Reloading from the edited node makes the tree redraw it with its new name.
			model.reload(selectedNode);

			// Sets the project's edited flag through a new ProjectManager instance, the same way
			// the item events do.
			new ProjectManager().setEdit(true);
			dispose();

		}
	}

}
