/*
 * Lazily creates a ViewModel in the parent fragment's store when nested, otherwise the activity's,
 * so sibling fragments share one instance, resolved on first access.
 */
@file:JvmName("BaseFragmentKt")

package com.lorratix.myxdu.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel

inline fun <reified VM : ViewModel> Fragment.parentViewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, {
        parentFragment?.viewModelStore ?: requireActivity().viewModelStore
    })
