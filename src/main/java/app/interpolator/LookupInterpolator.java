package app.interpolator;

import android.view.animation.Interpolator;

import app.util2.MiscHelpers;

/**
 * Maps animation progress through an evenly spaced table of samples, interpolating between
 * neighbouring entries. The table needs at least two values.
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // Example with 5 values (step 0.25) and input 0.6: segment 2, fraction (0.6 - 0.5) / 0.25
        // = 0.4. The cap keeps min + 1 inside the array.
        int min = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float step = this.step;
        float start = values[min];
        return MiscHelpers.lerp(values[min + 1], start, (input - (min * step)) / step, start);
    }
}
