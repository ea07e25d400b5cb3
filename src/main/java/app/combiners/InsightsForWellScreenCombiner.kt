package app.combiners

import app.insights.ConfigDataWellnessSubscreen
import app.insights.InsightsViewModel

/**
 * Picks the insight ids of a wellness subscreen: its own tag's ids, then the default ones, each
 * group shuffled, at most five, kept for the day under the subscreen's cache key.
 */
class InsightsForWellScreenCombiner(
    private val viewModel: InsightsViewModel,
    private val data: ConfigDataWellnessSubscreen
) : (Any?, Any?) -> Any? {

    override fun invoke(subscreenIds: Any?, defaultIds: Any?): Any? {
        val pool = ((subscreenIds as List<String>?).orEmpty().shuffled() +
            (defaultIds as List<String>?).orEmpty().shuffled()).distinct()
        val picked = if (pool.size > 5) pool.subList(0, 5) else pool
        return viewModel.insightsRepository.getCachedInsights(
            "InsightsWellnessSubscreen" + data.subscreen.key,
            picked
        )
    }
}
