/*
 * STAND-IN (not the product): the TENS/EMS stimulation device and Android's companion-device
 * chooser, played on Robolectric's Bluetooth shadows for tests and the start. The device keeps
 * the last program ("P...s") and timing ("T...sb") strings written to it, sends them back as
 * notifications once a phone has connected and enabled them, and takes a rename ("N...s").
 */
package com.calvitix.app.stubs

import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.companion.CompanionDeviceManager
import android.content.Intent
import com.calvitix.app.BluetoothConnectionManager
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowLooper

/**
 * Plays a Bluetooth LE stimulation device on Robolectric shadows: connecting through its GATT
 * interceptor wraps the app's callback, so each characteristic write is recorded and parsed, and
 * enabling notifications replays the stored program and timing strings. Android's companion-device
 * chooser shows a system dialog and waits for the user, but pickIn answers the app's last
 * association request at once with this device as a scan result, then idles the main looper.
 */
class StimulationDevice(val address: String = "00:11:22:33:AA:BB", name: String = "CalviTix TENS") {
    val device: BluetoothDevice = ShadowBluetoothDevice.newInstance(address)
    var name: String = name
        private set
    var programString: String? = null
        private set
    var timingString: String? = null
        private set
    /** Every command written to the device, in order. */
    val received = mutableListOf<String>()
    private var gatt: BluetoothGatt? = null

    private val characteristic = BluetoothGattCharacteristic(
        BluetoothConnectionManager.CHARACTERISTIC_UUID,
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_WRITE
    ).apply {
        addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    private val service = BluetoothGattService(BluetoothConnectionManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        .apply { addCharacteristic(characteristic) }

    init {
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
    }

    /** As the chooser: answers the app's last association request by picking this device. */
    fun pickIn(activity: Activity) {
        val manager = activity.getSystemService(CompanionDeviceManager::class.java)
        val chooser = PendingIntent.getActivity(activity, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
        shadowOf(manager).lastAssociationCallback.onAssociationPending(chooser)
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).lastIntentSenderRequest
        val result = Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, ScanResult(device, null, -40, 0L))
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, result)
        ShadowLooper.idleMainLooper()
    }

    /** Drops the link to the phone. */
    fun disconnect() {
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
        gatt = null
        ShadowLooper.idleMainLooper()
    }

    private fun accept(gatt: BluetoothGatt) {
        this.gatt = gatt
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                app.onConnectionStateChange(gatt, status, newState)

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                take(String(shadow.latestWrittenBytes, Charsets.US_ASCII))
                app.onCharacteristicWrite(gatt, characteristic, status)
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                app.onDescriptorWrite(gatt, descriptor, status)
                // Notifications are on: report the stored program.
                listOfNotNull(programString, timingString).forEach {
                    app.onCharacteristicChanged(gatt, characteristic, it.toByteArray(Charsets.US_ASCII))
                }
            }
        })
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(characteristic)
        shadow.notifyConnection(address)
    }

    private fun take(command: String) {
        received.add(command)
        when {
            command.startsWith("P") -> programString = command
            command.startsWith("T") -> timingString = command
            command.startsWith("N") -> {
                name = command.substring(1, command.length - 1)
                shadowOf(device).setName(name)
            }
        }
    }
}
