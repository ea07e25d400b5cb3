package app.home;

import com.fenrolor.pdcore.repository.model.FenmeTixAllDeviceData;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class DeviceDataEntries {

    /**
     * Entries over every FenmeTixAllDeviceData constant, created once when this class initializes.
     */
    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(FenmeTixAllDeviceData.values());
}
