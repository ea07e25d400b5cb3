/*
 * Reports whether any pregnancy in the list is active; an empty list gives false.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Pregnancy

object ActivePregnancyCheck : (List<Pregnancy>) -> Boolean {
    override fun invoke(pregnancyList: List<Pregnancy>): Boolean {
        return pregnancyList.any { it.isActive }
    }
}
