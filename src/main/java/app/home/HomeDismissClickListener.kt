/*
 * Click handler that hides the sync card and tells the home view model which of the working and
 * sync views were dismissed. It uses flags fixed when the listener is built.
 */
package app.home

import android.view.View
import com.fenrolor.cherry.databinding.HomeDashboardBinding
import com.fenrolor.cherry.ui.home.HomeFragment

class HomeDismissClickListener(
    private val binding: HomeDashboardBinding,
    private val showIvyWorkingView: Boolean,
    private val homeFragment: HomeFragment,
    private val showIvySyncView: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.syncCard.visibility = View.GONE
        if (showIvyWorkingView) {
            homeFragment.homeViewModel.dismissIvyIsWorkingView()
        }
        if (showIvySyncView) {
            homeFragment.homeViewModel.dismissIvySyncView()
        }
    }
}
