/*
 * Turns an index into a zero-argument function that resolves one view model through Koin, so one
 * class can stand behind many providers. Each invoke goes to createViewModel, which calls
 * ownerProducer, casts its result to ViewModelStoreOwner and passes that owner's store, the
 * fragment's default creation extras, the fragment's Koin scope and the given parameters to
 * resolveViewModel. The store, not this object, keeps the instance, so repeated calls with the
 * same owner and class return the one already held, while a different owner, such as the host
 * activity, holds its own. The file-level opt-in lets these calls use Koin members marked
 * KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.lambdas.AnonymousUserViewModel
import app.settings.ui.SettingsViewModel
import app.ui.onboarding.PreferencesViewModel
import org.koin.core.parameter.ParametersDefinition
import com.fenrolor.pdcore.features.device.FenmeTixDataViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

// Resolves the view model picked by index from the store of the owner that ownerProducer returns.
class ViewModelLambda(val fragment: Fragment, val ownerProducer: () -> Any?, val parameters: ParametersDefinition?, val index: Int) : () -> Any? {

    /**
     * Builds the view model for this index on every call and keeps no reference, so the owner and
     * the Koin scope are read fresh each time. Several indices resolve the same class:
     * NotesEventViewModel at 2, 8, 10 and 11; SettingsViewModel at 13, 16, 20, 22, 23, 26 and 27;
     * DeviceViewModel at 3, 17, 24 and 28.
     */
    private fun createViewModel(): ViewModel {
        // Only the class differs between branches. The cast throws when ownerProducer returns null
        // or anything that is not a ViewModelStoreOwner, so a producer such as FragmentHostLambda
        // with index 23, which yields a Bundle, cannot be used here, while its indices 0 and 1,
        // the fragment and its activity, can.
        return when (index) {
            // The key is null, so the store tells instances apart by class alone and holds at most
            // one PreferencesViewModel per owner; the qualifier is null, so Koin picks the
            // unqualified definition of the class.
            0 -> resolveViewModel(PreferencesViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // Creation extras always come from this fragment, even when ownerProducer returns a
            // different owner such as the activity; HomeViewModel is also resolved at index 18.
            1 -> resolveViewModel(HomeViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            2 -> resolveViewModel(NotesEventViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // Index 3 and the other DeviceViewModel indices give different instances only if their
            // providers are built with different ownerProducer functions.
            3 -> resolveViewModel(DeviceViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // AnonymousUserViewModel is also what the else branch resolves, so an unknown index
            // behaves like 4.
            4 -> resolveViewModel(AnonymousUserViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // Indices 5 and 6 share TormeRiaViewModel. When both are used with the same owner,
            // they ask the same store for the same class.
            5 -> resolveViewModel(TormeRiaViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            6 -> resolveViewModel(TormeRiaViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // FenmeTixDataViewModel is resolved at 7 and at 25, so those two share an instance
            // whenever their owners match.
            7 -> resolveViewModel(FenmeTixDataViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // Indices 8, 10 and 11 repeat index 2 exactly; with the same owner they all return the
            // one NotesEventViewModel already in the store.
            8 -> resolveViewModel(NotesEventViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            9 -> resolveViewModel(MeasurementViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            10 -> resolveViewModel(NotesEventViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            11 -> resolveViewModel(NotesEventViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // ReproductiveHealthViewModel is resolved at 12, 15 and 19; with the same owner all
            // three return one instance.
            12 -> resolveViewModel(ReproductiveHealthViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            13 -> resolveViewModel(SettingsViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // The parameters are forwarded unchanged; if the store already holds an
            // UpdatePregnancyViewModel, it is returned as is, so parameters only take effect on
            // the first creation for an owner.
            14 -> resolveViewModel(UpdatePregnancyViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            15 -> resolveViewModel(ReproductiveHealthViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            16 -> resolveViewModel(SettingsViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            17 -> resolveViewModel(DeviceViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            18 -> resolveViewModel(HomeViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            19 -> resolveViewModel(ReproductiveHealthViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            20 -> resolveViewModel(SettingsViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // EncryptionViewModel is resolved only at this index.
            21 -> resolveViewModel(EncryptionViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            22 -> resolveViewModel(SettingsViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            23 -> resolveViewModel(SettingsViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            24 -> resolveViewModel(DeviceViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            25 -> resolveViewModel(FenmeTixDataViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            26 -> resolveViewModel(SettingsViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            27 -> resolveViewModel(SettingsViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            // Index 28 is the highest with its own branch; any higher or negative index falls to
            // else.
            28 -> resolveViewModel(DeviceViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
            else -> resolveViewModel(AnonymousUserViewModel::class, ((ownerProducer() as ViewModelStoreOwner).viewModelStore), null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), parameters)
        }
    }

    /**
     * Every branch, else included, calls createViewModel, so the class chosen there is the only
     * effect of index; the declared result is nullable, but createViewModel returns a non-null
     * ViewModel.
     */
    override fun invoke(): Any? = when (index) {
        0 -> createViewModel()
        1 -> createViewModel()
        2 -> createViewModel()
        3 -> createViewModel()
        4 -> createViewModel()
        5 -> createViewModel()
        6 -> createViewModel()
        7 -> createViewModel()
        8 -> createViewModel()
        9 -> createViewModel()
        10 -> createViewModel()
        11 -> createViewModel()
        12 -> createViewModel()
        13 -> createViewModel()
        14 -> createViewModel()
        15 -> createViewModel()
        16 -> createViewModel()
        17 -> createViewModel()
        18 -> createViewModel()
        19 -> createViewModel()
        20 -> createViewModel()
        21 -> createViewModel()
        22 -> createViewModel()
        23 -> createViewModel()
        24 -> createViewModel()
        25 -> createViewModel()
        26 -> createViewModel()
        27 -> createViewModel()
        28 -> createViewModel()
        else -> createViewModel()
    }
}
