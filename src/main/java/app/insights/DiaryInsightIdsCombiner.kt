package app.insights

import timber.log.Timber

class DiaryInsightIdsCombiner(
    private val diary: ConfigDataDiary,
    private val viewModel: InsightsViewModel
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        promo: Any?,
        default: Any?,
        cyclePhase: Any?,
        cyclePhaseWeek: Any?
    ): Any? {
        val promoIds = promo as List<String>?
        val defaultInsightIds = default as List<String>?
        val cyclePhaseInsightIds = cyclePhase as List<String>?
        val cyclePhaseWeekInsightIds = cyclePhaseWeek as List<String>?
        // The array is built in this order so we can stack priorities
        // The more specific ids go first: (Promo, CyclePhase, Default), or (Promo, CyclePhaseWeek, CyclePhase)
        // for pregnancy and postpartum when the week is known
        val (phase, weeks) = diary

        var insightIdsToLoad = promoIds ?: emptyList()

        // Pregnancy and postpartum with unknown weeks load promo ids only.
        if (phase != CalendarPhaseType.PREGNANCY && phase != CalendarPhaseType.POSTPARTUM) {
            // Each group is shuffled on its own. Promo ids stay unshuffled and first.
            insightIdsToLoad = insightIdsToLoad +
                (cyclePhaseInsightIds ?: emptyList()).shuffled() +
                (defaultInsightIds ?: emptyList()).shuffled()
        } else if (weeks != null) {
            insightIdsToLoad = insightIdsToLoad +
                (cyclePhaseWeekInsightIds ?: emptyList()).shuffled() +
                (cyclePhaseInsightIds ?: emptyList()).shuffled()
        }

        // Keep at most five insights
        if (insightIdsToLoad.size > 5) {
            // With 2 promo, 4 phase and 3 default ids, this keeps both promo ids and the first 3
            // shuffled phase ids.
            insightIdsToLoad = insightIdsToLoad.subList(0, 5)
        }

        Timber.tag("insights").d("getDiaryInsightIds => %s", insightIdsToLoad.toString())


        // For week 12 the key ends in "-12". With no weeks there is no suffix.
        val weekSuffix = if(weeks != null) "-$weeks" else ""
        return viewModel.insightsRepository.getCachedInsights(
            cacheKey = "InsightsDiary-${phase.key}$weekSuffix",
            value = insightIdsToLoad
        )
    }
}
