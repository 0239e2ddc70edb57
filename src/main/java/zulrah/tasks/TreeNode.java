package zulrah.tasks;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final TreeNode parent;

    private final ZulrahPhase value;

    private final List<TreeNode> children = new ArrayList<>();

    public TreeNode(ZulrahPhase value, TreeNode parent) {

        this.value = value;
        this.parent = parent;
    }

    public TreeNode getParent() {
        return parent;
    }

    public ZulrahPhase getPhase() {
        return value;
    }

    public TreeNode addChild(ZulrahPhase value) {
        var node = new TreeNode(value, this);
        children.add(node);
        return node;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
