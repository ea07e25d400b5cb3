/*
 * Fills the congratulations screen once a pregnancy has loaded, picking one of two sets of
 * illustration and texts by the pregnancy's length in weeks. It then sets the continue button to
 * hand the name, due date, weight, delivery type and symptoms to PregnancyActivity, which finishes
 * with them. Navigation arguments are read only when the button is clicked, so they must still be
 * on the fragment at that point.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.view.View
import androidx.core.content.ContextCompat
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.durationInWeeks

internal class PregnancyLoadedHandler( private val fragment: CongratulationsFragment) : Function1<Pregnancy?, Unit> {

    override fun invoke(p1: Pregnancy?) {
        // A null pregnancy leaves the texts, the illustration and the continue button untouched.
        p1?.let { pregnancy ->
            if (pregnancy.durationInWeeks() < 33) {
                fragment.binding.illustration.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        ResourceIds.drawable.pregnancy_sharing_illustration_1
                    )
                )
                fragment.binding.caption.text = fragment.getString(ResourceIds.string.pd_core_thank_you_for_sharing)
                fragment.binding.messagePart1.text =  fragment.getString(ResourceIds.string.pd_core_pregnancy_sharing_message_part_4)
                fragment.binding.messagePart2.visibility = View.GONE
                fragment.binding.messagePart3.text = fragment.getString(ResourceIds.string.pd_core_pregnancy_sharing_message_part_5)
            } else {
                fragment.binding.illustration.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        ResourceIds.drawable.pregnancy_sharing_illustration_3
                    )
                )
                fragment.binding.caption.text = fragment.getString(ResourceIds.string.pd_core_congratulations)
                fragment.binding.messagePart1.text = fragment.getString(ResourceIds.string.pd_core_pregnancy_sharing_message_part_6)
                fragment.binding.messagePart2.text = fragment.getString(ResourceIds.string.pd_core_pregnancy_sharing_message_part_7)
                fragment.binding.messagePart3.text = fragment.getString(ResourceIds.string.pd_core_pregnancy_sharing_message_part_8)
            }

            // The cast to PregnancyActivity throws ClassCastException under any other host
            // activity. The due date fills the same argument that PregnancyResultHandler fills
            // with the entered birth date.
            fragment.binding.continueButton.setOnClickListener {
                val arguments = fragment.requireArguments()
                val args = CongratulationsFragmentArgs.fromBundle(arguments)
                val weight = args.weight?.value
                val parentActivity = fragment.requireActivity() as PregnancyActivity
                // The default weight stands for "not entered" and is passed on as null
                parentActivity.transformToResultDataAndFinish(
                    args.name,
                    pregnancy.dueDate,
                    if (weight == NavWeight.default.value) null else weight,
                    pregnancy.deliveryType,
                    pregnancy.symptoms
                )
            }
        }
    }
}
