/*
 * Describes the openCycleAnalysis action and its single boolean argument isCycleAnalysis.
 * getArguments copies a stored value or else writes true. The getter, equals, hashCode and
 * toString read the arguments map directly.
 */
package app.tormeria;

import com.fenrolor.cherry.R;
import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class OpenCycleAnalysisDirections implements NavDirections {
    /**
     * Holds isCycleAnalysis only when it was put explicitly; there is no setter here.
     */
    public final HashMap arguments = new HashMap();

    public OpenCycleAnalysisDirections() {
    }

    public int getActionId() {
        return R.id.openCycleAnalysis;
    }

    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("isCycleAnalysis")) {
            __outBundle.putBoolean("isCycleAnalysis", ((Boolean) this.arguments.get("isCycleAnalysis")).booleanValue());
        } else {
            // Defaults to true for this action when nothing was stored.
            __outBundle.putBoolean("isCycleAnalysis", true);
        }
        return __outBundle;
    }

    public boolean getIsCycleAnalysis() {
        return ((Boolean) this.arguments.get("isCycleAnalysis")).booleanValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OpenCycleAnalysisDirections that = (OpenCycleAnalysisDirections) object;
        // Key presence and value must both match for two instances to be equal.
        if (this.arguments.containsKey("isCycleAnalysis") != that.arguments.containsKey("isCycleAnalysis") || getIsCycleAnalysis() != that.getIsCycleAnalysis()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For a stored true the hash is (31+1)*31 = 992 plus the action id; for false it is 961
        // plus the action id.
        return ((31 + (getIsCycleAnalysis() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "OpenCycleAnalysis(actionId=" + getActionId() + "){isCycleAnalysis=" + getIsCycleAnalysis() + "}";
    }
}
