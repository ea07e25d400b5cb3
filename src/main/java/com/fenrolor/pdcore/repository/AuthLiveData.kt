package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.AuthStateListener

class AuthLiveData : LiveData<String?>(), AuthStateListener {
  private val auth: FirebaseAuth = FirebaseAuth.getInstance()

  /**
   * The add here and the remove in onInactive keep this listener registered only while there are
   * active observers. Registering also reports the current user at once.
   */
  override fun onActive() {
    super.onActive()
    auth.addAuthStateListener(this)
  }

  override fun onAuthStateChanged(newAuth: FirebaseAuth) {
    val account = newAuth.currentUser
    // setValue must run on the main thread; null is emitted when no user is signed in.
    setValue(if (account != null) account.uid else null)
  }

  override fun onInactive() {
    super.onInactive()
    auth.removeAuthStateListener(this)
  }
}
