package com.gartevia.comic.presentation.home

import androidx.compose.runtime.MutableState

/**
 * Click handler of the dark theme item: reports theme 1 and closes the dropdown.
 */
private class ThemeDarkSelected(
    private val onThemeChanged: (Int) -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    /**
     * 1 must equal the value ThemeDarkItem compares against to draw its check mark.
     */
    override fun invoke() {
        onThemeChanged(1)
        expanded.value = false
    }
}
