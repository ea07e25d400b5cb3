// Stand-in for contextwrap.CardBindingHelper, a library the app wraps its base context with
// (PeriodDiaryApplication.attachBaseContext / onConfigurationChanged). The library is not served,
// so this plain form hands the context back unwrapped.
package contextwrap;

import android.content.Context;

public final class CardBindingHelper {

    private CardBindingHelper() {
    }

    public static Context wrapContext(Context context) {
        return context;
    }
}
