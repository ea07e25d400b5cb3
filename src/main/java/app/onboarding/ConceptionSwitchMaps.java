/*
 * Builds, once when the class is initialized, sixteen public int tables that turn a constant of an
 * onboarding enum into a small case number. Each table is indexed by the constant's ordinal. Its
 * entries are 1, 2, 3 and so on for the constants set below, and 0 for any constant that is not
 * set. A switch can read table[value.ordinal()] and branch on that number, so its cases do not
 * depend on the enum's declaration order. Each table is filled in a local array and is assigned to
 * its field only after all of its entries are written.
 */
package app.onboarding;

import com.fenrolor.onboarding.core.data.enums.AssistedReproduction;
import com.fenrolor.onboarding.core.data.enums.ConceptionChanges;
import com.fenrolor.onboarding.core.data.enums.ConceptionLength;
import com.fenrolor.onboarding.core.data.enums.Contraception;
import com.fenrolor.onboarding.core.data.enums.Diet;
import com.fenrolor.onboarding.core.data.enums.DueDateType;
import com.fenrolor.onboarding.core.data.enums.HealthGoal;
import com.fenrolor.onboarding.core.data.enums.Issues;
import com.fenrolor.onboarding.core.data.enums.MenstrualCramps;
import com.fenrolor.onboarding.core.data.enums.OtherApps;
import com.fenrolor.onboarding.core.data.enums.OtherGoals;
import com.fenrolor.onboarding.core.data.enums.StressLevel;
import com.fenrolor.onboarding.core.data.enums.Supplements;
import com.fenrolor.onboarding.core.data.enums.Symptoms;
import com.fenrolor.onboarding.core.data.enums.Topics;
import com.fenrolor.onboarding.core.data.enums.VariedAnswer;

/**
 * Ordinal lookup tables used by switch statements over the onboarding enums.
 */
public abstract class ConceptionSwitchMaps
{
    /**
     * Like every table below, this one is indexed by the enum's ordinal, not by case number. A
     * nonzero entry is a case label. A zero entry matches no case label, since the labels start at
     * 1.
     */
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$Contraception;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$AssistedReproduction;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$ConceptionLength;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$Diet;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$Topics;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$Symptoms;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$HealthGoal;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$OtherGoals;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$Supplements;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$MenstrualCramps;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$VariedAnswer;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$StressLevel;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$Issues;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$ConceptionChanges;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$DueDateType;
    public static final int[] $SwitchMap$com$fenrolor$onboarding$core$data$enums$OtherApps;

    static {
        // The array is sized from values(), so every constant that exists at run time has a slot
        // and an ordinal read cannot go out of bounds. Java starts each slot at 0.
        int[] is = new int[Contraception.values().length];
        // Each entry sits in its own try block. If the Contraception class loaded at run time has
        // no such constant, resolving it throws NoSuchFieldError. That one slot then stays 0, and
        // the remaining entries are still written.
        try {
            // Worked example: if CONTRACEPTIVE_PILLS has ordinal 2, this writes is[2] = 1. A
            // switch reading the table for CONTRACEPTIVE_PILLS then gets 1 and takes its first
            // case, whatever position the constant holds in the enum.
            is[Contraception.CONTRACEPTIVE_PILLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Contraception.CONTRACEPTIVE_PATCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Contraception.INTRAUTERINE_DEVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Contraception.VAGINAL_RING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Contraception.OTHER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Contraception.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only here, after all six entries are written, and as a static
        // final field it is written exactly once.
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$Contraception = is;
        // Case numbers are local to each table. NONE maps to 6 for Contraception but to 5 here,
        // and OTHER maps to 5 there but to 4 here, so a number means nothing outside its own
        // table.
        int[] is1 = new int[AssistedReproduction.values().length];
        try {
            is1[AssistedReproduction.TIMED_INTERCOURSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AssistedReproduction.INTRAUTERINE_INSEMINATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AssistedReproduction.IVF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AssistedReproduction.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AssistedReproduction.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$AssistedReproduction = is1;
        // Numbers rise in the order the constants are set, from JUST_STARTING at 1 to OVER_A_YEAR
        // at 5. Any ConceptionLength constant not listed keeps 0.
        int[] is2 = new int[ConceptionLength.values().length];
        try {
            is2[ConceptionLength.JUST_STARTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ConceptionLength.MONTHS_1_TO_3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ConceptionLength.MONTHS_3_TO_6.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ConceptionLength.MONTHS_6_TO_12.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ConceptionLength.OVER_A_YEAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$ConceptionLength = is2;
        // If Diet has exactly these five constants, every slot ends nonzero. A sixth constant
        // would read 0 in any switch over this table until an entry is added here.
        int[] is3 = new int[Diet.values().length];
        try {
            is3[Diet.VARIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is3[Diet.VEGETARIAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is3[Diet.VEGAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is3[Diet.PESCATARIAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is3[Diet.OTHER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$Diet = is3;
        // NONE takes the last number, 5, after the four topics. Changing a literal here changes
        // which case that constant reaches in every switch that reads this table.
        int[] is4 = new int[Topics.values().length];
        try {
            is4[Topics.MENTAL_HEALTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is4[Topics.PREGNANCY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is4[Topics.PCOS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is4[Topics.RELATIONSHIPS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is4[Topics.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$Topics = is4;
        // Symptoms follows the same shape as Topics: four entries numbered 1 to 4, then NONE at 5.
        int[] is5 = new int[Symptoms.values().length];
        try {
            is5[Symptoms.PAINFUL_CRAMPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is5[Symptoms.STRONG_PMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is5[Symptoms.HEAVY_MENSTRUAL_FLOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is5[Symptoms.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is5[Symptoms.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$Symptoms = is5;
        // HealthGoal has no NONE or OTHER entry. Its four goals take 1 to 4.
        int[] is6 = new int[HealthGoal.values().length];
        try {
            is6[HealthGoal.REGULATE_CYCLE_NATURALLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is6[HealthGoal.GET_IN_BETTER_SHAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is6[HealthGoal.GET_TO_HEALTHY_WEIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is6[HealthGoal.HEALTHIEST_LIFE_POSSIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$HealthGoal = is6;
        // OtherGoals lists three goals at 1 to 3 and NONE at 4, the same layout as Issues and
        // ConceptionChanges below.
        int[] is7 = new int[OtherGoals.values().length];
        try {
            is7[OtherGoals.BETTER_SEX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is7[OtherGoals.SLEEP_BETTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is7[OtherGoals.AGE_GRACEFULLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is7[OtherGoals.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$OtherGoals = is7;
        // Supplements is the shortest table here, with three entries and NONE last at 3. For
        // example, FOLIC_ACID reads 2 whatever its ordinal is.
        int[] is8 = new int[Supplements.values().length];
        try {
            is8[Supplements.SPECIAL_VITAMIN_COMPLEX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is8[Supplements.FOLIC_ACID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is8[Supplements.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$Supplements = is8;
        // MenstrualCramps sets SEVERE to 1, MODERATE to 2 and NONE to 3. No entry is written for
        // any other constant.
        int[] is9 = new int[MenstrualCramps.values().length];
        try {
            is9[MenstrualCramps.SEVERE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is9[MenstrualCramps.MODERATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is9[MenstrualCramps.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$MenstrualCramps = is9;
        // VariedAnswer has three answers, from YES at 1 to DO_NOT_KNOW_ABOUT_IT at 3, and no NONE
        // entry.
        int[] is10 = new int[VariedAnswer.values().length];
        try {
            is10[VariedAnswer.YES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is10[VariedAnswer.HEARD_ABOUT_IT_BUT_NOT_DOING_IT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is10[VariedAnswer.DO_NOT_KNOW_ABOUT_IT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$VariedAnswer = is10;
        // StressLevel has five entries, from OFTEN_STRESSED_AND_OVERWHELMED at 1 to
        // DO_NOT_FEEL_STRESSED at 5.
        int[] is11 = new int[StressLevel.values().length];
        try {
            is11[StressLevel.OFTEN_STRESSED_AND_OVERWHELMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is11[StressLevel.STRESSED_AT_WORK_RELAXED_AT_HOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is11[StressLevel.STRESSED_MORE_AT_HOME_THAN_AT_WORK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is11[StressLevel.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is11[StressLevel.DO_NOT_FEEL_STRESSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$StressLevel = is11;
        // Issues numbers its three issues 1 to 3 and puts NONE at 4.
        int[] is12 = new int[Issues.values().length];
        try {
            is12[Issues.FALLING_ASLEEP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is12[Issues.DISTURBED_SLEEP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is12[Issues.WAKING_UP_TIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is12[Issues.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$Issues = is12;
        // ConceptionChanges has three changes at 1 to 3, with NONE closing at 4.
        int[] is13 = new int[ConceptionChanges.values().length];
        try {
            is13[ConceptionChanges.LIFESTYLE_CHANGES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is13[ConceptionChanges.MEDICAL_CHECK_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is13[ConceptionChanges.ALTERNATIVE_MEDICINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is13[ConceptionChanges.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$ConceptionChanges = is13;
        // DueDateType has four ways, numbered 1 to 4, with no NONE or OTHER entry. A switch over
        // any DueDateType constant outside these four reads 0.
        int[] is14 = new int[DueDateType.values().length];
        try {
            is14[DueDateType.BY_LAST_PERIOD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is14[DueDateType.I_KNOW_DUE_DATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is14[DueDateType.BY_DATE_OF_PUNCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is14[DueDateType.BY_DATE_OF_EMBRYO_TRANSFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$DueDateType = is14;
        // OtherApps has three named entries at 1 to 3, then OTHER at 4 and NONE at 5. This is the
        // same tail as Contraception's OTHER at 5 and NONE at 6, shifted down by one.
        int[] is15 = new int[OtherApps.values().length];
        try {
            is15[OtherApps.FLO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is15[OtherApps.CLUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is15[OtherApps.OVIA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is15[OtherApps.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is15[OtherApps.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$core$data$enums$OtherApps = is15;
        int[] is16 = new int[units.MeasurementUnit.values().length];
        try {
            is16[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            units.MeasurementUnit unit = units.MeasurementUnit.KG;
            is16[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            units.MeasurementUnit unit = units.MeasurementUnit.KG;
            is16[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            units.MeasurementUnit unit = units.MeasurementUnit.KG;
            is16[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            units.MeasurementUnit unit = units.MeasurementUnit.KG;
            is16[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            units.MeasurementUnit unit = units.MeasurementUnit.KG;
            is16[5] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
