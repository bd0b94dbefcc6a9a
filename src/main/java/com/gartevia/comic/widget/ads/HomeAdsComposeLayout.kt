/*
 * Shows a native ad card in Compose by wrapping an Android view tree in AndroidView. The
 * composable draws a shadowed, rounded white container. A factory builds a NativeAdView around a
 * ConstraintLayout holding the media, close button, headline, body and action row, then stores
 * those views in a holder set as the view's tag. The update step reads that tag back, fills in the
 * ad's text, assigns the asset views and registers the ad with the media view, so it depends on
 * the factory having set the tag first.
 */
package com.gartevia.comic.widget.ads

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.foundation.ext.advancedShadow

@Composable
fun HomeAdsComposeLayout(
    modifier: Modifier = Modifier,
    nativeAd: NativeAd,
    onCloseAds: () -> Unit
) {
    val currentOnCloseAds by rememberUpdatedState(onCloseAds)
    // The background is applied after clip, so the white fill stays inside the 18dp rounded
    // corners.
    Column(
        modifier = modifier.fillMaxWidth()
            .advancedShadow(baseBlackColor, alpha = 0.03f, shadowBlurRadius = 18.dp, offsetY = 12.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory runs once per view instance, while update runs again whenever nativeAd
        // changes. The close listener calls the latest onCloseAds, not the one passed when the
        // view was first created.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                createHomeNativeAdView(context) { currentOnCloseAds() }
            },
            update = { adView ->
                updateHomeNativeAdView(adView, nativeAd)
            }
        )
    }
}

/**
 * Every view that another view is constrained against gets a generated id, because
 * ConstraintLayout anchors refer to ids. The arrow icon is never anchored and gets none.
 */
private fun createHomeNativeAdView(context: Context, onClose: () -> Unit): NativeAdView {
    val adView = NativeAdView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(android.graphics.Color.parseColor("#F9F9FC"))
    }

    val rootLayout = ConstraintLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    val mediaView = MediaView(context).apply {
        id = View.generateViewId()
        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    }
    // Width and height of 0 mean match constraint. Width is set by the start and end anchors to
    // the parent, and height by the 360:202 ratio, so a 720px-wide card gets a media view 404px
    // tall.
    rootLayout.addView(
        mediaView,
        ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "360:202"
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
    )

    val btnClose = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(R.drawable.ic_close_ads_home)
        setOnClickListener { onClose() }
    }
    // Pins a 45x18dp close button to the media view's top-right corner, inset 12dp from each edge.
    rootLayout.addView(
        btnClose,
        ConstraintLayout.LayoutParams(dpToPx(context, 45), dpToPx(context, 18)).apply {
            topToTop = mediaView.id
            endToEnd = mediaView.id
            topMargin = dpToPx(context, 12)
            marginEnd = dpToPx(context, 12)
        }
    )

    val headline = TextView(context).apply {
        id = View.generateViewId()
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(android.graphics.Color.parseColor("#1A1C1E"))
        textSize = 16f
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    // Zero width stretches the headline between the 18dp margins, so maxLines and ellipsize cut
    // long text with an ellipsis instead of widening the view.
    rootLayout.addView(
        headline,
        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = mediaView.id
            topMargin = dpToPx(context, 12)
            marginStart = dpToPx(context, 18)
            marginEnd = dpToPx(context, 18)
        }
    )

    val body = TextView(context).apply {
        id = View.generateViewId()
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(android.graphics.Color.parseColor("#72777F"))
        textSize = 14f
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }
    // The body has no top margin, so it sits directly under the headline.
    rootLayout.addView(
        body,
        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = headline.id
            marginStart = dpToPx(context, 18)
            marginEnd = dpToPx(context, 18)
        }
    )

    val buttonLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    val btnActionText = TextView(context).apply {
        id = View.generateViewId()
        setTextColor(android.graphics.Color.parseColor("#7479FF"))
        textSize = 14f
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    buttonLayout.addView(btnActionText)

    val btnActionIcon = AppCompatImageView(context).apply {
        setImageResource(R.drawable.ic_ads_arrow_right)
        setColorFilter(android.graphics.Color.parseColor("#7479FF"))
    }
    buttonLayout.addView(btnActionIcon, LinearLayout.LayoutParams(dpToPx(context, 20), dpToPx(context, 20)))

    // The action row is aligned to the right edge. Its bottom anchor and 18dp margin set the
    // bottom of the wrap-content root, so this row decides the card's height.
    rootLayout.addView(
        buttonLayout,
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = body.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = dpToPx(context, 6)
            marginEnd = dpToPx(context, 18)
            bottomMargin = dpToPx(context, 18)
        }
    )

    adView.addView(rootLayout)

    // The update step finds its views through this tag instead of searching the hierarchy.
    adView.tag = HomeAdViewHolder(adView, mediaView, headline, body, btnActionText, btnClose)

    return adView
}

/**
 * Called after the factory on first composition, and again whenever nativeAd changes.
 */
private fun updateHomeNativeAdView(adView: NativeAdView, nativeAd: NativeAd) {
    // If the tag is missing or of another type, nothing is updated or registered.
    val holder = adView.tag as? HomeAdViewHolder ?: return
    
    holder.headline.text = nativeAd.headline
    holder.body.text = nativeAd.body
    // A null call to action falls back to the text "View".
    holder.btnActionText.text = nativeAd.callToAction ?: "View"

    // The headline, body and action views are assigned before registerNativeAd is called, and the
    // media view is passed in that same call.
    holder.adView.headlineView = holder.headline
    holder.adView.bodyView = holder.body
    holder.adView.callToActionView = holder.btnActionText
    holder.adView.registerNativeAd(nativeAd, holder.mediaView)
}

/**
 * applyDimension returns a float and toInt truncates it, so 12dp at density 2.625 gives 31.5,
 * which becomes 31px.
 */
private fun dpToPx(context: Context, dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
