/*
 * Builds an array indexed by OnboardingFlow ordinal that maps three flows to case numbers 1, 2 and
 * 3 for switch dispatch.
 */
package app.analytics;

import com.fenrolor.pdcore.repository.model.OnboardingFlow;

// Switch table mapping OnboardingFlow ordinals to case indices.
public abstract class OnboardingFlowOrdinalMap {

    public static final int[] $SwitchMap$com$fenrolor$pdcore$repository$model$OnboardingFlow;

    static {
        // Any other flow keeps 0; each try below isolates a NoSuchFieldError to its own slot.
        int[] ordinals = new int[OnboardingFlow.values().length];
        try {
            ordinals[OnboardingFlow.TRACK_MY_CYCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OnboardingFlow.TO_BECOME_PREGNANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OnboardingFlow.TO_TRACK_CURRENT_PREGNANCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$pdcore$repository$model$OnboardingFlow = ordinals;
    }
}
