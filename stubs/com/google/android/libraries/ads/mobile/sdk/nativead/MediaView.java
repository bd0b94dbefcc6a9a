// Stand-in for the Google Mobile Ads next-gen SDK's MediaView: the stand-in's ads have no media, so it stays
// blank (an empty image).
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private final ImageView imageView;

    public MediaView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
