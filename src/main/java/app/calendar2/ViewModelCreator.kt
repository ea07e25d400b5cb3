/*
 * Maps an integer index to one view model class and resolves an instance of it through Koin, so
 * one zero-argument function object can stand in for many view model lookups. Each call to invoke
 * asks ownerProducer for the store owner, reads creation extras and the Koin scope from the owner
 * fragment, and passes all three to resolveViewModel with no qualifier, key or parameters. The
 * index is a val fixed at construction, so a given instance always resolves the same class. The
 * file-level opt-in covers the Koin calls that are marked as internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.calendar2

import app.onboarding.LoginViewModel
import app.lambdas.AnonymousUserViewModel
import app.settings.ui.SettingsViewModel
import app.preferences.CachedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.fenrolor.pdcore.viewmodel.AnalysisViewModel
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.DynamicOfferViewModel
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.fenrolor.pdcore.viewmodel.PdReportViewModel
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

/**
 * Resolves a view model for [owner] from the store of the owner returned by [ownerProducer];
 * [caseIndex] selects which view model type is resolved.
 */
class ViewModelCreator(
    @JvmField val owner: Fragment,
    @JvmField val ownerProducer: () -> Any,
    @JvmField val caseIndex: Int
) : Lambda<ViewModel>(0), () -> ViewModel {

    /**
     * Every branch repeats the same three lookups and differs only in the class passed.
     * ownerProducer is called again on each invoke rather than cached, so the store comes from
     * whatever owner it returns at that moment. Several indexes name the same class: for example,
     * 5 through 9 all give LoginViewModel, and 12, 18 and 21 all give DeviceViewModel.
     */
    override fun invoke(): ViewModel =
        when (caseIndex) {
            0 -> {
                // The cast throws ClassCastException when ownerProducer returns something that is
                // not a ViewModelStoreOwner, and the same holds in every branch. The store owner
                // can be a different object from owner, such as a parent fragment or the activity.
                // That object decides how long the resolved instance lives and which screens share
                // it.
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                // Creation extras always come from owner, not from the store owner. Fragment
                // arguments and saved-state access are therefore those of this fragment, even when
                // the store belongs elsewhere.
                val extras = owner.defaultViewModelCreationExtras
                // The Koin scope used to find the definition is also taken from owner, independent
                // of which store owner holds the instance.
                val scope = owner.getKoinScope()
                // Qualifier, key and parameters are all null, so the store entry is keyed by the
                // class alone. A second resolve of the same class against the same store returns
                // the instance already held instead of creating a new one.
                resolveViewModel(FullCalendarViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            1 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(NotesEventViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            // TormeRiaViewModel is also resolved by indexes 10, 14, 16 and 28.
            2 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // Whether indexes 2, 10, 14, 16 and 28 end up with one shared TormeRiaViewModel
                // depends only on whether their ownerProducer functions return the same store
                // owner.
                resolveViewModel(TormeRiaViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            3 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // HomeViewModel is also resolved by index 20, and the same sharing rule applies to
                // both indexes.
                resolveViewModel(HomeViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            4 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // Index 4 resolves the same class as index 0. With the same store owner, both
                // return one FullCalendarViewModel instance.
                resolveViewModel(FullCalendarViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            5 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // Indexes 5 to 9 all resolve LoginViewModel, which comes from the onboarding
                // package rather than the pdcore package used by most other branches.
                resolveViewModel(LoginViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            6 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(LoginViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            7 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(LoginViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            8 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(LoginViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            9 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(LoginViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            10 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(TormeRiaViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            11 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // PdReportViewModel is resolved here and again by index 24.
                resolveViewModel(PdReportViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            12 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // DeviceViewModel is reached by three indexes: 12, 18 and 21.
                resolveViewModel(DeviceViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            13 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // AnonymousUserViewModel, from the lambdas package, is reached by indexes 13, 19
                // and 25.
                resolveViewModel(AnonymousUserViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            14 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(TormeRiaViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            15 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // ReproductiveHealthViewModel is reached only by index 15.
                resolveViewModel(ReproductiveHealthViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            16 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(TormeRiaViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            17 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // AnalysisViewModel is reached only by index 17.
                resolveViewModel(AnalysisViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            18 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(DeviceViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            19 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(AnonymousUserViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            20 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(HomeViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            21 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(DeviceViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            22 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // SubscriptionViewModel is reached only by index 22.
                resolveViewModel(SubscriptionViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            23 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // SettingsViewModel, from the settings UI package, is reached only by index 23.
                resolveViewModel(SettingsViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            24 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(PdReportViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            25 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                resolveViewModel(AnonymousUserViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            26 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // DynamicOfferViewModel is reached only by index 26.
                resolveViewModel(DynamicOfferViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            27 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // ConsentsViewModel is reached only by index 27.
                resolveViewModel(ConsentsViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            28 -> {
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // Index 28 is the highest index with its own branch. Any larger value falls
                // through to the else branch below.
                resolveViewModel(TormeRiaViewModel::class, viewmodelstore, null, extras, null, scope, null)
            }
            else -> {
                // Every index outside 0 to 28, negative values included, lands here. The when
                // expression never rejects an index, so both -1 and 29 resolve CachedPreferences.
                val viewmodelstore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val scope = owner.getKoinScope()
                // CachedPreferences comes from the preferences package. It goes through the same
                // store, extras and scope lookups as every other branch.
                resolveViewModel(CachedPreferences::class, viewmodelstore, null, extras, null, scope, null)
            }
        }
}
