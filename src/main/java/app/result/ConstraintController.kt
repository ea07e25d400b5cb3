/*
 * Base for controllers that pair a ConstraintsTracker with a rule: which work specs the constraint
 * applies to, and which tracked values break it.
 */
package app.result

import app.model.WorkSpec
import app.trackers.ConstraintsTracker

abstract class ConstraintController<T>(val tracker: ConstraintsTracker<T>) {
    abstract val reason: Int
    abstract fun isConstrained(workSpec: WorkSpec): Boolean
    abstract fun isViolatedBy(value: T): Boolean
}
