/*
 * Walks a TreeNode forest depth-first, each parent before its children, and builds counting,
 * lookup by position and flattening on that one walk with a level number that starts at 0.
 */
package com.lanberia.library_ui.recyclerview.node

import app.library.ui.recyclerview.node.TreeNode
import kotlin.jvm.internal.Ref

/**
 * 树节点遍历
 */
object TreeNodeTraversal {

    /**
     * 深度优先遍历，把层级传给访问者；访问者返回true时停止，返回该节点
     */
    fun traverse(nodes: List<TreeNode>, level: Int, visitor: Function2<Int, TreeNode, Boolean>): TreeNode? {
        for (node in nodes) {
            if (visitor.invoke(level, node)) return node
            // A match deep in a child subtree ends the whole walk, not only that level.
            traverse(node.children, level + 1, visitor)?.let { return it }
        }
        return null
    }

    /**
     * 节点总数
     */
    fun itemCount(nodes: List<TreeNode>): Int {
        // IntRef lets the visitor change a count that this method reads after the walk.
        val count = Ref.IntRef()
        traverse(nodes, 0, ItemCountCounter(count))
        return count.element
    }

    /**
     * 位置上的节点
     */
    fun nodeAt(nodes: List<TreeNode>, position: Int): TreeNode? =
        traverse(nodes, 0, DataIndexPredicate(Ref.IntRef(), position))

    /**
     * 所有节点
     */
    fun allNodes(nodes: List<TreeNode>): MutableList<TreeNode> {
        val tempList = mutableListOf<TreeNode>()
        traverse(nodes, 0, AllDataAndChildDataCollector(tempList))
        return tempList
    }
}
