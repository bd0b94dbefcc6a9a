package com.gartevia.comic.widget.ads

import android.widget.ImageView
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

/**
 * Internal view reference holder to manage the native view hierarchy.
 */
internal class HomeAdViewHolder(
    val adView: NativeAdView,
    val mediaView: MediaView,
    val headline: TextView,
    val body: TextView,
    val btnActionText: TextView,
    val closeButton: ImageView
)
