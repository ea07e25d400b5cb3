/*
 * Builds a lookup array indexed by GraphType ordinal, giving four listed constants the case
 * numbers 1 to 4 so a switch can branch on the stored number.
 */
package app.analytics;

import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType;

// Switch table mapping GraphType ordinals to case indices.
public abstract class GraphTypeOrdinalMap {

    public static final int[] $SwitchMap$com$fenrolor$onboarding$features$onboarding$main$enums$GraphType;

    static {
        // Sized to every constant, so any unlisted ordinal keeps 0.
        int[] ordinals = new int[GraphType.values().length];
        // Each assignment is guarded on its own, so a constant missing at runtime leaves just its
        // slot at 0 instead of failing class setup.
        try {
            ordinals[GraphType.TRACK_CYCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphType.BECOME_PREGNANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphType.TRACK_PREGNANCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphType.CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenrolor$onboarding$features$onboarding$main$enums$GraphType = ordinals;
    }
}
