/*
 * Registers the two view models in a Koin module by hand, wrapping each shared factory from
 * ViewModelFactory in a bean definition. The lambda is applied to a Module, and each registration
 * indexes the definition under its class, so a later lookup by that type reaches the matching
 * factory.
 */
package app.di.modules

import com.fenrolor.onboarding.features.intro.main.IntroActivityViewModel
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivityViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier._q

@OptIn(KoinInternalApi::class)
internal class ViewModelModule {
    companion object {
        /**
         * Both definitions sit in the root scope and have no qualifier and no secondary types, so
         * each is found only by its own class. Kind.Factory with FactoryInstanceFactory means
         * every lookup runs the factory again and gets a new view model.
         */
        val viewModelModule: (Module) -> Unit = {
            val rootScopeId = _q("_root_")
            val introFactory = ViewModelFactory.introViewModelFactory
            it.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(
                        rootScopeId,
                        IntroActivityViewModel::class,
                        null,
                        introFactory,
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )

            val onboardingFactory = ViewModelFactory.onboardingViewModelFactory
            it.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(
                        rootScopeId,
                        OnboardingActivityViewModel::class,
                        null,
                        onboardingFactory,
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
        }
    }
}
