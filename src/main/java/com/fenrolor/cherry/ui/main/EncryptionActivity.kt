package com.fenrolor.cherry.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.features.encryption.EncryptionNavigator

/**
 * Asks for the encryption password when the data is encrypted and its key is not on this device.
 * It closes once the password is accepted.
 */
class EncryptionActivity : AppCompatActivity(), EncryptionNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.nav_host_fragment }
        setContentView(container)
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(R.navigation.encryption_password_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commitNow()
        }
    }

    override fun onEncryptionSetupCompleted() {
        finish()
    }

    companion object {
        fun createLaunchIntent(context: Context): Intent = Intent(context, EncryptionActivity::class.java)
    }
}
