/*
 * Finds a BLE device through the system companion device chooser and reports the choice to
 * deviceSelectionListener. connectBluetooth shows a dialog when there is no adapter; otherwise it
 * asks CompanionDeviceManager to associate using scanFilter. When candidates are found, the
 * chooser is launched, and its result handler stores the ScanResult and, on Android 12 and later,
 * requests BLUETOOTH_CONNECT if it is missing. The permission callback then delivers the stored
 * device. Both launchers are registered in init, so the object must be created before the activity
 * starts.
 */
package com.calvitix.app

import android.Manifest
import android.app.Activity
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class RelativelyNewScanner (activity: AppCompatActivity): BluetoothScanner(activity) {

    /**
     * Keeps the chosen device so that the permission callback can deliver it once the user grants
     * access.
     */
    var bleScanResult: ScanResult? = null;
    lateinit var requestBluetoothPermission: ActivityResultLauncher<String>;

    private lateinit var requestBluetoothDevice: ActivityResultLauncher<IntentSenderRequest>

    init {
        // A denied permission delivers nothing, and the stored result is left in place.
        requestBluetoothPermission = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { accepted ->
            if (accepted) {
                if (bleScanResult != null){
                    deviceSelectionListener?.invoke(bleScanResult!!.device)
                }
            }
        }
        requestBluetoothDevice = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            when(it.resultCode) {
                Activity.RESULT_OK -> {
                    // A BLE device filter makes the chooser return a ScanResult in EXTRA_DEVICE;
                    // if the extra is missing, nothing is delivered.
                    val scanResult = it.data?.getParcelableExtra<ScanResult>(CompanionDeviceManager.EXTRA_DEVICE)
                    if (scanResult != null){

                        bleScanResult = scanResult
                        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so
                        // older versions deliver the device directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val hasPermission = activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)

                            if (hasPermission == PackageManager.PERMISSION_GRANTED){
                                deviceSelectionListener?.invoke(scanResult.device)
                            } else {
                                requestBluetoothPermission.launch(Manifest.permission.BLUETOOTH_CONNECT)
                            }
                        } else {
                            deviceSelectionListener?.invoke(scanResult.device)
                        }
                    }
                }
                // A discovery timeout shows the no-device dialog; other non-OK results are ignored.
                CompanionDeviceManager.RESULT_DISCOVERY_TIMEOUT -> {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(activity.getString(R.string.no_device_found_message))
                    builder.setTitle(activity.getString(R.string.no_device_found_title))
                    builder.setPositiveButton(activity.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                    builder.create().show()
                }
            }
        }
    }

    override fun connectBluetooth() {
        // A null adapter shows the no-Bluetooth dialog instead of starting a scan.
        if (bluetoothAdapter == null) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.no_bluetooth_message))
            builder.setTitle(activity.getString(R.string.no_bluetooth_message_title))
            builder.setPositiveButton(activity.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            builder.create().show()
        } else {
            scanForCalviTix()
        }
    }

    private fun scanForCalviTix () {
        val deviceFilter: BluetoothLeDeviceFilter = BluetoothLeDeviceFilter.Builder()
            .setScanFilter(scanFilter)
            .build()

        val pairingRequest: AssociationRequest = AssociationRequest.Builder()
            .addDeviceFilter(deviceFilter)
            .setSingleDevice(false)
            .build()

        val deviceManager = activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        // A null handler means the callbacks run on the main thread.
        deviceManager.associate(pairingRequest, object: CompanionDeviceManager.Callback() {
            @Deprecated("Deprecated in Java")
            override fun onDeviceFound(chooserLauncher: IntentSender) {
                // The chooser's result comes back to the requestBluetoothDevice handler registered
                // in init.
                requestBluetoothDevice.launch(IntentSenderRequest.Builder(chooserLauncher).build())
            }
            override fun onFailure(error: CharSequence?) {
                // Association failures are only logged, and the user is shown nothing.
                Log.v("Kessa", error.toString())
            }
        }, null)
    }
}
