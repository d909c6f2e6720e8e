package app.library.ui.recyclerview.node

/**
 * 树节点
 */
open class TreeNode(var data: Any? = null, val children: MutableList<TreeNode> = mutableListOf())
