/*
 * A tree-walk callback that finds a node by its visit order. The shared counter is compared with
 * position and then incremented, so with the counter starting at 0 and position 2, only the third
 * visited node returns true.
 */
package com.lanberia.library_ui.recyclerview.node

import app.library.ui.recyclerview.node.TreeNode
import kotlin.jvm.internal.Ref

/**
 * 数据索引判断器
 */
internal class DataIndexPredicate(
    private val targetIndex: Ref.IntRef,
    private val position: Int,
) : Function2<Int, TreeNode, Boolean> {
    override fun invoke(level: Int, node: TreeNode): Boolean {
        val isFind = targetIndex.element == position
        targetIndex.element++
        return isFind
    }
}
