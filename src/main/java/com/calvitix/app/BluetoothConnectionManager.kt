/*
 * Connects to the device the scanner hands over and keeps the app's current program in step with
 * it. The GATT callbacks run their work on the main thread through onMain. They record the link,
 * discover the service, pick the command characteristic and turn on its notifications. Outgoing
 * commands are ASCII strings queued in pendingWrites and sent one at a time, each after the
 * previous write is acknowledged. Incoming notifications come in pairs: a "P" report is held until
 * a "T" report arrives, and the pair becomes currentProgram without being written back. The three
 * listener lists are shared by every instance and run on the main thread when the program changes,
 * the link comes up or the link drops.
 */
package com.calvitix.app

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.util.UUID

/**
 * The link to the device: finds it with the scanner, connects over GATT, writes the program and
 * timing commands to its characteristic and reads back the program it reports.
 */
@SuppressLint("MissingPermission")
class BluetoothConnectionManager(private val activity: AppCompatActivity) {

    /**
     * These lists live in the companion, so every manager shares them; whoever adds a listener
     * must remove it again, as MainActivity does in onDestroy.
     */
    companion object {
        // The device's service and its one command characteristic.
        val SERVICE_UUID: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
        val CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
        /**
         * The Bluetooth client characteristic configuration descriptor; writing its enable value
         * asks the device to send notifications.
         */
        private val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** Renames the device: "N", the new name, then "s". */
        fun renameCommand(name: String) = "N${name}s"

        /**
         * Run after every assignment to currentProgram, including assigning null, an unchanged
         * value or a decoded device report.
         */
        val programChangedListeners = mutableListOf<() -> Unit>()
        val connectionEstablishedListeners = mutableListOf<() -> Unit>()
        val connectionDroppedListeners = mutableListOf<() -> Unit>()
    }

    /**
     * API 33 and newer gets NewScanner, older releases RelativelyNewScanner; either one reports
     * the picked device through deviceSelectionListener.
     */
    private val scanner: BluetoothScanner =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) NewScanner(activity) else RelativelyNewScanner(activity)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set on STATE_CONNECTED and cleared on disconnect; writeNext does nothing while it is null.
     */
    private var gatt: BluetoothGatt? = null
    private var characteristic: BluetoothGattCharacteristic? = null
    /**
     * First in, first out; cleared on disconnect so nothing queued for one link is sent on the
     * next.
     */
    private val pendingWrites = ArrayDeque<ByteArray>()
    /**
     * True from a write until its onCharacteristicWrite, so only one write is ever in flight.
     */
    private var isWriting = false
    // The device reports its program string first, then its timing string.
    private var reportedCommandString: String? = null
    /**
     * Raised only while onReport assigns a decoded report, so the setter does not echo the
     * device's own state back to it.
     */
    private var isTakingReport = false

    /**
     * Becomes true as soon as the link is up, before the characteristic is found; write checks
     * both.
     */
    var isConnected = false
        private set
    /** The connected device's address. */
    var selectedDevice: String? = null
        private set
    var selectedDeviceName: String? = null
        private set

    var currentProgram: TensProgram? = null
        set(value) {
            val previous = field
            field = value
            // Only a change of timing mode reaches the device; ticks and voltage edits keep it.
            if (!isTakingReport && value != null && (previous == null || previous.executionSpecs.mode != value.executionSpecs.mode)) {
                // Program string first, then timing string, the same order in which the device
                // reports them.
                write(value.commandString())
                write(value.executionSpecs.commandTimingString(value.executionSpecs.mode))
            }
            runListeners(programChangedListeners)
        }

    init {
        // Set in init so that any device picked in the scanner starts a GATT connection.
        scanner.deviceSelectionListener = { device -> connect(device) }
    }

    fun scanForDevices() = scanner.connectBluetooth()

    /**
     * With no current program, nothing changes and onStarted is not called; if the mode is already
     * Start, the setter writes nothing.
     */
    fun startProgram(onStarted: () -> Unit = {}) {
        currentProgram?.let {
            currentProgram = it.withExecutionSpecs(mode = TensProgramTimingMode.Start)
            onStarted()
        }
    }

    fun pauseProgram() {
        currentProgram?.let { currentProgram = it.withExecutionSpecs(mode = TensProgramTimingMode.Pause) }
    }

    fun stopProgram() {
        // Replaces the whole execution specs with StopProgramSpecs; the setter writes only if that
        // changes the mode.
        currentProgram?.let { currentProgram = it.withExecutionSpecs(TensProgramExecutionSpecs.StopProgramSpecs) }
    }

    /**
     * A voltage edit keeps the mode, so the setter writes nothing; the explicit write below sends
     * the program string alone, without a timing string.
     */
    fun updateProgram(v1: Int, v2: Int) {
        currentProgram?.let {
            currentProgram = it.withExecutionSpecs(v1 = v1, v2 = v2)
            write(currentProgram!!.commandString())
        }
    }

    fun rename(name: String) {
        // While disconnected, write drops the command, but selectedDeviceName still takes the new
        // name.
        write(renameCommand(name))
        selectedDeviceName = name
    }

    private fun connect(device: BluetoothDevice) {
        selectedDevice = device.address
        selectedDeviceName = device.name
        // The address and name are recorded before the link exists; the connection is direct
        // (autoConnect false) over LE transport.
        device.connectGatt(activity, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    private fun write(command: String) {
        // Commands sent before service discovery has found the characteristic, or while
        // disconnected, are dropped rather than queued.
        if (!isConnected || characteristic == null) return
        pendingWrites.addLast(command.toByteArray(Charsets.US_ASCII))
        writeNext()
    }

    // The device takes one write at a time; the next one goes when the last is acknowledged.
    private fun writeNext() {
        val gatt = gatt ?: return
        val characteristic = characteristic ?: return
        // Returns while a write is outstanding; onCharacteristicWrite clears isWriting and calls
        // this again for the next entry.
        if (isWriting || pendingWrites.isEmpty()) return
        isWriting = true
        val bytes = pendingWrites.removeFirst()
        // API 33 and newer pass the bytes in the call; older releases must store them in
        // characteristic.value first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(characteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        } else {
            @Suppress("DEPRECATION")
            characteristic.value = bytes
            @Suppress("DEPRECATION")
            gatt.writeCharacteristic(characteristic)
        }
    }

    /**
     * Iterates over a copy so a listener that adds or removes itself cannot break the iteration.
     */
    private fun runListeners(listeners: List<() -> Unit>) = onMain { listeners.toList().forEach { it() } }

    private fun onMain(action: () -> Unit) {
        // Runs at once on the main thread; from a GATT callback thread it is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    /**
     * A "T" report with no held "P" report is dropped, and a second "P" replaces the first;
     * reports with any other first letter are ignored.
     */
    private fun onReport(report: String) {
        if (report.startsWith("P")) {
            reportedCommandString = report
        } else if (report.startsWith("T")) {
            reportedCommandString?.let { commandString ->
                reportedCommandString = null
                // Taken as reported, without writing it back to the device.
                val program = TensProgram.getProgram(commandString, report)
                // The setter runs synchronously inside the assignment, so the flag is raised for
                // exactly that call.
                isTakingReport = true
                currentProgram = program
                isTakingReport = false
            }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = onMain {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                this@BluetoothConnectionManager.gatt = gatt
                isConnected = true
                runListeners(connectionEstablishedListeners)
                // Discovery comes after the connected listeners run, so the characteristic is
                // still null while they run, and commands written then are dropped.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Clears every piece of link state and closes this GATT object; the next
                // connection starts from scratch.
                isConnected = false
                characteristic = null
                pendingWrites.clear()
                isWriting = false
                gatt.close()
                this@BluetoothConnectionManager.gatt = null
                runListeners(connectionDroppedListeners)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = onMain {
            // If the service or characteristic is absent, characteristic stays null and every
            // later write is dropped.
            val found = gatt.getService(SERVICE_UUID)?.getCharacteristic(CHARACTERISTIC_UUID) ?: return@onMain
            characteristic = found
            // Enables notifications only on the phone's side; the descriptor write below asks the
            // device to send them.
            gatt.setCharacteristicNotification(found, true)
            found.getDescriptor(CLIENT_CONFIG_UUID)?.let { descriptor ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                } else {
                    @Suppress("DEPRECATION")
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    @Suppress("DEPRECATION")
                    gatt.writeDescriptor(descriptor)
                }
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) = onMain {
            // The write status is not checked; the queue moves on whether or not the write
            // succeeded.
            isWriting = false
            writeNext()
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            // Decoded on the callback thread, so the posted action carries a string rather than
            // the notification's byte array.
            val report = String(value, Charsets.US_ASCII)
            onMain { onReport(report) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            onCharacteristicChanged(gatt, characteristic, characteristic.value)
        }
    }
}
