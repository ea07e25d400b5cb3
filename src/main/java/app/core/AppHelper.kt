/*
 * Declares the attach, start and task contract for helpers. It also provides static utilities for
 * naming an input type code, for listing the running processes that share the app's uid, and for
 * building a ViewModel through its no-argument constructor.
 */
package app.core

import android.app.ActivityManager
import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.android.gms.tasks.Task

import app.process.RunningProcessInfo

import app.target.AttachTarget

internal abstract class AppHelper {
    abstract fun attach(context: AttachTarget)

    abstract fun start()

    abstract fun getTask(): Task<*>?

    companion object {
        fun isSameType(i: Int, i2: Int): Boolean {
            return i == i2
        }

        // Codes 1 through 9 map to names in order and are checked one at a time; any other code,
        // such as 0 or 10, gives "Invalid".
        fun inputTypeName(i: Int): String {
            return if (isSameType(i, 1)) {
                "Text"
            } else {
                if (isSameType(i, 2)) {
                    "Ascii"
                } else {
                    if (isSameType(i, 3)) {
                        "Number"
                    } else {
                        if (isSameType(i, 4)) {
                            "Phone"
                        } else {
                            if (isSameType(i, 5)) {
                                "Uri"
                            } else {
                                if (isSameType(i, 6)) {
                                    "Email"
                                } else {
                                    if (isSameType(i, 7)) {
                                        "Password"
                                    } else {
                                        if (isSameType(i, 8)) {
                                            "NumberPassword"
                                        } else {
                                            if (isSameType(i, 9)) {
                                                "Decimal"
                                            } else "Invalid"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Keeps the processes whose uid equals the app's own and flags the one whose name matches
        // the application's main process name. Example: processes "app" and "app:sync" under the
        // app uid give two entries, and only the first is flagged true.
        fun getSameUidProcesses(context: Context): ArrayList<RunningProcessInfo> {
            val flatMapList = context.let {
                val i = it.applicationInfo.uid
                val arrayList = ArrayList<ActivityManager.RunningAppProcessInfo>()
                val name = context.applicationInfo.processName
                // A missing ActivityManager or a null process list both lead to an empty result
                // rather than an error.
                val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo>? = (context.getSystemService("activity") as? ActivityManager)?.runningAppProcesses
                val iterator = (runningAppProcesses ?: emptyList()).filterNotNull().iterator()
                while (iterator.hasNext()) {
                    val runningAppProcessInfo = iterator.next()
                    if (runningAppProcessInfo.uid == i) {
                        arrayList.add(runningAppProcessInfo)
                    }
                }
                val arrayList2 = ArrayList<RunningProcessInfo>(arrayList.size)
                for (runningAppProcessInfo2 in arrayList) {
                    arrayList2.add(RunningProcessInfo(runningAppProcessInfo2.processName, runningAppProcessInfo2.pid, runningAppProcessInfo2.importance, runningAppProcessInfo2.processName == name))
                }
                arrayList2
            }
            return flatMapList
        }

        // The class needs a no-argument constructor that the caller can access. Lookup, access and
        // instantiation failures are rethrown as a RuntimeException naming the class. An exception
        // thrown by the constructor body arrives as InvocationTargetException and passes through
        // uncaught.
        fun <T : ViewModel> createViewModel(cls: Class<T>): T {
            val viewModel: T
            try {
                viewModel = cls.getDeclaredConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $cls", e)
            } catch (e2: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $cls", e2)
            } catch (e3: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $cls", e3)
            }
            return viewModel
        }
    }
}
