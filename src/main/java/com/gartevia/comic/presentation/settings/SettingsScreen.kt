package com.gartevia.comic.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.gartevia.comic.R

/**
 * Trailing arrow content for a RowScope slot; lambda2 draws the same icon.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right), contentDescription = ""
    )
}
internal val lambda2: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right), contentDescription = ""
    )
}
/**
 * Empty RowScope content, for a slot that needs a lambda but shows nothing.
 */
internal val lambda3: @Composable RowScope.() -> Unit = {
}
