/*
 * Holds one shared log tag, built once with Logger's prefix.
 */
package app.constraints2

import app.work.Logger

abstract class WorkerTags {

	companion object {
		@JvmField
		val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
	}
}
