/*
 * Shows the terms screen: builds its binding by hand from the inflated layout, wires the footer
 * button to Facebook login and turns the policy text's URL spans into clickable spans that report
 * to DeepLinkHandler. The view model is the activity's, so loginRequested set here is seen by the
 * activity's other screens. binding exists only from onCreateView to onDestroyView, and the !!
 * uses in onViewCreated rely on that order.
 */
package app.onboarding

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.login.LoginManager
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.layoutbinding.CycleRowBinding
import app.links.DeepLinkHandler
import app.ui.UrlClickableSpan
import com.fenrolor.cherry.R
import androidx.viewbinding.ViewBindings
import com.fenrolor.pdcore.base.BaseFragment
import com.google.android.material.button.MaterialButton

class TermsFragment2  : BaseFragment() {

    /* --- region - Declaration -------------------------------------------------- */

    private var binding: CycleRowBinding? = null

    /**
     * The host activity's view model, shared with CredentialsActivity and its other screens; read
     * it only after the fragment is attached.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /* --- endregion - Declaration --------------------------------------------- */

    /* --- region - Lifecycle callbacks --------------------------------------------- */

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val layout = inflater.inflate(R.layout.fragment_credentials_terms, container, false)

        // id is reassigned before each lookup, so the exception below names the first view found
        // missing.
        var id = R.id.footer_view
        val button = ViewBindings.findChildViewById<View>(layout, id) as MaterialButton?
        if (button != null) {
            id = R.id.footer_view_title
            val title = ViewBindings.findChildViewById<View>(layout, id) as TextView?
            if (title != null) {
                id = R.id.footer_view_subtitle
                val subtitle = ViewBindings.findChildViewById<View>(layout, id) as TextView?
                if (subtitle != null) {
                    id = R.id.terms_and_view_policy
                    val policy = ViewBindings.findChildViewById<View>(layout, id) as TextView?
                    if (policy != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        binding = CycleRowBinding(layout as ConstraintLayout, button, title, subtitle, policy)

                        return binding!!.root
                    }
                }
            }
        }

        // Reached when any of the four required views is absent; getResourceName gives the id's
        // package:type/name for the message.
        val resourceName = layout.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping binding keeps the fragment from referencing views of a destroyed hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.footerView.setOnClickListener {
            // The request is recorded even while loading. Only the Facebook login is skipped then;
            // its result reaches CredentialsActivity's registered callback (CredentialsHolder).
            viewModel.loginRequested = true
            if (!viewModel.isLoading()) {
                get<LoginManager>().logInWithReadPermissions(requireActivity(), listOf("public_profile", "email"))
            }
        }
        val text = getText(R.string.policy_terms_text)
        val policyView = binding!!.barView as TextView
        val listener = DeepLinkHandler(this, 11)

        // Replace plain URL spans with spans that report clicks to the listener
        val builder = SpannableStringBuilder(text)
        // getSpans over the whole text returns each URLSpan from the string resource's markup;
        // with none, the text is shown unchanged.
        val spans = builder.getSpans(0, text.length, URLSpan::class.java)
        for (span in spans) {
            val spanStart = builder.getSpanStart(span)
            val spanEnd = builder.getSpanEnd(span)
            val spanFlags = builder.getSpanFlags(span)
            // The new span takes the same start, end and flags and wraps the original URLSpan, so
            // the clickable range matches the old link exactly before that link is removed.
            builder.setSpan(UrlClickableSpan(listener, span), spanStart, spanEnd, spanFlags)
            builder.removeSpan(span)
        }
        policyView.text = builder
        // Without LinkMovementMethod, taps would not reach the ClickableSpans and the links would
        // do nothing.
        policyView.movementMethod = LinkMovementMethod.getInstance()
    }

    /* --- endregion - Lifecycle callbacks --------------------------------------------- */
}
