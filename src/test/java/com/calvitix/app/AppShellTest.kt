/*
 * Robolectric tests of the app shell. They cover the splash screen choosing between login and the
 * main screen from the stored isSignedUp flag, drawer navigation to each screen, and the home
 * screen's prompts and program details when no device is connected.
 */
package com.calvitix.app

import android.content.Intent
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    /**
     * Stores the flag, then starts SplashActivity from the package's launch intent. Nothing may
     * have been started after idle(1900), but something must be after a further idle(200); the
     * class name of that activity is returned.
     */
    private fun screenAfterSplash(signedUp: Boolean): String {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { context.dataStore.edit { it[booleanPreferencesKey("isSignedUp")] = signedUp } }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        Thread.sleep(200)
        idle(1900)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        idle(200)
        // nextStartedActivity removes the intent it returns, so the check above and this read see
        // separate states.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun splashOpensLoginFirstAndMainOnceSignedUp() {
        // Both calls share one application DataStore, so the second call overwrites the flag that
        // the first one set.
        assertEquals(LoginActivity::class.java.name, screenAfterSplash(false))
        assertEquals(MainActivity::class.java.name, screenAfterSplash(true))
    }

    @Test
    fun drawerReachesEveryScreen() {
        val activity = startMain()
        assertEquals(R.id.menuHome, activity.currentDestination)
        for ((item, fragment) in listOf(
            R.id.menuPrograms to ProgramsFragment::class.java,
            R.id.menuSettings to SettingsFragment::class.java,
            R.id.menuSupport to SupportFragment::class.java,
            R.id.menuComment to YourVoiceFragment::class.java,
            R.id.menuHome to MainFragment::class.java
        )) {
            activity.openFromDrawer(item)
            assertEquals(item, activity.currentDestination)
            assertEquals(fragment, activity.currentFragment.javaClass)
        }
        activity.openFromDrawer(R.id.menuSupport)
        assertTrue(activity.currentFragment.requireView().texts().contains(activity.getString(R.string.support_calvitix_com)))
    }

    @Test
    fun homeWithoutProgramPromptsAndShowsProgramDetails() {
        val activity = startMain()
        activity.view<android.view.View>(R.id.btnStartProgram).performClick()
        assertEquals(activity.getString(R.string.select_program_prompt), ShadowToast.getTextOfLatestToast())
        activity.view<android.view.View>(R.id.btnStopProgram).performClick()
        assertEquals(activity.getString(R.string.no_running_program), ShadowToast.getTextOfLatestToast())

        // No device is connected, so the setter's write is dropped, but the change listeners still
        // run and the home screen shows program 201.
        MainActivity.bluetoothConnectionManager!!.currentProgram = TensProgram.getProgram(201)
        idle()
        assertEquals(activity.getString(R.string.atrophy), activity.view<TextView>(R.id.tvCurrentProgram).text)
        // 20:00 is the program's 1200-second total with nothing elapsed.
        assertEquals("20:00", activity.view<TextView>(R.id.txtTime).text)
        activity.view<android.view.View>(R.id.btnShowDescription).performClick()
        idle()
        assertEquals(activity.getString(R.string.atrophy_details), latestDialog()!!.text(R.id.messageContents))
    }
}
