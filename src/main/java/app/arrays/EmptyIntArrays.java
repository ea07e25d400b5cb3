/*
 * Holds one shared zero-length int array so callers need not allocate their own.
 */
package app.arrays;

public abstract class EmptyIntArrays {

    public static final int[] EMPTY_INTS = new int[0];
}
