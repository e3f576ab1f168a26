package com.calvitix.app

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper for the given time, so posted work, animations and delays happen. */
fun idle(millis: Long = 0) {
    // Runs what is due now, then moves the clock on so delayed work runs too.
    ShadowLooper.idleMainLooper()
    if (millis > 0) ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
}

/** Waits for background work (Room, DataStore, SMTP) while the main looper keeps running. */
fun waitFor(condition: () -> Boolean) {
    // Gives up after 10 s; check throws with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // The real sleep lets background threads progress; idle() then runs what they posted to
        // the main thread.
        Thread.sleep(20)
        idle()
    }
}

fun startMain(): MainActivity {
    // These lists outlive activities, so listeners from earlier tests are dropped before a new
    // screen registers.
    BluetoothConnectionManager.programChangedListeners.clear()
    BluetoothConnectionManager.connectionEstablishedListeners.clear()
    BluetoothConnectionManager.connectionDroppedListeners.clear()
    // The countdown measures from the last tick, which a previous test may have left behind.
    MainFragment::class.java.getDeclaredField("lastUpdate").apply { isAccessible = true }.set(null, null)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Lets the first fragment's startup work run before the test touches it.
    idle(100)
    return activity
}

fun MainActivity.openFromDrawer(itemId: Int) {
    // Runs the item as if tapped, without opening the drawer.
    findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(itemId, 0)
    idle(500)
}

val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

val MainActivity.currentDestination get() = navHost.navController.currentDestination!!.id

/**
 * The last fragment added is taken to be the one showing.
 */
val MainActivity.currentFragment: Fragment get() = navHost.childFragmentManager.fragments.last()

fun <T : View> Activity.view(id: Int): T = findViewById(id)

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

/**
 * Throws if the dialog has no view with this id.
 */
fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

/** All texts shown under a view, e.g. a snackbar's. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** On the programs screen: opens the category and taps the program, which opens its specs dialog. */
fun MainActivity.tapProgram(type: TensProgramType, code: Int) {
    view<android.view.ViewGroup>(R.id.programButtonsContainer).getChildAt(type.ordinal).performClick()
    idle(500)
    val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.programsListRecyclerView)
    list.measure(0, 0)
    // A tall layout binds many rows at once.
    list.layout(0, 0, 1000, 5000)
    val position = (currentFragment as ProgramsFragment).programItems.indexOfFirst { it.programCode == code }
    list.scrollToPosition(position)
    // Lays out again after the scroll so the target row gets a view holder.
    list.layout(0, 0, 1000, 5000)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}
