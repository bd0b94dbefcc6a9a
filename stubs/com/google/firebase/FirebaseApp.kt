// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common). The registry serves firebase-common
// 21.0.0, but the real one needs the google-services options resources, its component runtime and the content
// provider merged from its manifest, and its only users here (Remote Config, Analytics) are stand-ins, which
// need nothing from it but the application context. Library manifests are not merged here (and Robolectric
// installs no manifest providers), so the default app follows the running application.
package com.google.firebase

import android.app.ActivityThread
import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var defaultApp: FirebaseApp? = null

        /**
         * Sets up the default app for this process. A call with another application (a new test's
         * application under Robolectric) replaces it.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            val appContext = context.applicationContext ?: context
            synchronized(this) {
                val current = defaultApp
                if (current != null && current.applicationContext === appContext) return current
                return FirebaseApp(appContext).also { defaultApp = it }
            }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp {
            ActivityThread.currentApplication()?.let { return initializeApp(it)!! }
            return defaultApp ?: throw IllegalStateException(
                "Default FirebaseApp is not initialized in this process. Make sure to call " +
                    "FirebaseApp.initializeApp(Context) first."
            )
        }
    }
}
