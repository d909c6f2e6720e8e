/*
 * Runs a countdown as a Flow collected in the given scope and returns its Job, which the caller
 * cancels to stop early.
 */
package com.lanberia.library_base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 倒计时工具
 */
object CountDownUtils {

    /**
     * 协程倒计时: 从 total 毫秒起每 interval 毫秒回调一次剩余毫秒数, 到 0 结束(取消时也回调 onFinish)
     */
    fun cuntDownCoroutines(
        interval: Long,
        total: Long,
        scope: CoroutineScope,
        onTick: (Long) -> Unit,
        onStart: () -> Unit,
        onFinish: () -> Unit
    ): Job = flow {
        // interval must be above 0 or step throws; total 2500 with interval 1000 ticks 2500, 1500,
        // 500, then waits once more before onFinish.
        for (remain in total downTo 0L step interval) {
            emit(remain)
            delay(interval)
        }
    }
        .onStart { onStart() }
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .launchIn(scope)
}
