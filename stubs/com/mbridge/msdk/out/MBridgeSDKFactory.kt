// Stand-in for the MBridge (Mintegral) ads SDK entry point (com.mbridge.msdk.out.MBridgeSDKFactory). There is
// no ad network here: the privacy settings the app passes are no-ops.
package com.mbridge.msdk.out

import android.content.Context

object MBridgeSDKFactory {

    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK(): MBridgeSDK = sdk

    class MBridgeSDK internal constructor() {

        fun setConsentStatus(context: Context, status: Int) {
        }

        fun setDoNotTrackStatus(context: Context, status: Boolean) {
        }
    }
}
