/*
 * Builds the app's main screen, which switches between a home page and a book page using one
 * saveable selected index. On tablets a left sidebar picks the page, and on phones a bottom
 * indicator bar sits over the content. Both layouts read and write the same index, so the selected
 * page survives a switch between layouts. Language callbacks are wrapped so that each page sends
 * its own language type to the caller. A rate-us dialog driven by the home view model can appear
 * over either layout.
 */
package com.gartevia.comic.presentation.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.gartevia.comic.R
import com.gartevia.comic.presentation.language.navigation.LANGUAGE_TYPE_BOOK
import com.gartevia.comic.presentation.language.navigation.LANGUAGE_TYPE_SCREEN
import com.gartevia.comic.presentation.main.book.BookPage
import com.gartevia.comic.presentation.main.home.HomePage
import com.gartevia.comic.presentation.main.home.HomeViewModel
import com.gartevia.comic.ui.theme.BaseBlackColor
import com.gartevia.comic.ui.theme.OutLineColor
import com.gartevia.comic.ui.theme.PurpleColor
import com.gartevia.comic.widget.RateUsDialog
import com.gartevia.foundation.ext.advancedShadow
import com.gartevia.foundation.ext.isTablet

/**
 * Forwards all five callbacks to MainScreen by position, not by name. Three of them share the type
 * (Int) -> Unit, so swapping their order would still compile but would route events to the wrong
 * handler.
 */
@Composable
fun MainRoute(
    onChangeFromLanguage: (Int) -> Unit,
    onChangeToLanguage: (Int) -> Unit,
    onUpgrade: (Int) -> Unit,
    onHelp: () -> Unit,
    onSelectBook: () -> Unit
) {
    MainScreen(
        onChangeFromLanguage,
        onChangeToLanguage,
        onUpgrade,
        onHelp,
        onSelectBook
    )
}

@Composable
fun MainScreen(
    onChangeFromLanguage: (Int) -> Unit,
    onChangeToLanguage: (Int) -> Unit,
    onUpgrade: (Int) -> Unit,
    onHelp: () -> Unit,
    onSelectBook: () -> Unit
) {
    // The model is read here only for the rate-us fields. Hilt scopes it to the nearest
    // ViewModelStoreOwner.
    val model = hiltViewModel<HomeViewModel>()
    // The index is 0 for home and 1 for book. rememberSaveable keeps it across configuration
    // changes such as rotation. Any other value renders no page, because neither when below has an
    // else branch.
    val state = rememberSaveable { mutableIntStateOf(0) }
    // Read on every composition. If the result changes, the layout switches while the shared index
    // keeps the same page selected.
    val isTablet = isTablet()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        contentAlignment = Alignment.TopStart
    ) {
        if (isTablet) {
            // Tablet: Sidebar + Content Area
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Sidebar
                TabletSidebar(
                    selected = state.intValue,
                    onSelect = { state.intValue = it }
                )

                // Content Area
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The tablet and phone branches repeat the same page calls, so any change to a
                    // page's arguments must be made in both places.
                    when (state.intValue) {
                        // HomePage gets zero-argument lambdas that pass LANGUAGE_TYPE_SCREEN,
                        // while BookPage gets ones that pass LANGUAGE_TYPE_BOOK. This lets the
                        // shared handlers tell which page asked for the change. onUpgrade is
                        // passed through unwrapped, so HomePage supplies its own Int.
                        0 -> HomePage(
                            { onChangeFromLanguage(LANGUAGE_TYPE_SCREEN) },
                            { onChangeToLanguage(LANGUAGE_TYPE_SCREEN) },
                            onUpgrade,
                            onHelp
                        )

                        1 -> BookPage(
                            { onChangeFromLanguage(LANGUAGE_TYPE_BOOK) },
                            { onChangeToLanguage(LANGUAGE_TYPE_BOOK) },
                            onSelectBook
                        )
                    }
                }
            }
        } else {
            // Phone: content with bottom indicator
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                when (state.intValue) {
                    0 -> HomePage(
                        { onChangeFromLanguage(LANGUAGE_TYPE_SCREEN) },
                        { onChangeToLanguage(LANGUAGE_TYPE_SCREEN) },
                        onUpgrade,
                        onHelp
                    )

                    1 -> BookPage(
                        { onChangeFromLanguage(LANGUAGE_TYPE_BOOK) },
                        { onChangeToLanguage(LANGUAGE_TYPE_BOOK) },
                        onSelectBook
                    )
                }
                // It is composed after the page in the same Box, so it draws on top of the page's
                // bottom edge. The page gets no padding for the bar's 72dp height.
                PagerIndicator(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    selected = state.intValue
                ) { state.intValue = it }
            }
        }

        // This is composed last in the outer Box, so the dialog layers above both layouts. Its
        // trailing lambda calls saveRateUsShowed. Whether showRateUs then turns false is up to the
        // model.
        if (model.showRateUs) {
            RateUsDialog(model.goodRateLimit) {
                model.saveRateUsShowed()
            }
        }
    }
}

/**
 * A fixed 90dp column. The items use the literal indexes 0 and 1, which must match the branches of
 * the when in MainScreen.
 */
@Composable
private fun TabletSidebar(
    selected: Int,
    onSelect: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .width(90.dp)
            .fillMaxHeight()
            .background(PurpleColor.copy(alpha = 0.1f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // Logo
        Image(
            painter = painterResource(id = R.drawable.ic_logo_sidebar),
            contentDescription = "App Logo",
            modifier = Modifier.size(48.dp)
        )

        Spacer(modifier = Modifier.height(30.dp))

        // Home Item
        TabletSidebarItem(
            icon = R.drawable.ic_indicator_home_select,
            label = "Home",
            isSelected = selected == 0,
            onClick = { onSelect(0) }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Book Item
        TabletSidebarItem(
            icon = R.drawable.ic_indicator_book_select,
            label = "Comic Book\nTranslation",
            isSelected = selected == 1,
            onClick = { onSelect(1) }
        )
    }
}

/**
 * The label is used only as the icon's contentDescription and is never drawn as text, so the line
 * break in the book label affects only accessibility. Both sidebar items always use their _select
 * icon, and selection is shown only by background and tint.
 */
@Composable
private fun TabletSidebarItem(
    icon: Int,
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The clip comes before background and clickable, so both the fill and the click ripple follow
    // the 12dp rounded corners.
    Box(
        modifier = Modifier
            .size(60.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (isSelected) Color(0xFF7479FF) else Color.Transparent
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = if (isSelected) Color.White else Color(0xFF585A4F)
        )
    }
}

/**
 * Two items with equal weight each take half the width. The shadow is applied before the white
 * background, so the shadow sits around the bar.
 */
@Composable
private fun PagerIndicator(
    modifier: Modifier,
    selected: Int,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .advancedShadow(
                alpha = 0.03f,
                shadowBlurRadius = 20.dp,
                offsetY = 2.dp,
                offsetX = 2.dp
            )
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IndicatorItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            normalIcon = R.drawable.ic_indicator_home_normal,
            selectedIcon = R.drawable.ic_indicator_home_select,
            selected = selected == 0
        ) {
            onSelect(0)
        }
        IndicatorItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            normalIcon = R.drawable.ic_indicator_book_normal,
            selectedIcon = R.drawable.ic_indicator_book_select,
            selected = selected == 1
        ) {
            onSelect(1)
        }
    }
}

/**
 * Selection changes both the icon resource and its tint. The contentDescription is the same fixed
 * text for every item.
 */
@Composable
private fun IndicatorItem(
    modifier: Modifier = Modifier,
    normalIcon: Int, selectedIcon: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = if (selected) selectedIcon else normalIcon),
            contentDescription = "icon",
            modifier = Modifier.size(24.dp),
            tint = if (selected) BaseBlackColor else OutLineColor
        )
    }
}
