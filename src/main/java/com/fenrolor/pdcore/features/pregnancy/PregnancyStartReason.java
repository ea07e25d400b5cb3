/*
 * Four pregnancy start reasons, each paired with a string resource id exposed through getStringId.
 */
package com.fenrolor.pdcore.features.pregnancy;

import com.fenrolor.pdcore.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PregnancyStartReason {
    LAST_PERIOD(R.string.pd_core_pregnancy_start_by_my_last_period),
    PUNCTION(R.string.pd_core_pregnancy_start_punction),
    EMBRYOTRANSFER(R.string.pd_core_pregnancy_start_embryotransfer),
    DUE_DATE(R.string.pd_core_pregnancy_start_i_know_my_due_date);

    /**
     * Created once at class load from values(), so getEntries keeps declaration order from
     * LAST_PERIOD to DUE_DATE and returns the same list object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringId;

    private PregnancyStartReason(int stringId) {
        this.stringId = stringId;
    }

    public static EnumEntries<PregnancyStartReason> getEntries() {
        return $ENTRIES;
    }

    public final int getStringId() {
        return this.stringId;
    }
}
