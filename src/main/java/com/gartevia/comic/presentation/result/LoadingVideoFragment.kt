/*
 * Loading dialog that is shown and hidden by a fixed tag through the companion helpers and
 * inflates its layout with view binding. It replaces the inherited full-width rule with a fixed
 * width.
 */
package com.gartevia.comic.presentation.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.gartevia.comic.databinding.DialogLoadingVideoBinding
import com.gartevia.comic.utils.DensityUtils

class LoadingVideoFragment : BaseDialogFragment() {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            LoadingVideoFragment().show(fragmentManager, "loading_video")
        }

        /**
         * Looks the dialog up by the same tag that show uses; if none is attached, the cast gives
         * null and nothing happens.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag("loading_video") as LoadingVideoFragment?)?.dismiss()
        }
    }
    private lateinit var binding: DialogLoadingVideoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogLoadingVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Not MATCH_PARENT, so the base class uses this pixel value directly as the window width.
     */
    override fun fullWidth(): Int {
        return DensityUtils.dip2px(requireContext(), 200)
    }
}
