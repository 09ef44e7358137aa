/*
 * Wraps a PagingDataAdapter and a load-state footer in one ConcatAdapter, keeping the footer's
 * state synced through a load-state listener.
 */
package com.lorratix.myxdu.utils.ktx

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Each call registers another listener that is never removed, so call this once per adapter.
 */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.withCustomLoadStateFooter(loadingOrFailedFooter: LoadStateAdapter<*>): ConcatAdapter {
    // The footer follows the append state once refresh is done, otherwise the refresh state.
    addLoadStateListener { loadStates ->
        loadingOrFailedFooter.loadState = if (loadStates.refresh is LoadState.NotLoading) {
            loadStates.append
        } else {
            loadStates.refresh
        }
    }
    // The paging adapter comes first so the footer shows below the list items.
    return ConcatAdapter(this, loadingOrFailedFooter)
}
