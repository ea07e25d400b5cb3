/*
 * Keeps one device row's views as fields filled by its constructor, so the row's code updates them
 * without fresh lookups; nothing here checks them for null.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row of the settings tab's device list (layout_7f0d0121); SettingsDeviceAdapter
 * looks its views up and builds it.
 */
public final class SettingsDeviceItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgBattery;
    public final ImageView imgBatteryLevel;
    public final TextView tvDeviceName;
    public final TextView tvDeviceStatus;
    public final ImageView imgDevice;

    public SettingsDeviceItemBinding(ConstraintLayout root, ImageView imgBattery, ImageView imgBatteryLevel, TextView tvDeviceName, TextView tvDeviceStatus, ImageView imgDevice) {
        this.root = root;
        this.imgBattery = imgBattery;
        this.imgBatteryLevel = imgBatteryLevel;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceStatus = tvDeviceStatus;
        this.imgDevice = imgDevice;
    }

    /**
     * Returns the row's ConstraintLayout through the wider View type, so callers needing
     * layout-specific methods read the root field instead.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
