/*
 * Adapts the platform fingerprint callbacks to the app's prompt layer, reaching each target
 * through the host's authSession and its dispatcher. Errors and successes go to the dispatcher as
 * direct calls. Failures and help messages are instead posted as LiveData values on a view model
 * that the same dispatcher holds through a Reference. On success, the crypto primitive unlocked by
 * the sensor is unwrapped and carried in the result event.
 */
package app.auth.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import holder.AnimatorHolder;

import prompt.AuthEventDispatcher;
import prompt.AuthRefHolder;
import prompt.AuthResultEvent;
import prompt.AuthSession;
import prompt.FingerprintViewModel;

import host.FingerprintHost;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Read on every callback instead of being cached, so each event looks up the current
     * authSession and dispatcher.
     */
    public final FingerprintHost session;

    public FingerprintAuthCallback(FingerprintHost session) {
        this.session = session;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        AuthEventDispatcher dispatcher = (AuthEventDispatcher) ((AuthSession) this.session.authSession).dispatcher;
        // Hands the platform error code and message over unchanged.
        dispatcher.notifyError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        AuthEventDispatcher dispatcher = (AuthEventDispatcher) ((AuthSession) this.session.authSession).dispatcher;
        // The dispatcher object is also viewed as an AuthRefHolder to reach the view model. If the
        // Reference returns null, the failure is dropped.
        Reference refHolder = ((AuthRefHolder) dispatcher).ref;
        if (refHolder.get() != null && ((FingerprintViewModel) refHolder.get()).listening) {
            FingerprintViewModel viewModel = (FingerprintViewModel) refHolder.get();
            // The LiveData is created on the first failure, and later failures post into that same
            // instance.
            if (viewModel.authenticationFailurePending == null) {
                viewModel.authenticationFailurePending = new MutableLiveData();
            }
            FingerprintViewModel.updateValue(viewModel.authenticationFailurePending, Boolean.TRUE);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        AuthEventDispatcher dispatcher = (AuthEventDispatcher) ((AuthSession) this.session.authSession).dispatcher;
        Reference refHolder = ((AuthRefHolder) dispatcher).ref;
        // Unlike a failure, help text is posted whether or not the view model's listening flag is
        // set.
        if (refHolder.get() != null) {
            FingerprintViewModel viewModel = (FingerprintViewModel) refHolder.get();
            if (viewModel.authenticationHelpMessage == null) {
                viewModel.authenticationHelpMessage = new MutableLiveData();
            }
            FingerprintViewModel.updateValue(viewModel.authenticationHelpMessage, helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Unwraps the result's crypto object into a holder. The null check below covers a holder
        // that comes back absent, in which case no primitive is attached.
        CryptoHolder cryptoHolder = CryptoParts.toInfo(CryptoParts.extractCrypto(result));
        AnimatorHolder cryptoObject = null;
        // Prefer the cipher, then the signature, then the MAC
        if (cryptoHolder != null) {
            Cipher cipher = cryptoHolder.cipher;
            if (cipher != null) {
                cryptoObject = new AnimatorHolder(cipher);
            } else {
                Signature signature = cryptoHolder.signature;
                if (signature != null) {
                    cryptoObject = new AnimatorHolder(signature);
                } else {
                    Mac mac = cryptoHolder.mac;
                    if (mac != null) {
                        cryptoObject = new AnimatorHolder(mac);
                    }
                }
            }
        }
        // When none of cipher, signature or MAC is set, cryptoObject stays null and the event
        // carries no primitive. The second argument is always the constant 2.
        AuthResultEvent authResult = new AuthResultEvent(cryptoObject, 2);
        AuthEventDispatcher dispatcher = (AuthEventDispatcher) ((AuthSession) this.session.authSession).dispatcher;
        dispatcher.notifyResult(authResult);
    }
}
