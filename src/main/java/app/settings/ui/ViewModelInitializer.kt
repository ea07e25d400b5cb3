/*
 * Resolves a fragment's view model through Koin on demand, choosing one of fourteen view model
 * classes by an integer case. The constructor fixes the fragment, a producer of the
 * ViewModelStoreOwner and the case. It sets the qualifier, extras and parameters fields to null,
 * and as vals they are never reassigned. Calling invoke passes control to createViewModel, which
 * switches on the same case, invokes the producer to get the store, takes creation extras and the
 * Koin scope from the fragment, and hands them all to Koin's resolveViewModel. Because the
 * producer runs on each call, the owner whose store holds the view model is looked up when the
 * lambda is invoked, not when it is built.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.settings.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel
import app.bundle.ui.ContentBundleViewModel
import app.coach.CoachViewModel
import app.confirmation.ConfirmationViewModel
import app.content.program.ProgramViewModel
import app.exercises.ExercisesViewModel
import app.playback.ContentViewModel
import app.ui.animation.ContentHomeViewModel
import app.ui.animation.ContentPageViewModel
import app.video.args.VideoViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.ForYouViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

/**
 * Shared lambda for fragment view model lookups (cases 0-21).
 */
class ViewModelInitializer : Lambda<Any?>, Function0<Any?> {
    /**
     * Picks the branch in both invoke and createViewModel. Only 0 to 20 have their own branch in
     * createViewModel. For example, 9 resolves ContentViewModel, while 21, 40 or -1 fall through
     * to the else branch and resolve CoachViewModel.
     */
    val caseValue: Int
    /**
     * Holds the fragment. Each branch casts it
     * to the type it expects.
     */
    val owner: Any?
    val producer: Function0<*>
    /**
     * Holds a nullable Qualifier.
     */
    val qualifier: Any?
    val extras: Any?
    val parameters: Any?

    /**
     * Every branch runs the same steps and differs only in the class it resolves. The else branch
     * covers 21 and every value outside 0 to 20, so all of them resolve CoachViewModel. Several
     * cases share a class: SettingsViewModel for 0, 1, 2, 4, 6 and 8; EncryptionViewModel for 3 and 5;
     * ContentPageViewModel for 13, 15 and 19.
     */
    fun createViewModel(): ViewModel {
        // The when yields whatever resolveViewModel returns in the chosen branch, so the result is
        // the instance Koin finds or creates for that class. Each branch recomputes its inputs
        // from the fields, so calling this again repeats the producer call and the scope lookup
        // before the store is consulted.
        return when (caseValue) {
            0 -> {
                // owner is only ever set from the constructor's Fragment parameter, so this cast
                // holds. The fragment supplies the default extras and the Koin scope, but not the
                // store.
                val fragment = owner as Fragment
                // Casting null to a nullable type yields null, so with the constructor's null
                // qualifier Koin looks up the definition without a qualifier.
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                // extras is null from the constructor, so the safe call skips invoking it and the
                // elvis falls back to the fragment's defaultViewModelCreationExtras. A producer
                // returning anything other than CreationExtras would make this cast throw
                // ClassCastException.
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                // The scope always comes from the fragment, even when producer returns a different
                // ViewModelStoreOwner. Dependencies are then resolved from the fragment's scope
                // while the instance lives in the other owner's store.
                val scope: Scope = fragment.getKoinScope()
                // The null argument is the key. With no key and no qualifier the store holds one
                // instance per class, so a later call on the same store returns the existing
                // SettingsViewModel instead of constructing another. A null parametersProducer
                // means Koin passes no definition parameters.
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // Resolves the same class with the same inputs as case 0, so when the producers of two
            // lambdas built with 0 and 1 return the same owner, both receive one shared
            // SettingsViewModel.
            1 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // Case 2 is another SettingsViewModel branch. Changing the class here alone would
            // split it from cases 0, 1, 4, 6 and 8.
            2 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // EncryptionViewModel comes from the pdcore package but is resolved exactly like the
            // app classes: the producer's store, the fragment's default extras and the fragment's
            // scope.
            3 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(EncryptionViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            4 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // Case 5 mirrors case 3, so with a common store both lambdas get one
            // EncryptionViewModel instance.
            5 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(EncryptionViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            6 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // Case 7 is the only case that resolves NotesEventViewModel. If producer returns
            // something that is not a ViewModelStoreOwner, the store line throws
            // ClassCastException before Koin is reached.
            7 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(NotesEventViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            8 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // Case 9 yields ContentViewModel. The producer runs before the fragment's extras and
            // scope are read, so an exception from it aborts the branch before either lookup.
            9 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ContentViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // ContentBundleViewModel is resolved only by case 10.
            10 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ContentBundleViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            11 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ConfirmationViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            // ExercisesViewModel is resolved only by case 12.
            12 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ExercisesViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            13 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                // ContentPageViewModel is also resolved by cases 15 and 19.
                resolveViewModel(ContentPageViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // Case 14 resolves ContentHomeViewModel. It shares the app.ui.animation package with
            // ContentPageViewModel but is a separate class with its own entry in the store.
            14 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ContentHomeViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            15 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ContentPageViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // SubscriptionViewModel, from pdcore, is resolved only by case 16.
            16 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(SubscriptionViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier,
                        scope, parametersProducer as ParametersDefinition?)
            }
            17 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                // This is the ForYouViewModel from the pdcore package, a different class from the
                // ContentPageViewModel in cases 13, 15 and 19.
                resolveViewModel(ForYouViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // ProgramViewModel is resolved only by case 18.
            18 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ProgramViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // This is the last of the three ContentPageViewModel cases. Like 13 and 15, it gets
            // the instance already in the store if one exists.
            19 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(ContentPageViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            // Case 20 is the highest value with its own branch here.
            20 -> {
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(VideoViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
            else -> {
                // The else branch is the only path to CoachViewModel.
                val fragment = owner as Fragment
                val viewModelQualifier = qualifier as Qualifier?
                val extrasProducer = extras as Function0<*>?
                val parametersProducer = parameters as Function0<*>?
                val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
                val creationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                resolveViewModel(CoachViewModel::class, viewModelStore, null, creationExtras, viewModelQualifier, scope,
                        parametersProducer as ParametersDefinition?)
            }
        }
    }

    /**
     * super(0) gives the Lambda base an arity of zero, matching Function0. The other three fields
     * are set to null here, so every branch's nullable casts of them succeed and produce null.
     */
    constructor(fragment: Fragment, ownerProducer: Function0<*>, caseValue: Int) : super(0) {
        this.caseValue = caseValue
        owner = fragment
        qualifier = null
        producer = ownerProducer
        extras = null
        parameters = null
    }

    /**
     * Every caseValue builds a view model; values above 21 resolve CoachViewModel like 21.
     */
    override fun invoke(): Any? {
        // The twenty-two numbered branches and the else all make the same call, so the returned
        // value depends only on createViewModel's own switch. The ViewModel comes back typed as
        // Any? to fit Function0<Any?>.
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
            // createViewModel has no 21 branch, so this call resolves CoachViewModel through its
            // else.
            21 -> createViewModel()
            else -> createViewModel()
        }
    }
}
