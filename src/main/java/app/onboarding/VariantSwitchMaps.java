/*
 * Holds one OnboardingVariant table with only MINIMUM set, to 1. Every other variant reads 0, so a
 * switch on this table can tell MINIMUM apart from all the rest.
 */
package app.onboarding;

import com.fenrolor.pdcore.repository.OnboardingVariant;

/**
 * Ordinal lookup table used by switch statements over onboarding variants.
 */
public abstract class VariantSwitchMaps
{
    public static final int[] $SwitchMap$com$fenrolor$pdcore$repository$OnboardingVariant;

    static {
        int[] is = new int[OnboardingVariant.values().length];
        try {
            is[OnboardingVariant.MINIMUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$pdcore$repository$OnboardingVariant = is;
    }
}
