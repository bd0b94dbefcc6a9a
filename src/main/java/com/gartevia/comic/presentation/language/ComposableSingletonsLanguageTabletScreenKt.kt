/*
 * Provides the section headers for the tablet language grid. They match the phone headers in font,
 * size, weight and half-alpha color, but use a 12dp start inset instead of 30dp. The
 * LazyGridItemScope receiver lets each one be passed directly as grid item content.
 */
package com.gartevia.comic.presentation.language

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter

// Static composable lambdas shared by the tablet language screen.
internal object ComposableSingletonsLanguageTabletScreenKt {
  val commonLanguagesTitle: @Composable LazyGridItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.language_common),
      modifier = Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
      color = baseBlackColor.copy(alpha = 0.5f),
      style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = inter
      )
    )
  }

  /**
   * Differs from the common header only in its 16dp top padding.
   */
  val allLanguagesTitle: @Composable LazyGridItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.language_all),
      modifier = Modifier.padding(start = 12.dp, top = 16.dp, bottom = 8.dp),
      color = baseBlackColor.copy(alpha = 0.5f),
      style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = inter
      )
    )
  }
}
