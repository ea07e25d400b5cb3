/*
 * Static helpers (JvmStatic, so Java callers use them without the object instance) for styling
 * views and for turning onboarding answers into repository types. toOnboardingUserConfiguration
 * reads TrackCycleData and splits height and weight into unit and value through toMeasurementPair.
 * It then sends each answer through the to*Type mappers. Several mappers and the symptoms mapping
 * go by constant name with valueOf, so matching enums must keep equal names. A name missing on the
 * repository side throws IllegalArgumentException at runtime. The object keeps no state.
 */
package app.onboarding.util

import android.content.res.ColorStateList
import android.graphics.LinearGradient
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenrolor.onboarding.core.data.enums.Contraception
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.enums.OtherApps
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import com.fenrolor.onboarding.core.data.enums.Topics
import com.fenrolor.onboarding.core.data.enums.VariedAnswer
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.repository.model.ContraceptionType
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.repository.model.OnboardingFlow
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.OtherAppsUsage
import com.fenrolor.pdcore.repository.model.PrimaryGoalType
import com.fenrolor.pdcore.repository.model.SecondaryGoalType
import com.fenrolor.pdcore.repository.model.SymptomsType
import com.fenrolor.pdcore.repository.model.TopicsType
import com.fenrolor.pdcore.repository.model.YesHeardNoType
import ui.picker.WeightUnit
import kotlin.math.pow
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate

object OnboardingUtils {

    /**
     * Sets the text's font from a font resource.
     */
    @JvmStatic
    fun applyFont(textView: TextView, fontRes: Int) {
        // ResourcesCompat.getFont loads the font synchronously from resources before it is
        // assigned.
        textView.typeface = ResourcesCompat.getFont(textView.context, fontRes)
    }

    /** Tints the view's background with colorRes, or clears the tint when null. */
    @JvmStatic
    fun setTintColor(view: View, colorRes: Int?) {
        // A null colorRes sets the tint list to null, which removes any earlier tint.
        view.backgroundTintList = colorRes?.let { ColorStateList.valueOf(ContextCompat.getColor(view.context, it)) }
    }

    /** Card titles on home are shown in upper case for the current locale. */
    @JvmStatic
    fun formatTitle(title: String): String = title.uppercase(Locale.getDefault())

    /** Shows the number of a "N days" text larger (1.5x), as the home comparison card does. */
    @JvmStatic
    fun enlargeDigitSpans(text: String): CharSequence {
        // The text is wrapped in a SpannableString so that spans can be attached to it.
        val spannable = SpannableString(text)
        // Every run of digits gets its own span. The end index is range.last + 1 because setSpan's
        // end is exclusive. For example, "in 12 days" has range 3..4, so the span covers 3 until
        // 5, which is "12".
        Regex("\\d+").findAll(text).forEach { spannable.setSpan(RelativeSizeSpan(1.5f), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return spannable
    }

    /**
     * Writes the day as "d MMMM", with the pregnancy week while pregnant (week 1 from the
     * pregnancy's start date) or else the cycle day when one is known.
     */
    @JvmStatic
    fun setCycleDayText(textView: TextView, date: LocalDate, dayOfCycle: Int?, pregnant: Boolean, pregnancyStartDate: LocalDate?) {
        // Pregnancy is checked first. Being pregnant without a start date falls through to the
        // cycle day. The week uses integer division: 14 days after the start gives 14 / 7 + 1 = 3,
        // and days 0 to 6 give week 1.
        val day = date.toString("d MMMM")
        val context = textView.context
        textView.text = when {
            pregnant && pregnancyStartDate != null -> context.getString(
                com.fenrolor.cherry.R.string.cycle_calendar_pregnancy_week, day,
                Days.daysBetween(pregnancyStartDate, date).days / 7 + 1
            )
            dayOfCycle != null -> context.getString(com.fenrolor.cherry.R.string.cycle_calendar_day_of_cycle, day, dayOfCycle)
            else -> day
        }
    }

    /**
     * Rounds half up to the given number of decimals, e.g. 0.456 to 0.46 for 2.
     */
    @JvmStatic
    fun roundToDecimals(value: Double, decimals: Int): Double {
        // Math.round(Double) rounds to a Long with half going up. For example, 1.25 with 1 decimal
        // gives 12.5, then 13, then 1.3. A negative half goes toward zero: -1.25 gives -12.5, then
        // -12, then -1.2.
        val factor = 10.0.pow(decimals)
        return Math.round(value * factor) / factor
    }

    /**
     * Paints the text with a horizontal pink-to-orange gradient over its measured width.
     */
    @JvmStatic
    fun applyGradientText(textView: TextView) {
        // The width comes from measuring the whole text as one line. The gradient runs diagonally
        // from (0, 0) to (width, textSize). With null positions the two colors are spread evenly,
        // and CLAMP repeats the end colors past the edges.
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(
            0f, 0f, width, textView.textSize,
            intArrayOf(
                ContextCompat.getColor(textView.context, R.color.pdcore_pink),
                ContextCompat.getColor(textView.context, R.color.pdcore_orange)
            ),
            null, Shader.TileMode.CLAMP
        )
        // Changing the paint's shader does not redraw the view, so invalidate is needed for the
        // gradient to show.
        textView.invalidate()
    }

    /**
     * The track-my-cycle answers as the stored configuration. A given primary goal or default
     * cycle length replaces the user's own answer; an irregular cycle keeps its shortest and
     * longest lengths instead of one length.
     */
    @JvmStatic
    fun toOnboardingUserConfiguration(
        config: TrackCycleData,
        yearOfBirth: Int?,
        primaryGoal: HealthGoal?,
        defaultCycleLengthDays: Int?
    ): OnboardingUserConfiguration {
        val cycle = config.menstrualCycleData
        val heightPair = toMeasurementPair(config.heightUnit, config.height)
        val weightPair = toMeasurementPair(config.weightUnit, config.weight)
        // Cycle length cases: a default of 28 gives cycleLength 28 and no shortest or longest.
        // With no default, a regular cycle gives the user's length. With no default and an
        // irregular cycle, cycleLength is null and min and max fill shortest and longest. The
        // given primaryGoal overrides config.healthGoal in the same way.
        return OnboardingUserConfiguration(
            flow = OnboardingFlow.TRACK_MY_CYCLE,
            yearOfBirth = yearOfBirth,
            tryingToConcieve = null,
            assistedProcedure = null,
            fertileWindow = null,
            basalBodyTemperature = null,
            smoking = null,
            cycleLength = defaultCycleLengthDays ?: if (cycle.isCycleRegular) cycle.cycleLength else null,
            longestCycleLength = if (defaultCycleLengthDays == null && !cycle.isCycleRegular) cycle.cycleMaxLength else null,
            shortestCycleLength = if (defaultCycleLengthDays == null && !cycle.isCycleRegular) cycle.cycleMinLength else null,
            periodDuration = cycle.periodLength,
            primaryGoal = toPrimaryGoalType(primaryGoal ?: config.healthGoal),
            secondaryGoals = config.otherGoals.map { toOtherGoalType(it) },
            topicsOfInterest = config.topicsOfInterest.map { toTopicType(it) },
            vitaminsAndSupplements = null,
            preparationForConception = null,
            menstrualCrampsDescription = null,
            stressLevel = null,
            issues = null,
            heightValue = heightPair.second,
            weightValue = weightPair.second,
            heightUnit = heightPair.first,
            weightUnit = weightPair.first,
            dietPreference = toDietPreferenceType(config.dietPreference),
            symptoms = config.symptoms.map { SymptomsType.valueOf(it.name) },
            contraception = when (config.contraception) {
                // The names differ (PILLS vs PILL), so this mapping is written out instead of
                // using valueOf. The explicit null branch makes the when exhaustive for the
                // nullable answer, so a new Contraception constant fails to compile here until it
                // is mapped.
                Contraception.CONTRACEPTIVE_PILLS -> ContraceptionType.CONTRACEPTIVE_PILL
                Contraception.CONTRACEPTIVE_PATCH -> ContraceptionType.CONTRACEPTIVE_PATCH
                Contraception.INTRAUTERINE_DEVICE -> ContraceptionType.INTRAUTERINE_DEVICE
                Contraception.VAGINAL_RING -> ContraceptionType.VAGINAL_RING
                Contraception.OTHER -> ContraceptionType.OTHER
                Contraception.NONE -> ContraceptionType.NONE
                null -> null
            },
            pregnancyPrevention = config.pregnancyPreventionGuidance,
            firstPregnancy = null,
            currentPregnancyType = null,
            dueDate = null,
            startPregnancyDate = null,
            ageOfEmbryo = null,
            otherAppsUsage = config.otherApps.map { toOtherAppType(it) }
        )
    }

    /** (unit name as stored, e.g. "kg" or "cm"; value). */
    @JvmStatic
    fun toMeasurementPair(unit: WeightUnit, value: Double): Pair<String, Double> =
        unit.name.lowercase() to value

    /**
     * An exhaustive when mapping between enums whose constant names differ. A new HealthGoal
     * constant must be added here before the code compiles.
     */
    @JvmStatic
    fun toPrimaryGoalType(goal: HealthGoal): PrimaryGoalType = when (goal) {
        HealthGoal.REGULATE_CYCLE_NATURALLY -> PrimaryGoalType.PERIOD_PLAN
        HealthGoal.GET_IN_BETTER_SHAPE -> PrimaryGoalType.GET_FIT
        HealthGoal.GET_TO_HEALTHY_WEIGHT -> PrimaryGoalType.WEIGHT_LOSS
        HealthGoal.HEALTHIEST_LIFE_POSSIBLE -> PrimaryGoalType.GET_HEALTHY
    }

    /**
     * An exhaustive mapping with renamed constants, such as SLEEP_BETTER to BETTER_SLEEP.
     */
    @JvmStatic
    fun toOtherGoalType(goal: OtherGoals): SecondaryGoalType = when (goal) {
        OtherGoals.BETTER_SEX -> SecondaryGoalType.BETTER_SEX
        OtherGoals.SLEEP_BETTER -> SecondaryGoalType.BETTER_SLEEP
        OtherGoals.AGE_GRACEFULLY -> SecondaryGoalType.HEALTHY_AGING
        OtherGoals.NONE -> SecondaryGoalType.NONE
    }

    /**
     * Maps by name: a Topics constant with no TopicsType of the same name throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun toTopicType(topic: Topics): TopicsType = TopicsType.valueOf(topic.name)

    /**
     * An exhaustive mapping of the three answers to their repository constants, whose names
     * differ.
     */
    @JvmStatic
    fun toYesHeardNoType(answer: VariedAnswer): YesHeardNoType = when (answer) {
        VariedAnswer.YES -> YesHeardNoType.YES
        VariedAnswer.HEARD_ABOUT_IT_BUT_NOT_DOING_IT -> YesHeardNoType.HEARD_BUT_DONT
        VariedAnswer.DO_NOT_KNOW_ABOUT_IT -> YesHeardNoType.DONT_KNOW_WHAT_IT_IS
    }

    /**
     * Maps by name, so Diet and DietPreferenceType must keep identical constant names.
     */
    @JvmStatic
    fun toDietPreferenceType(diet: Diet): DietPreferenceType = DietPreferenceType.valueOf(diet.name)

    /**
     * Maps by name, so OtherApps and OtherAppsUsage must keep identical constant names.
     */
    @JvmStatic
    fun toOtherAppType(app: OtherApps): OtherAppsUsage = OtherAppsUsage.valueOf(app.name)
}
