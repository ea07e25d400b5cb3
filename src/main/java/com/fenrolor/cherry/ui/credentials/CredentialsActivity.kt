/*
 * Hosts the sign-in screen and routes the user through the login and onboarding steps. onCreate
 * inflates the layout, chooses the first fragment or action from an integer extra, and then
 * observes the LoginViewModel. Validation errors become snackbars, loading toggles
 * binding.tertiary, a pending event starts Google sign-in, and navigation events go to
 * CredentialsNavigator. Launched activities report back through four launchers, each giving
 * CredentialsResultHandler its own index, while Facebook and request-code Google results arrive in
 * onActivityResult.
 */
package com.fenrolor.cherry.ui.credentials

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.layoutbinding.TaggedViewBinding
import app.onboarding.CredentialsHolder
import app.onboarding.CredentialsNavigator
import app.onboarding.CredentialsResultHandler
import app.analytics.AnalyticsTracker
import app.onboarding.CredentialsType
import app.onboarding.LoginViewModel
import app.onboarding.SocialMediaFragment
import app.onboarding.TermsFragment2
import android.view.View
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.pdcore.base.BaseFragment
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CredentialsActivity : AppCompatActivity() {

    val viewModel by viewModel<LoginViewModel>()

    /**
     * Assigned in onCreate before any observer is registered, so the observer lambdas can read it.
     */
    lateinit var binding: TaggedViewBinding

    /**
     * Koin's inject is lazy, so this login manager and the Google client below are resolved only
     * on first use: registerCallback in onCreate and the first pending event, respectively.
     */
    private val loginManager by inject<LoginManager>()

    /**
     * Created per activity instance; registerCallback ties the Facebook login callback to it, and
     * onActivityResult offers every result to it first.
     */
    private val callbackRegistry = CallbackManagerImpl()

    private val googleSignInClient by inject<GoogleSignInClient>()

    /**
     * Held as the Lazy itself, so the tracker is resolved only when its value is read.
     */
    val analyticsProxyLazy = inject<AnalyticsTracker>()

    /**
     * The four launchers share one handler class and differ only in the index passed to it, which
     * tells the handler which launch returned.
     */
    val introLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 0))
    val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 1))
    val subscriptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 2))
    val notificationPromptLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CredentialsResultHandler(this, 3))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent because the root becomes the content view below.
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
        // missingId is the container's id if the container is absent, otherwise the progress
        // bar's.
        if (container == null || progress == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = TaggedViewBinding(view as ConstraintLayout, container, progress, 0)
        setContentView(binding.rootLayout)

        // The extra is used as an enum ordinal. When it is absent, 0 selects the first constant,
        // and a value outside the range of constants throws ArrayIndexOutOfBoundsException.
        val credentialsType = intent.getIntExtra("com.fenrolor.EXTRA_CREDENTIALS_TYPE", 0)

        // This also runs on recreation, so for SOCIAL_MEDIA and the terms types a restored
        // fragment is replaced by a new one; every other type except LAUNCH sets up nothing here.
        when (CredentialsType.values()[credentialsType]) {
            CredentialsType.LAUNCH -> {
                viewModel.observeUserState()
            }
            CredentialsType.SOCIAL_MEDIA -> {
                showFragment(SocialMediaFragment())
            }
            // The launcher's route when the Facebook session could not be refreshed: Facebook log-in.
            CredentialsType.TERMS, CredentialsType.FACEBOOK_LOGIN_REQUIRED -> {
                showFragment(TermsFragment2())
            }
            else -> { }
        }

        // Null errors are ignored; each non-null one is resolved to text with this activity as
        // context and shown for a long duration.
        viewModel.validationError.observe(this) { error ->
            error?.let { Snackbar.make(binding.rootLayout, it.asString(this), Snackbar.LENGTH_LONG).show() }
        }

        // binding.tertiary is the progress bar
        viewModel.loading.observe(this) { isLoading ->
            binding.tertiary.isVisible = isLoading
        }

        // Tries a silent Google sign-in first. With a token it signs in directly. If the token is
        // null or empty it falls back to firstResultLauncher, and if the silent attempt fails it
        // uses subscriptionLauncher. Their results therefore reach the handler with different
        // indices.
        val pendingEventHandler: (Any?) -> Unit = {
            googleSignInClient.silentSignIn().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Only the ID token is taken from the silent result; an absent or empty token
                    // leads to interactive sign-in instead of the view model.
                    val account = task.result?.idToken

                    if (account.isNullOrEmpty()) {
                        introLauncher.launch(googleSignInClient.signInIntent)
                    } else {
                        viewModel.signInWithGoogle(account)
                    }
                } else {
                    subscriptionLauncher.launch(googleSignInClient.signInIntent)
                }
            }
        }
        // The emitted value is ignored; every emission starts a new silent sign-in attempt.
        viewModel.pendingEvent.observe(this, pendingEventHandler)

        // Read once here, so the navigator keeps this variant for the life of the activity even if
        // the remote value changes.
        val onboardingVariant = viewModel.remoteConfigRepository.onboardingVariantValue
        viewModel.navigationEvent.observe(
            this,
            CredentialsNavigator(this, onboardingVariant)
        )

        // Routes Facebook login results delivered to this activity to the login manager; they are
        // looked up under the login request code in onActivityResult.
        loginManager.registerCallback(callbackRegistry, CredentialsHolder(this))
    }

    /**
     * allowStateLoss lets the replace run even after state is saved, but the change can then be
     * lost on restore. Pop animations are always 0, and the default arguments of 0 mean no enter
     * or exit animation.
     */
    fun showFragment(fragment: BaseFragment, enterAnim: Int = 0, exitAnim: Int = 0) {
        supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(enterAnim, exitAnim, 0, 0)
            replace(R.id.container, fragment)
        }
    }

    /**
     * Request code 1001 with data is handled as a Google sign-in result and never reaches super;
     * every other result, including 1001 without data, goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Registered callbacks of this activity first, then the shared ones
        if (callbackRegistry.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        if (requestCode == 1001 && data != null) {
            try {
                // getResult throws ApiException when the intent carries a failed sign-in.
                val googleAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                // A missing account or ID token throws NullPointerException here, which the second
                // catch logs.
                val idToken = googleAccount?.idToken!!
                viewModel.signInWithGoogle(idToken)
            } catch (e: ApiException) {
                // Only a network error is shown to the user, as a dialog; cancellation is logged
                // at info level and any other code at error level.
                when (e.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> {
                        getString(R.string.error_no_internet_connection)
                            .let { error ->
                                AlertDialog.Builder(this)
                                    .setMessage(error)
                                    .setPositiveButton(R.string.action_ok, null)
                                    .create()
                                    .show()
                            }
                    }
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                        Timber.i("Canceled login with Google.")
                    }
                    else -> {
                        Timber.e("Error logging in with Google!")
                    }
                }
            } catch (e: NullPointerException) {
                Timber.e("Error logging in with Google!")
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun setAnalyticsUserId(activity: CredentialsActivity) {
            // With no signed-in Firebase user, the elvis fallback is set as the user id.
            FirebaseAnalytics.getInstance(activity).setUserId(FirebaseAuth.getInstance().currentUser?.uid ?: "")
        }

        @JvmStatic
        fun map(variant: com.fenrolor.pdcore.repository.OnboardingVariant): OnboardingVariant {
            return when (variant) {
                com.fenrolor.pdcore.repository.OnboardingVariant.FULL -> OnboardingVariant.FULL
                com.fenrolor.pdcore.repository.OnboardingVariant.REDUCED -> OnboardingVariant.REDUCED
                com.fenrolor.pdcore.repository.OnboardingVariant.MINIMUM -> OnboardingVariant.MINIMUM
            }
        }
    }
}
