/*
 * Lets the user pick a BLE device through the system companion-device chooser and passes the
 * chosen device to deviceSelectionListener. connectBluetooth starts the flow, or shows an alert
 * when bluetoothAdapter is null. scanForCalviTix asks CompanionDeviceManager for an association,
 * and the chooser it returns is launched through requestBluetoothDevice. After a successful pick
 * the ScanResult is kept in bleScanResult, and the listener is called at once if BLUETOOTH_CONNECT
 * is granted, otherwise after the permission request succeeds. Both launchers are registered in
 * the constructor, so an instance must be built before the activity is started.
 */
package com.calvitix.app

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class NewScanner(activity: AppCompatActivity) :
    BluetoothScanner(activity) {

    private lateinit var requestBluetoothDevice: ActivityResultLauncher<IntentSenderRequest>



    lateinit var requestBluetoothPermission: ActivityResultLauncher<String>
    var bleScanResult: ScanResult? = null

    init {
        requestBluetoothPermission = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted && bleScanResult != null) {

                // Uses the result saved by the chooser callback. A denied request, or no saved
                // result, leaves the listener uncalled.
                deviceSelectionListener?.invoke(bleScanResult!!.device)
            }
        }

        requestBluetoothDevice = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            // Only success and discovery timeout are handled. Any other result code, such as the
            // user cancelling the chooser, does nothing.
            when (it.resultCode) {
                Activity.RESULT_OK -> it.data?.getParcelableExtra<ScanResult>(
                    CompanionDeviceManager.EXTRA_DEVICE,
                    ScanResult::class.java
                )?.let { result ->

                    bleScanResult = result
                    if (activity.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        deviceSelectionListener?.invoke(result.device)
                    } else {
                        requestBluetoothPermission.launch(android.Manifest.permission.BLUETOOTH_CONNECT)
                    }

                }
                CompanionDeviceManager.RESULT_DISCOVERY_TIMEOUT -> {
                    val dialogBuilder = AlertDialog.Builder(activity)
                    dialogBuilder.setMessage(activity.getString(R.string.no_device_found_message))
                    dialogBuilder.setTitle(activity.getString(R.string.no_device_found_title))
                    dialogBuilder.setPositiveButton(activity.getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    dialogBuilder.create().show()
                }


            }
        }
    }

    override fun connectBluetooth() {
        if (bluetoothAdapter == null) {
            val alertDialog = AlertDialog.Builder(activity)
            alertDialog.setMessage(activity.getString(R.string.no_bluetooth_message))
            alertDialog.setTitle(activity.getString(R.string.no_bluetooth_message_title))
            alertDialog.setPositiveButton(activity.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.create().show()
        } else {
            scanForCalviTix()


        }

    }

    fun scanForCalviTix() {


        val deviceFilter: BluetoothLeDeviceFilter =
            BluetoothLeDeviceFilter.Builder()
                .setScanFilter(scanFilter)
                .build()

        val pairingRequest: AssociationRequest = AssociationRequest.Builder()
            .addDeviceFilter(deviceFilter)
            .setSingleDevice(false)
            .build()

        val deviceManager =
            activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager;

        // The executor runs each callback directly on the thread that delivers it.
        deviceManager.associate(pairingRequest, { it.run() },
            object : CompanionDeviceManager.Callback() {
                override fun onAssociationPending(chooserLauncher: IntentSender) {
                    requestBluetoothDevice.launch(
                        IntentSenderRequest.Builder(chooserLauncher).build()
                    )
                }

                // Failures are only logged, and the user sees no message.
                override fun onFailure(error: CharSequence?) {
                    Log.v("Mory", "$error")
                }
            }
        )


    }
}
