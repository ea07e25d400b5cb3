/*
 * Describes the openPeriodAnalysis action with a single boolean argument, isCycleAnalysis.
 * getArguments copies a stored value or writes false when the key is absent. The getter, equals,
 * hashCode and toString all read the arguments map entry rather than this default.
 */
package app.tormeria;

import com.fenrolor.cherry.R;
import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class OpenPeriodAnalysisDirections implements NavDirections {
    /**
     * Holds isCycleAnalysis only when put explicitly, since no setter exists.
     */
    public final HashMap arguments = new HashMap();

    public OpenPeriodAnalysisDirections() {
    }

    public int getActionId() {
        return R.id.openPeriodAnalysis;
    }

    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("isCycleAnalysis")) {
            __outBundle.putBoolean("isCycleAnalysis", ((Boolean) this.arguments.get("isCycleAnalysis")).booleanValue());
        } else {
            // Defaults to false for this action, so the receiver gets an explicit false even when
            // nothing was set.
            __outBundle.putBoolean("isCycleAnalysis", false);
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
        OpenPeriodAnalysisDirections that = (OpenPeriodAnalysisDirections) object;
        // Both key presence and value must agree, so a stored false is not equal to a missing key.
        if (this.arguments.containsKey("isCycleAnalysis") != that.arguments.containsKey("isCycleAnalysis") || getIsCycleAnalysis() != that.getIsCycleAnalysis()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A stored false hashes to (31+0)*31 = 961 plus the action id; a stored true gives 992
        // plus the action id.
        return ((31 + (getIsCycleAnalysis() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "OpenPeriodAnalysis(actionId=" + getActionId() + "){isCycleAnalysis=" + getIsCycleAnalysis() + "}";
    }
}
