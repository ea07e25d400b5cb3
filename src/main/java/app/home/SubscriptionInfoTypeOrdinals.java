/*
 * Builds a lookup table from SubscriptionInfoType ordinals to the case numbers 1 to 5, so a switch
 * over that enum can branch on plain ints. The table is filled once in a static initializer, and
 * constants not listed below map to 0.
 */
package app.home;

import com.fenrolor.pdcore.features.subscription.SubscriptionInfoType;

public abstract class SubscriptionInfoTypeOrdinals {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$com$fenrolor$pdcore$features$subscription$SubscriptionInfoType;

    static {
        // The array is sized from values(), so every ordinal is a valid index. Any slot that is
        // not assigned keeps 0, which matches no case.
        int[] ordinals = new int[SubscriptionInfoType.values().length];
        // Each assignment sits in its own try block, so a constant missing at run time raises
        // NoSuchFieldError, leaves only its own slot at 0, and the remaining slots still get
        // filled.
        try {
            ordinals[SubscriptionInfoType.CYCLE_ANALYSIS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SubscriptionInfoType.PDF_REPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SubscriptionInfoType.PREDICTIONS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SubscriptionInfoType.INSIGHTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SubscriptionInfoType.CONTENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fenrolor$pdcore$features$subscription$SubscriptionInfoType = ordinals;
    }
}
