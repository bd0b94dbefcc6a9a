/*
 * Callback for FloatAutoHintDialog, called from its onDismiss override.
 */
package com.gartevia.comic.widget.floating

interface FloatAutoHintListener {
    fun onDismiss()
}
