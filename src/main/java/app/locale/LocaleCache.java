/*
 * Converts the device's default LocaleList into a LocaleSet of wrapped locales and caches it,
 * rebuilding only when the default list object changes. A lock object serializes the check and the
 * rebuild.
 */
package app.locale;

import android.os.LocaleList;

import java.util.ArrayList;

import app.common.CredentialsNavigator;

public final class LocaleCache {
    public LocaleSet cachedList;
    public LocaleList lastLocales;
    public final CredentialsNavigator lock = new CredentialsNavigator();

    public final LocaleSet getLocaleList() {
        ArrayList arrayList;
        LocaleList listRaw = LocaleList.getDefault();
        synchronized (this.lock) {
            LocaleSet localeSet = this.cachedList;
            if (localeSet != null) {
                // This is a reference comparison, so a new LocaleList object triggers a rebuild
                // even when its contents are equal.
                if (listRaw == this.lastLocales) {
                    return localeSet;
                }
            }
            int size = listRaw.size();
            arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(new LocaleWrapper(new AndroidLocale(listRaw.get(i))));
            }
            LocaleSet localeSet_ = new LocaleSet(arrayList);
            this.lastLocales = listRaw;
            this.cachedList = localeSet_;
            return localeSet_;
        }
    }
}
