/*
 * Immutable value of four flags telling which of flow, discharge, symptoms and temperature data
 * are present, with value-based equality, hashing and a readable string; EMPTY is the all-false
 * instance.
 */
package app.home;


public final class PredictionsScreenState {

    public static final PredictionsScreenState EMPTY = new PredictionsScreenState(false, false, false, false);
    public final boolean hasDischargeValue;
    public final boolean hasFlowValue;
    public final boolean hasSymptomsValue;
    public final boolean hasTemperatureValue;

    /**
     * Arguments go in the order flow, discharge, symptoms, temperature, which differs from the
     * field declaration order; swapping two booleans still compiles.
     */
    public PredictionsScreenState(boolean hasFlowValue, boolean hasDischargeValue, boolean hasSymptomsValue, boolean hasTemperatureValue) {
        this.hasFlowValue = hasFlowValue;
        this.hasDischargeValue = hasDischargeValue;
        this.hasSymptomsValue = hasSymptomsValue;
        this.hasTemperatureValue = hasTemperatureValue;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof admits any PredictionsScreenState; the class is final, so no subclass can
        // break symmetry.
        if (!(object instanceof PredictionsScreenState)) {
            return false;
        }
        final PredictionsScreenState state = (PredictionsScreenState) object;
        final boolean hasFlowValue = state.hasFlowValue;
        if (this.hasFlowValue != hasFlowValue) {
            return false;
        }
        final boolean hasDischargeValue = state.hasDischargeValue;
        if (this.hasDischargeValue != hasDischargeValue) {
            return false;
        }
        final boolean hasSymptomsValue = state.hasSymptomsValue;
        if (this.hasSymptomsValue != hasSymptomsValue) {
            return false;
        }
        final boolean hasTemperatureValue = state.hasTemperatureValue;
        return this.hasTemperatureValue == hasTemperatureValue;
    }

    public final int hashCode() {
        // Combines the flags as ((flow*31 + discharge)*31 + symptoms)*31 + temperature using
        // Boolean.hashCode, which gives 1231 for true and 1237 for false; for EMPTY that is 1237 *
        // 30784 = 38079808.
        return (Boolean.hashCode(this.hasSymptomsValue) + (Boolean.hashCode(this.hasDischargeValue) + Boolean.hashCode(this.hasFlowValue) * 31) * 31) * 31 + Boolean.hashCode(this.hasTemperatureValue);
    }

    public final String toString() {
        return new StringBuilder("State(hasFlowValue=").append(this.hasFlowValue).append(", hasDischargeValue=").append(this.hasDischargeValue).append(", hasSymptomsValue=").append(this.hasSymptomsValue).append(", hasTemperatureValue=").append(this.hasTemperatureValue).append(')').toString();
    }
}
