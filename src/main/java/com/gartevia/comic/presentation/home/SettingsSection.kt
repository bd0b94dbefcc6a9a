/*
 * Builds the home screen's settings panel as a stateless Compose column. Offline mode, text
 * orientation and theme sit under a general heading, then rate, feedback and privacy rows sit
 * under an others heading, followed by a version label. Every displayed value arrives as a
 * parameter and every user action leaves through a callback, so the panel only changes when the
 * caller recomposes it with new values. Orientation and theme picks are merged into a copy of the
 * incoming TranslationOption before being reported, and the two dropdown rows keep only their own
 * open or closed flag.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.TranslationOption
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.greyColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.outLineColor
import com.gartevia.foundation.ext.advancedShadow

/**
 * Entry point of the panel; it holds no state of its own, so offlineMode and translationOption
 * must be re-supplied by the caller after each callback or the switch and labels keep showing the
 * old values.
 */
@Composable
fun SettingsSection(
    modifier: Modifier = Modifier,
    offlineMode: Boolean,
    translationOption: TranslationOption,

    onTranslationOptionChanged: (TranslationOption) -> Unit,
    onRateUs: () -> Unit,
    onFeedback: () -> Unit,
    onPrivacy: () -> Unit,
    onOfflineModeChange: (Boolean) -> Unit,
) {
    // The 30dp horizontal padding here insets every card; cards then fill the remaining width, and
    // the column centres only children narrower than that, such as the version label.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.home_settings_general),
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                fontFamily = inter
            )
        )

        // Passes the callback through unchanged, so both the card tap and the switch tap reach the
        // caller with the requested new value.
        OfflineMode(
            modifier = Modifier.padding(top = 24.dp),
            enabled = offlineMode,
            onOfflineModeChange = onOfflineModeChange
        )

        // Only textOrientation is replaced and every other field of the incoming option is carried
        // over; for example, an option with textOrientation 0 and theme 1 becomes one with
        // textOrientation 1 and theme 1 when the second menu entry is picked.
        OrientationSettings(
            modifier = Modifier.padding(top = 18.dp),
            orientation = translationOption.textOrientation,
            onOrientationChanged = {
                onTranslationOptionChanged(translationOption.copy(textOrientation = it))
            }
        )

        // Mirrors the orientation row: the copy replaces only theme, so a stale translationOption
        // from the caller would overwrite a newer orientation with its old value.
        ThemeSettings(
            modifier = Modifier.padding(top = 18.dp),
            theme = translationOption.theme,
            onThemeChanged = { onTranslationOptionChanged(translationOption.copy(theme = it)) }
        )

        // The 42dp top padding separates the second group from the cards above, which are spaced
        // only 18dp to 24dp apart.
        Text(
            text = stringResource(R.string.home_settings_others),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                fontFamily = inter
            ),
            modifier = Modifier
                .padding(start = 12.dp, top = 42.dp)
                .fillMaxWidth()
        )

        RateUs(
            modifier = Modifier.padding(top = 24.dp),
            onRateUs = onRateUs
        )

        Feedback(
            modifier = Modifier.padding(top = 18.dp),
            onFeedback = onFeedback
        )

        Privacy(
            modifier = Modifier.padding(top = 18.dp),
            onPrivacy = onPrivacy
        )

        // This label comes from a literal rather than a string resource, so it is not localized
        // and is not tied to any other value in this panel.
        Text(
            text = "Ver 2.0.4",
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            ),
            modifier = Modifier.padding(top = 42.dp, bottom = 30.dp)
        )
    }
}

/**
 * Card with a title, hint text and a switch; the whole card and the switch both report the offline
 * toggle.
 */
@Composable
private fun OfflineMode(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onOfflineModeChange: (Boolean) -> Unit,
) {
    // Modifier order matters: the shadow is drawn before clip so it is not cut off by the rounded
    // shape, clickable comes after clip so its ripple stays inside the rounded corners, and
    // padding comes last so the padded edges are clickable too. A card tap sends the inverse of
    // enabled, for example false becomes true.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .clickable { onOfflineModeChange(!enabled) }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1 lets the text column take all width the switch leaves, which keeps the switch
        // pinned to the right edge however long the translated text is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.home_settings_offline_mode),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontWeight = FontWeight.Normal,
                        fontSize = 15.sp,
                        fontFamily = inter
                    ),
                )

                // Sits right after the title inside the inner row, 6dp apart, so it follows the
                // title's length instead of aligning with the switch.
                Icon(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(16.dp),
                    painter = painterResource(id = R.drawable.ic_pro),
                    contentDescription = "",
                    tint = Color(0xff585A5A)
                )
            }
            Text(
                text = stringResource(R.string.home_settings_offline_mode_hint),
                style = TextStyle(
                    color = baseBlackColor.copy(alpha = 0.6f),
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                    fontFamily = inter
                ),
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // Scaled to 80 percent visually only; scale does not shrink its layout bounds. The switch
        // reports its own new checked state, which equals the value the card tap would send.
        Switch(
            checked = enabled,
            onCheckedChange = { onOfflineModeChange.invoke(it) },
            modifier = Modifier.scale(0.8f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = greenColor,
                checkedTrackColor = greenColor.copy(alpha = 0.2f),
                uncheckedThumbColor = outLineColor,
                uncheckedTrackColor = outLineColor.copy(alpha = 0.2f)
            )
        )
    }
}

/**
 * Tappable card whose whole padded area calls onRateUs; the label takes all space left of the
 * trailing arrow.
 */
@Composable
private fun RateUs(modifier: Modifier = Modifier, onRateUs: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .clickable { onRateUs() }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.home_settings_rate_us),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            ),
            modifier = Modifier.weight(1f),
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "dropdown",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Same card layout as RateUs, with the tap routed to onFeedback.
 */
@Composable
private fun Feedback(modifier: Modifier = Modifier, onFeedback: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .clickable { onFeedback() }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.home_settings_feedback),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            ),
            modifier = Modifier.weight(1f),
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "dropdown",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Same card layout as RateUs, with the tap routed to onPrivacy.
 */
@Composable
private fun Privacy(modifier: Modifier = Modifier, onPrivacy: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .clickable { onPrivacy() }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.home_settings_privacy),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            ),
            modifier = Modifier.weight(1f),
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "dropdown",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Dropdown row for text orientation; the value is an Int where 0 shows the horizontal label and
 * any other number shows the vertical one. Choosing an entry reports 0 or 1 through
 * onOrientationChanged.
 */
@Composable
private fun OrientationSettings(
    modifier: Modifier = Modifier,
    orientation: Int,
    onOrientationChanged: (Int) -> Unit
) {
    // Open state lives only in this composition through remember, so it is not restored after the
    // row leaves the composition or the activity is recreated.
    val expanded = remember { mutableStateOf(false) }
    // Tapping anywhere on the card only opens the menu; nothing is reported until an entry is
    // chosen.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .clickable { expanded.value = true }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.home_settings_orientation),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            ),
            modifier = Modifier.weight(1f),
        )

        // Only the value 0 maps to the horizontal label, so an unexpected value such as 2 is shown
        // as vertical.
        Text(
            text = if (orientation == 0) {
                stringResource(R.string.home_settings_orientation_horizontal)
            } else {
                stringResource(R.string.home_settings_orientation_vertical)
            },
            style = TextStyle(
                color = Color(0xff72777F),
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            )
        )

        // The menu is declared inside this 24dp box so that it is positioned relative to the arrow
        // icon at the right end of the card rather than the whole row.
        Box(
            modifier = Modifier
                .size(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                contentDescription = "dropdown",
                modifier = Modifier.size(24.dp),
                tint = Color(0xff72777F)
            )

            // Tapping outside the menu or pressing back only closes it and leaves the orientation
            // untouched.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .background(greyColor)
            ) {
                // The callback fires before the menu closes, and it fires even when 0 is already
                // the current value, so the caller may get a repeat of the same orientation.
                DropdownMenuItem(
                    onClick = {
                        onOrientationChanged(0)
                        expanded.value = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Receives both the current orientation and this entry's index, so the item
                    // can compare the two when drawing itself.
                    OrientationItem(
                        orientation = orientation,
                        param = 0
                    )
                }

                // Reports 1 regardless of the current value, then closes the menu.
                DropdownMenuItem(
                    onClick = {
                        onOrientationChanged(1)
                        expanded.value = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    OrientationItem(
                        orientation = orientation,
                        param = 1
                    )
                }
            }
        }
    }
}

/**
 * Dropdown row for the theme, built the same way as OrientationSettings; 0 shows the light label,
 * any other value the dark label, and choosing an entry reports 0 or 1 through onThemeChanged.
 */
@Composable
private fun ThemeSettings(
    modifier: Modifier = Modifier,
    theme: Int,
    onThemeChanged: (Int) -> Unit
) {
    // Local open flag, independent of the orientation row's flag, so the two menus open and close
    // separately.
    val expanded = remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .clickable { expanded.value = true }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.home_settings_theme),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            ),
            modifier = Modifier.weight(1f),
        )

        // As with orientation, only 0 maps to light; a value of 1 or any other number displays the
        // dark label.
        Text(
            text = if (theme == 0) {
                stringResource(R.string.home_settings_theme_light)
            } else {
                stringResource(R.string.home_settings_theme_dark)
            },
            style = TextStyle(
                color = Color(0xff72777F),
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = inter
            )
        )

        // Anchors the theme menu to the arrow icon in the same way as the orientation row.
        Box(
            modifier = Modifier
                .size(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                contentDescription = "dropdown",
                modifier = Modifier.size(24.dp),
                tint = Color(0xff72777F)
            )

            // Dismissing only closes the menu and does not report a theme.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .background(greyColor)
            ) {
                // Reports 0 first and then closes the menu, even if the theme is already 0.
                DropdownMenuItem(
                    onClick = {
                        onThemeChanged(0)
                        expanded.value = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    ThemeItem(
                        theme = theme,
                        param = 0
                    )
                }

                // Reports 1 first and then closes the menu; ThemeItem below gets the current theme
                // and this entry's index to compare.
                DropdownMenuItem(
                    onClick = {
                        onThemeChanged(1)
                        expanded.value = false
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    ThemeItem(
                        theme = theme,
                        param = 1
                    )
                }
            }
        }
    }
}
