/*
 * Translates each user state into a navigation answer for LoginViewModel.navigationEvent, which
 * CredentialsNavigator then turns into a screen. Undefined and LoggedOut map directly. Registered
 * first saves pending terms if they are required. Otherwise it checks Firestore for an onboarding
 * document, then picks the questionnaire, a terms-only intro or the main screen. Each state that
 * sets an answer first detaches owner from navigationEvent.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.OnboardingVariant
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class UserStateObserver(
        private val viewModel: LoginViewModel,
        private val owner: LiveData<*>
) : (UserState) -> Unit {

    override fun invoke(userState: UserState) {
        when (userState) {
            is UserState.Undefined -> {
                // Removing the source before setting the value stops later user states from
                // producing a second answer.
                viewModel.navigationEvent.removeSource(owner)
                viewModel.navigationEvent.value = when (viewModel.remoteConfigRepository.onboardingVariantValue) {
                    OnboardingVariant.FULL, OnboardingVariant.REDUCED -> UnknownAnswer.INSTANCE
                    OnboardingVariant.MINIMUM -> OtherAnswer.INSTANCE
                }
            }
            is UserState.LoggedOut -> {
                viewModel.navigationEvent.removeSource(owner)
                viewModel.navigationEvent.value = ThreeOptionAnswer.second
            }
            is UserState.RemoteInitialization -> {
                // do nothing
            }
            is UserState.Registered -> {
                val terms = viewModel.terms
                // While terms are required and some are held, only the terms are saved and no
                // answer is sent; owner stays attached.
                if (userState.requireTerms && terms != null) {
                    viewModel.saveTerms(terms)
                    return
                }
                viewModel.viewModelScope.launch {
                    // a failed lookup counts as an existing onboarding document
                    var onboardingDocumentExists = true
                    try {
                        // Runs in viewModelScope, so the lookup is cancelled with the view model;
                        // only FirebaseFirestoreException is caught.
                        val task = viewModel.firestoreService.onboardingDocument().get()
                        onboardingDocumentExists = task.await().exists()
                    } catch (e: FirebaseFirestoreException) {
                        Timber.e("Failed to load onboarding document!")
                        Timber.e(e.message)
                    }

                    // Only a user who is not onboarded and has no document counts as first-time;
                    // for example, onboarded false with a missing document gives true.
                    val firstTimeUser = !(userState.onboarded || onboardingDocumentExists)
                    when {
                        // After a requested login, a first-time user only has onboarding updated;
                        // owner stays a source and no answer is sent yet.
                        firstTimeUser && viewModel.loginRequested -> (viewModel.authRepository as AuthRepositoryImpl).updateOnboarding(null)
                        else -> {
                            viewModel.navigationEvent.removeSource(owner)
                            when {
                                // First-time users go to the questionnaire (YesAnswer) or, if
                                // terms are required, to the terms-and-reason intro; others go to
                                // main or the terms-only intro.
                                firstTimeUser -> viewModel.navigationEvent.value = when {
                                    userState.requireTerms -> NotSureAnswer.INSTANCE
                                    else -> YesAnswer.INSTANCE
                                }
                                else -> viewModel.navigationEvent.value = when {
                                    userState.requireTerms -> UsageChoice.INSTANCE
                                    else -> ValueAnswer(null, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
