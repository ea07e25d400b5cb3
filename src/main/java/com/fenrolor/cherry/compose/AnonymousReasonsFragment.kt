/*
 * Shows AnonymousReasonsScreen in a fragment whose whole view is a single ComposeView.
 * onCreateView inflates it and keeps it in binding. onViewCreated then sets its content, passing
 * three dismiss callbacks numbered 0, 1 and 2.
 */
package com.fenrolor.cherry.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import app.lambdas.ReasonsDismissLambda
import app.reasons.AnonymousReasonsScreen
import layoutbinding.ComposeBinding

class AnonymousReasonsFragment : BaseFragment() {
    lateinit var binding: ComposeBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view itself; container only
        // supplies layout params.
        val composeView: ComposeView = (inflater.inflate(
            R.layout.fragment_anonymous_reasons,
            container,
            false
        ) ?: throw NullPointerException("rootView")) as ComposeView

        binding = ComposeBinding(composeView, composeView, 0)
         return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so binding is already set; each recreated view gets fresh
        // content.
        binding.composeView.setContent {
            AnonymousReasonsScreen.show(
                ReasonsDismissLambda(this, 0),
                ReasonsDismissLambda(this, 1),
                ReasonsDismissLambda(this, 2)
            )
        }
    }
}
