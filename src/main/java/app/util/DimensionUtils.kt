package app.util

import com.google.firebase.database.DataSnapshot

/**
 * Reads Realtime Database snapshots into model classes.
 */
object DimensionUtils {

    /**
     * A missing or empty node, or no snapshot at all, gives null.
     */
    @JvmStatic
    fun <T> toObject(snapshot: DataSnapshot?, clazz: Class<T>): T? = snapshot?.getValue(clazz)

    /**
     * One element per child, in the node's order; children that don't read as [clazz] are left out.
     */
    @JvmStatic
    fun <T> toList(snapshot: DataSnapshot?, clazz: Class<T>): List<T> =
        snapshot?.children?.mapNotNull { it.getValue(clazz) }.orEmpty()
}
