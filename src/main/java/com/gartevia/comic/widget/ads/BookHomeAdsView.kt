/*
 * Shows a Google native ad inside a custom FrameLayout that inflates its own layout into itself on
 * construction. showAds copies the ad's text into the layout's views, registers those views with
 * the ad container, then binds the ad, and a close button reports taps to an optional listener.
 */
package com.gartevia.comic.widget.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.comic.databinding.AdsLayoutBookHomeBinding
import timber.log.Timber

class BookHomeAdsView : FrameLayout {

    private lateinit var binding: AdsLayoutBookHomeBinding

    var onCloseAdsListener: OnCloseAdsListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The one- and two-argument constructors both chain here, so the layout is inflated
        // exactly once per instance.
        init(context)
    }

    private fun init(context: Context) {
        binding =
            AdsLayoutBookHomeBinding.inflate(LayoutInflater.from(context), this, true)

        // The listener is read at tap time, so it can be set after construction; while it is null,
        // taps do nothing.
        binding.closeAds.setOnClickListener { onCloseAdsListener?.onClose() }
    }

    fun showAds(ad: NativeAd) {
        Timber.d("showAds()")
        binding.headline.text = ad.headline
        binding.des.text = ad.body
        binding.btnActionText.text = ad.callToAction
        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        // Asset views are registered before setNativeAd below so the SDK knows which views belong
        // to the ad.
        binding.adView.headlineView = binding.headline
        binding.adView.bodyView = binding.des
        binding.adView.mediaView = binding.mediaView
        binding.adView.callToActionView = binding.btnActionText
        // Ads without media content leave the media view unset.
        ad.mediaContent?.let {
            binding.mediaView.setMediaContent(it)
        }
        binding.adView.setNativeAd(ad)
    }

}
