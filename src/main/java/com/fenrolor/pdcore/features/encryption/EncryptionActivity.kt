package com.fenrolor.pdcore.features.encryption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R

/**
 * Asks for the password of encrypted data on a device that has no key for it yet (MainActivity
 * opens it when shouldAskForPassword says so), and closes once the password was right.
 */
class EncryptionActivity : AppCompatActivity(), EncryptionNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.settings_encryption_nav_host })
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.settings_encryption_password_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_encryption_nav_host, host)
                .setPrimaryNavigationFragment(host)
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
