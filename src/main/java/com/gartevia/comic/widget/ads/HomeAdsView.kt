package com.gartevia.comic.widget.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.gartevia.comic.databinding.AdsLayoutHomeBinding
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

/**
 * A frame layout that inflates a home ad layout into itself and fills it with a native ad.
 * Construction inflates the layout and wires its close button to the listener. showAds then copies
 * in the headline and call to action, registers those views and the media view with the ad view,
 * and passes the ad last.
 */
class HomeAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: AdsLayoutHomeBinding

    var onCloseAdsListener: OnCloseAdsListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        binding = AdsLayoutHomeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.closeAds.setOnClickListener {
            // If no listener is set when the button is tapped, nothing happens.
            onCloseAdsListener?.onClose()
        }
    }

    fun showAds(ad: NativeAd) {
        Timber.d("showAds()")
        binding.headline.text = ad.headline
        binding.btnActionText.text = ad.callToAction
        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        binding.adView.headlineView = binding.headline
        binding.adView.mediaView = binding.mediaView
        binding.adView.callToActionView = binding.btnActionText
        // Media content may be null, and then the media view is left without content.
        ad.mediaContent?.let {
            binding.mediaView.setMediaContent(it)
        }
        // This runs after the asset views are assigned, so the ad view binds those views to this
        // ad.
        binding.adView.setNativeAd(ad)
    }

}
