/*
 * Builds the settings part of the home screen in Compose: a translation-options card with three
 * switch rows, and an "others" list of tappable card rows followed by a version label. The
 * composables hold no translation state of their own. Each switch shows a Boolean passed in by the
 * caller and reports taps through a callback, so a switch only moves when the caller passes a new
 * value. Turning on either AI option without the matching membership flag calls onUpgrade with 0
 * or 1 instead of the change callback. The dropdown item is the one composable that keeps its own
 * remembered state. The card rows share one look: 84dp height, 30dp rounded corners, a faint
 * shadow and 80% white fill.
 */
package com.gartevia.comic.presentation.main.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.outLineColor
import com.gartevia.foundation.ext.advancedShadow

/**
 * Puts a heading above TranslationModeCard and forwards each flag and callback unchanged. It adds
 * no logic of its own, so the premium checks live in the card.
 */
@Composable
fun TranslationOptionSection(
    modifier: Modifier = Modifier,
    isPremium: Boolean,
    isPremiumPlus: Boolean,
    offlineMode: Boolean,
    aiTranslation: Boolean,
    aiTranslationMax: Boolean,
    onOfflineModeChange: (Boolean) -> Unit,
    onAiTranslationChange: (Boolean) -> Unit,
    onAiTranslationMaxChange: (Boolean) -> Unit,
    onUpgrade: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth makes the heading start-aligned even though the Column centres its
        // children, because the text box spans the full width instead of being centred.
        Text(
            text = stringResource(R.string.home_settings_translation_option),
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = inter,
            ),
        )

        TranslationModeCard(
            modifier = Modifier.padding(top = 24.dp),
            isPremium = isPremium,
            isPremiumPlus = isPremiumPlus,
            offlineMode = offlineMode,
            aiTranslation = aiTranslation,
            aiTranslationMax = aiTranslationMax,
            onOfflineModeChange = onOfflineModeChange,
            onAiTranslationChange = onAiTranslationChange,
            onAiTranslationMaxChange = onAiTranslationMaxChange,
            onUpgrade = onUpgrade,
        )
    }
}

/**
 * Stacks a heading, the Feedback and Privacy rows and a version label. A tap on either row goes
 * straight to onFeedback or onPrivacy, with no state in between.
 */
@Composable
fun SettingsSection(
    modifier: Modifier = Modifier,
    onRateUs: () -> Unit,
    onFeedback: () -> Unit,
    onPrivacy: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.home_settings_others),
            modifier = Modifier
                .padding(start = 12.dp, top = 0.dp)
                .fillMaxWidth(),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = inter
            )
        )

        Feedback(
            modifier = Modifier.padding(top = 24.dp),
            onFeedback = onFeedback,
        )
        Privacy(
            modifier = Modifier.padding(top = 18.dp),
            onPrivacy = onPrivacy,
        )

        Text(
            text = "Ver 2.1.4",
            modifier = Modifier.padding(top = 42.dp, bottom = 30.dp),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )
    }
}

/**
 * Keeps both the open flag and the shown choice in local remembered state. The selection survives
 * recomposition, but no callback exists to report it, and it resets when the item leaves
 * composition.
 */
@Composable
private fun SettingDropdownItem(
    modifier: Modifier = Modifier,
    title: String,
    initialValue: String,
    options: List<String> = emptyList<String>(),
) {
    var expanded by remember { mutableStateOf(false) }
    // remember has no key here, so initialValue is read only on first composition. If a caller
    // later passes "B" instead of "A", the text still shows "A" or whatever the user last picked.
    var selected by remember { mutableStateOf(initialValue) }

    // Modifier order matters: the shadow is drawn before the clip, so it is not cut off. The clip
    // comes before the background, so the fill has rounded corners. Padding comes last, so only
    // the content is inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f))
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 左侧标题
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )

        // The Box is the parent layout that the DropdownMenu popup is positioned against, keeping
        // the menu near the value text rather than the title.
        Box {
            // Only the value text and arrow open the menu; the title area on the left is not
            // clickable.
            Row(
                modifier = Modifier.clickable { expanded = true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 右侧当前选中的值
                Text(
                    text = selected,
                    style = TextStyle(
                        color = baseBlackColor.copy(alpha = 0.6f),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    )
                )

                Spacer(Modifier.width(6.dp))

                // dropdown 图标
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_drop_down),
                    contentDescription = "dropdown",
                    modifier = Modifier.size(20.dp)
                )
            }


            // 下拉菜单
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // With the default empty options the menu opens with no entries, and only
                // onDismissRequest can close it. Picking an entry sets the value and closes the
                // menu in the same click.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            selected = option
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the three toggles as one shadowed rounded card with dividers between them. The offline
 * toggle passes taps straight through, while the two AI toggles check a membership flag before
 * calling their change callback.
 */
@Composable
private fun TranslationModeCard(
    modifier: Modifier = Modifier,
    isPremium: Boolean,
    isPremiumPlus: Boolean,
    offlineMode: Boolean,
    aiTranslation: Boolean,
    aiTranslationMax: Boolean,
    onOfflineModeChange: (Boolean) -> Unit,
    onAiTranslationChange: (Boolean) -> Unit,
    onAiTranslationMaxChange: (Boolean) -> Unit,
    onUpgrade: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f)),
    ) {
        TranslationModeItem(
            title = stringResource(R.string.home_settings_offline_mode),
            hint = stringResource(R.string.home_settings_offline_mode_hint),
            checked = offlineMode,
            onCheckedChange = onOfflineModeChange,
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 30.dp),
            thickness = 1.dp,
            color = outLineColor.copy(alpha = 0.3f),
        )
        TranslationModeItem(
            title = stringResource(R.string.home_settings_ai_translation),
            hint = stringResource(R.string.home_settings_ai_translation_hint),
            iconRes = R.drawable.ic_badge_premium,
            checked = aiTranslation,
            onCheckedChange = { enabled ->
                if (!isPremium && enabled) {
                    // Turning the option on without isPremium calls only onUpgrade(0). For
                    // example, with isPremium=false and aiTranslation=false, a tap gives
                    // enabled=true and goes to onUpgrade(0). The switch stays off because checked
                    // still comes from aiTranslation.
                    onUpgrade(0)
                } else {
                    // Turning the option off is never blocked. With isPremium=false and
                    // aiTranslation=true, a tap gives enabled=false and reaches
                    // onAiTranslationChange(false).
                    onAiTranslationChange(enabled)
                }
            },
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 30.dp),
            thickness = 1.dp,
            color = outLineColor.copy(alpha = 0.3f),
        )
        TranslationModeItem(
            title = stringResource(R.string.home_settings_ai_translation_max),
            hint = stringResource(R.string.home_settings_ai_translation_max_hint),
            iconRes = R.drawable.ic_badge_premium_plus,
            checked = aiTranslationMax,
            onCheckedChange = { enabled ->
                if (!isPremiumPlus && enabled) {
                    // This option checks only isPremiumPlus, not isPremium. A premium-only user
                    // who turns it on gets onUpgrade(1), while turning it off still reaches
                    // onAiTranslationMaxChange(false).
                    onUpgrade(1)
                } else {
                    onAiTranslationMaxChange(enabled)
                }
            },
        )
    }
}

/**
 * A row with no state of its own. A tap anywhere on the row and a tap on the Switch both end in
 * onCheckedChange with the opposite of checked, so the caller gets the same request either way.
 */
@Composable
private fun TranslationModeItem(
    title: String,
    hint: String? = null,
    iconRes: Int? = null,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // clickable comes before padding, so the padded 30dp/20dp margins are part of the tap target
    // and the ripple fills the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onCheckedChange(!checked) })
            .padding(horizontal = 30.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                    ),
                )
                // The 8dp gap and badge are added only when iconRes is given. The offline row
                // passes none, so its title stands alone.
                if (iconRes != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = "badge",
                        modifier = Modifier.height(17.dp)
                    )
                }
            }

            // A null hint drops both the text and its 4dp top gap, so a title-only row is shorter.
            if (hint != null) {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = hint,
                    style = TextStyle(
                        color = baseBlackColor.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                    ),
                )
            }
        }

        // scale(0.8f) only shrinks how the switch is drawn. The switch still takes its full
        // unscaled size in the layout, so the row height is unchanged.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.scale(0.8f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = greenColor,
                checkedTrackColor = greenColor.copy(alpha = 0.2f),
                uncheckedThumbColor = outLineColor,
                uncheckedTrackColor = outLineColor.copy(alpha = 0.2f),
            ),
        )
    }
}

/**
 * A single card row with a right arrow. The whole card is the tap target and calls onRateUs with
 * no arguments.
 */
@Composable
private fun RateUs(
    modifier: Modifier = Modifier,
    onRateUs: () -> Unit
) {
    // The clip comes before clickable, so the press ripple stays inside the rounded corners.
    // clickable comes before padding, so the inset area still responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f))
            .clickable {
                onRateUs()
            }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.home_settings_rate_us),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )

        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "dropdown",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Laid out like RateUs, with its own label; a tap anywhere on the card calls onFeedback.
 */
@Composable
private fun Feedback(
    modifier: Modifier = Modifier,
    onFeedback: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f))
            .clickable {
                onFeedback()
            }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.home_settings_feedback),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "dropdown",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Laid out like Feedback, with its own label; a tap anywhere on the card calls onPrivacy.
 */
@Composable
private fun Privacy(
    modifier: Modifier = Modifier,
    onPrivacy: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f))
            .clickable { onPrivacy() }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.home_settings_privacy),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "dropdown",
            modifier = Modifier.size(24.dp)
        )
    }
}
