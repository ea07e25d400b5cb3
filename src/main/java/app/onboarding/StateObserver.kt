/*
 * One Observer implementation serves two screens, chosen by the type code given at construction.
 * CREDENTIALS_OBSERVER turns credential UI events into either an error dialog or a Facebook
 * read-permission login. CREDENTIALS_LOADING_OBSERVER mirrors a loading flag onto the credentials
 * progress bar. Any other code treats the target as the initial activity and drives its spinner,
 * fade-in animation, redirects and error dialogs from the emitted state. The target is cast to the
 * activity type each branch expects, so pairing a code with the wrong activity throws
 * ClassCastException on the first change.
 */
package app.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.home.LayoutReadyListener
import app.initial.AnimatedState
import app.initial.AnimationEndListener
import app.initial.FinishState
import app.initial.GenericErrorState
import app.initial.InitialState
import app.initial.InitialStateConstants
import app.initial.MaintenanceState
import app.initial.NoConnectionState
import app.initial.RedirectLambda
import app.initial.RedirectState
import appbase.BaseCompatActivity
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.cherry.ui.initial.InitialActivity
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import crashshield.CrashShield
import dialogs.AlertDialogBuilder
import fbcallbacks.CallbackRegistry
import fbcallbacks.RequestCodes
import fblogging.LoggingBundles
import fblogin.ChallengeMethod
import fblogin.FacebookLoginManager
import fblogin.LoginCallback
import fblogin.LoginConfig
import fblogin.LoginLoggerProvider
import fblogin.LoginRequest
import fblogin.LoginResultType
import fbsdk.SdkConfig
import fbutil.PermissionChecks
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import pkce.CodeChallenges
import tokens.TokenState
import java.util.UUID

/**
 * type picks the branch in onChanged; any value other than the two companion constants selects the
 * initial-activity branch.
 */
class StateObserver(val target: BaseCompatActivity, val type: Int) : Observer<Any?> {

    override fun onChanged(state: Any?) {

        when (type) {

            CREDENTIALS_OBSERVER -> {
                val activity = target as CredentialsActivity

                // noConnection and serverError map to fixed strings, and a CredentialsAction
                // supplies its own value as the message. closed, cancelled and completed return
                // without a dialog. Any other event throws. The login branch either returns after
                // starting the login activity or throws.
                val action = state as UiEvent?
                val message: String? = when (action) {
                    CredentialsActionConstants.noConnection -> activity.getString(R.string.no_connection)
                    CredentialsActionConstants.serverError -> activity.getString(R.string.generic_server_error)
                    CredentialsActionConstants.loginWithFacebook -> {
                        val loginManager = activity.loginManager.value
                        // Only read permissions are requested. The loop throws before anything is
                        // built if PermissionChecks classifies any of them as a publish
                        // permission.
                        val permissions: Collection<String> = listOf("public_profile", "email")
                        for (permission in permissions) {
                            if (PermissionChecks.isPublishPermission(permission)) {
                                throw FacebookException(
                                    "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                                )
                            }
                        }
                        // LoginConfig supplies the nonce and code verifier that are copied into
                        // the request below.
                        val config = LoginConfig(permissions)
                        Log.w(
                            FacebookLoginManager.TAG,
                            "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
                        )
                        // Falls back to a plain challenge when hashing the verifier fails
                        var challengeMethod = ChallengeMethod.S256
                        // Under PKCE, the server later checks the verifier sent at token exchange
                        // against this challenge and the method recorded with it.
                        val codeChallenge = try {
                            CodeChallenges.generate(config.codeVerifier)
                        } catch (e: FacebookException) {
                            challengeMethod = ChallengeMethod.PLAIN
                            config.codeVerifier
                        }
                        // The random UUID becomes the request's authId, which also keys the
                        // logging bundle built below.
                        val request = LoginRequest(
                            config.permissions.toSet(),
                            SdkConfig.getApplicationId(),
                            UUID.randomUUID().toString(),
                            loginManager.targetApp,
                            config.nonce,
                            config.codeVerifier,
                            codeChallenge,
                            challengeMethod
                        )
                        // The request counts as a reauthorization whenever an access token is
                        // already active.
                        request.isReauthorize = TokenState.isCurrentAccessTokenActive()
                        request.messengerPageId = null
                        request.resetMessengerState = false
                        request.isFamilyLogin = false
                        request.shouldSkipAccountDeduplication = false

                        // The start event is logged only when a logger exists and CrashShield has
                        // not flagged it. Failures inside logging go to CrashShield and do not
                        // stop the login. Because isFamilyLogin was just set to false, the event
                        // name here is always "fb_mobile_login_start".
                        val logger = LoginLoggerProvider.INSTANCE.getLogger(activity)
                        if (logger != null) {
                            val eventName =
                                if (request.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
                            if (!CrashShield.isObjectCrashing(logger)) {
                                try {
                                    val bundle = LoggingBundles.newAuthorizationBundle(request.authId)
                                    try {
                                        // The extras are serialized as one JSON string under
                                        // "6_extras". facebookVersion and target_app are added
                                        // only when non-null, and a JSONException leaves the
                                        // bundle without extras.
                                        val extras = JSONObject()
                                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                                        extras.put("request_code", RequestCodes.Login.toRequestCode())
                                        extras.put("permissions", TextUtils.join(",", request.permissions))
                                        extras.put("default_audience", request.defaultAudience.toString())
                                        extras.put("isReauthorize", request.isReauthorize)
                                        val facebookVersion = logger.facebookVersion
                                        if (facebookVersion != null) {
                                            extras.put("facebookVersion", facebookVersion)
                                        }
                                        val targetApp = request.targetApp
                                        if (targetApp != null) {
                                            extras.put("target_app", targetApp.value)
                                        }
                                        bundle.putString("6_extras", extras.toString())
                                    } catch (e: JSONException) {
                                    }
                                    logger.eventLogger.logEventImplicitly(bundle, eventName)
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(logger, e)
                                }
                            }
                        }

                        // The callback is stored under the Login request code at most once. If a
                        // callback is already registered under that code, it stays and the new one
                        // is dropped.
                        val requestCodeOffset = RequestCodes.Login
                        val requestCode = requestCodeOffset.toRequestCode()
                        val callback = LoginCallback(loginManager)
                        // Checking for the key and inserting it happen under the registry's shared
                        // lock, so two threads cannot both register.
                        synchronized(CallbackRegistry.lock) {
                            val callbacks = CallbackRegistry.callbacks
                            if (!callbacks.containsKey(requestCode)) {
                                callbacks[requestCode] = callback
                            }
                        }

                        // The intent names FacebookActivity explicitly, uses the request behavior
                        // as its action, and carries the parcelled request inside a nested bundle.
                        val intent = Intent()
                        intent.setClass(SdkConfig.getApplicationContext(), FacebookActivity::class.java)
                        intent.action = request.behavior.toString()
                        val requestBundle = Bundle()
                        requestBundle.putParcelable("request", request)
                        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                        // resolveActivity checks that the activity can be resolved before starting
                        // it. On success the method returns here and skips the dialog code. If the
                        // activity does not resolve, or starting it throws
                        // ActivityNotFoundException, execution falls through to log the login as
                        // ERROR and throw.
                        if (SdkConfig.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
                            try {
                                activity.startActivityForResult(intent, requestCodeOffset.toRequestCode())
                                return
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                        val exception = FacebookException(
                            "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest."
                        )
                        FacebookLoginManager.logCompleteLogin(
                            activity,
                            LoginResultType.ERROR,
                            null,
                            exception,
                            false,
                            request
                        )
                        throw exception
                    }

                    is CredentialsAction -> action.value

                    CredentialsActionConstants.closed,
                    CredentialsActionConstants.cancelled,
                    CredentialsActionConstants.completed -> return

                    else -> throw NoWhenBranchMatchedException()
                }

                // Reached only from noConnection, serverError or a CredentialsAction; a
                // CredentialsAction whose value is null throws here.
                val dialogMessage = message!!
                val dialogBuilder = AlertDialogBuilder(activity)
                dialogBuilder.params.message = dialogMessage
                dialogBuilder.setPositiveButton(R.string.ok, DismissClickListener(0)).create().show()
            }

            CREDENTIALS_LOADING_OBSERVER -> {
                val activity = target as CredentialsActivity

                // The bar is written only when the flag differs from its current visibility. For
                // example, true with the bar GONE gives true != false, so the bar is shown. A null
                // flag is unequal to either visibility and reaches the !! below.
                val isLoading = state as Boolean?
                val progressBar = activity.binding.progressBar
                if (isLoading != (progressBar.visibility == View.VISIBLE)) {
                    activity.binding.progressBar.isVisible = isLoading!!
                }
            }

            else -> {
                // Every type code other than the two credential constants lands here.
                val activity = target as InitialActivity

                val initialState = state as InitialState
                // Each state is logged at debug level before it is handled.
                Logger.tree.debug("Initial activity state: $initialState")
                when (initialState) {
                    // All three waiting states only show the spinner; no branch here hides it
                    // again.
                    InitialStateConstants.validating,
                    InitialStateConstants.loading,
                    InitialStateConstants.initial -> {
                        activity.binding.spinner.isVisible = true
                    }

                    is AnimatedState -> {
                        val imageView = activity.binding.thumbnail
                        val binding = activity.binding
                        // The fade-in runs for 1000 ms on the card layout, and
                        // AnimationEndListener receives the binding to act when it finishes.
                        val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
                        animation.duration = 1000
                        animation.setAnimationListener(AnimationEndListener(binding))
                        binding.cardLayout.startAnimation(animation)

                        // Adding a listener to a ViewTreeObserver that is no longer alive throws
                        // IllegalStateException. This check therefore guards the tracking event,
                        // the visibility change and the layout listener.
                        if (imageView.viewTreeObserver.isAlive) {
                            activity.updateTracker.value.trackEvent(
                                null,
                                "onboarding_start",
                                InitialActivity::class.java.simpleName
                            )
                            imageView.isVisible = true
                            imageView.viewTreeObserver.addOnGlobalLayoutListener(
                                LayoutReadyListener(1, imageView, activity)
                            )
                        }
                    }

                    is RedirectState -> {
                        // Redirect and finish states both close the activity through
                        // finishWithTransition, using RedirectLambda variant 0 here and variant 1
                        // for FinishState.
                        activity.finishWithTransition(RedirectLambda(activity, 0))
                    }

                    FinishState -> {
                        activity.finishWithTransition(RedirectLambda(activity, 1))
                    }

                    is NoConnectionState -> {
                        // No-connection and maintenance states show fixed string resources, while
                        // GenericErrorState shows the message it carries.
                        val errorMessage = activity.getString(R.string.no_connection)
                        activity.showErrorDialog(errorMessage)
                    }

                    is MaintenanceState -> {
                        val errorMessage = activity.getString(R.string.new_maintenance_message)
                        activity.showErrorDialog(errorMessage)
                    }

                    is GenericErrorState -> {
                        activity.showErrorDialog(initialState.message)
                    }

                    else -> throw IllegalStateException("Unhandled state!")
                }
            }
        }
    }

    /**
     * Codes passed as type to the constructor; any other value selects the initial-activity
     * branch.
     */
    companion object {
        const val CREDENTIALS_OBSERVER = 0
        const val CREDENTIALS_LOADING_OBSERVER = 1
    }
}
