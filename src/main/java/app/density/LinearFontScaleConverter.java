/*
 * Implements FloatConverter with a plain linear scale: it divides by the font scale toward dp and
 * multiplies by it toward sp, so the two methods undo each other.
 */
package app.density;

import app.util2.MiscHelpers;

import fontscale.FloatConverter;

public final class LinearFontScaleConverter implements FloatConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        return Float.compare(this.fontScale, ((LinearFontScaleConverter) obj).fontScale) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final float toLinearDp(float f) {
        // Example with font scale 1.5: 24 becomes 16 here, and toLinearSp turns 16 back into 24. A
        // scale of 0 yields infinity or NaN.
        return f / this.fontScale;
    }

    @Override
    public final float toLinearSp(float f) {
        return f * this.fontScale;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LinearFontScaleConverter(fontScale=");
        return MiscHelpers.appendFloatChar(sb, this.fontScale, ')');
    }
}
