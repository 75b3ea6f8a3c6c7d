/*
 * Lets the user pick a folder of a project tree and adds a file to it there. The constructor shows
 * the file's path and the project root's name, then builds a separate tree that copies only the
 * directory nodes of the project model. OK casts the chosen node's user object to DirectoryNode
 * and appends a new FileNode for the file under it in the project model, then reloads that model.
 * Cancel just closes.
 */
package jp.or.normelix.plaza14.jseditor.explorer.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jp.or.normelix.plaza14.jseditor.project.ProjectManager;
import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

public class ProjectEntryDialog extends JSDialog implements ActionListener {

    private JTree    tree;       // ディレクトリ・ツリー
    private JButton  okButton;   // Okボタン
    private JButton  cancelButton; // Cancelボタン
    /**
     * The project's own model: init reads its root name, createTree copies its folders and OK
     * inserts into it.
     */
    private DefaultTreeModel treeModel; // ツリー・モデル
    private File     file;       // 追加するファイル

    /**
     * file and treeModel are set before init, which reads both; createTree runs after init because
     * it fills the tree that init creates.
     */
    public ProjectEntryDialog(Dialog parent, DefaultTreeModel treeModel, File file) {
        super(parent, "プロジェクトに追加", true);
        this.file      = file;
        this.treeModel = treeModel;
        init();
        this.setSize(400, 300);
        this.setLocationRelativeTo(parent);
        this.setResizable(false);

        // ツリーの初期化
        createTree(treeModel);
    }

    /**
     * Same sequence as the Dialog-parent constructor, for a Frame parent.
     */
    public ProjectEntryDialog(Frame parent, DefaultTreeModel treeModel, File file) {
        super(parent, "プロジェクトに追加", true);
        this.file = file;
        this.treeModel = treeModel;
        init();
        this.setSize(400, 300);
        this.setLocationRelativeTo(parent);
        this.setResizable(false);

        // ツリーの初期化
        createTree(treeModel);
    }

    // コンポーネントの組み立て
    private void init() {

        JComponent entryFileLabel = new JLabel("追加ファイル:");
        entryFileLabel.setFont(JSUtility.FONT);
        JTextField entryFileField = new JTextField(50);
        entryFileField.setText(file.getAbsolutePath());
        entryFileField.setFont(JSUtility.FONT);
        entryFileField.setEditable(false);
        JComponent entryFilePanel = new JPanel();
        entryFilePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 3));
        entryFilePanel.add(entryFileLabel);
        entryFilePanel.add(entryFileField);

        JComponent projectLabel = new JLabel("プロジェクト:");
        projectLabel.setFont(JSUtility.FONT);
        JTextField projectField = new JTextField(50);
        // The root's toString is shown as the project name.
        projectField.setText(treeModel.getRoot().toString());
        projectField.setFont(JSUtility.FONT);
        projectField.setEditable(false);
        JComponent projectPanel = new JPanel();
        projectPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 3));
        projectPanel.add(projectLabel);
        projectPanel.add(projectField);

        JComponent comment = new JLabel("追加先フォルダを選択して下さい。");
        comment.setFont(JSUtility.FONT);

        JComponent infoPanel = new JPanel();
        infoPanel.setLayout(new BorderLayout());
        infoPanel.add(entryFilePanel, BorderLayout.NORTH);
        infoPanel.add(projectPanel, BorderLayout.CENTER);
        infoPanel.add(comment, BorderLayout.SOUTH);
        JComponent infoBasePanel = new JPanel();
        infoBasePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        infoBasePanel.add(infoPanel);

        // ディレクトリ・ツリーの表示
        tree = new JTree();
        // Asks for angled connecting lines, a client property the Metal look and feel reads.
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setCellRenderer(new ProjectEntryTreeCellRenderer(this));
        JScrollPane sp = new JScrollPane(tree);

        okButton = new JButton(" O  K ");
        okButton.addActionListener(this);

        cancelButton = new JButton("CANCEL");
        cancelButton.addActionListener(this);

        JComponent buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        // ★content pane
        Container content = this.getContentPane();
        content.setLayout(new BorderLayout());
        content.add(infoBasePanel, BorderLayout.NORTH);
        content.add(sp, BorderLayout.CENTER);
        content.add(buttonPanel, BorderLayout.SOUTH);

    }

    // ボタンイベント
    public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if(obj == okButton) {

            // Without a selection an error dialog appears and the method returns before dispose,
            // so the dialog stays open.
            TreePath tp = tree.getSelectionPath();
            if(tp == null) {
                new ErrorDialog(this, "プロジェクトに追加", "追加先フォルダを選択して下さい");
                return;
            }

            // The selected dialog node's user object is cast to DirectoryNode and used as the
            // parent in the project model, so the file goes into treeModel rather than into the
            // dialog's copy.
            DirectoryNode selectedFolder = (DirectoryNode)((DefaultMutableTreeNode)tp.getLastPathComponent()).getUserObject();
            FileNode fn = new FileNode(file.getName(), file);
            // Using the child count as the index appends the file after the folder's existing
            // children.
            int index = treeModel.getChildCount(selectedFolder);
            treeModel.insertNodeInto(fn, selectedFolder, index);
            // reload tells the model's listeners that the whole structure changed.
            treeModel.reload();
            new ProjectManager().setEdit(true);

        }
        // Reached by Cancel and by a completed OK.
        this.dispose();
    }

    // ディレクトリ・ツリー表示
    private void createTree(DefaultTreeModel treeModel) {
        // The dialog's root wraps the project root as its user object, and processCreateTree adds
        // the folder copies beneath it.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(treeModel.getRoot());
        DefaultTreeModel model = new DefaultTreeModel(root);
        processCreateTree(model, root, (DefaultMutableTreeNode)treeModel.getRoot());
        tree.setModel(model);
    }
    private void processCreateTree(DefaultTreeModel newTree, DefaultMutableTreeNode parent, DefaultMutableTreeNode sourceTree) {
        // Walks the children depth-first; non-directory children such as FileNode are skipped
        // together with anything under them.
        Enumeration enm = sourceTree.children();
        while(enm.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)enm.nextElement();
            if(node instanceof DirectoryNode) {
                DirectoryNode dirNode = new DirectoryNode(node);
                // Each copy is attached to its new parent before its own children are copied into
                // it.
                parent.add(dirNode);
                processCreateTree(newTree, dirNode, node);
            }
        }
    }

    // JTree(Cell Renderer)
    static class ProjectEntryTreeCellRenderer extends DefaultTreeCellRenderer {

        private final ProjectEntryDialog owner;

        ProjectEntryTreeCellRenderer(ProjectEntryDialog owner) {
            this.owner = owner;
        }

        /**
         * After the default rendering sets text and selection colors, the root gets ROOT_ICON and
         * directory nodes get DIRECTORY_ICON. The root test comes first, so a root that is also a
         * DirectoryNode keeps ROOT_ICON.
         */
        public Component getTreeCellRendererComponent (
                JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) {

            // ★デフォルトの処理を行う
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // ★プロジェクト(ルート・フォルダ)の場合
            if(this.isRoot(value) == true) {
                this.setIcon(JSUtility.ROOT_ICON);
                // ★ディレクトリ・フォルダの場合
            } else if(this.isDirectoryNode(value) == true) {
                this.setIcon(JSUtility.DIRECTORY_ICON);
            }

            return this;
        }


        // ★isRoot(プロジェクト)
        protected boolean isRoot (Object value) {
            // The cast holds for this dialog's tree: its root is a DefaultMutableTreeNode, and
            // DirectoryNode copies are passed where DefaultMutableTreeNode is required.
            if(((DefaultMutableTreeNode)value).isRoot() == true) return true;
            return false;
        }

        // ★isDirectoryNode(ディレクトリ・フォルダ)
        protected boolean isDirectoryNode (Object value) {
            if(value instanceof DirectoryNode) return true;
            return false;
        }

        // ★isLocked
        protected boolean isLocked (DirectoryNode dirNode) {
            return dirNode.isLock();
        }

    }

}
