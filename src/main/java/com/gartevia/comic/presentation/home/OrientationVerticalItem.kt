/*
 * Draws the vertical-orientation row as RowScope content, marking it with a check icon only when
 * the given orientation equals 1, the value OrientationVerticalSelected reports. The label takes
 * its style from the theme's bodyMedium typography rather than a fixed text style.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor

private class OrientationVerticalItem(private val orientation: Int) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        with(rowScope) {
            Text(
                text = stringResource(R.string.home_settings_orientation_vertical),
                modifier = Modifier
                    .padding(start = 18.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            // Any other value, such as 0 for horizontal, leaves the row as a label only, stretched
            // across by its weight.
            if (orientation == 1) {
                Icon(
                    painter = painterResource(R.drawable.ic_tag_check),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 18.dp),
                    tint = baseBlackColor
                )
            }
        }
    }
}
