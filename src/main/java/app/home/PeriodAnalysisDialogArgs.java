/*
 * Navigation arguments for R.id.open_period_analysis that hold one optional flag, isCycleAnalysis,
 * in the values map. A missing flag both reads as false and is written to the Bundle as false.
 */
package app.home;

import android.os.Bundle;

import com.fenrolor.cherry.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class PeriodAnalysisDialogArgs implements NavDirections {
    public final HashMap values = new HashMap();

    public boolean getIsCycleAnalysis() {
        // Unless isCycleAnalysis was put into values it reads as false, matching what getArguments
        // writes. equals, hashCode and toString call it.
        return Boolean.TRUE.equals(this.values.get("isCycleAnalysis"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PeriodAnalysisDialogArgs.class != obj.getClass()) {
            return false;
        }
        PeriodAnalysisDialogArgs periodAnalysisDialogArgs = (PeriodAnalysisDialogArgs) obj;
        // Key presence is compared as well as the value. An instance with the flag explicitly put
        // as false is not equal to an empty one, even though both read false.
        return this.values.containsKey("isCycleAnalysis") == periodAnalysisDialogArgs.values.containsKey("isCycleAnalysis") && getIsCycleAnalysis() == periodAnalysisDialogArgs.getIsCycleAnalysis();
    }

    @Override
    public int getActionId() {
        return R.id.open_period_analysis;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("isCycleAnalysis")) {
            bundle.putBoolean("isCycleAnalysis", ((Boolean) this.values.get("isCycleAnalysis")).booleanValue());
        } else {
            // This default is false here, the opposite of CycleAnalysisDialogArgs for the same
            // key.
            bundle.putBoolean("isCycleAnalysis", false);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Example: the default false gives 31 * 31 + id = 961 + id, and true gives 992 + id.
        return ((31 + (getIsCycleAnalysis() ? 1 : 0)) * 31) + R.id.open_period_analysis;
    }

    @Override
    public String toString() {
        return "OpenPeriodAnalysis(actionId=" + R.id.open_period_analysis + "){isCycleAnalysis=" + getIsCycleAnalysis() + "}";
    }

}
