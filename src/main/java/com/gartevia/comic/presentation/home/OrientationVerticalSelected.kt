package com.gartevia.comic.presentation.home

import androidx.compose.runtime.MutableState

/**
 * Click handler of the vertical orientation item: reports orientation 1 and closes the dropdown.
 */
private class OrientationVerticalSelected(
    private val onOrientationChanged: (Int) -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    /**
     * 1 must equal the value OrientationVerticalItem compares against to draw its check mark.
     */
    override fun invoke() {
        onOrientationChanged(1)
        expanded.value = false
    }
}
