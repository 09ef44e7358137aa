/*
 * Adds a LifecycleOwner helper that runs a suspending block in the owner's lifecycleScope, letting
 * it execute only while the lifecycle is at least STARTED.
 */
package com.evnonix.eventbus.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// 在lifecycleScope中启动协程，生命周期至少处于STARTED时才执行block
fun LifecycleOwner.launchWhenStateAtLeast(block: suspend CoroutineScope.() -> Unit): Job {
    val minState = Lifecycle.State.STARTED
    return lifecycleScope.launch {
        // whenStateAtLeast suspends the block whenever the state drops below STARTED and resumes
        // it on return; the returned Job lets callers cancel it early.
        lifecycle.whenStateAtLeast(minState, block)
    }
}
