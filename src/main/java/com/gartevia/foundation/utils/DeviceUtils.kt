package com.gartevia.foundation.utils

import android.os.Build

object DeviceUtils {
    /** Manufacturer and model, e.g. for a feedback mail. */
    val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"
}
