/*
 * Shows one native ad as a card on the home genre page by wrapping a classic Android view tree in
 * a Compose Column with a shadow, 30dp rounded corners and a white fill.
 * createBookHomeNativeAdView builds the view tree once and stores references to its child views in
 * the ad view's tag. updateBookHomeNativeAdView later reads that tag to fill in the ad's text,
 * assign the asset views and register the ad. So creation must always run before binding. dpToPx
 * turns every dp size into whole pixels.
 */
package com.gartevia.comic.widget.ads

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.foundation.ext.advancedShadow

/**
 * Home genre page ad layout built with AndroidView and standard Views.
 */
@Composable
fun BookHomeAdsComposeLayout(
    modifier: Modifier = Modifier,
    nativeAd: NativeAd,
    onCloseAds: () -> Unit
) {
    val currentOnCloseAds by rememberUpdatedState(onCloseAds)
    // The background comes after the clip, so the white fill follows the 30dp rounded corners and
    // does not fill the square bounds.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                offsetY = 18.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(androidx.compose.ui.graphics.Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // factory runs only when the view is first created, so the close listener calls the
        // latest onCloseAds through currentOnCloseAds. update runs after creation and again when a
        // recomposition brings a new nativeAd.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                createBookHomeNativeAdView(context) { currentOnCloseAds() }
            },
            update = { adView ->
                updateBookHomeNativeAdView(adView, nativeAd)
            }
        )
    }
}

/**
 * Creates the NativeAdView container with its media, text, action and close views.
 */
private fun createBookHomeNativeAdView(context: Context, onClose: () -> Unit): NativeAdView {
    // The fixed 156dp height equals the 12dp top margin plus the 132dp image plus the 12dp bottom
    // margin of the content layout.
    val adView = NativeAdView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.dpToPx(156)
        )
        setBackgroundColor(Color.WHITE)
    }

    // Inner content layout
    val contentLayout = ConstraintLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.dpToPx(12)
            bottomMargin = context.dpToPx(12)
            // Only a start margin is set. The right-hand inset comes from the 9dp end margins of
            // the headline and the call-to-action view.
            marginStart = context.dpToPx(12)
        }
    }

    // 1. MediaView (Image Card)
    val imageCard = CardView(context).apply {
        // A generated id is needed because ConstraintLayout links views by id: the headline is
        // anchored to this card's id.
        id = View.generateViewId()
        setCardBackgroundColor(Color.BLACK)
        // The 12dp radius rounds the corners of the media inside. Zero elevation keeps the card
        // from adding its own shadow.
        radius = context.dpToPx(12).toFloat()
        cardElevation = 0f
    }
    val mediaView = MediaView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    // The media view fills the whole card, so the card's radius and black background frame it.
    imageCard.addView(mediaView)

    val imageParams = ConstraintLayout.LayoutParams(
        0, // 0dp width to be constrained by ratio
        context.dpToPx(132)
    ).apply {
        // The width is 0 and the height is fixed, so the ratio derives the width from the height:
        // 132dp high gives a 132dp square.
        dimensionRatio = "1:1"
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    }
    contentLayout.addView(imageCard, imageParams)

    // 2. Headline (Title)
    val headlineView = TextView(context).apply {
        // The body and the call-to-action view both reference this id, so it must be set before
        // their params are built.
        id = View.generateViewId()
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#1A1C1E"))
        textSize = 15f
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    val headlineParams = ConstraintLayout.LayoutParams(
        0, // MATCH_CONSTRAINT
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        // The headline starts at the image's right edge plus 9dp and stretches to the parent's end
        // minus 9dp.
        startToEnd = imageCard.id
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        topMargin = context.dpToPx(6)
        marginStart = context.dpToPx(9)
        marginEnd = context.dpToPx(9)
    }
    contentLayout.addView(headlineView, headlineParams)

    // 3. Body (Description)
    val bodyView = TextView(context).apply {
        id = View.generateViewId()
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#72777F"))
        textSize = 14f
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }
    val bodyParams = ConstraintLayout.LayoutParams(
        0, // MATCH_CONSTRAINT
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        // The body copies the headline's start and end, so both texts share the same column width.
        // It sits 6dp below the headline.
        startToStart = headlineView.id
        endToEnd = headlineView.id
        topToBottom = headlineView.id
        topMargin = context.dpToPx(6)
    }
    contentLayout.addView(bodyView, bodyParams)

    // 4. Call to Action (Button)
    val ctaButton = TextView(context).apply {
        id = View.generateViewId()
        setBackgroundResource(R.drawable.bg_btn_ads_home)
        setTextColor(Color.parseColor("#102000"))
        textSize = 14f
        gravity = Gravity.CENTER
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    val ctaParams = ConstraintLayout.LayoutParams(
        0, // MATCH_CONSTRAINT
        context.dpToPx(42)
    ).apply {
        // The button's only vertical constraint is the parent's bottom, so its 42dp height lines
        // up with the content's bottom edge rather than following the body text.
        startToStart = headlineView.id
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        marginEnd = context.dpToPx(9)
    }
    contentLayout.addView(ctaButton, ctaParams)

    // The content is added before the close button so that the button, added later, draws on top
    // of it.
    adView.addView(contentLayout)

    // 5. Close Button (Top Right Overlay)
    val closeButton = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(R.drawable.ic_close_ads_home)
        // The click calls the callback passed in here. In the composable that callback reads
        // currentOnCloseAds, so it never calls a stale lambda.
        setOnClickListener { onClose() }
    }
    val closeParams = FrameLayout.LayoutParams(
        context.dpToPx(36),
        context.dpToPx(14)
    ).apply {
        // Gravity places the 36x14dp button at the top right. The margins push it 4dp down from
        // the top and 12dp in from the right.
        gravity = Gravity.TOP or Gravity.END
        setMargins(
            0,               // Left
            context.dpToPx(4), // Top
            context.dpToPx(12),// Right
            0                // Bottom
        )
    }
    adView.addView(closeButton, closeParams)

    // Keep view references on the ad view for later binding
    adView.tag = BookHomeAdViewHolder(
        adView,
        mediaView,
        headlineView,
        bodyView,
        ctaButton,
        closeButton
    )

    return adView
}

/**
 * Updates the AndroidView with live Ad content.
 */
private fun updateBookHomeNativeAdView(adView: NativeAdView, nativeAd: NativeAd) {
    // If the tag does not hold the expected holder, the function returns without binding anything.
    val holder = adView.tag as? BookHomeAdViewHolder ?: return

    // Bind values
    holder.headline.text = nativeAd.headline
    holder.body.text = nativeAd.body
    // A null call-to-action falls back to the "View" label, so the button is never left empty.
    holder.btnActionText.text = nativeAd.callToAction ?: "View"

    // Ad SDK assignment mapping:
    holder.adView.headlineView = holder.headline
    holder.adView.bodyView = holder.body
    holder.adView.callToActionView = holder.btnActionText

    // Bind MediaView and Register
    holder.adView.registerNativeAd(nativeAd, holder.mediaView)
}

/**
 * Converts dp to pixels.
 */
private fun Context.dpToPx(dp: Int): Int {
    val metrics = resources.displayMetrics
    // applyDimension scales by the screen density, and toInt truncates the result: at density
    // 2.625, 12dp is 31.5 and becomes 31px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
}
