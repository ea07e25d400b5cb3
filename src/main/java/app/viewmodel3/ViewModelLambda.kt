/*
 * Builds a callable whose invoke picks its work from the integer kind. Kinds 0 to 8 each resolve
 * one view-model class through the same lookup, which gets the owner's store, creation extras,
 * qualifier, a scope taken from the owner and a parameters producer. Any other kind runs a call on
 * the owner with several of its fields swapped and then restored. The three producers are stored
 * untyped, so each branch casts them itself, and a kind that does not match its arguments fails
 * with ClassCastException only when invoke runs.
 */
package app.viewmodel3

import R.S0_2
import R.h0_2
import R.r_2
import U1.c_2
import androidx.lifecycle.u0_2
import app.lambdas.AnonymousUserViewModel
import c.t_2
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.FeedbackViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import app.altavik.CycleNotificationViewModel
import app.initial.InitialViewModel
import app.onboarding.LoginViewModel
import s4.d_2
import app.settings.ui.SettingsViewModel
import y8.m0_2

/**
 * The owner must be a t_2 for kinds 0 to 8 and an r_2 for any other kind, or the cast in the
 * chosen branch throws.
 */
class ViewModelLambda(
    val kind: Int,
    val owner: Any?,
    qualifier: S.a_2?,
    extrasProducer: S0_2?,
    parametersProducer: h0_2?
) : () -> Any? {
    val qualifier: Any? = qualifier
    val extrasProducer: Any? = extrasProducer
    val parametersProducer: Any? = parametersProducer

    override fun invoke(): Any? =
        when (kind) {
            0 -> resolve(SettingsViewModel::class)
            1 -> resolve(LoginViewModel::class)
            2 -> resolve(InitialViewModel::class)
            3 -> resolve(CycleNotificationViewModel::class)
            4 -> resolve(HomeViewModel::class)
            5 -> resolve(EncryptionViewModel::class)
            6 -> resolve(FeedbackViewModel::class)
            7 -> resolve(DeviceViewModel::class)
            8 -> resolve(AnonymousUserViewModel::class)
            else -> runComposer()
        }

    private fun resolve(cls: kotlin.reflect.KClass<out u0_2>): u0_2 {
        val host = owner as t_2
        val viewModelQualifier = qualifier as lb.a_2?
        val producer = extrasProducer as (() -> Any?)?
        // cast so the producer fits whatever result type the resolver expects
        @Suppress("UNCHECKED_CAST")
        val parameters = parametersProducer as (() -> Nothing)?
        val store = host.viewModelStore
        // If no extras producer was given, or it returns null, the owner's default creation extras
        // are used.
        val produced = producer?.invoke() as c_2?
            ?: host.defaultViewModelCreationExtras
        val scope = m0_2.x(host)
        return d_2.v(
            cls,
            store,
            produced,
            viewModelQualifier,
            scope,
            parameters
        )
    }

    // Runs with the given change list and reader swapped in, restoring the previous state afterwards.
    private fun runComposer(): Any? {
        val composer = owner as r_2
        // Each field overwritten below is read first, so the outer finally can put it back even
        // when the call throws.
        val guard = composer.L
        val previousValue = guard.b
        val savedScope = composer.F
        val savedIndices = composer.n
        val savedUnits = composer.u
        // only checked, not passed on
        val parameters = parametersProducer as h0_2
        val scope = extrasProducer as S0_2
        guard.b = qualifier as S.a_2
        composer.n = null
        composer.u = null
        try {
            composer.F = scope
            val active = guard.e
            try {
                // The flag is cleared only for this call, and the inner finally restores it before
                // the outer fields are reset.
                guard.e = false
                r_2.b(composer, null, null)
            } finally {
                guard.e = active
            }
        } finally {
            composer.F = savedScope
            composer.n = savedIndices
            composer.u = savedUnits
            guard.b = previousValue
        }
        // This branch always yields Unit, so only kinds 0 to 8 return a view model.
        return Unit
    }
}
