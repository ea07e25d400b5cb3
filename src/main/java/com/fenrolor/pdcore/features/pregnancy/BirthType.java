/*
 * Two birth types, each holding the string resource id returned by getStringId.
 */
package com.fenrolor.pdcore.features.pregnancy;

import com.fenrolor.pdcore.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BirthType {
    VAGINAL_BIRTH(R.string.pd_core_vaginal_birth),
    CESAREAN_SECTION(R.string.pd_core_cesarean_section);

    /**
     * getEntries returns this list, built once from values(), with VAGINAL_BIRTH before
     * CESAREAN_SECTION.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringId;

    private BirthType(int stringId) {
        this.stringId = stringId;
    }

    public static EnumEntries<BirthType> getEntries() {
        return $ENTRIES;
    }

    public final int getStringId() {
        return this.stringId;
    }
}
