/*
 * Builds an Android LocaleList from the same fields of localeSet in both methods. It then wraps
 * the list in a LocaleSpan or passes it to target's setTextLocales.
 */
package app.locale2

import N0.a_2
import N0.d_2
import O0.f_2
import android.os.LocaleList
import android.text.style.LocaleSpan

object LocaleSpanMapper {

    fun toLocaleSpan(localeSet: d_2): Any {
        val locales = localeSet.a
            .map { (it.a as a_2).a }
            .toTypedArray()
        return LocaleSpan(LocaleList(*locales))
    }

    fun applyTextLocales(
        target: f_2,
        localeSet: d_2
    ) {
        val locales = localeSet.a
            .map { (it.a as a_2).a }
            .toTypedArray()

        target.setTextLocales(
            LocaleList(*locales)
        )
    }
}
