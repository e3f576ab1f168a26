/*
 * Hosts the app's screens. On create it sets the layout, builds the one BluetoothConnectionManager
 * and publishes it in the companion field for fragments and tests. It then wires the drawer menu
 * to the navigation controller. Tapping the header's Bluetooth text or icon starts a scan, and the
 * header text follows the link through the shared connection listener lists, which are added in
 * onCreate and removed in onDestroy.
 */
package com.calvitix.app

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView

/**
 * Hosts every screen: the navigation host, the drawer menu and the Bluetooth header.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /** The device link of the current MainActivity. */
        @JvmField
        var bluetoothConnectionManager: BluetoothConnectionManager? = null

        fun getBluetoothConnectionManager() = bluetoothConnectionManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Built here because the scanners register activity-result launchers, which must happen
        // before the activity starts.
        val manager = BluetoothConnectionManager(this)
        // Each onCreate replaces the published manager, so callers read the field again rather
        // than keeping an old one.
        bluetoothConnectionManager = manager

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        findViewById<View>(R.id.imgMenu).setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener { item ->
            val options = NavOptions.Builder().setPopUpTo(R.id.menuHome, false).setLaunchSingleTop(true).build()
            navController.navigate(item.itemId, null, options)
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }

        findViewById<View>(R.id.imgBluetoothState).setOnClickListener { manager.scanForDevices() }
        findViewById<View>(R.id.txtBluetoothState).setOnClickListener { manager.scanForDevices() }
        // Kotlin treats two bound references to the same function on the same activity as equal,
        // so the removes in onDestroy find these entries.
        BluetoothConnectionManager.connectionEstablishedListeners.add(::showBluetoothState)
        BluetoothConnectionManager.connectionDroppedListeners.add(::showBluetoothState)
        showBluetoothState()
    }

    override fun onDestroy() {
        BluetoothConnectionManager.connectionEstablishedListeners.remove(::showBluetoothState)
        BluetoothConnectionManager.connectionDroppedListeners.remove(::showBluetoothState)
        super.onDestroy()
    }

    private fun showBluetoothState() {
        val manager = bluetoothConnectionManager
        findViewById<TextView>(R.id.txtBluetoothState).text =
            if (manager?.isConnected == true) manager.selectedDeviceName else getString(R.string.disconnected)
    }
}
