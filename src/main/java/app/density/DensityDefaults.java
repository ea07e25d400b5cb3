/*
 * Holds the shared switch, starting false, that Density reads to force linear font scaling.
 */
package app.density;

import state.ConnectivityChecker;

import runtime.LazyRef;

public abstract class DensityDefaults {
    public static final LazyRef useLinearFontScale = ConnectivityChecker.stateOf(Boolean.FALSE);
}
