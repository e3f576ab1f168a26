/*
 * Shows and controls the TENS program held in the shared bluetoothConnectionManager: its name,
 * icon, description, two voltages, remaining time and the start, pause and stop buttons.
 * onCreateView inflates the binding, onViewCreated wires the buttons in setupViews and draws the
 * program with loadCurrentProgram, and onDestroyView drops the binding. setupViews adds
 * loadCurrentProgram to BluetoothConnectionManager.programChangedListeners and onDestroyView
 * removes it. The voltage fields write through observable properties into currentProgram, and
 * updateTime advances elapsedTime one tick at a time. The navigation destination id and the last
 * tick time live in the companion object, so every instance of the fragment shares them.
 */
package com.calvitix.app

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvitix.app.MainActivity.Companion.bluetoothConnectionManager
import com.calvitix.app.databinding.FragmentMainBinding
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainFragment : Fragment() {
    private var _binding: FragmentMainBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * span and the !! throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // remember the navigation destination of this fragment
        if (currentNavigationFragment == 0) {
            // Only the first view creation in the process stores an id, because the field is in
            // the companion object; loadCurrentProgram compares against it so the time is drawn
            // only while this destination is shown.
            currentNavigationFragment = findNavController().currentDestination!!.id
        }

        // update custom programs
        lifecycleScope.launch {
            // The coroutine runs on lifecycleScope and is not awaited, so loadCurrentProgram and
            // setupViews below run without waiting for it.
            TensProgram.updateCustomPrograms(requireContext())
        }

        // load current running program
        loadCurrentProgram()

        // setup UI from elements and views
        setupViews()
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The last argument is false, so the view is not attached to container here; it becomes
        // the fragment's view by being returned.
        _binding = FragmentMainBinding.inflate(inflater, container, false)

        // return main view
        return binding.root
    }

    /**
     * Clearing the binding and removing the listener keeps later program changes from reaching
     * views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // free binding object reference
        _binding = null

        // remove listeners
        BluetoothConnectionManager.programChangedListeners
            .remove(::loadCurrentProgram)
    }

    /**
     * Per-instance flag that starts false, so the first tap on drawerButton animates the drawer to
     * translationY 0 and then sets the flag to true.
     */
    private var isDrawerOpen = false

    /**
     * Must run after onCreateView because it reads binding, and it registers the listener that
     * onDestroyView removes.
     */
    private fun setupViews() {
        // listen on program change to refresh UI
        BluetoothConnectionManager.programChangedListeners
            .add(::loadCurrentProgram)

        // toggle drawer
        binding.drawerButton.setOnClickListener {
            binding.bottomDrawer.animate()?.apply {
                if (isDrawerOpen) {
                    // An open drawer slides down by 180 dp converted to pixels, for example 360 px
                    // at density 2, and the button turns to 180 degrees.
                    translationY(180.dpToPx())
                    binding.drawerButton.animate().rotation(180F)
                } else {
                    translationY(0F)
                    binding.drawerButton.animate().rotation(0F)
                }
                // The flag flips after the animations are started, so it describes the state the
                // drawer is moving toward.
                isDrawerOpen = !isDrawerOpen

                // hide keyboard
                requireActivity().currentFocus?.let { view ->
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard for the view holding focus, such as a voltage field being
                    // edited.
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        // set current program name
        bluetoothConnectionManager?.currentProgram?.let { currentProgram ->
            setupDescriptionButton(currentProgram)
            binding.tvCurrentProgram.text = currentProgram.getProgramName(requireContext())
            setupProgramIcon(currentProgram)
        }

        binding.btnAddVoltage1.setOnClickListener {
            // Each button steps by 5, and changeVoltage keeps the result between 0 and 80.
            changeVoltage(binding.txtVoltage1, 5)
        }
        binding.btnSubtractVoltage1.setOnClickListener {
            changeVoltage(binding.txtVoltage1, -5)
        }
        binding.btnAddVoltage2.setOnClickListener {
            changeVoltage(binding.txtVoltage2, 5)
        }
        binding.btnSubtractVoltage2.setOnClickListener {
            changeVoltage(binding.txtVoltage2, -5)
        }

        binding.txtVoltage1.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty text becomes 0, and any other text is parsed as an Int; the assignment
                    // fires voltage1's observer, which copies the value into currentProgram.
                    voltage1 = text?.let {
                        if (text.isNotEmpty()) text.toString().toInt() else 0
                    } ?: 0
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // setText triggers the watcher added just above, so the stored voltage1 is written
            // back to itself and pushed into currentProgram once more.
            setText(voltage1.toString())
        }
        binding.txtVoltage2.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    voltage2 = text?.let {
                        if (text.isNotEmpty()) text.toString().toInt() else 0
                    } ?: 0
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            setText(voltage2.toString())
        }

        binding.btnApplyVoltage.setOnClickListener {
            // Taps drawerButton through code, running the same toggle as a real tap, before both
            // voltages are sent with updateProgram.
            binding.drawerButton.callOnClick()
            bluetoothConnectionManager?.updateProgram(voltage1, voltage2)
        }

        binding.btnStartProgram.setOnClickListener {
            bluetoothConnectionManager?.currentProgram?.let {
                // The callback passed to startProgram is updateTime, and lastUpdate is set to now
                // so the first tick measures its gap from the moment of the start.
                bluetoothConnectionManager?.startProgram {
                    updateTime()
                }
                binding.btnStartProgram.visibility = View.GONE
                binding.btnPauseProgram.visibility = View.VISIBLE
                lastUpdate = Calendar.getInstance().time
            } ?: run {
                Toast.makeText(mainActivity, getString(R.string.select_program_prompt), Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnPauseProgram.setOnClickListener {
            bluetoothConnectionManager?.currentProgram?.let {
                bluetoothConnectionManager?.pauseProgram()
                // Cancelling the pending tick keeps elapsedTime from advancing while paused.
                timerJob?.cancel()
                binding.btnStartProgram.visibility = View.VISIBLE
                binding.btnPauseProgram.visibility = View.GONE
            } ?: run {
                Toast.makeText(mainActivity, getString(R.string.select_program_prompt), Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnStopProgram.setOnClickListener {
            // Stopping happens only when the running flag is set, which also cancels any pending
            // tick; in every other case the user only gets a message.
            if (bluetoothConnectionManager?.currentProgram?.executionSpecs?.isRunning == true) {
                bluetoothConnectionManager?.stopProgram()
                timerJob?.cancel()
            } else {
                Toast.makeText(mainActivity, getString(R.string.no_running_program), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupDescriptionButton(program: TensProgram) {
        binding.btnShowDescription.setOnClickListener {
            val programDetails = program.getProgramDetails(requireContext())
            val programName = program.getProgramName(requireContext())
            MessageView(requireActivity())
                .setHeader(programName)
                .setContent(programDetails)
                .show()
        }
    }

    private fun setupProgramIcon(program: TensProgram) {
        // The when has one branch per listed TensProgramType, each giving a drawable for the icon.
        binding.currentProgramImage.setImageResource(when (program.type) {
            TensProgramType.Sports -> R.drawable.sports_icon
            TensProgramType.Muscle -> R.drawable.muscles_icon
            TensProgramType.Joint -> R.drawable.joints_icon
            TensProgramType.Nerve -> R.drawable.nerves_icon
            TensProgramType.Others -> R.drawable.other_programs_icon
            TensProgramType.Custom -> R.drawable.manual_icon
        })
    }

    private var timerJob: Job? = null

    private var totalTime: Int = 0

    /**
     * Each call cancels the previous job, so at most one tick is pending. The job waits 1 s,
     * performs a single tick and ends. A further tick happens only when updateTime is called
     * again, for example from loadCurrentProgram while the program is running or from the callback
     * given to startProgram.
     */
    internal fun updateTime() {
        timerJob?.cancel()
        timerJob = lifecycleScope.launch {
            delay(1000)

            bluetoothConnectionManager?.let {
                if (it.isConnected && it.currentProgram?.executionSpecs?.isRunning == true) {
                    it.currentProgram?.let { program ->
                        val current = Calendar.getInstance().time
                        // Seconds since the last tick, taking now when nothing has been stored
                        // yet, which gives 0. A gap of 2.4 s counts as 2 seconds, so a late or
                        // throttled coroutine still catches up. A gap of 1.5 s or less counts as a
                        // single second.
                        val diff = (current.time - (lastUpdate?.time ?: current.time)).toFloat() / 1000
                        val toAdd = if (diff > 1.5) diff.roundToInt() else 1
                        // With elapsedTime 58, totalTime 60 and a gap of 2.4 s, toAdd is 2 and
                        // newTime is 60, which is not over 60, so it is stored as is.
                        val newTime = program.executionSpecs.elapsedTime + toAdd
                        // Once the step would run past the program's total time, elapsedTime stops
                        // at that total.
                        if (newTime > program.executionSpecs.totalTime) {
                            it.currentProgram = program.withExecutionSpecs(
                                elapsedTime = program.executionSpecs.totalTime
                            )
                            Log.v("Kiro", totalTime.toString())
                        } else {
                            it.currentProgram = program.withExecutionSpecs(
                                elapsedTime = newTime
                            )
                        }
                        // The tick time goes into the companion object, so the next tick, even
                        // from a new fragment instance, measures its gap from here.
                        lastUpdate = Calendar.getInstance().time
                    }
                } else {
                    // When there is no connection or the program is not running, lastUpdate is
                    // cleared, so the next tick's gap is 0 and it adds exactly one second.
                    lastUpdate = null
                }
            }
        }
    }


    /**
     * Redraws the screen from currentProgram and, while the program runs, schedules the next tick
     * through updateTime.
     */
    internal fun loadCurrentProgram() {
        bluetoothConnectionManager?.currentProgram?.let { program ->

            // update voltage values
            if (voltage1 != program.executionSpecs.v1) {
                voltage1 = program.executionSpecs.v1
                binding.txtVoltage1.setText(voltage1.toString())
            }
            if (voltage2 != program.executionSpecs.v2) {
                voltage2 = program.executionSpecs.v2
                binding.txtVoltage2.setText(voltage2.toString())
            }

            // show current running program title
            binding.tvCurrentProgram.text = program.getProgramName(requireContext())

            // show running program time or time on load
            val remainingTime = program.executionSpecs.let {
                // Remaining seconds, for example 300 - 175 = 125.
                it.totalTime - it.elapsedTime
            }

            if (program.executionSpecs.isRunning) {
                updateTime()
                binding.btnStartProgram.visibility = View.GONE
                binding.btnPauseProgram.visibility = View.VISIBLE
            } else {
                binding.btnStartProgram.visibility = View.VISIBLE
                binding.btnPauseProgram.visibility = View.GONE
            }

            // show time only when on current fragment
            findNavController().currentDestination?.let { navigation ->
                if (navigation.id == currentNavigationFragment) {
                    // For 125 remaining seconds, 125 / 60 = 2 and 125 % 60 = 5 are shown as
                    // "02:05", and the gauge gets 125 / 300, about 0.42.
                    binding.txtTime.text =
                        "%02d".format(remainingTime / 60) + ":" + "%02d".format(remainingTime % 60)
                    binding.timerGauge.setArcProportion(
                        remainingTime.toFloat() / program.executionSpecs.totalTime
                    )
                }
            }


            // show icon and description of running program
            setupProgramIcon(program)
            setupDescriptionButton(program)

        } ?: run {
            /* clear program on null */
            binding.tvCurrentProgram.text = resources.getText(R.string.no_program)
            // With no program the screen shows zero time, an empty gauge and the start button.
            binding.txtTime.text = "00:00"
            binding.timerGauge.setArcProportion(0F)
            binding.btnStartProgram.visibility = View.VISIBLE
            binding.btnPauseProgram.visibility = View.GONE
        }
    }

    /**
     * Starts at 30, and every assignment, even of the same value, replaces currentProgram with a
     * copy holding the new v1; when the manager or the program is null nothing is written.
     */
    private var voltage1: Int by Delegates.observable(30) { _, _, newValue ->
        // push changed voltage to current running program
        bluetoothConnectionManager?.apply {
            currentProgram = currentProgram?.withExecutionSpecs(v1 = newValue)
        }
    }

    /**
     * Works like voltage1, but for v2.
     */
    private var voltage2: Int by Delegates.observable(30) { _, _, newValue ->
        // push changed voltage to current running program
        bluetoothConnectionManager?.apply {
            currentProgram = currentProgram?.withExecutionSpecs(v2 = newValue)
        }
    }

    /**
     * Adds value to the field's number and keeps the result between 0 and 80: 78 + 5 gives 80 and
     * 3 - 5 gives 0. The new text reaches voltage1 or voltage2 through the field's watcher.
     */
    private fun changeVoltage(txtVoltage: EditText, value: Int) {
        txtVoltage.apply {
            setText((text.toString().toInt() + value)
                .let { if (it > 80) 80 else it }
                .let { if (it < 0) 0 else it }.toString())
        }
    }

    /**
     * Divides by the system display density, so 360 at density 2 gives 180.
     */
    private fun Int.pxToDp(): Float {
        return (this / Resources.getSystem().displayMetrics.density)
    }

    /**
     * Multiplies by the system display density, so 180 at density 2 gives 360.
     */
    private fun Int.dpToPx(): Float {
        return (this * Resources.getSystem().displayMetrics.density)
    }

    companion object {
        /**
         * Zero means no destination has been stored yet.
         */
        private var currentNavigationFragment: Int = 0
        private var lastUpdate: Date? = null
    }

    /**
     * Null when the hosting activity is not a MainActivity.
     */
    private val mainActivity get() = requireActivity() as? MainActivity
}
