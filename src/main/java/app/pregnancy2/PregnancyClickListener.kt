/*
 * Starts a PregnancyActivity flow for one pregnancy, keyed by its start date: clickId 0 opens
 * editing, and any other id starts the stopping flow.
 */
package app.pregnancy2

import android.view.View
import com.fenrolor.cherry.ui.pregnancy.EditPregnancyFragment
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.repository.model.Pregnancy

class PregnancyClickListener(
    private val clickId:Int,
    private val pregnancy: Pregnancy,
    private val fragment: EditPregnancyFragment,
):View.OnClickListener {

    /**
     * The two secondary constructors differ only in argument order: (fragment, pregnancy) gives id
     * 0, which opens editing.
     */
    constructor(
        fragment: EditPregnancyFragment,
        pregnancy: Pregnancy
    ) : this(0,pregnancy, fragment)

    /**
     * (pregnancy, fragment) gives id 1, which starts stopping; swapping the arguments at a call
     * site silently changes the behaviour.
     */
    constructor(
        pregnancy: Pregnancy,
        fragment: EditPregnancyFragment,
    ) : this(1,pregnancy, fragment)

    override fun onClick(v: View?) {
        when(clickId){
            0->{
                fragment.apply {
                    PregnancyActivity.startForEditPregnancy(requireActivity(),pregnancy.startDate)
                }
            }
            else->{
                fragment.apply {
                    PregnancyActivity.startForStoppingPregnancy(
                        context = requireContext(),
                        startDate = pregnancy.startDate
                    )
                }
            }
        }
    }
}
