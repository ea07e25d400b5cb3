package com.fenrolor.pdcore

import B5.g_2
import com.fenrolor.pdcore.repository.model.KotlinObjectFactory
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.userStateJsonAdapterFactory
import ea.L_2
import ea.f_2

// Registers the adapters on a builder and creates the serializer from it
val MoshiFactory: (nb.a_2, kb.a_2) -> L_2 = { _, _ ->
    val builder = g_2(3)
    builder.h(userStateJsonAdapterFactory())
    builder.f(LocalDateAdapter())
    builder.h(KotlinObjectFactory())
    builder.h(f_2(5))
    L_2(builder)
}
