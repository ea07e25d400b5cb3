// Stand-in for Facebook's login dialog (the served library's FacebookActivity and facebook.com's
// log-in behind it), which can't run here: given the login request the app starts (the intent
// LoginManager sends to FacebookActivity), it answers as the dialog does once the user has logged
// in: the result intent carrying a new access token for the requested permissions.
package standin.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;

import java.util.Date;

public final class FacebookLoginDialog {
    private FacebookLoginDialog() {
    }

    /** The result FacebookActivity hands back for {@code request} after Facebook user {@code userId} logs in. */
    public static Intent answer(Intent request, String userId) {
        Bundle bundle = request.getBundleExtra("com.facebook.LoginFragment:Request");
        LoginClient.Request loginRequest = bundle.getParcelable("request");
        Date now = new Date();
        AccessToken token = new AccessToken("fb-" + userId + "-" + loginRequest.getAuthId(),
                loginRequest.getApplicationId(), userId, loginRequest.getPermissions(), null, null,
                AccessTokenSource.WEB_VIEW, new Date(now.getTime() + 60L * 24 * 3600 * 1000), now, null);
        return new Intent().putExtra("com.facebook.LoginFragment:Result",
                LoginClient.Result.createTokenResult(loginRequest, token));
    }
}
