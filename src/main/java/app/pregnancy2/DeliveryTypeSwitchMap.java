/*
 * Fills a table indexed by DeliveryType ordinal once at class load: VAGINAL maps to 1,
 * CESAREAN_SECTION to 2, and any other slot is 0.
 */
package app.pregnancy2;

import com.fenrolor.pdcore.repository.model.DeliveryType;

public abstract class DeliveryTypeSwitchMap {
    public static final int[] $SwitchMap$com$fenrolor$pdcore$repository$model$DeliveryType;

    static {
        int[] map = new int[DeliveryType.values().length];
        $SwitchMap$com$fenrolor$pdcore$repository$model$DeliveryType = map;
        // Each entry is guarded separately, so a constant missing at run time just leaves its slot
        // at 0.
        try {
            map[DeliveryType.VAGINAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$fenrolor$pdcore$repository$model$DeliveryType[DeliveryType.CESAREAN_SECTION.ordinal()] = 2;
        }
        catch (NoSuchFieldError unused2) {
        }
    }
}
