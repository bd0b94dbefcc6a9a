/*
 * Shows a two-page rating sheet that slides up from the bottom over a dimmed full-screen backdrop.
 * The first page collects a star rating, and once a rating is reported the pager scrolls to the
 * second page. That page shows either a thank-you page that can open the app's store listing, or a
 * feedback checklist, depending on whether the rating met minStars. RateUsDialog owns the shared
 * state (pager position, the showRate flag set from the rating page, and the visibility flag that
 * drives the slide animation) and hands callbacks down to the private page composables. Every exit
 * path first hides the sheet and only later calls onDismissRequest.
 */
package com.gartevia.comic.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gowtham.ratingbar.RatingBar
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.BaseBlackColor
import com.gartevia.comic.ui.theme.GreenColor
import com.gartevia.comic.ui.theme.Inter
import com.gartevia.comic.ui.theme.PurpleColor
import com.gartevia.foundation.ext.noRippleClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * minStars is the threshold the reported rating is compared against. onDismissRequest is not
 * called when the sheet starts hiding; it runs only after the 500 ms exit delay, from a coroutine
 * tied to this composable.
 */
@Composable
fun RateUsDialog(
    minStars: Int,
    onDismissRequest: () -> Unit
) {
    // The pager has exactly two pages. Index 0 is the rating page, and any other index renders the
    // result branch. User swiping is left enabled, so swiping to page 1 before rating shows the
    // feedback page, because showRate is still false then.
    val pagerState = rememberPagerState { 2 }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // showRate holds the last Boolean reported by Rate. Its default of false means page 1 renders
    // OtherResult until a rating at or above minStars arrives.
    val showRate = remember { mutableStateOf(false) }
    // visible starts false and is set to true in a first-composition effect. AnimatedVisibility
    // therefore sees a false-to-true change and plays the slide-in; had it started true, the sheet
    // would appear without any enter animation.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible.value = true
    }

    // The backdrop covers the whole screen at 60% black and has an empty click handler, so tapping
    // outside the sheet never dismisses it. BottomCenter alignment anchors the sheet to the bottom
    // edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BaseBlackColor.copy(alpha = 0.6f))
            .noRippleClickable { },
        contentAlignment = Alignment.BottomCenter
    ) {
        // The lambdas return the full height as the offset, so the sheet enters from just below
        // its resting place and leaves the same way.
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            // The fixed 400 dp height and the top-only rounded corners make the pager read as a
            // bottom sheet; each page fills it with a white background.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .clip(RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
            ) {
                // `it` is the page index supplied by the pager.
                when (it) {
                    0 -> {
                        // The flag is stored before the scroll is launched, so page 1 already
                        // composes with the right branch when it comes into view. Example:
                        // minStars 4 and a rating of 3 store false, so the feedback checklist
                        // appears.
                        Rate(minStars) { star ->
                            showRate.value = star
                            // animateScrollToPage is a suspend call, so it runs in the remembered
                            // scope. That scope is cancelled when RateUsDialog leaves composition.
                            scope.launch {
                                pagerState.animateScrollToPage(1)
                            }
                        }
                    }

                    else -> {
                        // Reading showRate here subscribes this page to it. If a later rating
                        // flips the flag, the page recomposes into the other branch.
                        if (showRate.value) {
                            // "Rate now" opens the store listing synchronously, before the hide
                            // coroutine starts, so the store screen and the slide-out begin
                            // together.
                            GreatResult(
                                onRate = {
                                    rateUs(context)
                                    scope.launch {
                                        // Visibility drops immediately, and the dismiss callback
                                        // follows 500 ms later so the slide-out can play; if the
                                        // delay is cancelled, onDismissRequest never runs.
                                        visible.value = false
                                        delay(500)
                                        onDismissRequest()
                                    }
                                },
                                onLater = {
                                    scope.launch {
                                        // "Later" follows the same hide-then-dismiss sequence as
                                        // "Rate now", but without opening the store.
                                        visible.value = false
                                        delay(500)
                                        onDismissRequest()
                                    }
                                }
                            )
                        } else {
                            OtherResult(
                                onSubmit = {
                                    scope.launch {
                                        // The toast call sits outside the coroutine, so it is
                                        // shown immediately while the slide-out is still playing.
                                        visible.value = false
                                        delay(500)
                                        onDismissRequest()
                                    }
                                    Toast.makeText(
                                        context,
                                        R.string.rate_us_toast_hint,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Rating page. It reports through onRate only a Boolean saying whether the threshold was met,
 * never the star count itself.
 */
@Composable
private fun Rate(minStars: Int, onRate: (Boolean) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_rate_us_icon),
            contentDescription = "",
            modifier = Modifier.size(width = 80.dp, height = 60.dp)
        )
        Text(
            stringResource(R.string.rate_us_title),
            modifier = Modifier.padding(top = 36.dp),
            style = TextStyle(
                color = BaseBlackColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Inter,
            )
        )
        // The prefix and postfix are joined with a single space. The postfix keeps the body text's
        // 60% alpha but becomes bold, so only its weight stands out.
        val des = buildAnnotatedString {
            append(stringResource(R.string.rate_us_des_prefix))
            append(" ")
            withStyle(
                SpanStyle(
                    color = BaseBlackColor.copy(alpha = 0.6f),
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append(stringResource(R.string.rate_us_des_postfix))
            }
        }
        Text(
            des,
            modifier = Modifier.padding(top = 24.dp),
            style = TextStyle(
                color = BaseBlackColor.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Inter,
            )
        )
        // RatingBar is used as a controlled component: it draws from this remembered value, and
        // onValueChange writes every change back. Without that write-back the stars would not
        // move.
        var rating by remember { mutableStateOf(0F) }
        val starEmpty = painterResource(R.drawable.ic_rate_star_empty)
        val starFill = painterResource(R.drawable.ic_rate_star_fill)
        // onRatingChanged is the callback that drives the flow. It compares a Float with the Int
        // threshold, so with minStars 4 a value of 3.5 reports false and 4.0 reports true. Each
        // time it fires, onRate runs again and the pager is asked to scroll to page 1.
        RatingBar(
            value = rating,
            modifier = Modifier.padding(top = 48.dp),
            painterEmpty = starEmpty,
            painterFill = starFill,
            onValueChange = {
                rating = it
            },
            onRatingChanged = {
                // true when the rating reaches the required number of stars
                onRate(it >= minStars)
            }
        )
    }
}

/**
 * Positive-result page with two full-width pill buttons. Their click handlers are the callbacks
 * passed in, unchanged, so all hide and dismiss logic stays in RateUsDialog.
 */
@Composable
private fun GreatResult(onRate: () -> Unit, onLater: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.rate_us_thank_you),
            style = TextStyle(
                color = BaseBlackColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Inter,
            )
        )
        Text(
            stringResource(R.string.rate_us_recommend),
            modifier = Modifier.padding(top = 24.dp),
            style = TextStyle(
                color = BaseBlackColor.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Inter,
            )
        )
        // The brush is a green-to-purple horizontal gradient at 60% alpha; OtherResult builds the
        // same brush for its submit button.
        val brush = Brush.horizontalGradient(
            listOf(
                GreenColor.copy(0.6f),
                PurpleColor.copy(0.6f),
            )
        )
        // The clip comes before background and clickable, so both the gradient and the click area
        // follow the 30 dp rounded shape.
        Box(
            modifier = Modifier
                .padding(top = 60.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(brush)
                .clickable(onClick = onRate),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.rate_us_rate_now),
                style = TextStyle(
                    color = BaseBlackColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Inter,
                )
            )
        }
        // The secondary button uses a 6% black fill instead of the gradient, which marks it as the
        // lesser choice.
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(BaseBlackColor.copy(alpha = 0.06f))
                .clickable(onClick = onLater),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.rate_us_later),
                style = TextStyle(
                    color = BaseBlackColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Inter,
                )
            )
        }
    }
}

/**
 * Feedback page with four independent toggles, each remembered locally. onSubmit takes no
 * arguments, so the checked states stay inside this composable.
 */
@Composable
private fun OtherResult(onSubmit: () -> Unit) {
    val adsOption = remember { mutableStateOf(false) }
    val priceOption = remember { mutableStateOf(false) }
    val notWorkingOption = remember { mutableStateOf(false) }
    val translationOption = remember { mutableStateOf(false) }

    // Vertical centring plus fixed spacers (30 dp before the options, 15 dp between them) lay the
    // content out inside the pager's fixed 400 dp height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.rate_us_feedback_title),
            style = TextStyle(
                color = BaseBlackColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Inter,
            )
        )
        Text(
            stringResource(R.string.rate_us_feedback_des),
            modifier = Modifier.padding(top = 24.dp),
            style = TextStyle(
                color = BaseBlackColor.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Inter,
            )
        )
        Spacer(modifier = Modifier.height(30.dp))
        // The handler ignores the Boolean passed in and inverts the current value. For a checkbox,
        // which passes the opposite of checked, the result is the same.
        Choice(
            stringResource(R.string.rate_us_feedback_option_ads),
            adsOption.value,
            onChange = { adsOption.value = !adsOption.value }
        )
        Spacer(modifier = Modifier.height(15.dp))
        Choice(
            stringResource(R.string.rate_us_feedback_option_price),
            priceOption.value,
            onChange = { priceOption.value = !priceOption.value }
        )
        Spacer(modifier = Modifier.height(15.dp))
        Choice(
            stringResource(R.string.rate_us_feedback_option_not_working),
            notWorkingOption.value,
            onChange = { notWorkingOption.value = !notWorkingOption.value }
        )
        Spacer(modifier = Modifier.height(15.dp))
        Choice(
            stringResource(R.string.rate_us_feedback_option_translation),
            translationOption.value,
            onChange = { translationOption.value = !translationOption.value }
        )
        val brush = Brush.horizontalGradient(
            listOf(
                GreenColor.copy(0.6f),
                PurpleColor.copy(0.6f),
            )
        )
        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(brush)
                .clickable(onClick = onSubmit),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.rate_us_submit),
                style = TextStyle(
                    color = BaseBlackColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Inter,
                )
            )
        }
    }
}

/**
 * Stateless row: the caller owns the checked value and must change it in onChange, or the checkbox
 * will not toggle. The checkbox is shrunk to 18 dp and uses purple when checked.
 */
@Composable
private fun Choice(
    text: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onChange,
            modifier = Modifier
                .size(18.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = PurpleColor,
                uncheckedColor = Color(0xFFDADADA),
                checkmarkColor = Color(0xFFDADADA),
            )
        )
        // The 12 dp start padding separates the label from the shrunken checkbox. The label uses
        // the same muted body style as the page descriptions.
        Text(
            text,
            modifier = Modifier.padding(start = 12.dp),
            style = TextStyle(
                color = BaseBlackColor.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Inter,
            )
        )
    }
}

/**
 * Builds the store details address from this app's own package name as the id parameter and opens
 * it with ACTION_VIEW. Checking resolveActivity first means startActivity runs only when some
 * installed activity can take the intent; otherwise a long toast is shown.
 */
private fun rateUs(context: Context) {
    val playUrl = "http://play.google.com/store/apps/details?id=${context.packageName}"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playUrl))
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, "No play store or browser app", Toast.LENGTH_LONG).show()
    }
}
