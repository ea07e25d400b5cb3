/*
 * Stores every argument of one renderContent call so the call can be replayed later with a new
 * Composer. Each call passes the same state, modifier, layout options and content lambdas again,
 * and always returns Unit.
 */
package app.exercises.ui

import composables.ComposeSupport
import flags.ChangedFlags
import kotlin.jvm.internal.Lambda
import layouts.LayoutState
import modifier.Modifier
import runtime.Composer

/**
 * Re-invokes the content composable with the captured arguments and updated change flags.
 */
class ExerciseContentLambda(
    val state: LayoutState,
    val callback: Function1<*, *>,
    val modifier: Modifier,
    val arrangement: ContentArrangement,
    val alignment: ContentAlignment,
    val headerContent: Function2<*, *, *>,
    val itemContent: Function3<*, *, *, *>,
    val changed: Int,
    val defaults: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a Composer; the second argument is ignored.
        val composer = p1 as Composer
        // Bit 0 is set on the stored flags before they are transformed, and the defaults mask is
        // passed on unchanged.
        val transformedFlags = ChangedFlags.update(changed or 1)
        ComposeSupport.renderContent(
            state, callback, modifier, arrangement, alignment,
            headerContent, itemContent, composer, transformedFlags, defaults
        )
        return Unit
    }
}
