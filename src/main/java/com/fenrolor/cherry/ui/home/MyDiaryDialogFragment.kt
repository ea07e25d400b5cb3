/*
 * Shows a bottom sheet that cannot be cancelled, with three icon-and-title entries and a close
 * button. onCreateDialog inflates the layout, builds MyDiaryBinding from its required children and
 * opens the sheet expanded. onStart fills in the three entries and gives each of them, and the
 * close button, a MyDiaryClickListener, told apart by the indices 0 to 3. Cycle state from the
 * activity-scoped TormeRiaViewModel is passed to a single handler that is created lazily.
 */
package com.fenrolor.cherry.ui.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.home.MyDiaryClickListener
import app.home.MyDiaryCycleStateHandler
import app.layoutbinding.ImageTextBinding
import com.fenrolor.cherry.databinding.MyDiaryBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MyDiaryDialogFragment : BottomSheetDialogBaseFragment() {

    internal lateinit var binding: MyDiaryBinding
    private val tormeRiaViewModel: TormeRiaViewModel by activityViewModel()
    /**
     * Created once on first use, so every onStart observes with the same instance; LiveData
     * ignores a repeated observe call with the same observer and owner.
     */
    private val cycleStateHandler by lazy { MyDiaryCycleStateHandler(this) }

    override fun getTheme(): Int {
        return 2132083086
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val view = layoutInflater.inflate(2131558557, null, false)

        // Looks up a required child view, failing with the resource name when it is missing.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws at creation with the resource name if the layout lacks the id.
        val firstItem = ImageTextBinding.bind(requireChild(2131361963))
        val closeButton: ImageView = requireChild(2131362216)
        val secondItem = ImageTextBinding.bind(requireChild(2131362497))
        val titleText: TextView = requireChild(2131363084)
        val thirdItem = ImageTextBinding.bind(requireChild(2131363994))
        binding = MyDiaryBinding(view as ConstraintLayout, firstItem, closeButton, secondItem, titleText, thirdItem, 1)

        sheetDialog.apply {
            // With isCancelable false, the back button and touches outside the sheet do not
            // dismiss it, so it can only be closed from code.
            this@MyDiaryDialogFragment.isCancelable = false
            setContentView(binding.root)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return sheetDialog
    }

    override fun onStart() {
        super.onStart()
        // Observing with this fragment as owner means updates stop reaching the handler once the
        // fragment is destroyed.
        tormeRiaViewModel.dataState.observe(
            this,
            cycleStateHandler
        )
        binding.firstItem.apply {
            icon.setImageResource(2131231784)
            title.text = getString(2132017990)
        }
        binding.secondItem.apply {
            icon.setImageResource(2131231785)
            title.text = getString(2132018713)
        }
        binding.thirdItem.apply {
            icon.setImageResource(2131231816)
            title.text = getString(2132018992)
        }
        // Indices 0 to 2 follow the entries' order on screen, and index 3 is the close button.
        binding.firstItem.rootLayout.setOnClickListener(MyDiaryClickListener(this, 0))
        binding.secondItem.rootLayout.setOnClickListener(MyDiaryClickListener(this, 1))
        binding.thirdItem.rootLayout.setOnClickListener(MyDiaryClickListener(this, 2))
        binding.closeButton.setOnClickListener(MyDiaryClickListener(this, 3))
    }
}
