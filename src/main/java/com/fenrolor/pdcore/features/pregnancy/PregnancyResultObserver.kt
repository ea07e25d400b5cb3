/*
 * Reacts to a pregnancy check result on the confirm screen: an overlap shows an error, while a
 * valid result ends setup in the host activity with how the due date was worked out, the due date
 * and the embryo's age.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.features.pregnancy.model.DueDateCalculatedBy
import com.fenrolor.pdcore.features.pregnancy.model.SetupPregnancyResult
import com.fenrolor.pdcore.repository.model.ConceptionType
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.ValueWrapper
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel

class PregnancyResultObserver(
    private val fragment: PregnancyConfirmFragment,
    private val pregnancy: Pregnancy,
) : (ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>) -> Unit {
    override fun invoke(wrapper: ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>) {
        // The wrapped value is read once and matched; results other than the three listed fall
        // through and do nothing.
        when (wrapper.get()) {
            ReproductiveHealthViewModel.PregnancyResult.OVERLAPPING -> {
                fragment.displayError(fragment.getString(ResourceIds.string.pd_core_pregnancy_error_message_pregnancy_cant_overlap))
            }
            ReproductiveHealthViewModel.PregnancyResult.VALID -> {
                // The cast throws ClassCastException if the fragment sits in any other activity.
                val activity = fragment.requireActivity() as PregnancyActivity
                val dueDateCalculatedBy = when (pregnancy.conceptionType) {
                    ConceptionType.NATURAL -> DueDateCalculatedBy.LAST_PERIOD
                    ConceptionType.EMBRIO_TRANSFER -> DueDateCalculatedBy.DATE_OF_EMBRYOTRANSFER
                    ConceptionType.PUNCTION -> DueDateCalculatedBy.DATE_OF_PUNCTION
                    // A missing conception type maps to the known-due-date method; any other type
                    // not listed gives a null method.
                    null -> DueDateCalculatedBy.I_KNOW_MY_DUE_DATE
                    else -> null
                }
                activity.finishSetup(
                    SetupPregnancyResult(
                        dueDateCalculatedBy,
                        pregnancy.dueDate,
                        PregnancyConfirmFragmentArgs.fromBundle(fragment.requireArguments()).ageOfEmbryo
                    )
                )
            }
            // A null result stops with an exception instead of being ignored.
            null -> throw IllegalStateException("Pregnancy result cannot be null!")
            else -> Unit
        }
    }
}
