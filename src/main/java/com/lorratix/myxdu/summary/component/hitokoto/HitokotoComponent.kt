/*
 * Shows a hitokoto line in a summary component. The view model's result LiveData drives the text
 * view, while a coroutine in the view model's scope fetches text from HitokotoRepository using the
 * type stored in the default shared preferences. Loading starts when the view is created and again
 * on each non-forced update. A success shows the returned data, and an error shows a default
 * string.
 */
package com.lorratix.myxdu.summary.component.hitokoto

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentHitokotoBinding
import com.lorratix.myxdu.repository.HitokotoRepository
import component.BaseComponent
import kotlinx.coroutines.launch
import kotlin.random.Random

class HitokotoComponent : BaseComponent<SummaryComponentHitokotoBinding>(R.layout.summary_component_hitokoto) {

    private val viewBinding by viewBinding(SummaryComponentHitokotoBinding::bind)

    private val viewModel: HitokotoViewModel by viewModels()

    override fun onUpdate(force: Boolean) {
        // Only non-forced updates fetch again; a forced update leaves the current text as it is.
        if (!force) {
            viewModel.viewModelScope.launch {
                val context = MyXdu.context
                // The setting is stored as a string and parsed here; with no stored value it falls
                // back to 0, which draws a random type from 1 to 5 (nextInt(5) gives 0 to 4, plus
                // 1).
                val type = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("hitokoto", "0")!!.toInt()
                // 0 picks a random type
                HitokotoRepository.getHitokoto(if (type == 0) Random.nextInt(5) + 1 else type)
                    .collect {
                        viewModel.mutableResult.value = it
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.result.observe(viewLifecycleOwner) {
            // Loading and any other status are ignored, so the previous text stays visible until a
            // success or an error arrives.
            when (it.status) {
                Status.SUCCESS -> viewBinding.rootText.text = it.data as CharSequence?
                Status.ERROR -> viewBinding.rootText.setText(R.string.default_hitokoto)
                else -> {}
            }
        }

        viewModel.viewModelScope.launch {
            val context = MyXdu.context
            val type = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("hitokoto", "0")!!.toInt()
            // 0 picks a random type
            HitokotoRepository.getHitokoto(if (type == 0) Random.nextInt(5) + 1 else type)
                .collect {
                    viewModel.mutableResult.value = it
                }
        }
    }

}
