package com.fenrolor.cherry.ui.credentials

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.callbacks.CallbackRegistry
import app.callbacks.FacebookRequestCode
import app.dialogs.AlertDialogBuilder
import app.layoutbinding.TaggedViewBinding
import app.logging.Logger2
import app.login.FacebookLoginCallback
import app.login.FacebookLoginManager
import app.onboarding.CredentialsHolder
import app.onboarding.CredentialsNavigator
import app.onboarding.CredentialsResultHandler
import app.onboarding.CredentialsType
import app.onboarding.DialogClickHandler
import app.onboarding.LoginViewModel
import app.onboarding.SocialMediaFragment
import app.onboarding.TermsFragment2
import android.view.View
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.pdcore.base.BaseFragment
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CredentialsActivity : AppCompatActivity() {

    val viewModel by viewModel<LoginViewModel>()

    private lateinit var binding: TaggedViewBinding

    private val loginManager by inject<FacebookLoginManager>()

    private val callbackRegistry = CallbackRegistry()

    private val googleSignInClient by inject<GoogleSignInClient>()

    /**
     * Each launcher passes its own index (0–3) to the shared result handler. Launchers must be
     * registered while the activity is being constructed, before it is started.
     */
    private val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 0))
    private val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 1))
    private val thirdResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 2))
    private val fourthResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 3))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558430, null, false)
        // Looks up the required views; the id of the first missing one is reported
        var missingId = R.id.container
        val container = ViewBindings.findChildViewById<View>(view, R.id.container) as FrameLayout?
        val progress = if (container != null) {
            missingId = 2131363439
            ViewBindings.findChildViewById<View>(view, 2131363439) as ProgressBar?
        } else {
            null
        }
        // Either view missing ends creation with an exception naming the id that failed.
        if (container == null || progress == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = TaggedViewBinding(view as ConstraintLayout, container, progress, 0)
        setContentView(binding.rootLayout)

        // The extra is used as an index into CredentialsType.values(), so the order of the enum
        // constants is part of the contract. A missing extra selects the first constant, and a
        // value outside the range throws.
        val credentialsType = intent.getIntExtra("com.fenrolor.EXTRA_CREDENTIALS_TYPE", 0)

        when (CredentialsType.values()[credentialsType]) {
            CredentialsType.LAUNCH -> {
                viewModel.observeAuthState()
            }
            CredentialsType.SOCIAL_MEDIA -> {
                showFragment(SocialMediaFragment())
            }
            CredentialsType.TERMS -> {
                showFragment(TermsFragment2())
            }
            else -> { }
        }

        viewModel.validationError.observe(this) { textId ->
            textId?.let { Widget.showErrorSnackbar(it) }
        }

        viewModel.loading.observe(this) { isLoading ->
            Widget.progressState(binding.progress, isLoading)
        }

        // Tries a silent Google sign-in first. With a token it signs in directly. If the token is
        // null or empty it falls back to firstResultLauncher, and if the silent attempt fails it
        // uses thirdResultLauncher. Their results therefore reach the handler with different
        // indices.
        val pendingEventHandler: (Any?) -> Unit = {
            googleSignInClient.silentSignIn().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val account = task.result?.idToken

                    if (account.isNullOrEmpty()) {
                        firstResultLauncher.launch(googleSignInClient.signInIntent)
                    } else {
                        viewModel.signInWithGoogle(account)
                    }
                } else {
                    thirdResultLauncher.launch(googleSignInClient.signInIntent)
                }
            }
        }
        viewModel.pendingEvent.observe(this, pendingEventHandler)

        val onboardingVariant = viewModel.remoteConfigRepository.getOnboardingVariantValue()
        viewModel.navigationEvent.observe(
            this,
            CredentialsNavigator(this, onboardingVariant)
        )

        // Routes Facebook login results delivered to this activity to the login manager
        val manager = loginManager
        val callback = CredentialsHolder(this)
        val registry = callbackRegistry
        if (registry !is CallbackRegistry) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // Facebook results are looked up under this same code in onActivityResult.
        val requestCode = FacebookRequestCode.Login.toRequestCode()
        registry.callbacks[requestCode] = FacebookLoginCallback(manager, callback)
    }

    /**
     * allowStateLoss lets the commit run after state is saved without throwing, but the
     * transaction may be lost on restore. Pop animations are always 0.
     */
    fun showFragment(fragment: BaseFragment, enterAnim: Int = 0, exitAnim: Int = 0) {
        supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(enterAnim, exitAnim, 0, 0)
            replace(R.id.container, fragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Registered callbacks of this activity first, then the shared ones
        val handler = callbackRegistry.callbacks[requestCode]
            ?: synchronized(CallbackRegistry.lock) { CallbackRegistry.staticCallbacks[requestCode] }
        if (handler != null) {
            handler.handleResult(data, resultCode)
            return
        }
        // Results no registered callback claimed that carry request code 1001 and data are read as
        // Google sign-in results.
        if (requestCode == 1001 && data != null) {
            try {
                val googleAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                // A null account or token throws NullPointerException. It is caught below and
                // logged like other sign-in errors.
                val idToken = googleAccount?.idToken!!
                viewModel.signInWithGoogle(idToken)
            } catch (e: ApiException) {
                // Only a network error is shown to the user. A cancellation is logged at info
                // level, and every other status is logged as an error.
                when (e.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> {
                        getString(R.string.error_no_internet_connection)
                            .let { error ->
                                AlertDialogBuilder(this)
                                    .setMessage(error)
                                    .setPositiveButton(R.string.action_ok, DialogClickHandler(0))
                                    .create()
                                    .show()
                            }
                    }
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                        Logger2.info("Canceled login with Google.")
                    }
                    else -> {
                        Logger2.error("Error logging in with Google!")
                    }
                }
            } catch (e: NullPointerException) {
                Logger2.error("Error logging in with Google!")
            }
            // These results are consumed here and never reach super.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun setAnalyticsUserId(activity: CredentialsActivity) {
            // Falls back to an empty id when no Firebase user is signed in.
            FirebaseAnalytics.getInstance(activity).setUserId(FirebaseAuth.getInstance().currentUser?.uid ?: "")
        }

        @JvmStatic
        fun com.fenrolor.pdcore.repository.OnboardingVariant.mapOnboardingVariant(): OnboardingVariant {
            return when (this) {
                com.fenrolor.pdcore.repository.OnboardingVariant.FULL -> OnboardingVariant.FULL
                com.fenrolor.pdcore.repository.OnboardingVariant.REDUCED -> OnboardingVariant.REDUCED
                com.fenrolor.pdcore.repository.OnboardingVariant.MINIMUM -> OnboardingVariant.MINIMUM
            }
        }
    }
}
