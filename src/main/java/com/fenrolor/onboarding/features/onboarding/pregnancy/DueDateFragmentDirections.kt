/*
 * Wraps the chosen DueDateType in a DueDateSetupNavAction, which DueDateSetupFragment reads back
 * through DueDateSetupFragmentArgs.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.NavDirections
import com.fenrolor.onboarding.core.data.enums.DueDateType

class DueDateFragmentDirections private constructor() {
  companion object {
    fun actionDueDateFragmentToDueDateSetupFragment(dueDateType: DueDateType): NavDirections =
        DueDateSetupNavAction(dueDateType)
  }
}
