/*
 * Builds the privacy and security settings screen, whose content panel holds a switch and a
 * subtitle that shows whether a passcode lock is on. onCreateView finds the header, a nested
 * content panel and the toolbar, then wraps the panel's views in a CalendarPanelBinding and the
 * whole screen in a NumberPickerBinding, which binding keeps until onDestroyView. onViewCreated
 * reads those sub-bindings back through casts, attaches PrivacyOptionClickListener to the back
 * icon and two panel layouts, and observes the encryption status and auth state. onResume posts
 * the current auth state again with the passcode flag read afresh.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layoutbinding.CalendarPanelBinding
import app.layoutbinding.NumberPickerBinding
import app.layoutbinding.TaggedViewBinding
import app.settings.ui.EncryptionStatusRenderer
import app.settings.ui.FunctionObserver
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.PrivacyOptionClickListener
import app.settings.ui.SettingsViewModel
import app.settings.ui.AuthState
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.LazyThreadSafetyMode
import androidx.viewbinding.ViewBindings

class SettingsPrivacyAndSecurityFragment : BaseFragment() {

    /**
     * Fragment-scoped via Koin; onResume assigns combinedState.value, so combinedState must be a
     * MutableLiveData.
     */
    internal val reportViewModel: SettingsViewModel by viewModel()
    /**
     * Shared with the hosting activity, so the encryption status is the same one other fragments
     * of that activity observe.
     */
    val encryptionViewModel: EncryptionViewModel by activityViewModel()
    /**
     * Its fields are typed loosely, so onViewCreated casts each one back to the sub-binding built
     * in onCreateView.
     */
    var binding: NumberPickerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558633, container, false)

        // Looks up a child of the given parent and fails when it is absent.
        fun findRequired(parent: View, id: Int): View =
            ViewBindings.findChildViewById<View>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        val header = TaggedViewBinding.bindTitles(findRequired(view, 2131362059))
        // The panel's children below are searched under contentView rather than the root view.
        val contentView = findRequired(view, 2131363554)
        val encryptionLayout = findRequired(contentView, 2131362332) as ConstraintLayout
        val encryptionDivider = findRequired(contentView, 2131362333)
        val encryptionSwitch = findRequired(contentView, 2131362334) as SwitchMaterial
        val encryptionText = findRequired(contentView, 2131362335) as TextView
        val firstOptionLayout = findRequired(contentView, 2131362369) as ConstraintLayout
        val firstOptionIcon = findRequired(contentView, 2131362370) as ImageView
        val firstOptionText = findRequired(contentView, 2131362371) as TextView
        val sectionText = findRequired(contentView, 2131363090) as TextView
        val secondOptionLayout = findRequired(contentView, 2131363317) as ConstraintLayout
        val secondOptionDivider = findRequired(contentView, 2131363318)
        val secondOptionIcon = findRequired(contentView, 2131363319) as ImageView
        val secondOptionText = findRequired(contentView, 2131363320) as TextView
        val secondOptionSubtitle = findRequired(contentView, 2131363322) as TextView
        val content = CalendarPanelBinding(
            contentView as ConstraintLayout,
            encryptionLayout, encryptionDivider, encryptionSwitch, encryptionText, firstOptionLayout,
            firstOptionIcon, firstOptionText, sectionText, secondOptionLayout, secondOptionDivider,
            secondOptionIcon, secondOptionText, secondOptionSubtitle
        )
        val toolbar = SettingsToolbarBinding.bind(findRequired(view, 2131363883))
        // Header, content panel and toolbar go in as the sub-bindings that onViewCreated reads
        // back as titleView, dividerView and pickerView.
        val newBinding = NumberPickerBinding(view as ConstraintLayout, header, content, toolbar, 1)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.pickerView as SettingsToolbarBinding).backIcon
            .setOnClickListener(PrivacyOptionClickListener(this, 0))
        (binding!!.pickerView as SettingsToolbarBinding).headline.text =
            getString(R.string.privacy_and_security_toggle_title)
        (binding!!.titleView as TaggedViewBinding).root.visibility = View.VISIBLE
        val calendarView = binding!!.dividerView as CalendarPanelBinding
        (calendarView.containerView as ConstraintLayout).setOnClickListener(PrivacyOptionClickListener(this, 1))
        (calendarView.calendarView as SwitchMaterial).isClickable = false
        (calendarView.webView as ConstraintLayout).setOnClickListener(PrivacyOptionClickListener(this, 2))

        // The renderer receives the binding captured now, so it works on this view's binding even
        // if the field is later cleared.
        val currentBinding = binding!!
        encryptionViewModel.getEncryption().observe(
            viewLifecycleOwner,
            FunctionObserver(EncryptionStatusRenderer(currentBinding, this), 2)
        )
        // The lock row's subtitle tells whether the PIN lock is on.
        reportViewModel.combinedState.observe(viewLifecycleOwner) { state: AuthState ->
            (calendarView.toolbar as TextView).text = getString(
                if (state.passCodeProtectionOn) R.string.settings_passcode_lock_on else R.string.settings_passcode_lock_off
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the lock screen: the state reads the PIN only when its sources emit, so it is
        // given again with the PIN read now.
        reportViewModel.combinedState.value?.let { reportViewModel.combinedState.value = it.copy(passCodeProtectionOn = reportViewModel.passcodeLockRepository.hasPasscode()) }
    }
}
