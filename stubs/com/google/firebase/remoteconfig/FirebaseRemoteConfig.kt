// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not
// serve. Defaults come from the app's XML defaults resource; there is no Remote Config server, so a fetch
// brings only the values a test has put in standInServerValues (none otherwise).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    @Volatile
    private var defaults: Map<String, String> = emptyMap()

    @Volatile
    private var activated: Map<String, String> = emptyMap()

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return done()
    }

    /** Reads a `<defaultsMap><entry><key/><value/></entry>...</defaultsMap>` XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val map = HashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null) map[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        defaults = map
        return done()
    }

    /** Completes with true when the fetched values differ from the ones active before. */
    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        if (standInFetchFails) {
            source.setException(IOException("No Remote Config server is reachable"))
        } else {
            val fetched = HashMap(standInServerValues)
            val changed = fetched != activated
            activated = fetched
            source.setResult(changed)
        }
        return source.task
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).trim().toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = getString(key).trim().lowercase() in TRUE_VALUES

    private fun done(): Task<Void?> = TaskCompletionSource<Void?>().apply { setResult(null) }.task

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instances = ConcurrentHashMap<FirebaseApp, FirebaseRemoteConfig>()

        /** Stand-in hook: what the absent server hands out on the next fetch. Only a test fills it. */
        @JvmStatic
        val standInServerValues: MutableMap<String, String> = ConcurrentHashMap()

        /** Stand-in hook: makes fetches fail, as with no network. */
        @JvmStatic
        @Volatile
        var standInFetchFails: Boolean = false

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instances.getOrPut(app) { FirebaseRemoteConfig(app.applicationContext) }
        }
    }
}
