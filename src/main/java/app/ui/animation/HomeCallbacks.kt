/*
 * Acts as one callback type whose kind, fixed at construction, picks the job. Kind 0 launches
 * billing with the given flow params, 1 selects a monthly or yearly plan, and 3 opens a daily
 * content item. Kind 2, or any other kind, treats the value as a list. The list path fills the
 * subscription price view and wires its callbacks for kind 2, and refills the daily content
 * adapter otherwise. Values are cast with as, so each kind must get the type it expects or a
 * ClassCastException follows.
 */
package app.ui.animation

import com.android.billingclient.api.BillingFlowParams
import app.content.ContentKind
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.data.models.ForYouDailyContentItem
import com.fenrolor.pdcore.features.subscription.SubscriptionPricePlansView
import com.fenrolor.pdcore.viewmodel.SubscriptionData
import com.fenrolor.pdcore.viewmodel.SubscriptionType

class HomeCallbacks(
    private val owner: WellnessFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val request = value as BillingFlowParams
                owner.actionDispatcher.value.launchBillingFlow(owner.requireActivity(), request)
            }

            1 -> {
                val monthly = value as Boolean
                // true maps to MONTHLY and false to YEARLY.
                val plan = if (monthly) SubscriptionType.MONTHLY else SubscriptionType.YEARLY
                owner.subscriptionViewModel.selectSubscription(plan)
            }

            // The cast makes overload resolution pick invoke(List<*>) below rather than calling
            // this method again.
            2 -> invoke(value as List<*>)

            3 -> {
                val item = value as ForYouDailyContentItem
                // Only video, audio and web-link items open, and any other type is ignored. The
                // item is always opened with locked set to false.
                val kindValue = when (item.type) {
                    ContentType.VIDEO -> ContentKind.VIDEO
                    ContentType.AUDIO -> ContentKind.AUDIO
                    ContentType.WEBLINK -> ContentKind.WEBLINK
                    else -> null
                }
                if (kindValue != null) {
                    owner.startActivity(
                        ContentActivity.newIntent(
                            owner.requireContext(),
                            kindValue,
                            item.id,
                            false,
                            owner.appType,
                        )
                    )
                }
            }

            else -> invoke(value as List<*>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(items: List<*>) {
        when (kind) {
            2 -> {
                val pricePlansView = owner.binding.toolbar as SubscriptionPricePlansView
                val subscriptionItems = items as List<SubscriptionData>
                // Only MONTHLY and YEARLY entries set up a price view. The yearly one also gets
                // its per-month price and discount.
                subscriptionItems.forEach { data ->
                    when (data.type) {
                        SubscriptionType.MONTHLY -> {
                            pricePlansView.setupPriceView(
                                data.price,
                                true,
                                isFreeTrialAvailable = data.isFreeTrial
                            )
                        }

                        SubscriptionType.YEARLY -> {
                            pricePlansView.setupPriceView(
                                data.price,
                                false,
                                data.pricePerMonth,
                                data.discount,
                                data.isFreeTrial
                            )
                        }

                        else -> {}
                    }
                }
                // Subscribe clicks go to ScreenActionLambda kind 0. Plan checks come back to this
                // class as kind 1.
                pricePlansView.onSubscribeClicked = ScreenActionLambda(owner, 0)
                pricePlansView.onPlanChecked = HomeCallbacks(owner, 1)
                // Preselects yearly, passing that plan's free-trial flag, or false when no yearly
                // entry exists.
                val yearly = subscriptionItems.firstOrNull { it.type == SubscriptionType.YEARLY }
                pricePlansView.preselectYearly(yearly?.isFreeTrial ?: false)
            }

            else -> {
                val adapter = owner.dailyContentAdapter
                // Empties the old list, then swaps in a fresh mutable copy so the adapter does not
                // share the caller's list. The full refresh redraws every row.
                adapter.items.clear()
                adapter.items = (items as List<ForYouDailyContentItem>).toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
