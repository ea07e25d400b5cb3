/*
 * Targets the openMyDiaryDialog action with a displayBottomBar argument that defaults to true in
 * getArguments. Other than that default, it follows the same map-backed layout as the diary dialog
 * directions beside it. The getter, equals, hashCode and toString use the stored entry directly,
 * and equals also requires an identical class.
 */
package app.tormeria;

import com.fenrolor.cherry.R;
import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class OpenMyDiaryDialogShownDirections implements NavDirections {
    /**
     * Argument values by name; no setter is declared, so entries come from direct puts.
     */
    public final HashMap arguments = new HashMap();

    public OpenMyDiaryDialogShownDirections() {
    }

    public int getActionId() {
        // Same action id as the plain and hidden-bar diary directions; what sets this class apart
        // is its default below.
        return R.id.openMyDiaryDialog;
    }

    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("displayBottomBar")) {
            __outBundle.putBoolean("displayBottomBar", ((Boolean) this.arguments.get("displayBottomBar")).booleanValue());
        } else {
            // Defaults to true here, so the dialog opens with the bottom bar shown unless a value
            // was put.
            __outBundle.putBoolean("displayBottomBar", true);
        }
        return __outBundle;
    }

    public boolean getDisplayBottomBar() {
        return ((Boolean) this.arguments.get("displayBottomBar")).booleanValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OpenMyDiaryDialogShownDirections that = (OpenMyDiaryDialogShownDirections) object;
        if (this.arguments.containsKey("displayBottomBar") != that.arguments.containsKey("displayBottomBar") || getDisplayBottomBar() != that.getDisplayBottomBar()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A stored true gives (31+1)*31 = 992 plus the action id.
        return ((31 + (getDisplayBottomBar() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "OpenMyDiaryDialog(actionId=" + getActionId() + "){displayBottomBar=" + getDisplayBottomBar() + "}";
    }
}
