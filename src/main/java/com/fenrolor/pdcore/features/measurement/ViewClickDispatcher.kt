/*
 * Sends clicks from many screens through one listener class. Each instance pairs a target object
 * with an integer code, and onClick casts the target to the type that code expects before calling
 * the matching handler. Most codes pass the target and the clicked view to a static handler on a
 * fragment, activity or view, and a few pass a binding object instead. The remaining codes act
 * directly on picker, player, search and password objects. Code and target must match, because a
 * mismatched pair throws ClassCastException when the click happens.
 */
package com.fenrolor.pdcore.features.measurement

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.fenrolor.pdcore.databinding.FragmentAddPeriodBinding
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferStoryLikeBinding
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferStoryLikeListBinding
import com.fenrolor.pdcore.features.notification.NotificationPromptActivity
import com.fenrolor.pdcore.features.period.AddPeriodFragment
import com.fenrolor.pdcore.features.pregnancy.DateFragment
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.features.subscription.PremiumExplainedFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferDiscountedFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferFeaturesInfoFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferPersonalPregnancyFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferPositiveFeedbackFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferSeasonalFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferStoryLikeFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferStoryLikeListFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferTestimonialFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferWhyPremiumFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionPricePlansView
import com.fenrolor.pdcore.features.webview.WebViewFragment
import com.google.android.material.datepicker.m_2
import dialogs.CancelableDialog
import media.MediaConfig
import media.MediaConfigBuilder
import playback.PlaybackBase
import playback.PlaybackEngine
import playerui.PickerItemHolder
import playerui.SaveTask
import settings.SettingsDialogFragment
import textinput.PasswordToggle
import textinput.RevealAnimator
import textinput.SearchField

/** Click listener that routes a click to the handler selected by [type]. */
internal class ViewClickDispatcher(val target: Any, val type: Int) :
    View.OnClickListener {
    /**
     * The view is passed on to the static handlers, but the branches that act only on the target
     * ignore it.
     */
    override fun onClick(view: View) {
        // Codes 0 to 27 each have their own branch; any other value, including a negative one,
        // falls to the password toggle branch.
        when (type) {
            0 -> MeasurementLogFragment.onMeasureButtonClick(target as MeasurementLogFragment, view)
            1 -> UnitsFragment.onBackClicked(target as UnitsFragment, view)
            2 -> NotificationPromptActivity.onOkClicked(target as NotificationPromptActivity, view)
            // Codes 3, 13 and 15 expect a view binding as their target rather than the fragment
            // itself.
            3 -> AddPeriodFragment.onOngoingPeriodTextClick(
                target as FragmentAddPeriodBinding,
                view
            )
            4 -> DateFragment.onNextClick(target as DateFragment, view)
            5 -> PregnancyActivity.onToolbarBackClick(target as PregnancyActivity, view)
            6 -> PremiumExplainedFragment.onBackClick(target as PremiumExplainedFragment, view)
            7 -> SubscriptionOfferDiscountedFragment.onCloseClicked(
                target as SubscriptionOfferDiscountedFragment,
                view
            )
            8 -> SubscriptionOfferFeaturesInfoFragment.onCloseClicked(
                target as SubscriptionOfferFeaturesInfoFragment,
                view
            )
            9 -> SubscriptionOfferPersonalPregnancyFragment.onCloseClicked(
                target as SubscriptionOfferPersonalPregnancyFragment,
                view
            )
            10 -> SubscriptionOfferPositiveFeedbackFragment.onCloseClick(
                target as SubscriptionOfferPositiveFeedbackFragment,
                view
            )
            11 -> SubscriptionOfferSeasonalFragment.onCloseClick(
                target as SubscriptionOfferSeasonalFragment,
                view
            )
            12 -> SubscriptionOfferStoryLikeFragment.onCloseClick(
                target as SubscriptionOfferStoryLikeFragment,
                view
            )
            13 -> SubscriptionOfferStoryLikeFragment.onRetryClick(
                target as FragmentSubscriptionOfferStoryLikeBinding,
                view
            )
            14 -> SubscriptionOfferStoryLikeListFragment.onCloseClick(
                target as SubscriptionOfferStoryLikeListFragment,
                view
            )
            15 -> SubscriptionOfferStoryLikeListFragment.onNextClick(
                target as FragmentSubscriptionOfferStoryLikeListBinding,
                view
            )
            16 -> SubscriptionOfferTestimonialFragment.handleCloseClick(
                target as SubscriptionOfferTestimonialFragment,
                view
            )
            17 -> SubscriptionOfferWhyPremiumFragment.handleCloseClick(
                target as SubscriptionOfferWhyPremiumFragment,
                view
            )
            18 -> SubscriptionPricePlansView.onPurchaseClick(
                target as SubscriptionPricePlansView,
                view
            )
            19 -> WebViewFragment.onBackButtonClick(target as WebViewFragment, view)
            // Codes 20, 21, 25 and 27 call a single method on the target.
            20 -> (target as CancelableDialog).cancel()
            21 -> (target as SettingsDialogFragment).handleClick()
            // If a player exists and supports command 29, this rebuilds its track configuration
            // for type 1, relabels menu entry 1 and closes the popup. If the player is missing or
            // lacks that command, nothing happens and the popup stays open.
            22 -> {
                val pickerDialog = (target as SaveTask).pickerDialog
                val player = pickerDialog.player
                if (player != null && (player as PlaybackBase).isCommandSupported(29)) {
                    val config = (pickerDialog.player as PlaybackEngine).getTrackConfig()
                    val currentPlayer = pickerDialog.player
                    val builder = MediaConfigBuilder(config)
                    builder.clearType(1)
                    builder.enableType(1)
                    val updatedConfig = MediaConfig(builder)
                    (currentPlayer as PlaybackEngine).setTrackConfig(updatedConfig)
                    // The label is looked up from resources on each click.
                    val label = pickerDialog.resources.getString(2132017534)
                    // This writes to index 1 of the label list, so the list must hold at least two
                    // entries.
                    pickerDialog.menuAdapter.labels[1] = label
                    pickerDialog.popup.dismiss()
                }
            }
            23 -> {
                // The holder's row picks the submenu: row 0 opens the primary adapter, row 1 the
                // secondary, and any other row closes the popup. That includes -1, which
                // RecyclerView reports when the holder is not bound.
                val holder = target as PickerItemHolder
                val position = holder.adapterPosition
                val pickerDialog = holder.pickerDialog
                val anchor = pickerDialog.anchorView
                if (position == 0) {
                    pickerDialog.showMenu(pickerDialog.primaryAdapter, anchor)
                } else if (position == 1) {
                    pickerDialog.showMenu(pickerDialog.secondaryAdapter, anchor)
                } else {
                    pickerDialog.popup.dismiss()
                }
            }
            // Uses the same guard as code 22, but clears type 3 and sets typeFlags to -3. It
            // leaves the menu labels untouched before closing the popup.
            24 -> {
                val pickerDialog = (target as SaveTask).pickerDialog
                val player = pickerDialog.player
                if (player != null && (player as PlaybackBase).isCommandSupported(29)) {
                    val config = (pickerDialog.player as PlaybackEngine).getTrackConfig()
                    val currentPlayer = pickerDialog.player
                    val builder = MediaConfigBuilder(config)
                    builder.clearType(3)
                    builder.typeFlags = -3
                    val updatedConfig = MediaConfig(builder)
                    (currentPlayer as PlaybackEngine).setTrackConfig(updatedConfig)
                    pickerDialog.popup.dismiss()
                }
            }
            25 -> {
                (target as m_2).k()
            }
            26 -> {
                // Clears the search text and then notifies the field; if no edit text is attached,
                // the click does nothing.
                val searchField = target as SearchField
                val editText = searchField.editText
                if (editText != null) {
                    editText.text?.clear()
                    searchField.onTextCleared()
                }
            }
            27 -> (target as RevealAnimator).reveal()
            else -> {
                // Toggles password masking: a masked field switches to plain text, and an unmasked
                // one becomes masked.
                val toggle = target as PasswordToggle
                val editText = toggle.editText
                if (editText != null) {
                    // The cursor position is saved before the switch so it can be restored
                    // afterwards; -1 means there is no selection, and restoring is then skipped.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // The toggle is notified only after the field has changed, and only when an
                    // edit text is attached.
                    toggle.onToggled()
                }
            }
        }
    }
}
