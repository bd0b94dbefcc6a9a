/*
 * Defines the app's color constants for Jetpack Compose: five standalone UI colors, a light and a
 * dark set of Material 3 role colors, and a seed color. Each light role has a dark counterpart
 * with the same suffix, 30 in each set. Each value is a 32-bit ARGB literal whose leading FF byte
 * makes it fully opaque.
 */
package com.gartevia.comic.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * In 0xFF333333 the alpha is FF and red, green and blue are each 0x33 (51 of 255), so the result
 * is a dark grey rather than pure black. md_theme_light_onSurface uses the same value.
 */
val BaseBlackColor = Color(0xFF333333)
val GreyColor = Color(0xFFF7F7F7)
val OutLineColor = Color(0xFFC9C9C9)
val GreenColor = Color(0xFFB6E826)
val PurpleColor = Color(0xFFA8ACFC)

/**
 * Light primary and primaryContainer hold the same value, so a change to one does not carry over
 * to the other.
 */
val md_theme_light_primary = Color(0xFFFF4E6E)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFFF4E6E)
val md_theme_light_onPrimaryContainer = Color(0xFF3A0A00)
val md_theme_light_secondary = Color(0xFF77574E)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFFFDBD1)
val md_theme_light_onSecondaryContainer = Color(0xFF2C150F)
val md_theme_light_tertiary = Color(0xFF6B5D2F)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFF5E1A7)
val md_theme_light_onTertiaryContainer = Color(0xFF231B00)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFFFFBFF)
val md_theme_light_onBackground = Color(0xFF201A18)
val md_theme_light_surface = Color(0xFFFFFFFF)
val md_theme_light_onSurface = Color(0xFF333333)
val md_theme_light_surfaceVariant = Color(0xFFF5DED7)
val md_theme_light_onSurfaceVariant = Color(0xFF53433F)
val md_theme_light_outline = Color(0xFF999999)
val md_theme_light_inverseOnSurface = Color(0xFFFBEEEB)
val md_theme_light_inverseSurface = Color(0xFF362F2D)
val md_theme_light_inversePrimary = Color(0xFFFFB59F)
val md_theme_light_shadow = Color(0xFF000000)
/**
 * The light surfaceTint equals the light surface color, both white.
 */
val md_theme_light_surfaceTint = Color(0xFFFFFFFF)
val md_theme_light_outlineVariant = Color(0xFFD8C2BC)
val md_theme_light_scrim = Color(0xFF000000)

val md_theme_dark_primary = Color(0xFFFF774E)
val md_theme_dark_onPrimary = Color(0xFF5F1600)
val md_theme_dark_primaryContainer = Color(0xFF862200)
val md_theme_dark_onPrimaryContainer = Color(0xFFFFDBD1)
val md_theme_dark_secondary = Color(0xFFE7BDB2)
val md_theme_dark_onSecondary = Color(0xFF442A22)
val md_theme_dark_secondaryContainer = Color(0xFF5D4037)
val md_theme_dark_onSecondaryContainer = Color(0xFFFFDBD1)
val md_theme_dark_tertiary = Color(0xFFD8C58D)
val md_theme_dark_onTertiary = Color(0xFF3A2F05)
val md_theme_dark_tertiaryContainer = Color(0xFF524619)
val md_theme_dark_onTertiaryContainer = Color(0xFFF5E1A7)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
/**
 * The dark background and surface share 0xFF201A18, the same value as dark inverseOnSurface and
 * light onBackground.
 */
val md_theme_dark_background = Color(0xFF201A18)
val md_theme_dark_onBackground = Color(0xFFEDE0DC)
val md_theme_dark_surface = Color(0xFF201A18)
val md_theme_dark_onSurface = Color(0xFFEDE0DC)
val md_theme_dark_surfaceVariant = Color(0xFF53433F)
val md_theme_dark_onSurfaceVariant = Color(0xFFD8C2BC)
val md_theme_dark_outline = Color(0xFFA08C87)
val md_theme_dark_inverseOnSurface = Color(0xFF201A18)
val md_theme_dark_inverseSurface = Color(0xFFEDE0DC)
val md_theme_dark_inversePrimary = Color(0xFFA83814)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFFFB59F)
val md_theme_dark_outlineVariant = Color(0xFF53433F)
val md_theme_dark_scrim = Color(0xFF000000)

/**
 * The seed uses the same value as md_theme_dark_primary.
 */
val seed = Color(0xFFFF774E)
