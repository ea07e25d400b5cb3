/*
 * Process-wide holder of one mutable Store reference, null until assigned.
 */
package singleton;

import db.Store;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();
    public static Store cache;
}
