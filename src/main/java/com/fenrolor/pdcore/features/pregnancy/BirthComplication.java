/*
 * Lists three birth complications, each holding the string resource id that getStringId returns.
 */
package com.fenrolor.pdcore.features.pregnancy;

import com.fenrolor.pdcore.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BirthComplication {
    EPISIOTOMY(R.string.pd_core_episiotomy),
    PERINEAL_TEARS(R.string.pd_core_perineal_tears),
    INJURY_OF_BIRTH_CANAL(R.string.pd_core_injury_of_birth_canal);

    /**
     * Built once when the enum loads, in declaration order: EPISIOTOMY, PERINEAL_TEARS, then
     * INJURY_OF_BIRTH_CANAL.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringId;

    private BirthComplication(int stringId) {
        this.stringId = stringId;
    }

    public static EnumEntries<BirthComplication> getEntries() {
        return $ENTRIES;
    }

    public final int getStringId() {
        return this.stringId;
    }
}
