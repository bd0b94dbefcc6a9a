// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), which the registry does not
// serve. It only holds the application context for the other Firebase stand-ins. The real SDK sets the
// default app up from a content provider merged from its manifest; library manifests are not merged here
// (and Robolectric installs no manifest providers), so the default app follows the running application.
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
