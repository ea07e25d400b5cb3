/*
 * Describes the openMyDiaryDialog action with one boolean argument, displayBottomBar. When the
 * value was not put, getArguments writes false. The getter, equals, hashCode and toString read the
 * stored map entry instead of that default.
 */
package app.tormeria;

import com.fenrolor.cherry.R;
import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class OpenMyDiaryDialogDirections implements NavDirections {
    /**
     * Holds displayBottomBar only if it was put directly, since no setter is declared.
     */
    public final HashMap arguments = new HashMap();

    public OpenMyDiaryDialogDirections() {
    }

    public int getActionId() {
        return R.id.openMyDiaryDialog;
    }

    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("displayBottomBar")) {
            __outBundle.putBoolean("displayBottomBar", ((Boolean) this.arguments.get("displayBottomBar")).booleanValue());
        } else {
            // With no stored value, the dialog receives displayBottomBar=false.
            __outBundle.putBoolean("displayBottomBar", false);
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
        OpenMyDiaryDialogDirections that = (OpenMyDiaryDialogDirections) object;
        // Instances are equal only when both maps have or lack the key and the values agree.
        if (this.arguments.containsKey("displayBottomBar") != that.arguments.containsKey("displayBottomBar") || getDisplayBottomBar() != that.getDisplayBottomBar()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For a stored false the result is (31+0)*31 = 961 plus the action id; for true it is 992
        // plus the action id.
        return ((31 + (getDisplayBottomBar() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "OpenMyDiaryDialog(actionId=" + getActionId() + "){displayBottomBar=" + getDisplayBottomBar() + "}";
    }
}
