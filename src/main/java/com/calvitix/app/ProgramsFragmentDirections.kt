/*
 * Supplies navigation actions from the programs screen as argument-free NavDirections; the private
 * constructor leaves the companion functions as the only way in.
 */
package com.calvitix.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ProgramsFragmentDirections private constructor() {
    companion object {
        fun actionMenuProgramsToManualProgramFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_menuPrograms_to_manualProgramFragment)
        fun actionMenuProgramsToMenuHome(): NavDirections = ActionOnlyNavDirections(R.id.action_menuPrograms_to_menuHome)
    }
}
