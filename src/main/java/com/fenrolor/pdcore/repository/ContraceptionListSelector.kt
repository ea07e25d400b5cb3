/*
 * Function object returning the contraception list of its argument; a null argument yields null
 * instead of throwing.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthContraception

internal object ContraceptionListSelector: (UserInfoReproductiveHealthContraception?) -> List<String>? {
    override fun invoke(it: UserInfoReproductiveHealthContraception?): List<String>? {
        return it?.contraception
    }
}
