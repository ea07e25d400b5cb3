package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import authstate.AuthStateListener
import authuser.AuthUserImpl
import com.google.firebase.auth.FirebaseAuth
import runnables.AuthStateRunnable

class AuthLiveData : LiveData<String?>(), AuthStateListener {
  private val auth: FirebaseAuth = FirebaseAuth.getInstance()

  /**
   * The add here and the remove in onInactive keep this listener in auth.d only while there are
   * active observers.
   */
  override fun onActive() {
    super.onActive()
    auth.d.add(this)
    auth.t.execute(AuthStateRunnable(5, auth, this))
  }

  override fun onAuthStateChanged(newAuth: FirebaseAuth) {
    val account = newAuth.f
    // setValue must run on the main thread; null is emitted when newAuth.f is null.
    setValue(if (account != null) (account as AuthUserImpl).userData.id else null)
  }

  override fun onInactive() {
    super.onInactive()
    auth.d.remove(this)
  }
}
