// Stand-in for the Firebase KTX entry object (com.google.firebase.ktx.Firebase, part of firebase-common; see
// FirebaseApp): the receiver of the Firebase.remoteConfig / Firebase.analytics / Firebase.functions extensions.
package com.google.firebase.ktx

object Firebase
