/*
 * A tree-walk callback that adds one to the shared counter for each visited node and returns
 * false. If the counter starts at 0, it holds the number of visited nodes afterwards.
 */
package com.lanberia.library_ui.recyclerview.node

import app.library.ui.recyclerview.node.TreeNode
import kotlin.jvm.internal.Ref

/**
 * 计算“itemCount”
 */
internal class ItemCountCounter(private val count: Ref.IntRef) : Function2<Int, TreeNode, Boolean> {
    override fun invoke(level: Int, node: TreeNode): Boolean {
        count.element++
        return false
    }
}
