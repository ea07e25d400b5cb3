/*
 * Sends a one-argument callback for the edit-pregnancy screen by its clickId: id 0 passes a picked
 * date to the view model, and any other id ignores its argument and collapses the end date picker.
 */
package app.pregnancy2

import com.fenrolor.cherry.ui.pregnancy.EditPregnancyFragment
import org.joda.time.LocalDate

class EditPregnancyCallback(
    private val fragment: EditPregnancyFragment,
    private val clickId: Int
):(Any?) -> Unit {
    override fun invoke(date: Any?) {
        when(clickId){
            //expandable picker selected callback:
            0->{
                // The cast throws if id 0 is given anything but a LocalDate.
                val ldate = date as LocalDate
                fragment.updatePregnancyViewModel.selectDate(ldate)
            }
            //updatePregnancyViewModel on save completion
            else->{
                fragment.binding!!.apply{
                    endDatePicker.collapse()

                }
            }
        }
    }

}
