package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.fragment.NavHostFragment
import org.joda.time.LocalDate

class DeletePregnancyErrorHandler(
    private val fragment: DeletePregnancyFragmentDialog,
    private val pregnancyId: LocalDate
) : Function1<Throwable?, Unit> {

    /**
     * On failure the dialog still closes. Inside PregnancyActivity the pregnancy is still reported
     * as deleted, keyed by its start date.
     */
    override fun invoke(p1: Throwable?) {
        fragment.dialog?.dismiss()
        val activity = fragment.requireActivity()
        if (activity is PregnancyActivity){
            activity.deleted(pregnancyId)
        } else {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
