/*
 * Declares four default methods that each ignore their arguments and return a fixed value: wrap
 * and wrapRange return a new TimeValue of TimeValue.DEFAULT, and pickDelay and pickDelayRange
 * return PackedPoint.DEFAULT. Implementers may override any of them.
 */
package app.data;

import app.density.TimeValue;

import geometry.PackedPoint;

import kotlin.coroutines.Continuation;

public interface DelayPolicy {
    default Object wrap(long value, Continuation continuation) {
        long defaultValue = TimeValue.DEFAULT;
        return new TimeValue(defaultValue);
    }

    default Object wrapRange(long first, long second, Continuation continuation) {
        long defaultValue = TimeValue.DEFAULT;
        return new TimeValue(defaultValue);
    }

    default long pickDelay(int kind, long value) {
        int flags = PackedPoint.FLAGS;
        return PackedPoint.DEFAULT;
    }

    default long pickDelayRange(long first, long second, int kind) {
        int flags = PackedPoint.FLAGS;
        return PackedPoint.DEFAULT;
    }
}
