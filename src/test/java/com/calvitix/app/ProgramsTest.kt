/*
 * Robolectric tests of the programs screen of MainActivity, reached through the navigation drawer.
 * Each test starts from startMain and opens the programs item. It then clicks buttons and list
 * rows and checks the navigation destination, ProgramsFragment.programItems, dialogs and the rows
 * stored in Room. Saved and deleted custom programs are checked both in the database, which
 * storedPrograms opens directly, and in TensProgram's custom list, which is filled later, so those
 * checks are polled with waitFor. The fragment's private swipe helper is reached by reflection, so
 * swipes are triggered without gestures.
 */
package com.calvitix.app

import android.app.LocaleManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramsTest {

    /**
     * startMain clears the static listener lists and the countdown state before it builds the
     * activity.
     */
    private fun programsScreen(): MainActivity = startMain().also { it.openFromDrawer(R.id.menuPrograms) }

    private fun MainActivity.listedNames(): List<String> {
        val list = view<RecyclerView>(R.id.programsListRecyclerView)
        val fragment = currentFragment as ProgramsFragment
        // Comparing the adapter's item count with programItems ties the names read from the
        // fragment to what the list actually shows.
        assertEquals(fragment.programItems.size, list.adapter!!.itemCount)
        return fragment.programItems.map { it.getProgramName(this) }
    }

    /**
     * A fresh Room builder on the same database name reads the rows directly, bypassing
     * TensProgram's cached custom list.
     */
    private fun storedPrograms(activity: MainActivity) = runBlocking {
        Room.databaseBuilder(activity, CustomProgramDatabase::class.java, "database").build().dao().getCustomPrograms()
    }

    @Test
    fun eachCategoryListsItsOwnPrograms() {
        val activity = programsScreen()
        val buttons = activity.view<android.view.ViewGroup>(R.id.programButtonsContainer)
        // The category buttons are looked up by enum ordinal, so their order in the container must
        // match TensProgramType. Custom is left out because no custom program exists here.
        for (type in TensProgramType.values().filter { it != TensProgramType.Custom }) {
            buttons.getChildAt(type.ordinal).performClick()
            idle(500)
            assertEquals(TensProgram.getPrograms(type).map { it.getProgramName(activity) }, activity.listedNames())
            // The same button is clicked a second time before the next category, and idle(500)
            // lets the work posted by each click run.
            buttons.getChildAt(type.ordinal).performClick()
            idle(500)
        }
    }

    @Test
    fun searchListsMatchingNamesAndClearingHidesTheList() {
        val activity = programsScreen()
        // The query is typed in capitals while the match is checked in lower case, so the search
        // has to ignore case.
        activity.view<EditText>(R.id.searchBarTextView).setText("ACUTE")
        idle(500)
        val names = activity.listedNames()
        assertTrue(names.isNotEmpty() && names.all { it.lowercase().contains("acute") })
        assertEquals(View.VISIBLE, activity.view<View>(R.id.programsListRecyclerView).visibility)
        activity.view<View>(R.id.btnClearSearch).performClick()
        idle(500)
        // Clearing hides the list with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.view<View>(R.id.programsListRecyclerView).visibility)
    }

    @Test
    fun emptyCustomCategoryShowsTheSnackbar() {
        val activity = programsScreen()
        activity.view<View>(R.id.manualProgramSelector).performClick()
        idle()
        // The snackbar text is found by collecting every TextView text under the decor view.
        assertTrue(activity.window.decorView.texts().contains(activity.getString(R.string.no_custom_program)))
    }

    /**
     * The editor is opened and the destination confirmed before the name is typed.
     */
    private fun MainActivity.fillManualProgram(name: String) {
        view<View>(R.id.btnAddCustomProgram).performClick()
        idle(500)
        assertEquals(R.id.manualProgramFragment, currentDestination)
        view<EditText>(R.id.txtManualProgramName).setText(name)
    }

    @Test
    fun manualProgramStepsClampAndTensHidesTheIntervals() {
        val activity = programsScreen()
        activity.fillManualProgram("Mine")
        val voltage = activity.view<EditText>(R.id.txtVoltage1)
        // Steps stop at the bounds instead of passing them: 78 goes up to 80, 495 up to 500, and 3
        // down to 0.
        voltage.setText("78")
        activity.view<View>(R.id.btnAddVoltage1).performClick()
        assertEquals("80", voltage.text.toString())
        activity.view<EditText>(R.id.txtFrequency).setText("495")
        activity.view<View>(R.id.btnAddFrequency).performClick()
        assertEquals("500", activity.view<EditText>(R.id.txtFrequency).text.toString())
        activity.view<EditText>(R.id.txtConnectTime).setText("3")
        activity.view<View>(R.id.btnSubtractConnectTime).performClick()
        assertEquals("0", activity.view<EditText>(R.id.txtConnectTime).text.toString())
        // TENS hides both interval rows with GONE, and choosing EMS shows them again.
        activity.view<RadioButton>(R.id.rbtnTens).isChecked = true
        assertEquals(View.GONE, activity.view<View>(R.id.connectTimeContainer).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.disconnectTimeContainer).visibility)
        activity.view<RadioButton>(R.id.rbtnEms).isChecked = true
        assertEquals(View.VISIBLE, activity.view<View>(R.id.connectTimeContainer).visibility)
    }

    @Test
    fun savingStoresReplacesByNameAndListsUnderCustom() {
        val activity = programsScreen()
        // Two saves under the same name, with pulse 200 and then 300, must leave one row holding
        // 300, so saving replaces by name rather than adding a row.
        repeat(2) { round ->
            activity.fillManualProgram("Mine")
            activity.view<EditText>(R.id.txtPulse).setText(if (round == 0) "200" else "300")
            activity.view<Button>(R.id.btnSaveProgram).performClick()
            // Each round waits until the app has navigated back to the programs screen before
            // starting the next edit.
            waitFor { activity.currentDestination == R.id.menuPrograms }
        }
        val stored = storedPrograms(activity).single()
        assertEquals(300, stored.pulse)
        // TensProgram's custom list is refreshed after the save, so the test waits for it before
        // opening the Custom category.
        waitFor { TensProgram.getPrograms(TensProgramType.Custom).isNotEmpty() }
        activity.view<View>(R.id.manualProgramSelector).performClick()
        idle(500)
        assertEquals(listOf("Mine"), activity.listedNames())
        // This is the same code rule as in ProgramRulesTest: row id plus 600.
        assertEquals(stored.id + 600, (activity.currentFragment as ProgramsFragment).programItems[0].programCode)
    }

    @Test
    fun emptyNameSavesTempProgramAndOpensItsSpecs() {
        val activity = programsScreen()
        activity.fillManualProgram("")
        // An empty name first brings up a message dialog. After it is closed, the program is
        // stored as Temp Program and its specs dialog opens on the programs screen.
        activity.view<Button>(R.id.btnSaveProgram).performClick()
        idle()
        latestDialog()!!.findViewById<View>(R.id.btnCloseMessage).performClick()
        waitFor { activity.currentDestination == R.id.menuPrograms && latestDialog() is ProgramSpecsDialog }
        assertEquals("Temp Program", storedPrograms(activity).single().name)
        assertEquals("Temp Program", latestDialog()!!.text(R.id.txtProgramName))
    }

    @Test
    fun leavingWhileSavingGoesBackOnlyOnce() {
        val activity = programsScreen()
        activity.fillManualProgram("Quick")
        activity.view<Button>(R.id.btnSaveProgram).performClick()
        // Back is pressed right after save. Ending on the programs screen shows that the two did
        // not each navigate back.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1000)
        assertEquals(R.id.menuPrograms, activity.currentDestination)
    }

    @Test
    fun cancelAfterAnEditWarnsAboutUnsavedChanges() {
        val activity = programsScreen()
        activity.fillManualProgram("Draft")
        // A single pulse step counts as an edit, so cancelling warns and stays in the editor.
        activity.view<View>(R.id.btnAddPulse).performClick()
        activity.view<View>(R.id.btnCancelManualProgram).performClick()
        idle()
        assertEquals("Warning", latestDialog()!!.text(R.id.messageHeader))
        assertEquals(R.id.manualProgramFragment, activity.currentDestination)
    }

    @Test
    fun pickedProgramRunsWithTheDialogsValuesAndGoesHome() {
        val activity = programsScreen()
        activity.tapProgram(TensProgramType.Muscle, 201)
        val dialog = latestDialog() as ProgramSpecsDialog
        assertEquals(activity.getString(R.string.atrophy), dialog.text(R.id.txtProgramName))
        assertEquals("30", dialog.text(R.id.txtVoltage1))
        assertEquals("20", dialog.text(R.id.txtTotalTimeMinutes))
        dialog.findViewById<EditText>(R.id.txtVoltage1).setText("45")
        // Five minutes in the dialog become a total time of 300, that is 5 × 60 seconds. The typed
        // 45 replaces the default voltage of 30.
        dialog.findViewById<EditText>(R.id.txtTotalTimeMinutes).setText("5")
        dialog.findViewById<View>(R.id.btnOkMessage).performClick()
        idle(500)
        assertEquals(R.id.menuHome, activity.currentDestination)
        // The running program is read from the static connection manager and must carry the
        // dialog's values with Start mode.
        val running = MainActivity.bluetoothConnectionManager!!.currentProgram!!
        assertEquals(201, running.programCode)
        assertEquals(45, running.executionSpecs.v1)
        assertEquals(300, running.executionSpecs.totalTime)
        assertEquals(TensProgramTimingMode.Start, running.executionSpecs.mode)
    }

    @Test
    fun swipedCustomProgramComesBackOnUndoAndIsDeletedAfterThreeSeconds() {
        val activity = programsScreen()
        runBlocking {
            val dao = Room.databaseBuilder(activity, CustomProgramDatabase::class.java, "database").build().dao()
            for (name in listOf("Swiped", "Left")) dao.upsertCustomProgram(
                CustomProgramData(name = name, voltage1 = 30, voltage2 = 30, frequency = 50, pulse = 100,
                    disconnectInterval = 0, connectInterval = 0, programType = TensProgramMode.Tens, totalTime = 60))
        }
        runBlocking { TensProgram.updateCustomPrograms(activity) }
        activity.view<View>(R.id.manualProgramSelector).performClick()
        idle(500)
        val fragment = activity.currentFragment as ProgramsFragment
        val list = activity.view<RecyclerView>(R.id.programsListRecyclerView)
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The private helper and its callback are fetched by reflection, so onSwiped can be called
        // directly.
        val swipe = ProgramsFragment::class.java.getDeclaredField("swipeToRemove").apply { isAccessible = true }.get(fragment) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback

        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        // The swiped row leaves programItems at once, while the database row survives until the
        // countdown ends.
        assertEquals(1, fragment.programItems.size)
        idle()
        // The snackbar's undo action puts the row back in its first place, and after 4 seconds
        // both rows are still stored.
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        idle(4000)
        assertEquals(listOf("Swiped", "Left"), fragment.programItems.map { it.getProgramName(activity) })
        assertEquals(2, storedPrograms(activity).size)

        // Without undo, the row is deleted once the three-second countdown has run.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        idle(3500)
        waitFor { storedPrograms(activity).map { it.name } == listOf("Left") }

        // Leaving the screen before the countdown ends still deletes the program.
        list.layout(0, 0, 1000, 2000)
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        activity.openFromDrawer(R.id.menuHome)
        idle(3500)
        waitFor { storedPrograms(activity).isEmpty() }
    }

    @Test
    fun choosingPersianSetsTheAppLocale() {
        val activity = programsScreen()
        activity.openFromDrawer(R.id.menuSettings)
        val spinner = activity.view<Spinner>(R.id.languageSpinner)
        // The test expects index 1 of the language spinner to yield the fa locale once Apply is
        // pressed.
        spinner.setSelection(1)
        idle()
        activity.view<Button>(R.id.btnApplySettings).performClick()
        idle()
        // The app locale is read back from the system LocaleManager.
        assertEquals("fa", activity.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags())
    }
}
