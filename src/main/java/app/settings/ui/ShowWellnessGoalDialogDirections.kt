/*
 * Builds the navigation action to a goal's details sheet: the companion hands out a new action,
 * setId stores the goal's id and returns the same action for chaining, and arguments packs that id
 * for navigation.
 */
package app.settings.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrolor.cherry.R

/** The wellness goals screen's actions: a goal's details sheet, for the goal's id. */
class ShowWellnessGoalDialogDirections private constructor() {

    class ActionWellnessGoalDetailsInformation : NavDirections {
        private var id: String? = null

        fun setId(id: String): ActionWellnessGoalDetailsInformation {
            this.id = id
            return this
        }

        override val actionId: Int = R.id.action_wellness_goal_details_information
        /**
         * Each read builds a new Bundle, and without a prior setId call the key "id" holds null.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("id", id) }
    }

    companion object {
        fun actionWellnessGoalDetailsInformation() = ActionWellnessGoalDetailsInformation()
    }
}
