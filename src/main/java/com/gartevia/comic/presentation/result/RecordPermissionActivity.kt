/*
 * Activity with no layout of its own that requests screen-capture permission each time it resumes.
 * A granted result intent goes to the injected ScreenCapture. A refusal shows a toast and posts
 * true to ScreenCapture.permissionFailed. The activity finishes in both cases.
 */
package com.gartevia.comic.presentation.result

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.gartevia.comic.R
import com.gartevia.comic.core.screencapture.ScreenCapture

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class RecordPermissionActivity : Hilt_RecordPermissionActivity() {

    @Inject
    lateinit var screenCapture: ScreenCapture

    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * activity result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A success without a data intent is ignored, but the activity still finishes below.
            result.data?.let {
                screenCapture.updateCaptureIntent(it)
            }
        } else {
            Toast.makeText(
                this,
                R.string.permission_failed_hint,
                Toast.LENGTH_SHORT
            ).show()
            screenCapture.permissionFailed.postValue(true)
        }
        finish()
    }

    private fun requestScreenCapturePermission() {
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent = manager.createScreenCaptureIntent()
        resultLauncher.launch(captureIntent)
    }

    override fun onResume() {
        super.onResume()
        requestScreenCapturePermission()
    }
}
