/*
 * A lookup table for SubscriptionType ordinals: MONTHLY maps to 1, YEARLY maps to 2, and any other
 * ordinal maps to 0. It is filled once when the class loads.
 */
package app.home;

import com.fenrolor.pdcore.viewmodel.SubscriptionType;

public abstract class SubscriptionTypeOrdinals {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$com$fenrolor$pdcore$viewmodel$SubscriptionType;

    static {
        int[] ordinals = new int[SubscriptionType.values().length];
        // A NoSuchFieldError for one missing constant is swallowed, so the other entry is still
        // set.
        try {
            ordinals[SubscriptionType.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SubscriptionType.YEARLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fenrolor$pdcore$viewmodel$SubscriptionType = ordinals;
    }
}
