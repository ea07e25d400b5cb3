/*
 * Pairs a SequenceOfferId with an integer discount that defaults to 45.
 */
package com.fenrolor.pdcore.repository

data class SequenceOffer(
    val id: SequenceOfferId,
    val discount: Int = 45,
) {
    companion object {
        /**
         * Without the operator modifier this must be called as SequenceOffer.invoke(), and the id
         * is always LEVEL_1.
         */
        fun invoke(discount: Int = 45): SequenceOffer = SequenceOffer(SequenceOfferId.LEVEL_1, discount)
    }
}
