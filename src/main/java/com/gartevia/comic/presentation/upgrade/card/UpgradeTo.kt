/*
 * Declares three fixed upgrade targets: LIFELONG, YEARLY and NONE.
 */
package com.gartevia.comic.presentation.upgrade.card

enum class UpgradeTo {
	LIFELONG, YEARLY, NONE
}
