/*
 * Stamps each insight with whether the subscription is active, treating a missing subscription as
 * inactive. One shared instance is used through the companion.
 */
package app.insights

import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.content.data.models.UserInfoSubscription
import timber.log.Timber

class SubscriptionStatusMerger private constructor() : (List<InsightModel>?, UserInfoSubscription?) -> List<InsightModel> {

    override fun invoke(insightDocs: List<InsightModel>?, subscription: UserInfoSubscription?): List<InsightModel> {

        val returnDocs = insightDocs ?: emptyList()
        // The models are changed in place and the same list is returned. A null list becomes an
        // empty one.
        returnDocs.map {
            // Use the UserInfo subscription state
            it.userSubscribed = subscription?.isActive ?: false
        }
        Timber.tag("insights").d("getInsightsDataWithSubscriptionStatus => %s", returnDocs.toString())
        return returnDocs
    }

    companion object {
        val instance = SubscriptionStatusMerger()
    }
}
