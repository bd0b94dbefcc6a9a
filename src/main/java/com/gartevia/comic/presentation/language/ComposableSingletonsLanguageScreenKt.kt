/*
 * Holds ready-made composable lambdas for the language list: two section headers, the confirm and
 * cancel labels, a download icon and a download hint. Each one is created once as a property, so
 * every use passes the same lambda instance. The headers use the inter font and half-alpha base
 * black, while the hint takes its style from the theme.
 */
package com.gartevia.comic.presentation.language

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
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
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter

// Static composable lambdas shared by the language screen.
internal object ComposableSingletonsLanguageScreenKt {
  /**
   * The LazyItemScope receiver lets this be passed directly as a lazy list item's content.
   */
  val commonLanguagesTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.language_common),
      modifier = Modifier.padding(start = 30.dp, top = 8.dp, bottom = 8.dp),
      style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = inter
      ),
      color = baseBlackColor.copy(alpha = 0.5f)
    )
  }

  /**
   * Matches the common header except for the 16dp top padding, which leaves more space above it
   * than the 8dp used there.
   */
  val allLanguagesTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.language_all),
      modifier = Modifier.padding(start = 30.dp, top = 16.dp, bottom = 8.dp),
      style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = inter
      ),
      color = baseBlackColor.copy(alpha = 0.5f)
    )
  }

  /**
   * The RowScope receiver matches the content slot of Material buttons, so this label and the
   * cancel label can be used directly as button content.
   */
  val downloadConfirmText: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.language_download_confirm),
      color = baseBlackColor
    )
  }

  val downloadCancelText: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.language_download_cancel),
      color = baseBlackColor
    )
  }

  /**
   * The contentDescription is a literal rather than a string resource, so unlike the texts here it
   * is not localized.
   */
  val downloadIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_language_download),
      contentDescription = "download",
      modifier = Modifier.size(24.dp),
      tint = greenColor
    )
  }

  /**
   * Uses bodyLarge from the current MaterialTheme instead of a fixed TextStyle, so it follows
   * theme changes.
   */
  val downloadHintText: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.language_download_hint),
      style = MaterialTheme.typography.bodyLarge
    )
  }
}
