/*
 * Registers an application-backed singleton on the module it is invoked with. Kind 0 binds it as
 * Application and also maps Context to the same factory. Any other kind binds Context alone. Each
 * definition's value comes from a ContextProviderLambda built with the same kind.
 */
package app.di2

import android.app.Application
import android.content.Context

import com.fenrolor.cherry.PeriodDiaryApplication

import y8.m0_2

class AppModuleLambda(
    application: PeriodDiaryApplication,
    private val kind: Int
) : (jb.a_2) -> Unit {

    private val context: Context = application

    override fun invoke(module: jb.a_2) {
        if (kind == 0) {
            val definition = ContextProviderLambda(context, 0)
            val scope = mb.a_2.c
            val beanDefinition = gb.b_2(
                scope,
                Application::class,
                null,
                definition,
                gb.c_2.Singleton,
                emptyList()
            )
            val factory = hb.c_2(beanDefinition)
            module.a(factory)
            // The factory is passed to b only when the module's a flag is set. The same check
            // follows the Context-only registration.
            if (module.a) {
                module.b(factory)
            }
            gb.d_2(module, factory)
            val contextType = Context::class
            // The application singleton is also bound as Context
            beanDefinition.f = beanDefinition.f + contextType
            // The key combines the Context type, a null qualifier and the same scope. It points to
            // the factory that was already registered, so no second definition is created for
            // Context.
            val mappingKey = m0_2.y(contextType, null, scope)
            module.d[mappingKey] = factory
        } else {
            val definition = ContextProviderLambda(context, 1)
            val scope = mb.a_2.c
            val beanDefinition = gb.b_2(
                scope,
                Context::class,
                null,
                definition,
                gb.c_2.Singleton,
                emptyList()
            )
            val factory = hb.c_2(beanDefinition)
            module.a(factory)
            if (module.a) {
                module.b(factory)
            }
        }
    }
}
