/*
 * Shows AnonymousDialogScreen in a bottom sheet. onCreateDialog inflates a ComposeView, stores it
 * in binding and sets it as the content of the expanded sheet. onStart then fills it with the
 * screen and three dismiss callbacks numbered 0 to 2. onStart depends on binding having been set
 * in onCreateDialog.
 */
package com.fenrolor.cherry.compose

import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import layoutbinding.ComposeBinding
import app.lambdas.DialogDismissLambda
import app.shared.AnonymousDialogScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AnonymousDialogFragment : BottomSheetDialogBaseFragment() {

    override fun getTheme(): Int {
        return R.style.Theme_Cherry_ComposeBottomSheet
    }

    lateinit var binding: ComposeBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Relies on the base class building a BottomSheetDialog; any other dialog type makes this cast
        // throw.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With a null parent, the layout's root params are ignored; the cast throws if the layout
        // root is not a ComposeView.
        val composeView = (bottomSheetDialog.layoutInflater.inflate(
            R.layout.dialog_anonymous, null, false
        ) ?: throw NullPointerException("rootView")) as ComposeView

        binding = ComposeBinding(composeView, composeView, 1)

        with(bottomSheetDialog) {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            setContentView(binding.root)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The sheet cannot be dragged to hidden, so it closes only through an outside touch,
            // back press or the callbacks.
            behavior.isHideable = false
            behavior.skipCollapsed = false

        }

        return bottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart and replaces any content set earlier.
        binding.composeView.setContent {
            AnonymousDialogScreen.show(
                DialogDismissLambda(this, 0),
                DialogDismissLambda(this, 1),
                DialogDismissLambda(this, 2)
            )
        }
    }


}
