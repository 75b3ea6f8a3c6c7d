/*
 * Shows a project as a Swing tree of directory and file nodes and lets the user rearrange it by
 * drag and drop, clipboard cut, copy and paste, and add or remove calls that act at the current
 * selection. The tree is its own drag gesture listener and drop target. dragGestureRecognized
 * starts a move drag carrying the selected node, and drop passes the pointer location to
 * moveTreeNode, which detaches the selected node and reattaches it where getAdditionOrInsert says.
 * All model edits go through the static treeModel field, which several methods reassign from
 * getModel before use. Clipboard transfers use the system clipboard, with the node object itself
 * as the Transferable.
 */
package jp.or.normelix.plaza14.jseditor.project;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import jp.or.normelix.plaza14.jseditor.project.tree.DirectoryNode;
import jp.or.normelix.plaza14.jseditor.project.tree.FileNode;
import jp.or.normelix.plaza14.jseditor.project.tree.ProjectTreeCellRenderer;

public class ProjectTree extends JTree
    implements ClipboardOwner, DragGestureListener, DropTargetListener {
    /**
     * Static, so every ProjectTree shares one model reference; setModel keeps it the tree's own
     * model, whoever installs a new one.
     */
    private static JTree tree;
    /**
     * Read by moveTreeNode, getDirectoryNodeCount, isRoot and the array addFileNode without
     * refreshing, so those calls use whichever model was stored last by any instance.
     */
    private static DefaultTreeModel treeModel;
    /**
     * The system clipboard, taken in the constructor; copy writes to it and paste reads from it.
     */
    private Clipboard clipboard;

    /**
     * Placement modes from getAdditionOrInsert: INSERT puts the dragged node just before the drop
     * node, ADDCHILD appends it as the drop node's last child, and INSERTNEXT places it before the
     * node in the row below the drop row.
     */
    private static final int INSERT = 0;
    private static final int ADDCHILD = 1;
    private static final int INSERTNEXT = 2;

    public ProjectTree(DefaultMutableTreeNode treeNode) {
        super(treeNode);

        // A non-null tip text registers the tree with the tooltip manager, so
        // getToolTipText(MouseEvent) is asked for per-row text.
        setToolTipText("");
        setCellRenderer(new ProjectTreeCellRenderer());
        putClientProperty("JTree.lineStyle", "Angled");

        // JTree(TreeNode) builds a DefaultTreeModel, so this cast holds.
        treeModel = (DefaultTreeModel) getModel();

        // dragSource is already set here, because field initializers run before the constructor
        // body even though the field is declared further down. Only move gestures are recognized.
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
        // The DropTarget attaches itself to this component, with the tree as its listener.
        dropTarget = new DropTarget(this, this);
        clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    /**
     * Any model that is not a DefaultTreeModel fails the cast with ClassCastException after super
     * has already installed it.
     */
    public void setModel(TreeModel model) {
        super.setModel(model);
        treeModel = (DefaultTreeModel) model;
    }

    /**
     * Drag Objects
     */
    private DragSource dragSource = DragSource.getDefaultDragSource();

    /**
     * The dragged node is the current selection, not the node under the gesture. A node that is
     * not a DirectoryNode is handled as a FileNode, and a locked node starts no drag.
     */
    public void dragGestureRecognized(DragGestureEvent event) {
        TreePath selPath = getSelectionPath();
        if(selPath != null) {
            DefaultMutableTreeNode node =
                (DefaultMutableTreeNode) selPath.getLastPathComponent();
            if(node instanceof DirectoryNode) {
                DirectoryNode directoryNode = (DirectoryNode) node;
                if(directoryNode.isLock()) return;
                dragSource.startDrag(event, DragSource.DefaultMoveDrop,
                    directoryNode, dragSourceListener);
            }
            else {
                FileNode fileNode = (FileNode) node;
                if(fileNode.isLock()) return;
                dragSource.startDrag(event, DragSource.DefaultMoveDrop,
                    fileNode, dragSourceListener);
            }
        }
    }

    /**
     * Every callback is empty, so nothing happens on the source side when a drag ends; the node is
     * relocated only in drop.
     */
    static final DragSourceListener dragSourceListener = new ItemDragEvent();

    static class ItemDragEvent implements DragSourceListener {
        public void dragDropEnd(DragSourceDropEvent e) {
        }

        public void dragEnter(DragSourceDragEvent e) {
        }

        public void dragExit(DragSourceEvent e) {
        }

        public void dragOver(DragSourceDragEvent e) {
        }

        public void dropActionChanged(DragSourceDragEvent e) {
        }
    }

    private DropTarget dropTarget;

    /**
     * Every drag is accepted as a move whatever its flavor; unsupported content is turned away
     * only in drop.
     */
    public void dragEnter(DropTargetDragEvent event) {
        event.acceptDrag(DnDConstants.ACTION_MOVE);
    }

    public void dragOver(DropTargetDragEvent event) {
    }

    public void dropActionChanged(DropTargetDragEvent event) {
    }

    public void dragExit(DropTargetEvent event) {
    }

    /**
     * The directory flavor is checked before the file flavor. In both branches the tree change
     * itself is made by moveTreeNode, from the current selection and the drop point.
     */
    public void drop(DropTargetDropEvent event) {
        try {
            Transferable transferable = event.getTransferable();
            if(transferable.isDataFlavorSupported(DirectoryNode.NODE_FLAVOR)) {
                // The drop has to be accepted before getTransferData is called, as the drag and
                // drop protocol requires.
                event.acceptDrop(DnDConstants.ACTION_MOVE);
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) transferable
                    .getTransferData(DirectoryNode.NODE_FLAVOR);
                moveTreeNode(node + "", event.getLocation());
                event.getDropTargetContext().dropComplete(true);
            }
            else if(transferable.isDataFlavorSupported(FileNode.NODE_FLAVOR)) {
                event.acceptDrop(DnDConstants.ACTION_MOVE);
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) transferable
                    .getTransferData(FileNode.NODE_FLAVOR);
                moveTreeNode(node + "", event.getLocation());
                event.getDropTargetContext().dropComplete(true);
            }
            else {
                event.rejectDrop();
            }
        }
        catch(IOException exception) {
            // Both failures come from reading the transfer data, which happens before
            // moveTreeNode, so the tree is unchanged when the drop is rejected.
            exception.printStackTrace();
            event.rejectDrop();
        }
        catch(UnsupportedFlavorException ufException) {
            ufException.printStackTrace();
            event.rejectDrop();
        }
    }

    /**
     * Leaves the tree untouched when the point is over no row, is on the dragged node itself, or
     * is inside the dragged node's subtree. Reparenting a node under its own descendant would cut
     * that subtree loose from the tree.
     */
    private void moveTreeNode(Object source, Point point) {
        DefaultMutableTreeNode dragNode = (DefaultMutableTreeNode) getSelectionPath()
            .getLastPathComponent();
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();

        // getPathForLocation gives null when the point lies outside every row's bounds.
        TreePath path = getPathForLocation((int) point.getX(), (int) point.getY());
        if(path == null) {
            return;
        }

        DefaultMutableTreeNode dropNode =
            (DefaultMutableTreeNode) path.getLastPathComponent();

        // ドロップされたノードがドラッグノードと同じかドラッグノードの子孫
        if( dragNode.equals(dropNode) ) {
            return;
        }

        if( dragNode.isNodeDescendant(dropNode) ) {
            return;
        }

        // ディレクトリのドロップオブジェクトが選択されているのか、
        // 追加ノードとして動作させるかinsertとして動作するのか
        int insertOrAddition = getAdditionOrInsert(point,dropNode);
        // ルートには前後が無いので、端にドロップされても追加ノードとする
        if(dropNode == rootNode) insertOrAddition = ADDCHILD;

        // 古いノードのドラッグオブジェクトを一度削除
        DefaultMutableTreeNode parentDragNode =
            (DefaultMutableTreeNode) dragNode.getParent();
        // The index is taken before removal so that nodesWereRemoved can report the slot the child
        // left.
        int index = parentDragNode.getIndex(dragNode);
        parentDragNode.remove(index);
        dragNode.removeFromParent();
        // Editing nodes directly fires no model events, so the removal is announced here and the
        // later insertions are followed by nodeStructureChanged.
        treeModel.nodesWereRemoved(parentDragNode, new int[] {index},
            new DefaultMutableTreeNode[]{dragNode});
        new ProjectManager().setEdit(true);

        // Read after the removal. The drop node is never the dragged node or inside it, so
        // its parent is still attached here; it is null only for the root, which always adds.
        DefaultMutableTreeNode parentDropNode =
            (DefaultMutableTreeNode) dropNode.getParent();

        // 新しくドラッグオブジェクトを追加させる
        switch(insertOrAddition) {
            case ADDCHILD:
                // The node goes last among the drop node's children, and the path is then expanded
                // so the moved node can be seen.
                dropNode.add(dragNode);
                treeModel.nodeStructureChanged(dropNode);
                expandPath(new TreePath(dropNode.getPath()));
                break;

            case INSERT:
                if(path == null) {
                    dropNode.add(dragNode);
                    treeModel.nodeStructureChanged(dropNode);
                }
                else {
                    // The index is read after the removal, so it is right even when both nodes
                    // share a parent. With children [A,B,C], dropping C on the top of B leaves
                    // [A,B], B's index is 1, and the result is [A,C,B].
                    parentDropNode.insert(dragNode, parentDropNode.getIndex(dropNode));
                    treeModel.nodeStructureChanged(parentDropNode);
                }
                break;

            case INSERTNEXT:
                // Rows are counted after the removal, so the row below the drop row belongs to the
                // tree without the dragged node. When no row follows, the node goes to the end of
                // the root and the method ends.
                int rowNum = getRowForPath(path);
                rowNum++;
                TreePath modifyPath = getPathForRow(rowNum);
                if(modifyPath == null) {
                    rootNode.add(dragNode);
                    treeModel.nodeStructureChanged(rootNode);
                    return;
                }

                DefaultMutableTreeNode modifyDropNode =
                    (DefaultMutableTreeNode) modifyPath.getLastPathComponent();

                // An index of -1 means the next row is not a sibling of the drop node. With
                // children [A,B,C] and A collapsed, dropping D low on A finds B at index 1 and
                // gives [A,D,B,C]. If A is expanded, the next row is A's first child, so D is
                // appended to give [A,B,C,D].
                int modifyIndex = parentDropNode.getIndex(modifyDropNode);
                if(modifyIndex != -1) {
                    parentDropNode.insert(dragNode, parentDropNode.getIndex(modifyDropNode));
                }
                else {
                    parentDropNode.add(dragNode);
                }
                treeModel.nodeStructureChanged(parentDropNode);
                break;
        }
    }

    /**
     * Finds how far the pointer is from the bottom of its row by stepping down one pixel at a time
     * at the same x until the path stops being checkViewNode. Row height comes from row 0, so rows
     * are taken to be of equal height. With 20-pixel rows, a point 2 pixels above the bottom
     * counts about 1 and gives INSERTNEXT, and a point 3 pixels below the top counts about 16
     * (>15) and gives INSERT. A point midway counts about 10 and gives INSERT for a FileNode or
     * ADDCHILD for any other node.
     */
    private int getAdditionOrInsert(Point point, DefaultMutableTreeNode checkViewNode) {
        Rectangle rectangle = getRowBounds(0);
        int rowHeight = rectangle.height;

        boolean flag = false;
        int roundX = (int) point.getX();
        int roundY = (int) point.getY();
        int addCNT = 0;
        int ret = 0;

        // 同じノードが続く縦方向のピクセル数を数える
        do {
            // y is advanced before the first check, so the starting pixel itself is not counted.
            roundY++;
            TreePath path = getPathForLocation(roundX, roundY);
            if(path == null) {
                flag = true;
            }
            else {
                DefaultMutableTreeNode object = (DefaultMutableTreeNode)
                    path.getLastPathComponent();
                if(object.equals(checkViewNode)) {
                    addCNT++;
                }
                else {
                    flag = true;
                }
            }
        }
        while(!flag);

        if(addCNT < 5) {
            ret = INSERTNEXT;
        }
        else if(addCNT > rowHeight - 5) {
            ret = INSERT;
        }
        else {
            // ディレクトリは無条件に追加ノードにする データファイルはinsertノードに
            if( checkViewNode instanceof FileNode) {
                ret = INSERT;
            }
            else {
                // ディレクトリ
                ret = ADDCHILD;
            }
        }
        return ret;
    }


    /**
     * The parent is the selection, or the selection's parent when it allows no children, or the
     * root when nothing is selected. The index from getDirectoryNodeCount puts the new node after
     * the leading directories and before the first leaf: children [d1,d2,f1] give index 2, which
     * yields [d1,d2,new,f1].
     */
    public void addDirectoryNode(DirectoryNode n) {
        DefaultMutableTreeNode selectedNode = getSelectedNode();
        // Refreshing the shared field from this tree's own model makes the insert land here, even
        // if another instance stored a different model.
        treeModel = (DefaultTreeModel) getModel();

        if(selectedNode == null) {
            selectedNode = (DefaultMutableTreeNode) treeModel.getRoot();
        }
        else {
            if(!selectedNode.getAllowsChildren()) {
                selectedNode = (DefaultMutableTreeNode) selectedNode.getParent();
            }
        }

        int newIndex = getDirectoryNodeCount(selectedNode);
        treeModel.insertNodeInto(n, selectedNode, newIndex);
        expandSelectedNode();
    }

    /**
     * Picks its parent the same way as addDirectoryNode, but appends the file after all existing
     * children.
     */
    public void addFileNode(FileNode n) {
        DefaultMutableTreeNode selectedNode = getSelectedNode();
        treeModel = (DefaultTreeModel) getModel();
        if(selectedNode == null) {
            selectedNode = (DefaultMutableTreeNode) treeModel.getRoot();
        }
        else {
            if(!selectedNode.getAllowsChildren()) {
                selectedNode = (DefaultMutableTreeNode) selectedNode.getParent();
            }
        }

        int newIndex = treeModel.getChildCount(selectedNode);
        treeModel.insertNodeInto(n, selectedNode, newIndex);
        expandSelectedNode();
    }

    /**
     * Inserts the nodes at the end in array order. An empty array inserts nothing but still
     * expands the selection.
     */
    public void addFileNode(FileNode[] fileNodes) {
        DefaultMutableTreeNode selectedNode = getSelectedNode();
        if(selectedNode == null) {
            selectedNode = (DefaultMutableTreeNode) treeModel.getRoot();
        }
        else {
            if(!selectedNode.getAllowsChildren()) {
                selectedNode = (DefaultMutableTreeNode) selectedNode.getParent();
            }
        }

        for(int i = 0; i < fileNodes.length; i++) {
            int newIndex = treeModel.getChildCount(selectedNode);
            treeModel.insertNodeInto(fileNodes[i], selectedNode, newIndex);
        }

        expandSelectedNode();
    }

    /**
     * The root is never removed. After the removal the whole view is rebuilt from the root.
     */
    protected void removeSelectedNode() {
        DefaultMutableTreeNode selectedNode = getSelectedNode();
        if(selectedNode != null && !isRoot(selectedNode)) {
            treeModel = (DefaultTreeModel) getModel();
            treeModel.removeNodeFromParent(selectedNode);
            treeModel.reload();
        }
    }

    /**
     * Returns HTML showing the node text and, for a file node with a non-null file, its absolute
     * path on a second line. It returns null when no row is under the pointer, and then no tooltip
     * is shown.
     */
    public String getToolTipText(MouseEvent e) {
        int rowForLocation = getRowForLocation(e.getX(), e.getY());
        String text = null;

        if(rowForLocation != -1) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) getPathForLocation(
                e.getX(), e.getY()).getLastPathComponent();

            StringBuffer buf = new StringBuffer();
            buf.append("<HTML>");

            buf.append(node.toString());

            if(node instanceof FileNode) {
                FileNode fn = (FileNode) node;
                File file = fn.getFile();
                if(file != null) {
                    buf.append("<BR>");
                    buf.append(file.getAbsolutePath());
                }
            }

            buf.append("</FONT>");
            buf.append("</HTML>");
            text = buf.toString();
        }

        return text;
    }

    /**
     * Drops every existing node and installs a fresh model whose root is a single directory named
     * New Project; setModel also updates the shared field.
     */
    public void clear() {
        DirectoryNode root = new DirectoryNode("New Project");
        treeModel = new DefaultTreeModel(root);
        setModel(treeModel);
    }

    public DefaultMutableTreeNode getRootNode() {
        treeModel = (DefaultTreeModel) getModel();
        return (DefaultMutableTreeNode) treeModel.getRoot();
    }

    /**
     * Returns null when nothing is selected; each add and paste caller then falls back to the
     * root.
     */
    public DefaultMutableTreeNode getSelectedNode() {
        TreePath path = getSelectionPath();
        if(path != null) {
            return (DefaultMutableTreeNode) path.getLastPathComponent();
        }

        return null;
    }

    /**
     * Returns the index of the first child that allows no children, or the child count if there is
     * none. This counts every directory only while directories come before files: [dA, f1, dB]
     * gives 1.
     */
    protected int getDirectoryNodeCount(DefaultMutableTreeNode parent) {
        int childCount = treeModel.getChildCount(parent);

        for(int i = 0; i < childCount; i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModel.getChild(parent, i);
            if(!node.getAllowsChildren()) {
                return i;
            }
        }

        return childCount;
    }

    /**
     * Compares by identity with the root of the shared model.
     */
    public boolean isRoot(DefaultMutableTreeNode node) {
        boolean isRoot = false;
        if(node == treeModel.getRoot()) {
            isRoot = true;
        }
        return isRoot;
    }

    /**
     * Both this and isSelectedNodeCollapsed return false with no selection, so they are not
     * opposites.
     */
    public boolean isSelectedNodeExpanded() {
        boolean isExpanded = false;
        TreePath path = getSelectionPath();
        if(path != null) {
            isExpanded = isExpanded(path);
        }
        return isExpanded;
    }

    public boolean isSelectedNodeCollapsed() {
        boolean isCollapsed = false;
        TreePath path = getSelectionPath();
        if(path != null) {
            isCollapsed = isCollapsed(path);
        }
        return isCollapsed;
    }

    public void expandSelectedNode() {
        TreePath path = getSelectionPath();
        if(path != null) {
            expandPath(path);
        }
        else {
            // With no selection, row 0 is used, which is the first visible row.
            expandRow(0);
        }
    }

    public void collapseSelectedNode() {
        TreePath path = getSelectionPath();
        if(path != null) {
            collapsePath(path);
        }
        else {
            collapseRow(0);
        }
    }

    /**
     * The node is put on the clipboard before it is detached, so a later paste can reinsert that
     * same node.
     */
    public void cut() {
        copy();
        delete();
    }

    /**
     * Any selected node that is not a FileNode is treated as a DirectoryNode. The node is handed
     * to the clipboard as the Transferable with this tree as owner.
     */
    public void copy() {
        DefaultMutableTreeNode node = getSelectedNode();
        if(node instanceof FileNode) {
            FileNode file = (FileNode) node;
            clipboard.setContents(file, this);
        }
        else {
            DirectoryNode directory = (DirectoryNode) node;
            clipboard.setContents(directory, this);
        }
    }

    /**
     * A file node is read with the file flavor and any other content with the directory flavor.
     * Content that is neither throws, the exception is printed, and nothing is pasted.
     */
    public void paste() {
        Transferable transferableNode = clipboard.getContents(this);
        try {
            DefaultMutableTreeNode objectNode = (DefaultMutableTreeNode) transferableNode
                .getTransferData(transferableNode.isDataFlavorSupported(FileNode.NODE_FLAVOR)
                    ? FileNode.NODE_FLAVOR : DirectoryNode.NODE_FLAVOR);
            DefaultMutableTreeNode selectedNode = getSelectedNode();
            treeModel = (DefaultTreeModel) getModel();

            if(selectedNode == null) {
                selectedNode = (DefaultMutableTreeNode) treeModel.getRoot();
            }
            else {
                if(!selectedNode.getAllowsChildren()) {
                    selectedNode = (DefaultMutableTreeNode) selectedNode.getParent();
                }
            }
            // Pasted nodes, files included, are placed at the directory position: after the
            // leading directories and before the first leaf.
            int newIndex = getDirectoryNodeCount(selectedNode);
            treeModel.insertNodeInto(objectNode, selectedNode, newIndex);
            // insertNodeInto has already announced the insert; this also refreshes the parent's
            // whole subtree.
            treeModel.nodeStructureChanged(selectedNode);
            expandSelectedNode();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    public void delete() {
        removeSelectedNode();
    }

    /**
     * Called when some other content replaces what copy put on the system clipboard; it only logs
     * the change.
     */
    public void lostOwnership(Clipboard clip, Transferable trans) {
        System.out.println("Clipboard contents replaced");
    }


}
