/*
 * A tree-walk callback that appends every visited node to the caller's list, in visit order. It
 * ignores the level and returns false for each node.
 */
package com.lanberia.library_ui.recyclerview.node

import app.library.ui.recyclerview.node.TreeNode

/**
 * 找到所有数据和子节点数据
 */
internal class AllDataAndChildDataCollector(private val tempList: MutableList<TreeNode>) : Function2<Int, TreeNode, Boolean> {

    override fun invoke(level: Int, node: TreeNode): Boolean {
        tempList.add(node)
        return false
    }

}
