/*
 * Builds int tables for switches over GraphType, AppUsageReason and OnboardingVariant. Each table
 * maps a constant's ordinal to a case number that starts at 1. It leaves 0 for any constant that
 * is not listed or is missing at run time. The tables are filled once during class initialization
 * and are published through public static final fields.
 */
package app.onboarding;

import com.fenrolor.onboarding.core.data.enums.AppUsageReason;
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType;
import com.fenrolor.pdcore.repository.OnboardingVariant;

/**
 * Ordinal lookup tables used by switch statements over graph types, usage reasons and onboarding variants.
 */
public abstract class GraphSwitchMaps
{
    public static final int[] $SwitchMap$com$fenrolor$onboarding$features$onboarding$main$enums$GraphType;
    public static final int[] $SwitchMap$app$onboarding$UsageGoal;
    public static final int[] $SwitchMap$com$fenrolor$pdcore$repository$OnboardingVariant;

    static {
        // GraphType runs from TRACK_CYCLE at 1 to CONTENT at 4. Its first three constants share
        // names with AppUsageReason constants and get the same numbers there. Each table is still
        // indexed only by its own enum's ordinals.
        int[] is = new int[GraphType.values().length];
        try {
            is[GraphType.TRACK_CYCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[GraphType.BECOME_PREGNANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[GraphType.TRACK_PREGNANCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[GraphType.CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$features$onboarding$main$enums$GraphType = is;
        int[] is1 = new int[UsageGoal.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UsageGoal goal = UsageGoal.NONE;
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            UsageGoal goal = UsageGoal.NONE;
            is1[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] is2 = new int[AppUsageReason.values().length];
        try {
            is2[AppUsageReason.TRACK_CYCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AppUsageReason.BECOME_PREGNANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AppUsageReason.TRACK_PREGNANCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$onboarding$UsageGoal = is2;
        // This table sets FULL to 1, REDUCED to 2 and MINIMUM to 3. VariantSwitchMaps gives
        // MINIMUM the number 1 instead, so the same constant has different case numbers in the two
        // classes.
        int[] is3 = new int[OnboardingVariant.values().length];
        try {
            is3[OnboardingVariant.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is3[OnboardingVariant.REDUCED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is3[OnboardingVariant.MINIMUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$pdcore$repository$OnboardingVariant = is3;
    }
}
