/*
 * Wraps a list of contraception entries given as plain strings.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoReproductiveHealthContraception(
    val contraception: List<String>
)
