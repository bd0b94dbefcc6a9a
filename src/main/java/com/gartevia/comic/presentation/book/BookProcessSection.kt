/*
 * Renders the status card for a book-processing job, choosing one of four card layouts from a
 * BookProcessStatus value. BookProcessSection is the only public entry point and routes each
 * status to a private card composable. The cards keep no state of their own. Progress, quota
 * counts, the request flags and the saved path all come in as parameters, and every button only
 * forwards its click to a caller-supplied lambda. All four cards repeat the same container styling
 * (outer padding, soft shadow, 30dp rounded clip, translucent white fill, inner padding), so a
 * visual change must be made in each card to keep them matching.
 */
package com.gartevia.comic.presentation.book

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.outLineColor
import com.gartevia.comic.ui.theme.purpleColor
import com.gartevia.foundation.ext.advancedShadow

/**
 * 状态区：根据当前 [BookProcessStatus] 渲染对应的卡片内容。
 */
@Composable
fun BookProcessSection(
    status: BookProcessStatus,
    progress: Float,
    requesting: Boolean,
    watching: Boolean,
    remaining: Int,
    total: Int,
    savedPath: String,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    onUpgrade: () -> Unit,
    onWatchVideo: () -> Unit,
    onDone: () -> Unit,
) {
    // The branches are tried in order, and the final else catches every status not named above.
    // That is why any newly added status falls through to the progress card by default. Each
    // branch passes on only the parameters its card needs; for example, progress is ignored for
    // IDLE and FINISHED.
    when (status) {
        // IDLE shows the quota card. It is the only branch that uses requesting, watching,
        // remaining, total, onUpgrade and onWatchVideo.
        BookProcessStatus.IDLE -> AuthSection(
            requesting = requesting,
            watching = watching,
            remaining = remaining,
            total = total,
            onUpgrade = onUpgrade,
            onWatchVideo = onWatchVideo,
        )

        // Content and unknown errors wire their button to onCancel, while the translation error
        // below wires it to onRetry. Changing which callback a branch passes changes what the
        // error button does for that status.
        BookProcessStatus.CONTENT_ERROR -> ErrorSection(
            title = stringResource(id = R.string.book_content_error),
            hint = stringResource(id = R.string.book_content_error_hint),
            action = stringResource(id = R.string.book_content_error_action),
            onAction = onCancel,
        )

        // A translation failure is the only error whose button retries instead of cancelling.
        BookProcessStatus.TRANSLATE_ERROR -> ErrorSection(
            title = stringResource(id = R.string.book_translate_error),
            hint = stringResource(id = R.string.book_translate_error_hint),
            action = stringResource(id = R.string.book_translate_error_action),
            onAction = onRetry,
        )

        // Unknown errors use their own strings but cancel, the same as content errors.
        BookProcessStatus.UNKNOWN_ERROR -> ErrorSection(
            title = stringResource(id = R.string.book_unknown_error),
            hint = stringResource(id = R.string.book_unknown_error_hint),
            action = stringResource(id = R.string.book_unknown_error_action),
            onAction = onCancel,
        )

        // 完成态单独渲染；其余均为进行中，共用进度卡片
        BookProcessStatus.FINISHED -> FinishSection(savedPath = savedPath, onDone = onDone)
        else -> ProgressSection(status = status, progress = progress, onCancel = onCancel)
    }
}

/**
 * The progress card shows a status label, a determinate progress bar and a cancel button. It is
 * reached only through the else branch of BookProcessSection.
 */
@Composable
private fun ProgressSection(
    modifier: Modifier = Modifier,
    status: BookProcessStatus,
    progress: Float,
    onCancel: () -> Unit,
) {
    // Only the four in-progress statuses have labels. Any other status that reaches this card gets
    // an empty label, so a new in-progress status shows a blank line until it is mapped here.
    val statusText = when (status) {
        BookProcessStatus.UNPACKING -> stringResource(R.string.book_unpacking)
        BookProcessStatus.RECOGNIZING -> stringResource(R.string.book_recognizing)
        BookProcessStatus.TRANSLATING -> stringResource(R.string.book_translating)
        BookProcessStatus.PACKING -> stringResource(R.string.book_saving)
        else -> ""
    }

    // Modifier order matters here. The outer horizontal padding comes first so the shadow is drawn
    // inside that margin. The clip precedes the background so the fill takes the 30dp rounded
    // shape. The final 30dp padding insets the content inside the card.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(shape = RoundedCornerShape(30.dp))
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(all = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = statusText,
            style = TextStyle(
                color = baseBlackColor.copy(alpha = 0.7f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter,
            ),
        )

        // progress is used as a fraction of the track, so 0.5f fills half the bar. The caller must
        // convert any count-based progress into this fraction. The bar is clipped to CircleShape
        // to round its ends.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(4.dp)
                .clip(shape = CircleShape),
            color = purpleColor,
            trackColor = outLineColor,
        )

        // Clipping comes before border and clickable, so the outline and the touch area both
        // follow the pill shape. The whole 54dp-tall, full-width row responds to the tap.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(shape = CircleShape)
                .border(
                    width = 1.dp,
                    color = Color(0xFFDBDBDB),
                    shape = CircleShape
                )
                .clickable { onCancel() }
        ) {
            // Unlike the other buttons' labels, this label takes its color and style from the
            // Material theme rather than the inter TextStyle.
            Text(
                text = stringResource(R.string.book_cancel),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * The completion card shows where the output was saved and a single button that calls onDone.
 */
@Composable
private fun FinishSection(
    modifier: Modifier = Modifier,
    savedPath: String,
    onDone: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(shape = RoundedCornerShape(30.dp))
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(all = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // savedPath is substituted into the format placeholder of book_finish_hint. The text shows
        // whatever string is passed, including an empty one.
        Text(
            text = stringResource(R.string.book_finish_hint, savedPath),
            modifier = Modifier.padding(top = 10.dp),
            style = TextStyle(
                color = baseBlackColor.copy(alpha = 0.7f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter,
            ),
        )

        // This filled gradient button fades from 40% to 20% purple alpha. It marks the primary
        // action, in contrast to the outlined cancel and error buttons.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 46.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(shape = CircleShape)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            purpleColor.copy(alpha = 0.4f),
                            purpleColor.copy(alpha = 0.2f)
                        )
                    )
                )
                .clickable { onDone() }
        ) {
            Text(
                text = stringResource(R.string.book_finish_action),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                ),
            )
        }
    }
}

/**
 * The error card is a template. The caller supplies the title, hint, button text and action, and
 * BookProcessSection fills these from per-status string resources.
 */
@Composable
private fun ErrorSection(
    modifier: Modifier = Modifier,
    title: String,
    hint: String,
    action: String,
    onAction: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(shape = RoundedCornerShape(30.dp))
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(all = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses a fixed red color, not a theme color, so every error state reads as a
        // failure in the same way.
        Text(
            text = title,
            style = TextStyle(
                color = Color(0xFFCF1313),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter,
            ),
        )
        // The hint is smaller (14sp) and lighter (50% alpha) than the title.
        Text(
            text = hint,
            modifier = Modifier.padding(top = 10.dp),
            style = TextStyle(
                color = baseBlackColor.copy(alpha = 0.5f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter,
            ),
        )

        // This outlined button has the same pill shape as the cancel button but a bold label.
        // Tapping it simply invokes onAction.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 22.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(shape = CircleShape)
                .border(
                    width = 1.dp,
                    color = Color(0xFFDBDBDB),
                    shape = CircleShape
                )
                .clickable { onAction() }
        ) {
            Text(
                text = action,
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                ),
            )
        }
    }
}

/**
 * The quota card offers an upgrade button and a watch-video button, then a line showing remaining
 * uses out of the total.
 */
@Composable
private fun AuthSection(
    modifier: Modifier = Modifier,
    requesting: Boolean,
    watching: Boolean,
    remaining: Int,
    total: Int,
    onUpgrade: () -> Unit,
    onWatchVideo: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(shape = RoundedCornerShape(30.dp))
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(all = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.book_upgrade_hint),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter,
            ),
        )
        // The upgrade button's purple-to-green gradient sets it apart from the outlined video
        // button below it.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(shape = CircleShape)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            purpleColor.copy(alpha = 0.4f),
                            greenColor.copy(alpha = 0.4f)
                        )
                    )
                )
                .clickable { onUpgrade() }
        ) {
            Text(
                text = stringResource(R.string.book_upgrade),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                ),
            )
        }

        // The video button stays clickable in both display states. Only its content switches
        // between the spinner and the label.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clip(shape = CircleShape)
                .border(
                    width = 1.dp,
                    color = Color(0xFFDBDBDB),
                    shape = CircleShape
                )
                .clickable { onWatchVideo() }
        ) {
            // The spinner appears only when both flags are true. For example, requesting = true
            // with watching = false still shows the text label, so a request started by another
            // action does not put a spinner on this button.
            if (requesting && watching) {
                // The 42dp indicator fits within the 54dp button height.
                CircularProgressIndicator(
                    modifier = Modifier.size(42.dp),
                    color = purpleColor,
                    strokeWidth = 2.dp,
                    trackColor = outLineColor
                )
            } else {
                Text(
                    text = stringResource(R.string.book_watch_video),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                    ),
                )
            }
        }

        // remaining and total fill the two format placeholders in that order. For example,
        // remaining = 2 and total = 5 pass 2 to the first placeholder and 5 to the second. The
        // numbers are shown exactly as received, with no check on their range.
        Text(
            text = stringResource(R.string.book_left_time_hint, remaining, total),
            modifier = Modifier.padding(top = 6.dp),
            style = TextStyle(
                color = baseBlackColor.copy(alpha = 0.5f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter,
            ),
            textAlign = TextAlign.Center
        )
    }
}
