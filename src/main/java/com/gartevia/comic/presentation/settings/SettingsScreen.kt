/*
 * Builds the settings screen as a scrollable column of tappable rows over a cropped background
 * image. Each row is a SettingItem with an icon, a label and an optional trailing slot. The
 * orientation and display-area rows show and flip boolean state held in SettingsViewModel, which
 * persists it. After a flip, the handler logs the new value and pushes it to FloatManager, so the
 * floating UI follows the setting. Feedback is handed to the view model, privacy opens a web page,
 * and the version row ignores taps.
 */
package com.gartevia.comic.presentation.settings

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.comic.R
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.floatmanager.FloatManager
import com.gartevia.comic.ext.advancedShadow
import com.gartevia.comic.presentation.widget.Header
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import timber.log.Timber

@Composable
fun SettingsScreen(
	navController: NavController
) {
	// textTopBottom and textWrap are Compose state, so changing them through the model recomposes
	// the icons and labels that read them below.
	val model: SettingsViewModel = hiltViewModel()
	// Used to start the privacy intent and passed to feedback for the mail intent.
	val context = LocalContext.current

	// The Box stacks the background image under the column, and both fill the screen.
	Box(modifier = Modifier
		.fillMaxSize(),
		contentAlignment = Alignment.TopStart
	) {
		// Crop scales the image to cover the whole screen, cutting off edges rather than leaving
		// bars.
		Image(
			painter = painterResource(R.drawable.bg_common),
			contentDescription = "",
			modifier = Modifier.fillMaxSize(),
			contentScale = ContentScale.Crop
		)

		// verticalScroll lets the rows scroll when they are taller than the screen. In the toggle
		// handlers the setter runs first, so analytics and FloatManager read the flipped value:
		// tapping while textTopBottom is true logs and sends false.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// Header
			Header(
				title = stringResource(R.string.settings_title),
				onBackClick = { navController.popBackStack() }
			)

			// Orientation
			SettingItem(
				modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp),
				icon = if(model.textTopBottom) R.drawable.ic_top_bottom_settings else R.drawable.ic_left_right_settings,
				text = stringResource(id = R.string.settings_orientation),
				content = {
					Text(
						text = if(model.textTopBottom) stringResource(id = R.string.settings_orientation_top_bottom) else stringResource(id = R.string.settings_orientation_left_right),
						color = greenColor,
						style = TextStyle(
							fontSize = 16.sp,
							fontWeight = FontWeight.Normal,
							fontFamily = inter,
						)
					)
				},
				onClick = {
					model.setTopBottom(!model.textTopBottom)

					// logging
					Analytics.logSettingsSwitchOrientation(model.textTopBottom)

					// update float ui
					FloatManager.instance.updateOrientation(model.textTopBottom)
				}
			)

			// Display Area
			SettingItem(
				modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp),
				icon = if(model.textWrap) R.drawable.ic_wrap_settings else R.drawable.ic_fill_settings,
				text = stringResource(id = R.string.settings_display_area),
				content = {
					Text(
						text = if(model.textWrap) stringResource(id = R.string.settings_display_area_wrap) else stringResource(id = R.string.settings_display_area_fill),
						color = greenColor,
						style = TextStyle(
							fontSize = 16.sp,
							fontWeight = FontWeight.Normal,
							fontFamily = inter,
						)
					)
				},
				onClick = {
					model.setWrap(!model.textWrap)

					// logging
					Analytics.logSettingsSwitchArea(model.textWrap)

					// update float ui
					FloatManager.instance.updateFitStrategy(model.textWrap)
				}
			)

			// Feedback
			SettingItem(
				modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp),
				icon = R.drawable.ic_feedback,
				text = stringResource(id = R.string.settings_feedback),
				content = {},
				onClick = {

					model.feedback(context)
				}
			)

			// Privacy
			SettingItem(
				modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp),
				icon = R.drawable.ic_privacy,
				text = stringResource(id = R.string.settings_privacy),
				content = {},
				onClick = {

					try {
						// ACTION_VIEW on an https address is resolved by whichever app handles web
						// links, normally a browser.
						val intent = Intent(Intent.ACTION_VIEW)
						intent.data = Uri.parse("https://privacy.example/policy")
						// Throws ActivityNotFoundException when no app can handle the link, and
						// the catch below absorbs it.
						context.startActivity(intent)
					} catch (e: Exception) {
						// The failure is only logged, so the tap then has no visible effect.
						Timber.d(e.message)
					}
				}
			)


			// Version
			SettingItem(
				modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 20.dp),
				icon = R.drawable.ic_version,
				text = "Ver 1.1.5",
				content = {},
				onClick = {

				}
			)

		}
	}
}

/**
 * Shared row layout for every entry on the screen; the caller's modifier comes first, so its outer
 * padding spaces the rows apart.
 */
@Composable
private fun SettingItem(
	modifier : Modifier = Modifier,
	@DrawableRes icon : Int,
	text : String,
	content : @Composable RowScope.() -> Unit,
	onClick : () -> Unit
) {
	// Modifier order matters here. The shadow comes before clip so it is not cut off. Background
	// and clickable come after clip so the fill and the ripple follow the 30 dp corners. Padding
	// comes last so the whole 74 dp row stays tappable while only its children are inset.
	Row (
		modifier = modifier
			.fillMaxWidth()
			.height(74.dp)
			.advancedShadow(
				color = baseBlackColor,
				alpha = 0.03f,
				cornersRadius = 30.dp,
				shadowBlurRadius = 12.dp
			)
			.clip(RoundedCornerShape(30.dp))
			.background(Color.White.copy(alpha = 0.5f))
			.clickable {
				onClick()
			}
			.padding(horizontal = 24.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		// The tint recolours the drawable to baseBlackColor, whatever its own colours are.
		Icon(
			painter = painterResource(id = icon),
			tint =  baseBlackColor,
			contentDescription = "",
			modifier = Modifier.size(24.dp)
		)

		// weight(1f) takes all the width left after the icon and the trailing content, which
		// pushes the content to the end of the row.
		Text(
			text = text,
			modifier = Modifier
				.padding(start = 12.dp)
				.weight(1f),
			color = baseBlackColor,
			style = TextStyle(
				fontSize = 16.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = inter,
			)
		)

		// Runs in RowScope, so trailing content can use weight or alignment; an empty lambda adds
		// nothing.
		content()
	}
}

/**
 * Trailing-slot content with a right-arrow icon, matching the type of SettingItem's content
 * parameter; lambda2 is identical.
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
 * An empty trailing slot.
 */
internal val lambda3: @Composable RowScope.() -> Unit = {
}
