/*
 * Builds the a_2 base from a copy of the list a returned by definition, or from an empty list when
 * definition is null. Both lookups answer requests for f0_2 with i0_2.c(extras) and pass every
 * other class to the base.
 */
package app.viewmodel2

import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2
import extras.Extras
import extras.MutableExtras
import kb.a_2
import kotlin.reflect.KClass

class InitializerViewModelFactory(
    definition: (() -> a_2)?,
    extras: MutableExtras,
) : a_2(definition?.invoke()?.a?.toMutableList() ?: mutableListOf()) {

    val extras: Extras = extras

    public override fun a(index: Int, clazz: KClass<*>): Any? {
        // i0_2.c is called again on each request, with the same extras each time.
        return if (clazz == f0_2::class) {
            i0_2.c(extras)
        } else {
            super.a(index, clazz)
        }
    }

    public override fun c(clazz: KClass<*>): Any? {
        return if (clazz == f0_2::class) {
            i0_2.c(extras)
        } else {
            super.c(clazz)
        }
    }
}
