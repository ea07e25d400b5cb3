/*
 * Handles taps on the edit-pregnancy screen by the clickId fixed at construction. Id 0 pops the
 * back stack, and 1 saves and then collapses the end date picker. Id 3 starts PregnancyActivity in
 * END mode, and 2 or any other id opens the delete dialog for the pregnancy whose start date came
 * in the fragment arguments.
 */
package app.pregnancy2

import android.view.View
import androidx.navigation.fragment.findNavController
import com.fenrolor.cherry.ui.pregnancy.EditPregnancyFragment
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class EditPregnancyClickListener(
    private val fragment: EditPregnancyFragment,
    private val clickId:Int
):View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickId) {
            //click cancel button:
            0 -> {
                fragment.findNavController().popBackStack()
            }
            //click save button:
            1 -> {
                // Callback id 1 collapses the end date picker when save completes.
                fragment.apply {
                    // invokeOnCompletion runs the handler when the save job finishes, whether it
                    // succeeded, failed or was cancelled, so the picker collapses in every case.
                    // The Throwable cause is passed in, and the callback's else branch ignores it.
                    updatePregnancyViewModel.save().invokeOnCompletion(
                        EditPregnancyCallback(
                            fragment,
                            1
                        )
                    )
                }
            }
            //click delete container
            2->{
                fragment.apply {
                    // requireArguments throws if the fragment has no arguments bundle.
                    EditPregnancyFragmentArgs.fromBundle(requireArguments()).startDate.let {
                        ShowDeletePregnancyDialogDirections(it)
                    }.let { dir ->
                        safeNavigateFromNavController(dir)
                    }
                }
            }
            //click close pregnancy
            3->{
                fragment.requireActivity().let { PregnancyActivity.startFor(it, PregnancyActivity.Mode.END) }
            }
            //click delete on active pregnancy:
            else->{
                fragment.apply {
                    EditPregnancyFragmentArgs.fromBundle(requireArguments()).startDate.let {
                        ShowDeletePregnancyDialogDirections(it)
                    }.let { dir ->
                        safeNavigateFromNavController(dir)
                    }
                }
            }
        }
    }

}
