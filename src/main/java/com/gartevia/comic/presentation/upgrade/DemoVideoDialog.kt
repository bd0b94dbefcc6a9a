package com.gartevia.comic.presentation.upgrade

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.gartevia.comic.R
import com.gartevia.comic.widget.VideoView

/**
 * Plays the bundled Premium+ demo video (R.raw.demo) in a dialog; tapping outside or back closes it.
 */
@Composable
fun DemoVideoDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    Dialog(onDismissRequest = onDismiss) {
        VideoView(Uri.parse("android.resource://${context.packageName}/${R.raw.demo}"))
    }
}
