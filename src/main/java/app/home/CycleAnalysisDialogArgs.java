/*
 * Navigation arguments for R.id.open_cycle_analysis that hold one optional flag, isCycleAnalysis,
 * in the values map. Both the getter and getArguments treat a missing flag as true, so an instance
 * with an empty map opens the screen with the flag set.
 */
package app.home;

import android.os.Bundle;

import com.fenrolor.cherry.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class CycleAnalysisDialogArgs implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Unless isCycleAnalysis was put into values it reads as true, matching what getArguments
     * writes. equals, hashCode and toString call it.
     */
    public boolean getIsCycleAnalysis() {
        return !Boolean.FALSE.equals(this.values.get("isCycleAnalysis"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CycleAnalysisDialogArgs.class != obj.getClass()) {
            return false;
        }
        CycleAnalysisDialogArgs cycleAnalysisDialogArgs = (CycleAnalysisDialogArgs) obj;
        // Key presence is compared as well as the value. An instance with isCycleAnalysis
        // explicitly put as true is not equal to an empty one, even though both read true and
        // share a hash code.
        return this.values.containsKey("isCycleAnalysis") == cycleAnalysisDialogArgs.values.containsKey("isCycleAnalysis") && getIsCycleAnalysis() == cycleAnalysisDialogArgs.getIsCycleAnalysis();
    }

    @Override
    public int getActionId() {
        return R.id.open_cycle_analysis;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("isCycleAnalysis")) {
            bundle.putBoolean("isCycleAnalysis", ((Boolean) this.values.get("isCycleAnalysis")).booleanValue());
        } else {
            // This is the default applied when the flag was never put. It is the opposite of
            // PeriodAnalysisDialogArgs, which defaults the same key to false.
            bundle.putBoolean("isCycleAnalysis", true);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Example: with the flag true this is (31 + 1) * 31 + id = 992 + id, and with false it is
        // 961 + id.
        return ((31 + (getIsCycleAnalysis() ? 1 : 0)) * 31) + R.id.open_cycle_analysis;
    }

    @Override
    public String toString() {
        return "OpenCycleAnalysis(actionId=" + R.id.open_cycle_analysis + "){isCycleAnalysis=" + getIsCycleAnalysis() + "}";
    }

}
