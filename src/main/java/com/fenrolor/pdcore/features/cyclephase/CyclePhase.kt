/*
 * Models each state a timeline can be in as one immutable subtype of a sealed class, so a `when`
 * over CyclePhase can cover every case without an `else` branch. Each subtype is a data class,
 * which gives it value equality and `copy`. The eight cycle states share actionContent,
 * actionContentEmoticonsIds, temperatureDeviation, dataMeterValue and two flags defaulting to
 * false. The pregnancy and postpartum states carry only their own smaller field sets.
 */
package com.fenrolor.pdcore.features.cyclephase

/**
 * Adding a subtype here makes every exhaustive `when` over CyclePhase fail to compile until it
 * handles the new case.
 */
sealed class CyclePhase{

    /**
     * Holds only a nullable day and whether starting a period is allowed.
     */
    data class NoData(val day: Int?, val startPeriodAllowed: Boolean) : CyclePhase()

    /**
     * Period is the only cycle state with endPeriodAllowed rather than startPeriodAllowed. Because
     * actionContent has no default yet follows defaulted parameters, positional callers must also
     * supply daysToNextPeriod, fertile and daysToOvulation to reach it; named arguments avoid
     * this.
     */
    data class Period(val day: Int?,
                      val totalDaysInPeriod: Int,
                      val endPeriodAllowed: Boolean,
                      val previousCycleLength: Int?,
                      val calculatedPeriodLength: Int,
                      val daysToNextPeriod:Int? = null,
                      val fertile: Boolean = false ,
                      val daysToOvulation: Int? = null,
                      val actionContent: String?,
                      val actionContentEmoticonsIds:Pair<List<Int>, List<Int>>?,
                      val temperatureDeviation:Double?,
                      val dataMeterValue:Double?,
                      val hasFenmeTixData:Boolean = false,
                      val showImprovePredictions:Boolean = false
    ) : CyclePhase()

    /**
     * Here daysToOvulation is a non-null Int, unlike the nullable one in Period, and
     * lastPeriodLength may be null.
     */
    data class Follicular(val day: Int?,
                          val daysToOvulation: Int,
                          val lastPeriodLength: Int?,
                          val actionContent: String?,
                          val actionContentEmoticonsIds:Pair<List<Int>, List<Int>>?,
                          val startPeriodAllowed: Boolean,
                          val temperatureDeviation:Double?,
                          val dataMeterValue:Double?,
                          val hasFenmeTixData:Boolean = false,
                          val showImprovePredictions:Boolean = false
    ): CyclePhase()

    /**
     * Same shape as Follicular minus lastPeriodLength; data class equality compares the emoticon
     * Pair by list contents.
     */
    data class FertilePreOvulation(val day: Int?,
                                   val daysToOvulation: Int,
                                   val actionContent: String?,
                                   val actionContentEmoticonsIds:Pair<List<Int>, List<Int>>?,
                                   val startPeriodAllowed: Boolean,
                                   val temperatureDeviation:Double?,
                                   val dataMeterValue:Double?,
                                   val hasFenmeTixData:Boolean = false,
                                   val showImprovePredictions:Boolean = false
    ): CyclePhase()

    /**
     * Carries no countdown field, only the shared content and flags.
     */
    data class FertileOvulation(val day: Int?,
                                val actionContent: String?,
                                val actionContentEmoticonsIds:Pair<List<Int>, List<Int>>?,
                                val startPeriodAllowed: Boolean,
                                val temperatureDeviation:Double?,
                                val dataMeterValue:Double?,
                                val hasFenmeTixData:Boolean = false,
                                val showImprovePredictions:Boolean = false
    ): CyclePhase()

    /**
     * Counts down with a non-null daysToPeriod instead of daysToOvulation.
     */
    data class FertilePostOvulation(val day: Int?,
                                    val daysToPeriod:Int,
                                    val actionContent: String?,
                                    val actionContentEmoticonsIds:Pair<List<Int>, List<Int>>?,
                                    val startPeriodAllowed: Boolean,
                                    val temperatureDeviation:Double?,
                                    val dataMeterValue:Double?,
                                    val hasFenmeTixData:Boolean = false,
                                    val showImprovePredictions:Boolean = false
    ): CyclePhase()

    /**
     * Unlike Period and PredictedPeriodLate, fertile has no default here, so every caller must
     * pass it.
     */
    data class Luteal(val day: Int? ,
                      val daysToPeriod: Int,
                      val startPeriodAllowed: Boolean,
                      val calculatedCycleLength: Int,
                      val fertile: Boolean,
                      val actionContent: String?,
                      val actionContentEmoticonsIds:Pair<List<Int>, List<Int>>?,
                      val temperatureDeviation:Double?,
                      val dataMeterValue:Double?,
                      val hasFenmeTixData:Boolean = false,
                      val showImprovePredictions:Boolean = false
    ) : CyclePhase()

    /**
     * Stores daysLate in place of daysToPeriod; fertile defaults to false.
     */
    data class PredictedPeriodLate(val day: Int?,
                                   val daysLate: Int,
                                   val startPeriodAllowed: Boolean,
                                   val calculatedCycleLength:Int,
                                   val fertile:Boolean = false,
                                   val actionContent:String?,
                                   val actionContentEmoticonsIds: Pair<List<Int>, List<Int>>?,
                                   val temperatureDeviation: Double?,
                                   val dataMeterValue: Double?,
                                   val hasFenmeTixData:Boolean = false,
                                   val showImprovePredictions:Boolean = false
    ) : CyclePhase()

    /**
     * Only week is non-null; this state carries neither day nor any of the shared content,
     * temperature or meter fields.
     */
    data class PregnancyWeek(val week: Int,
                             val daysUntilDue: Int?,
                             val dayOfWeek: Int?,
                             val massMetric: Boolean,
                             val lengthMetric: Boolean,
                             val endPregnancyAllowed: Boolean
    ) : CyclePhase()

    /**
     * PostPartum and PostPartumLimbo have identical fields but compare unequal, since data class
     * equality also checks the type.
     */
    data class PostPartum(val day: Int?, val startPeriodAllowed: Boolean) : CyclePhase()

    data class PostPartumLimbo(val day: Int?, val startPeriodAllowed: Boolean) : CyclePhase()
}
