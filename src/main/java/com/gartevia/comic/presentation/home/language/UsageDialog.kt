/*
 * Shows a modal usage-hint dialog: a title row with a close icon above five rows, each pairing an
 * icon with a line of hint text. UsageDialog wraps Content in a Compose Dialog and passes the same
 * dismiss callback both to the dialog's own dismiss handling and to the header's close icon.
 * Neither route removes the dialog by itself, so the caller must stop composing UsageDialog. Only
 * then does the disposal write the "userGuideChecked" flag through LocalConfig.
 */
package com.gartevia.comic.presentation.home.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.ext.rippleClickable
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.purpleColor

@Composable
fun UsageDialog(onDismissRequest: () -> Unit) {
    val context = LocalContext.current
    // Built again on every recomposition, but the onDispose lambda keeps the instance captured on
    // the first composition, because the effect keyed on Unit never restarts.
    val config = LocalConfig(context)

    // Once the dialog leaves the composition, the user guide counts as seen
    DisposableEffect(Unit) {
        // Runs only on removal from composition, so the flag is set however the dialog goes away:
        // close icon, back press, tap outside, or the whole screen leaving.
        onDispose {
            config.setBoolean("userGuideChecked", true)
        }
    }

    Dialog(onDismissRequest = onDismissRequest) {
        Content(onClose = onDismissRequest)
    }
}

@Composable
private fun Content(
    onClose: () -> Unit
) {
    // Clip comes before background so the white fill gets the 30 dp rounded corners, and padding
    // comes after it so the 24/36 dp inset stays inside the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .padding(horizontal = 24.dp, vertical = 36.dp)
    ) {
        Header(onClose)

        Spacer(modifier = Modifier.height(32.dp))

        // The only row that overrides the default 46 × 46 dp icon box, making it 72 dp wide.
        Item(
            icon = R.drawable.ic_switch,
            text = stringResource(R.string.home_use_hint_switch),
            width = 72.dp,
            height = 46.dp
        )

        Spacer(modifier = Modifier.height(20.dp))

        Item(
            icon = R.drawable.ic_translate,
            text = stringResource(R.string.home_use_hint_translate)
        )

        Spacer(modifier = Modifier.height(20.dp))

        Item(
            icon = R.drawable.ic_left_right,
            text = stringResource(R.string.home_use_hint_orientation)
        )

        Spacer(modifier = Modifier.height(20.dp))

        Item(
            icon = R.drawable.ic_fill,
            text = stringResource(R.string.home_use_hint_space)
        )

        Spacer(modifier = Modifier.height(20.dp))

        Item(
            icon = R.drawable.ic_dismiss,
            text = stringResource(R.string.home_use_hint_close)
        )
    }
}

@Composable
private fun Header(
    onClose: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Weight 1f gives the title all width the icon doesn't use, which pushes the 24 dp close
        // icon to the right end.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.home_use_hint),
            style = TextStyle(
                color = baseBlackColor,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                fontFamily = inter
            )
        )
        Icon(
            modifier = Modifier
                .size(24.dp)
                .rippleClickable {
                    // Calls the same callback as the dialog's dismiss request, so it only closes
                    // the dialog if the caller reacts to it.
                    onClose()
                },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            tint = baseBlackColor
        )
    }
}

/**
 * The modifier parameter is applied only to the outer Row; the icon and text build their own
 * modifiers.
 */
@Composable
private fun Item(
    modifier: Modifier = Modifier,
    icon: Int,
    text: String,
    width: Dp = 46.dp,
    height: Dp = 46.dp
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 23 dp corner radius is half the default 46 dp size, so a default box becomes a
        // circle, while the 72 × 46 dp box becomes a pill.
        Image(
            modifier = Modifier
                .width(width)
                .height(height)
                .clip(RoundedCornerShape(23.dp))
                .background(purpleColor.copy(0.1f)),
            painter = painterResource(id = icon),
            contentDescription = ""
        )
        // Weight after padding lets the text take the leftover row width and wrap long hints,
        // keeping 12 dp of space on each side.
        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            text = text,
            style = TextStyle(
                color = baseBlackColor.copy(0.7f),
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                fontFamily = inter
            )
        )
    }
}
