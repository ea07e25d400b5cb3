package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.fragment.NavHostFragment
import org.joda.time.LocalDate

class DeletePregnancyErrorHandler(
    private val fragment: DeletePregnancyFragmentDialog,
    private val pregnancyId: LocalDate
) : Function1<Throwable?, Unit> {

    /**
     * The dialog closes either way. Inside PregnancyActivity a success reports the pregnancy as
     * deleted, keyed by its start date, and a failure or cancellation aborts.
     */
    override fun invoke(p1: Throwable?) {
        fragment.dialog?.dismiss()
        val activity = fragment.requireActivity()
        if (activity is PregnancyActivity){
            if (p1 == null) activity.deleted(pregnancyId) else activity.aborted()
        } else {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
