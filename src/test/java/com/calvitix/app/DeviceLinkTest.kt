/*
 * Robolectric tests that drive the manager against the StimulationDevice stub. They check the scan
 * and permission flow and the exact command strings sent for picking, pausing, stopping, changing
 * voltage and renaming. They also cover restoring a program from the device's reports after
 * reconnecting, decoding reports in each timing mode, the no-Bluetooth dialog and the test screen.
 */
package com.calvitix.app

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.View
import com.calvitix.app.stubs.StimulationDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter

@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with a fresh stub.
     */
    private val device = StimulationDevice()

    private fun connected(): MainActivity {
        // The permission is granted first, so the header tap leads straight to picking the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val activity = startMain()
        activity.view<View>(R.id.txtBluetoothState).performClick()
        device.pickIn(activity)
        return activity
    }

    /**
     * Read again on each use, because each MainActivity onCreate publishes a new manager.
     */
    private val manager get() = MainActivity.bluetoothConnectionManager!!

    /**
     * Opens the Programs screen, taps the program under its type and confirms the dialog, which
     * becomes currentProgram on the manager.
     */
    private fun runProgram(activity: MainActivity, code: Int) {
        activity.openFromDrawer(R.id.menuPrograms)
        activity.tapProgram(TensProgram.getProgram(code)!!.type, code)
        latestDialog()!!.findViewById<View>(R.id.btnOkMessage).performClick()
        idle()
    }

    @Test
    fun headerScanPicksTheDeviceAfterAskingForThePermission() {
        val activity = startMain()
        activity.view<View>(R.id.imgBluetoothState).performClick()
        // The pick happens before the permission is granted, so the link stays down until
        // onRequestPermissionsResult reports the grant.
        device.pickIn(activity)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT), asked.requestedPermissions.toList())
        assertFalse(manager.isConnected)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(manager.isConnected)
        assertEquals("CalviTix TENS", activity.view<TextView>(R.id.txtBluetoothState).text)
        activity.openFromDrawer(R.id.menuSettings)
        assertEquals("CalviTix TENS", activity.view<EditText>(R.id.txtDeviceName).text.toString())
        assertEquals(device.address, activity.view<TextView>(R.id.txtDeviceSerial).text)
    }

    @Test
    fun pickedProgramReachesTheDeviceAndCountsDown() {
        val activity = connected()
        runProgram(activity, 201)
        // Going from no program to a running one writes exactly two strings, the program string
        // and then its timing string.
        assertEquals(listOf("P404017045015252301s", "T220010001sb"), device.received)
        assertEquals("20:00", activity.view<TextView>(R.id.txtTime).text)
        activity.view<View>(R.id.btnStartProgram).let { assertEquals(View.GONE, it.visibility) }
        idle(3000)
        assertEquals("19:57", activity.view<TextView>(R.id.txtTime).text)
        assertEquals(3, manager.currentProgram!!.executionSpecs.elapsedTime)
        // The countdown advances elapsedTime every second, but the mode stays Start, so the setter
        // writes nothing more.
        assertEquals(2, device.received.size)
        // 1199 of 1200 seconds; after two more seconds the clock shows 00:00 rather than a
        // negative time.
        manager.currentProgram = manager.currentProgram!!.withExecutionSpecs(elapsedTime = 1199)
        idle(2000)
        assertEquals("00:00", activity.view<TextView>(R.id.txtTime).text)
    }

    @Test
    fun pauseAndStopSendTheirTimingAndStopTheCountdown() {
        val activity = connected()
        runProgram(activity, 201)
        idle(2000)
        activity.view<View>(R.id.btnPauseProgram).performClick()
        idle(3000)
        assertEquals("T220010022sb", device.timingString)
        // The clock stays at 19:58 through three idle seconds once paused.
        assertEquals("19:58", activity.view<TextView>(R.id.txtTime).text)
        activity.view<View>(R.id.btnStartProgram).performClick()
        idle(1000)
        activity.view<View>(R.id.btnStopProgram).performClick()
        idle(2000)
        assertEquals("T220010000sb", device.timingString)
        // The stop write resends the same program string followed by the stop timing string.
        assertEquals("P404017045015252301s", device.programString)
        assertFalse(manager.currentProgram!!.executionSpecs.isRunning)
    }

    @Test
    fun voltageDrawerSendsTheNewVoltages() {
        val activity = connected()
        runProgram(activity, 201)
        activity.view<View>(R.id.drawerButton).performClick()
        activity.view<View>(R.id.btnAddVoltage1).performClick()
        activity.view<View>(R.id.btnSubtractVoltage2).performClick()
        activity.view<Button>(R.id.btnApplyVoltage).performClick()
        idle()
        // Only the program string changes, since updateProgram writes that string alone.
        assertEquals("P453517045015252301s", device.programString)
    }

    @Test
    fun settingsRenamesTheDevice() {
        val activity = connected()
        activity.openFromDrawer(R.id.menuSettings)
        activity.view<EditText>(R.id.txtDeviceName).setText("Living room")
        activity.view<Button>(R.id.btnApplySettings).performClick()
        idle()
        assertEquals("Living room", device.name)
        // The device gets the rename command, and the header's name source follows the new name.
        assertEquals("Living room", manager.selectedDeviceName)
    }

    @Test
    fun reconnectingRestoresTheRunningProgramFromTheDevice() {
        val activity = connected()
        runProgram(activity, 305)
        idle(2000)
        activity.view<View>(R.id.btnPauseProgram).performClick()
        idle()
        device.disconnect()
        assertEquals(activity.getString(R.string.disconnected), activity.view<TextView>(R.id.txtBluetoothState).text)
        // Clearing the program writes nothing, since the setter writes only for a non-null value
        // and the link is down anyway.
        manager.currentProgram = null
        val sent = device.received.size
        activity.view<View>(R.id.txtBluetoothState).performClick()
        device.pickIn(activity)
        // Set from the device's "P" and "T" reports on reconnecting, without any user action.
        val restored = manager.currentProgram!!
        assertEquals(305, restored.programCode)
        // Two seconds elapsed before the pause, and the restored program keeps them.
        assertEquals(2, restored.executionSpecs.elapsedTime)
        assertEquals(TensProgramTimingMode.Pause, restored.executionSpecs.mode)
        // Restoring from the reports writes nothing back to the device.
        assertEquals(sent, device.received.size)
    }

    @Test
    fun deviceReportIsDecodedInEachTimingMode() {
        // A round trip through the program and timing strings must keep the code, mode and elapsed
        // time in each of the three modes.
        for ((mode, elapsed) in listOf(TensProgramTimingMode.Start to 7, TensProgramTimingMode.Pause to 9, TensProgramTimingMode.Stop to 0)) {
            val program = TensProgram.getProgram(403)!!.withExecutionSpecs(900, elapsed, 20, 25, mode)
            val decoded = TensProgram.getProgram(program.commandString(), program.executionSpecs.commandTimingString(mode))
            assertEquals(403, decoded.programCode)
            assertEquals(mode, decoded.executionSpecs.mode)
            assertEquals(elapsed, decoded.executionSpecs.elapsedTime)
        }
    }

    @Test
    fun withoutBluetoothTheHeaderShowsTheNoBluetoothDialog() {
        // With Bluetooth unsupported, tapping the header must show the no_bluetooth_message dialog
        // instead of a scan.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val activity = startMain()
        activity.view<View>(R.id.txtBluetoothState).performClick()
        idle()
        val dialog = latestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.no_bluetooth_message), dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun testScreenScansRenamesStartsAndStops() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        activity.view<View>(R.id.fab).performClick()
        device.pickIn(activity)
        activity.view<EditText>(R.id.editTextNewName).setText("Bench")
        activity.view<Button>(R.id.btnRename).performClick()
        activity.view<Button>(R.id.btnStartProgram).performClick()
        activity.view<Button>(R.id.btnStopProgram).performClick()
        idle()
        assertEquals("Bench", device.name)
        // The full order is fixed: the rename first, then three program and timing pairs, each
        // program string followed by its timing string as the setter writes them.
        assertEquals(listOf("NBenchs", "P404014030020602201s", "T280010000sb", "P404014030020602201s", "T280010001sb", "P404014030020602201s", "T280010000sb"), device.received)
    }
}
