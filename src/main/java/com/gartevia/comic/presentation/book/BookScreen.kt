/*
 * Shows the book-processing screen, with a background, a back header, the book's name and a
 * process section, all driven by BookViewModel state. Billing status is collected so that init
 * re-runs when Pro status changes. The four stage progresses are combined into one value for the
 * section. Each exit path here (system back, header icon, cancel, upgrade, done) calls the
 * caller's callback and then cancelWatch. The watch-video action either shows a loaded rewarded
 * ad, unpacks at once, or records readiness while an ad is still loading.
 */
package com.gartevia.comic.presentation.book

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.comic.R
import com.gartevia.foundation.ext.isTabletDevice
import com.gartevia.foundation.ext.rippleClickable

@Composable
fun BookRoute(
    onUpgrade: () -> Unit,
    onBack: () -> Unit,
) {
    // Forwards both callbacks unchanged.
    BookScreen(onUpgrade, onBack)
}

@Composable
fun BookScreen(
    onUpgrade: () -> Unit,
    onBack: () -> Unit,
) {

    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so the same view model
    // and its state survive recomposition.
    val bookViewModel = hiltViewModel<BookViewModel>()
    val context = LocalContext.current

    // Collection only runs while the lifecycle is at least STARTED, so status changes made in the
    // background reach the screen on return.
    val billingStatus by bookViewModel.billingStatus.collectAsStateWithLifecycle()

    // init runs when this screen enters composition, not on each recomposition, and again when a
    // purchase makes the user Pro, so the book then starts as it does for a Pro user.
    LaunchedEffect(billingStatus.isPro()) {
        bookViewModel.init(context)
    }

    // Intercepts system back so it behaves like the header icon: the caller navigates first, then
    // cancelWatch runs.
    BackHandler {
        onBack()
        bookViewModel.cancelWatch()
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {

        // Either test is enough, so a phone in landscape that is 640dp wide gets the tablet
        // background and header padding.
        val isTablet = (maxWidth >= 600.dp) || isTabletDevice()

        Image(
            painter = painterResource(if (isTablet) R.drawable.bg_common_tablet else R.drawable.bg_common),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {

            BookHeader(isTablet = isTablet) {
                onBack()
                bookViewModel.cancelWatch()
            }

            // Content is capped at 600dp and centered, and on narrower screens it fills the width.
            Column(
                modifier = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {
                BookInfo(
                    modifier = Modifier.padding(top = 30.dp),
                    displayName = bookViewModel.bookName,
                    postfix = bookViewModel.postfix,
                )

                Spacer(modifier = Modifier.height(30.dp))

                // Each of the four stages contributes a quarter of the overall progress
                val totalProgress: Float =
                    bookViewModel.unpackProgress / 4f +
                            bookViewModel.recognizeProgress / 4f +
                            bookViewModel.translateProgress / 4f +
                            bookViewModel.packProgress / 4f

                // With unpack at 1, recognize at 0.5 and the other two at 0, progress is 0.25 +
                // 0.125 = 0.375.
                BookProcessSection(
                    status = bookViewModel.bookProcessStatus,
                    progress = totalProgress,
                    watching = bookViewModel.readyToWatchAd,
                    requesting = bookViewModel.rewardedAdLoading,
                    total = bookViewModel.totalCount,
                    remaining = bookViewModel.leftCount,
                    savedPath = bookViewModel.savedPath,
                    onRetry = {
                        if (bookViewModel.originMap.isNotEmpty()) {
                            // Retry restarts from translation with the stored origin map, and when
                            // that map is empty the tap does nothing.
                            bookViewModel.translateBook(context, bookViewModel.originMap)
                        }
                    },
                    onCancel = {
                        onBack()
                        bookViewModel.cancelWatch()
                    },
                    onUpgrade = {
                        onUpgrade()
                        bookViewModel.cancelWatch()
                    },
                    onWatchVideo = {
                        if (bookViewModel.leftCount <= 0) {
                            // A remaining count of zero or less shows a hint and starts nothing.
                            Toast.makeText(context, R.string.book_no_left_count_hint, Toast.LENGTH_LONG).show()
                        } else {
                            if (bookViewModel.rewardedAd != null) {
                                // Unpacking starts only from the callback passed to show, not
                                // right after show is called.
                                bookViewModel.rewardedAd?.show(context as Activity) {
                                    bookViewModel.unpackBook(context)
                                }
                            } else {
                                // With no ad loaded and none loading, unpacking starts without an
                                // ad; while one is loading, readyToWatchAd is called instead.
                                if (!bookViewModel.rewardedAdLoading) {
                                    bookViewModel.unpackBook(context)
                                } else {
                                    bookViewModel.readyToWatchAd()
                                }
                            }
                        }
                    },
                    onDone = {
                        onBack()
                        bookViewModel.cancelWatch()
                    }
                )

                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

@Composable
private fun BookHeader(
    isTablet: Boolean = false,
    onBack: () -> Unit
) {
    // Top padding is 40dp on tablets and 78dp otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp, top = if (isTablet) 40.dp else 78.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .rippleClickable {
                    // The icon is the header's only content, and its click runs the same exit
                    // lambda that BookScreen passes in.
                    onBack()
                }
        )
    }
}
