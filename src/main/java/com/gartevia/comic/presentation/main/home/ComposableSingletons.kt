/*
 * Holds five fixed composable lambdas for the home screen's offline language prompt: two button
 * labels, two icons and a hint text. Each is a val of an object, so it is created once and every
 * caller reuses the same lambda instance. Labels and hint draw in baseBlackColor, and both icons
 * are the same 24dp ic_offline drawable tinted greenColor.
 */
package com.gartevia.comic.presentation.main.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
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
import com.gartevia.comic.ui.theme.greenColor

internal object `ComposableSingletons$HomeScreenKt` {
  /**
   * The RowScope receiver means this can only be invoked where a RowScope is available, such as a
   * Row-based content slot, even though the Text uses nothing from it.
   */
  internal val offlineNotAvailableOkLabel: @Composable() RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.home_language_offline_ok), color = baseBlackColor)
  }

  /**
   * The contentDescription is the literal "offline" rather than a string resource.
   */
  internal val offlineNotAvailableIcon: @Composable() () -> Unit = @Composable {
    Icon(painter = painterResource(id = R.drawable.ic_offline), contentDescription =
        "offline", modifier = Modifier.size(24.dp), tint = greenColor)
  }

  /**
   * Only this text takes MaterialTheme's bodyLarge style, so its look depends on the enclosing
   * theme.
   */
  internal val offlineNotAvailableHint: @Composable() () -> Unit = @Composable {
    Text(text = stringResource(id = R.string.home_language_offline_not_available_hint), color =
        baseBlackColor, style = MaterialTheme.typography.bodyLarge)
  }

  /**
   * Has the same RowScope receiver rule as offlineNotAvailableOkLabel.
   */
  internal val offlineDownloadCancelLabel: @Composable() RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.home_language_offline_cancel), color =
        baseBlackColor)
  }

  /**
   * Draws the same icon as offlineNotAvailableIcon, but is kept as a separate instance.
   */
  internal val offlineDownloadIcon: @Composable() () -> Unit = @Composable {
    Icon(painter = painterResource(id = R.drawable.ic_offline), contentDescription =
        "offline", modifier = Modifier.size(24.dp), tint = greenColor)
  }
}
