/*
 * Handles taps on the pregnancy details screen: clickId 0 calls H0.n_2.m(this).p(), and any other
 * id navigates to the delete dialog for the start date in the fragment arguments.
 */
package app.pregnancy2

import android.view.View
import com.fenrolor.cherry.ui.pregnancy.PregnancyDetailsFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class PregnancyDetailsClickListener(
    private val fragment: PregnancyDetailsFragment,
    private val clickId:Int
):View.OnClickListener{
    override fun onClick(v: View?) {
        when(clickId){
            0->{
                fragment.apply {
                    H0.n_2.m(this).p()
                }
            }
            else->{
                fragment.apply {
                    // requireArguments throws when the fragment was created without an arguments
                    // bundle.
                    PregnancyDetailsFragmentArgs.fromBundle(requireArguments()).startDate.let {
                        ShowDeletePregnancyDialogArgsDirections.showDeletePregnancyDialog(it)
                    }.let { dir ->
                        safeNavigateFromNavController(dir)
                    }
                }
            }
        }
    }

}
