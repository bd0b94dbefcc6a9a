// Stand-in for the Firebase Cloud Functions Kotlin extensions (com.google.firebase.functions.ktx),
// which are not served here: `Firebase.functions` is the FirebaseFunctions stand-in.
package com.google.firebase.functions.ktx

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()
