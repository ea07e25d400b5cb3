/*
 * ViewDragCallback declares the hooks a drag helper calls. These cover capture, state and position
 * changes, release and position clamping, and the horizontal and vertical drag ranges default to
 * zero. Its companion holds static helpers: two volatile holders, a byte-range comparison, a
 * bounds check, level-filtered logging, and reflection lookups and calls. The reflection helpers
 * return null without doing any work while CrashGuard reports this class as crashing. They also
 * hand any unexpected throwable to CrashGuard and return null.
 */
package ui.drag

import android.util.Log
import android.view.View
import androidx.datastore.preferences.protobuf.e0_2
import J4.CrashGuard
import X2.ProductDetailsParamsDecoder
import X2.QueryProductDetailsParamsBuilder
import z.LogConfig
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class ViewDragCallback {
    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to reads on others; both fields start
         * null and nothing shown here assigns them.
         */
        @JvmField
        @Volatile
        var productDetailsParamsDecoder: ProductDetailsParamsDecoder? = null

        @JvmField
        @Volatile
        var queryProductDetailsParamsBuilder: QueryProductDetailsParamsBuilder? = null

        /** Compares [byteCount] bytes of [a] from [aOffset] with [b] from [bOffset]. */
        @JvmStatic
        fun bytesEqual(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
            // Example: a = [1,2,3], aOffset 1, b = [2,3], bOffset 0, byteCount 2 compares a[1..2]
            // with b[0..1] and returns true. A byteCount of 0 returns true, and indices past
            // either array throw ArrayIndexOutOfBoundsException.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            // OR-ing keeps the sign bit, so a negative offset or byteCount fails the first test.
            // Example: size 10, offset 4, byteCount 7 fails because 10 - 4 = 6 < 7, while
            // byteCount 6 passes. Subtracting instead of adding offset and byteCount avoids
            // overflow.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun logDebug(tag: String?, format: String, vararg args: Any?) {
            // The raw level is translated by LogConfig.ordinal, so whether a call reaches the log
            // depends on that mapping.
            log(1, tag, format, *args)
        }

        // Messages below the warning level are dropped; level NONE may not be logged.
        @JvmStatic
        fun log(level: Int, tag: String?, format: String, vararg args: Any?) {
            if (LogConfig.ordinal(level) >= 1) {
                // String.format runs before anything is logged, so a format that does not match
                // args throws and nothing is written.
                val message = e0_2.j("(24.10.3) [", tag, "]: ") + String.format(format, *args)
                when (LogConfig.ordinal(level)) {
                    0 -> Log.i("Firestore", message)
                    1 -> Log.w("Firestore", message)
                    2 -> throw IllegalStateException("Trying to log something on level NONE")
                }
            }
        }

        @JvmStatic
        fun findClass(className: String): Class<*>? {
            if (CrashGuard.isCrashing(ViewDragCallback::class.java)) {
                return null
            }
            // The inner catch turns a missing class into a plain null. Any other throwable from
            // loading, such as a linkage or initializer error, reaches the outer catch and is
            // passed to CrashGuard.
            return try {
                try {
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ViewDragCallback::class.java, e)
                null
            }
        }

        @JvmStatic
        fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
            if (CrashGuard.isCrashing(ViewDragCallback::class.java)) {
                return null
            }
            return try {
                try {
                    // getDeclaredMethod finds methods of any visibility declared on clazz itself,
                    // but not inherited ones.
                    clazz.getDeclaredMethod(methodName, *args)
                } catch (e: NoSuchMethodException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ViewDragCallback::class.java, e)
                null
            }
        }

        @JvmStatic
        fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
            if (CrashGuard.isCrashing(ViewDragCallback::class.java)) {
                return null
            }
            return try {
                try {
                    // getMethod finds only public methods, including inherited ones, unlike
                    // findDeclaredMethod.
                    clazz.getMethod(methodName, *args)
                } catch (e: NoSuchMethodException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ViewDragCallback::class.java, e)
                null
            }
        }

        /** Invokes [method] on [obj], returning null when the call fails. */
        @JvmStatic
        fun invokeSafely(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
            if (CrashGuard.isCrashing(ViewDragCallback::class.java)) {
                return null
            }
            return try {
                // A non-null obj that is not an instance of clazz makes cast throw
                // ClassCastException, which goes to CrashGuard. A null obj is passed through, as a
                // static call needs.
                val target = if (obj != null) clazz.cast(obj) else obj
                try {
                    // An exception thrown inside the invoked method arrives wrapped in
                    // InvocationTargetException and becomes null, so callers cannot tell a failed
                    // call from a method that returned null.
                    method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ViewDragCallback::class.java, e)
                null
            }
        }

        @JvmStatic
        fun logWarning(tag: String?, format: String, vararg args: Any?) {
            log(2, tag, format, *args)
        }
    }
}
