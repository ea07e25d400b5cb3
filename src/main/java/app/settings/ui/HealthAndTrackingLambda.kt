/*
 * One Function1 serves four roles on the health and tracking screen, chosen by kind. Kind 1 builds
 * the usage-reason adapter, attaches it and registers a kind 0 instance as its item click. Kind 0
 * maps a tapped reason id to an AppUsageReason and navigates. Kind 2 shows or hides the
 * conditional container, and any other kind opens a pregnancy's details by its start date.
 */
package app.settings.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.UsageReason
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import kotlin.Triple
import kotlin.Unit
import kotlin.jvm.functions.Function1

class HealthAndTrackingLambda(
    val fragment: HealthAndTrackingFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val id = p1 as String
                val reason =
                    when (id) {
                        UsageReason.TRACK_MY_CYCLE.id -> AppUsageReason.TRACK_CYCLE
                        UsageReason.TO_BECOME_PREGNANT.id -> AppUsageReason.BECOME_PREGNANT
                        UsageReason.TO_TRACK_CURRENT_PREGNANCY.id -> AppUsageReason.TRACK_PREGNANCY
                        else -> null
                    }
                // An unrecognised id returns null instead of Unit and navigates nowhere.
                if (reason != null) {
                    val directions = OpenUsageReasonFragment(reason)
                    // "selected" is true when the tapped reason differs from the adapter's current one
                    directions.argumentMap.put("selected", fragment.usageReasonAdapter.selectedId != id)
                    fragment.safeNavigateFromNavController(directions)
                    Unit
                } else {
                    null
                }
            }
            1 -> {
                val selectedId = p1 as String?
                fragment.usageReasonAdapter =
                    UsageReasonAdapter(
                        UsageReason.values().map { reason -> Triple(reason.id, reason.nameResId, reason.iconResId) },
                    )
                // binding!! throws if the fragment's view binding has already been cleared.
                val usageReasonList: RecyclerView = fragment.binding!!.usageReasonList
                usageReasonList.adapter = fragment.usageReasonAdapter
                // A null selected id throws here, after the new adapter is already attached to the
                // list.
                fragment.usageReasonAdapter.selectedId = selectedId!!
                fragment.usageReasonAdapter.onItemClick = HealthAndTrackingLambda(fragment, 0)
                Unit
            }
            2 -> {
                val visible = p1 as Boolean?
                val container = fragment.binding!!.conditionalContainer
                // A null flag throws instead of falling back to a default visibility.
                container.visibility = if (visible!!) View.VISIBLE else View.GONE
                Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here and expects a Pregnancy.
                val pregnancy = p1 as Pregnancy
                val directions = OpenPregnancyDetailsFragment(pregnancy.startDate)
                fragment.safeNavigateFromNavController(directions)
                Unit
            }
        }
}
