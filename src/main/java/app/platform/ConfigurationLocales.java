/*
 * Reads and writes a Configuration's LocaleList. setLocales casts the wrapped value of the given
 * BootstrapServiceDefinition to LocaleListHolder and applies its locales, throwing
 * ClassCastException for any other value type.
 */
package app.platform;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, BootstrapServiceDefinition bootstrapServiceDefinition) {
        configuration.setLocales(((LocaleListHolder) bootstrapServiceDefinition.value).locales);
    }
}
