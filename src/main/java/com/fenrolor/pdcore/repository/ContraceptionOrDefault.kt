/*
 * Function object that passes a non-null contraception value through unchanged and replaces null
 * with a new value whose list holds the single entry "none".
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthContraception

internal object ContraceptionOrDefault : (UserInfoReproductiveHealthContraception?) -> UserInfoReproductiveHealthContraception {
    override fun invoke(contraception: UserInfoReproductiveHealthContraception?): UserInfoReproductiveHealthContraception {
        return contraception ?: UserInfoReproductiveHealthContraception(listOf("none"))
    }
}
