package com.gartevia.comic.presentation.home

import androidx.compose.runtime.MutableState

/**
 * Click handler of the light theme item: reports theme 0 and closes the dropdown.
 */
private class ThemeLightSelected(private val onThemeChanged: (Int) -> Unit, private val expanded: MutableState<Boolean>) :
    () -> Unit {
    /**
     * 0 must equal the value ThemeLightItem compares against to draw its check mark.
     */
    override fun invoke() {
        onThemeChanged(0)
        expanded.value = false
    }
}
