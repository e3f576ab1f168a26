package com.calvitix.app

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.content.Context
import android.os.ParcelUuid
import androidx.appcompat.app.AppCompatActivity

/**
 * Finds the device and hands the one the user picks to deviceSelectionListener.
 */
abstract class BluetoothScanner(val activity: AppCompatActivity) {
    /** Null when the phone has no Bluetooth. */
    val bluetoothAdapter: BluetoothAdapter?
        get() = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    /** Only devices that offer the device's service are listed. */
    val scanFilter: ScanFilter =
        ScanFilter.Builder().setServiceUuid(ParcelUuid(BluetoothConnectionManager.SERVICE_UUID)).build()

    /**
     * BluetoothConnectionManager sets this so it can connect to the device the user picks.
     */
    var deviceSelectionListener: ((BluetoothDevice) -> Unit)? = null

    /**
     * Starts the search. Each subclass uses the scanning API of its own API levels.
     */
    abstract fun connectBluetooth()
}
