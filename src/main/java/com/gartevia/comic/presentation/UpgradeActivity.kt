/*
 * Shows the upgrade page. onCreate logs a page-show event, lets content draw behind the system
 * bars, and hosts UpgradeRoute inside the app theme, opening on the tab index passed in the
 * launching intent. The custom screen density is reapplied on every resume and configuration
 * change. When the activity is destroyed, the injected reward status manager sets the float status
 * to DISMISSED.
 */
package com.gartevia.comic.presentation

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.reward.RewardStatus
import com.gartevia.comic.core.reward.RewardStatusManager
import com.gartevia.comic.presentation.upgrade.UpgradeRoute
import com.gartevia.comic.ui.theme.ComicTheme
import com.gartevia.foundation.core.adapt.ScreenAdapt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UpgradeActivity : Hilt_UpgradeActivity() {
    @Inject lateinit var rewardStatusManager: RewardStatusManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logUpgradePageShow()
        // Passing false lets the layout extend behind the status and navigation bars, so the
        // composable content must handle any insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ComicTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    UpgradeScreen()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenAdapt.setCustomDensity(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ScreenAdapt.setCustomDensity(this)
    }

    @Composable
    fun UpgradeScreen() {
        // If the "initialTab" extra is absent, the page opens on index 0; onBack simply finishes
        // the activity.
        val defaultTabIndex = intent.getIntExtra("initialTab", 0)
        UpgradeRoute(
            initialPage = defaultTabIndex,
            onBack = ::finish
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardStatusManager.updateFloatStatus(RewardStatus.DISMISSED)
    }
}
