/*
 * Draws the light-theme row as RowScope content whose check icon appears only when the theme value
 * is 0, the value ThemeLightSelected reports. Because ThemeDarkItem marks 1, a theme of 0 or 1
 * puts the mark on exactly one of the two rows. The label uses a fixed 15sp Inter text style
 * instead of theme typography.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter

private class ThemeLightItem(private val theme: Int) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // with(rowScope) makes the scope the receiver so the label can use weight, which exists
        // only on RowScope.
        with(rowScope) {
            Text(
                text = stringResource(R.string.home_settings_theme_light),
                modifier = Modifier
                    .padding(start = 18.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = inter
                )
            )
            // A theme of 1 skips the icon, and the weighted label then spans the full row.
            if (theme == 0) {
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
