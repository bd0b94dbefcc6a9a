/*
 * Plays a video from a uri in a looping StyledPlayerView with no controller, and ties playback to
 * the host lifecycle. An ExoPlayer remembered per uri is handed to the view. A DisposableEffect
 * keyed on that player plays on resume, pauses on pause, and releases the player on disposal.
 */
package com.gartevia.comic.widget

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

@Composable
fun VideoView(videoUri: Uri) {
    val context = LocalContext.current

    // Compose的生命周期
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // One prepared player per uri; a recomposition with the same uri keeps it.
    val exoPlayer = remember(videoUri) { ExoPlayer.Builder(context).build().apply {
        setMediaItem(MediaItem.Builder().setUri(videoUri).build())
        prepare()
        // REPEAT_MODE_ONE loops the single media item, so the video starts over when it reaches
        // the end.
        repeatMode = Player.REPEAT_MODE_ONE
    } }

    AndroidView(
        factory = {
            StyledPlayerView(context).apply {
                player = exoPlayer
                // 隐藏控制条，不能隐藏就会有个三角形的播放按键
                useController = false
            }
        },
        update = { it.player = exoPlayer },
    )

    DisposableEffect(exoPlayer) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    exoPlayer.play()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    exoPlayer.pause()
                }
                else -> {}
            }
        }
        // A newly added observer is brought up to the current lifecycle state, so if the host is
        // already resumed, ON_RESUME arrives at once and playback starts.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Releases the player when this leaves composition or a new uri replaces it; it cannot be
        // played again afterwards.
        onDispose {
            exoPlayer.release()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
