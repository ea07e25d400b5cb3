/*
 * Holds a fixed density and font scale, which Density's default conversions read through the two
 * getters. Instances have value equality on both floats.
 */
package app.density;

import app.util2.MiscHelpers;

public final class DensityImpl implements Density {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityImpl)) {
            return false;
        }
        DensityImpl densityImpl = (DensityImpl) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f. This
        // matches Float.hashCode, so equal objects hash alike.
        return Float.compare(this.density, densityImpl.density) == 0 && Float.compare(this.fontScale, densityImpl.fontScale) == 0;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    public final int hashCode() {
        // Example: a density hash d and a font-scale hash s combine as d * 31 + s.
        return Float.hashCode(this.fontScale) + (Float.hashCode(this.density) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        return MiscHelpers.appendFloatChar(sb, this.fontScale, ')');
    }
}
