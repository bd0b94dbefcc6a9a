/*
 * Suspends while animating the pager to index 1, which is its second page because pager indices
 * start at zero.
 */
package com.gartevia.comic.widget

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPageOne(state: PagerState) {
    state.animateScrollToPage(1)
}
