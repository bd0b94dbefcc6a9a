package com.gartevia.comic.presentation.home

import androidx.compose.runtime.MutableState

/**
 * Click handler of the horizontal orientation item: reports orientation 0 and closes the dropdown.
 */
private class OrientationHorizontalSelected(
    private val onOrientationChanged: (Int) -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    /**
     * 0 must equal the value OrientationHorizontalItem compares against to draw its check mark.
     */
    override fun invoke() {
        onOrientationChanged(0)
        expanded.value = false
    }
}
