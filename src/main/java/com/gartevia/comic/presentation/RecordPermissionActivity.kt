/*
 * Asks the user for screen-capture consent each time the activity resumes, then passes the result
 * on and closes. On a grant, the returned Intent is stored in the injected
 * MediaProjectionIntentHolder. Otherwise a toast reports the failure. In both cases FloatService
 * is started with START_FOR_UPDATE_INTENT and the activity finishes.
 */
package com.gartevia.comic.presentation

import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.widget.Toast
import com.gartevia.comic.R
import com.gartevia.comic.ext.startFloatServiceFor
import com.gartevia.comic.service.FloatService
import com.gartevia.comic.service.MediaProjectionIntentHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RecordPermissionActivity: Hilt_RecordPermissionActivity() {
    companion object {
        /**
         * onActivityResult matches this value to recognise the capture consent result.
         */
        const val REQ_CODE_CAPTURE = 222
    }

    @Inject
    lateinit var intentHolder: MediaProjectionIntentHolder

    override fun onResume() {
        super.onResume()
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On Android 14 and later, this config lets the user choose in the consent dialog what
            // to share.
            val config = MediaProjectionConfig.createConfigForUserChoice()
            startActivityForResult(manager.createScreenCaptureIntent(config), REQ_CODE_CAPTURE)
        } else {
            startActivityForResult(manager.createScreenCaptureIntent(), REQ_CODE_CAPTURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A grant that comes with null data stores nothing and shows no toast. Any other request
        // code, or any non-OK result, shows the toast.
        if (requestCode == REQ_CODE_CAPTURE && resultCode == RESULT_OK) {
            data?.let {
                intentHolder.setMediaProjectionIntent(it)
            }
        } else {
            Toast.makeText(this,
                R.string.permission_failed_hint, Toast.LENGTH_SHORT).show()
        }
        // Runs after both success and failure, so the service is asked to update even when no new
        // intent was stored.
        startFloatServiceFor(FloatService.START_FOR_UPDATE_INTENT)
        finish()
    }
}
