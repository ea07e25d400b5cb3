package app.settings.ui

import androidx.fragment.app.E_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.u0_2
import app.bundle.ui.ContentBundleViewModel
import app.coach.CoachViewModel
import app.confirmation.ConfirmationViewModel2
import app.content.program.ProgramViewModel
import app.density.ParameterBundle
import app.exercises.ExercisesViewModel
import app.playback.ContentViewModel
import app.ui.animation.ContentHomeViewModel
import app.ui.animation.ForYouViewModel2
import app.video.args.VideoViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.ForYouViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import components.ComponentDefinition
import components.ComponentRegistry
import extras.Extras
import koinandroid.KoinAndroidHelper
import qualifier.Qualifier
import resolver.Qualifiers
import scope.DependencyScope
import kotlin.jvm.internal.Lambda

/**
 * Shared lambda for fragment view model lookups (cases 0-21) and for a registry call (case 22).
 * In case 22 the slots hold: owner = registry, qualifier = definition, extras = name.
 */
class ViewModelInitializer : Lambda<Any?>, Function0<Any?> {
    /**
     * Fixed at construction. It picks the branch in both invoke and createViewModel and decides
     * what the other slots hold.
     */
    val caseValue: Int
    /**
     * Holds a fragment for cases 0 to 21 and a ComponentRegistry for case 22. Each branch casts it
     * to the type it expects.
     */
    val owner: Any?
    val producer: Function0<*>
    /**
     * Holds a nullable Qualifier in the view model cases and a ComponentDefinition in the registry
     * case.
     */
    val qualifier: Any?
    val extras: Any?
    val parameters: Any?

    constructor(
        registry: ComponentRegistry,
        function: Function0<*>,
        definition: ComponentDefinition,
        name: String,
        parameterBundle: ParameterBundle
    ) : super(0) {
        // 22 is outside the view model range 0 to 21, so invoke routes this instance to the
        // registry branch.
        caseValue = 22
        owner = registry
        producer = function
        // The view model slots are reused here with other types. The registry branch in invoke
        // casts them back in the same order.
        qualifier = definition
        extras = name
        parameters = parameterBundle
    }

    /**
     * Every branch runs the same steps and differs only in the class it resolves. The else branch
     * covers 21 and every value outside 0 to 20, so all of them resolve CoachViewModel. Several
     * cases share a class: AuthViewModel for 0, 1, 2, 4, 6 and 8; EncryptionViewModel for 3 and 5;
     * ForYouViewModel2 for 13, 15 and 19.
     */
    fun createViewModel(): u0_2 {
        return when (caseValue) {
            0 -> {
                // The producer is invoked on every call, and the store comes from the owner it
                // returns, which need not be this fragment. The fragment itself is still the
                // source of the default extras and of the scope.
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                // A null producer, or one that returns null, falls back to the fragment's default
                // creation extras. The fragment constructor always leaves extras null, so those
                // instances always use the defaults.
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                // The scope always comes from the fragment, even when the store belongs to another
                // owner returned by the producer.
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(AuthViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            1 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                // Same class as cases 0, 2, 4, 6 and 8, so these cases differ only in caseValue.
                Qualifiers.resolveViewModel(AuthViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            2 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(AuthViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            3 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                // EncryptionViewModel is also resolved by case 5.
                Qualifiers.resolveViewModel(EncryptionViewModel::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            4 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(AuthViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            5 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(EncryptionViewModel::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            6 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(AuthViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            7 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(NotesEventViewModel::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            8 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(AuthViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            9 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ContentViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            10 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ContentBundleViewModel::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            11 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ConfirmationViewModel2::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            12 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ExercisesViewModel::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            13 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                // ForYouViewModel2 is also resolved by cases 15 and 19.
                Qualifiers.resolveViewModel(ForYouViewModel2::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            14 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ContentHomeViewModel::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            15 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ForYouViewModel2::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            16 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(SubscriptionViewModel::class, viewModelStore, creationExtras, viewModelQualifier,
                        scope, parametersProducer)
            }
            17 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                // This is the ForYouViewModel from the pdcore package, a different class from the
                // ForYouViewModel2 in cases 13, 15 and 19.
                Qualifiers.resolveViewModel(ForYouViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            18 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ProgramViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            19 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(ForYouViewModel2::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            20 -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                Qualifiers.resolveViewModel(VideoViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
            else -> {
                val fragment = owner as E_2
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as Extras? ?: fragment.defaultViewModelCreationExtras
                val scope: DependencyScope = KoinAndroidHelper.getScope(fragment)
                // Reached for 21 and for any caseValue without its own branch.
                Qualifiers.resolveViewModel(CoachViewModel::class, viewModelStore, creationExtras, viewModelQualifier, scope,
                        parametersProducer)
            }
        }
    }

    /**
     * Leaves the qualifier, extras and parameters null, so resolution runs with no qualifier, the
     * fragment's default extras and no parameters. Only caseValue picks the class, and values
     * outside 0 to 20 resolve CoachViewModel.
     */
    constructor(fragment: E_2, ownerProducer: Function0<*>, caseValue: Int) : super(0) {
        this.caseValue = caseValue
        owner = fragment
        qualifier = null
        producer = ownerProducer
        extras = null
        parameters = null
    }

    /**
     * Cases 0 through 21 all build a view model. Any other caseValue, not only 22, takes the
     * registry branch and returns Unit, so the return type is Any? rather than a view model.
     */
    override fun invoke(): Any? {
        return when (caseValue) {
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
            // Like every case from 0 to 20, 21 only forwards to createViewModel, where it falls
            // into the else branch.
            21 -> createViewModel()
            else -> {
                // These casts hold only for instances built by the registry constructor. A
                // fragment-built instance with caseValue above 21 reaches this branch too and
                // throws ClassCastException on the first cast.
                val registry = owner as ComponentRegistry
                val definition = qualifier as ComponentDefinition
                val name = extras as String
                val parameterBundle = parameters as ParameterBundle
                // The same producer passed to the constructor is handed on unchanged to register.
                registry.register(producer, definition, name, parameterBundle)
                // The result of register is discarded, so callers of invoke get Unit for this
                // case.
                Unit
            }
        }
    }
}
