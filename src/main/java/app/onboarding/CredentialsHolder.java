package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthRepositoryImpl;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.fenrolor.cherry.ui.credentials.CredentialsActivity;

import timber.log.Timber;

/**
 * Receives the Facebook login result of the activity passed in, set once since the field is
 * final. No null check is made.
 */
public final class CredentialsHolder implements FacebookCallback<LoginResult> {
    public final CredentialsActivity activity;

    public CredentialsHolder(CredentialsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The Facebook access token signs in through the app's server, as the Google token does; a
     * login that was not requested from the e-mail screen counts as a new account.
     */
    @Override
    public void onSuccess(LoginResult result) {
        LoginViewModel viewModel = activity.getViewModel();
        MutableLiveData<Object> liveData = new MutableLiveData<>();
        ((AuthRepositoryImpl) viewModel.getAuthRepository()).loginWithFacebook(
                liveData, result.getAccessToken().getToken(), false, !viewModel.getLoginRequested());
        viewModel.observeLoginResult(liveData);
    }

    @Override
    public void onCancel() {
        Timber.i("Canceled login with Facebook.");
    }

    @Override
    public void onError(FacebookException error) {
        Timber.e(error, "Error logging in with Facebook!");
    }
}
