/*
 * Turns each value passed to this callback into either a toolbar update or the activity's final
 * result. The kind fixed at construction picks the branch, so one class can serve many sources
 * whose values have different types. Kinds 1 to 6 only change the toolbar. Kind 0, kinds 7 and 8,
 * and any kind not listed set a result carrying the flow data and the view model's graph type,
 * then finish the activity.
 */
package com.fenrolor.onboarding.features.onboarding.main

import android.content.Intent
import com.fenrolor.onboarding.core.data.models.BecomePregnantData
import com.fenrolor.onboarding.core.data.models.ContentData
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.core.data.models.TrackPregnancyData

/** Observer callbacks of [OnboardingActivity]; [kind] selects which one this instance performs. */
class OnboardingScreenCallback(
    @JvmField val activity: OnboardingActivity,
    @JvmField val kind: Int
) : (Any?) -> Any {

    /**
     * The Boolean overload is reached only through kinds 1 and 6, so the else branch effectively
     * means kind 6. A null value throws at !!.
     */
    fun invoke(value: Boolean?) {
        when (kind) {
            1 -> activity.binding.toolbar.setToolbarActive(value!!)
            else -> activity.binding.toolbar.setCloseButtonVisible(value!!)
        }
    }

    override operator fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects a Pair of content data and a subscription flag. A null pair
                // reports RESULT_CODE_FAILURE instead of data.
                val pair = value as Pair<*, *>?
                if (pair == null) activity.setResult(OnboardingActivity.RESULT_CODE_FAILURE)
                else {
                    val contentData = pair.first as ContentData?
                    val navigateToSubscription = pair.second as Boolean

                    activity.setResult(
                        OnboardingActivity.RESULT_CODE_OK, Intent()
                            .putExtra("result_data_onboarding", contentData)
                            .putExtra("result_type_onboarding", activity.mViewModel.graphType)
                            .putExtra("result_navigate_to_subscription", navigateToSubscription)
                    )
                }
                // The activity finishes on both the failure and the success path of kind 0.
                activity.finish()
            }
            // The value is re-typed so that the Boolean overload runs, instead of this method
            // recursing on itself.
            1, 6 -> invoke(value as Boolean?)
            // For kinds 2 to 5, a null or wrongly typed value throws at the cast or at !!.
            2 -> activity.binding.toolbar.setProgress((value as Int?)!!)
            3 -> activity.binding.toolbar.setTitle((value as String?)!!)
            4 -> activity.binding.toolbar.setBackAction((value as (() -> Unit)?)!!)
            5 -> activity.binding.toolbar.setCloseAction((value as (() -> Unit)?)!!)
            // Kinds 7, 8 and the fallback send only the data and the graph type, with no
            // subscription flag.
            7 -> {
                val data = value as TrackCycleData
                activity.setResult(
                    OnboardingActivity.RESULT_CODE_OK, Intent()
                        .putExtra("result_data_onboarding", data)
                        .putExtra("result_type_onboarding", activity.mViewModel.graphType)
                )
                activity.finish()
            }
            8 -> {
                val data = value as BecomePregnantData
                activity.setResult(
                    OnboardingActivity.RESULT_CODE_OK, Intent()
                        .putExtra("result_data_onboarding", data)
                        .putExtra("result_type_onboarding", activity.mViewModel.graphType)
                )
                activity.finish()
            }
            else -> {
                val data = value as TrackPregnancyData
                activity.setResult(
                    OnboardingActivity.RESULT_CODE_OK, Intent()
                        .putExtra("result_data_onboarding", data)
                        .putExtra("result_type_onboarding", activity.mViewModel.graphType)
                )
                activity.finish()
            }
        }
        // Unit is returned to satisfy the Any return type of the function interface.
        return Unit
    }
    
}
