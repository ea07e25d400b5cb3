/*
 * Holds one public static array of integer attribute ids and nothing else.
 */
package app.attributes;

public abstract class AttrIds {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969316, 2130969732, 2130969823, 2130969862};
}
