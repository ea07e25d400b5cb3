package app.onboarding;

import com.fenrolor.cherry.ui.credentials.CredentialsActivity;

/**
 * Holds the activity passed in, set once since the field is final. No null check is made.
 */
public final class CredentialsHolder {
    public final CredentialsActivity activity;

    public CredentialsHolder(CredentialsActivity activity)
    {
        this.activity = activity;
    }
}
