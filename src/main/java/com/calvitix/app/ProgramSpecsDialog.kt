/*
 * Shows one program's settings in a full-screen dialog, lets the user edit two voltages and the
 * total time, and passes them back through the OK callback. Callbacks must be set before show()
 * triggers onCreate, since onCreate hides the OK button when none is set. Text watchers keep
 * voltage1, voltage2 and totalTime in step with their fields, while frequency, pulse, hold and
 * rest are display only. Either button runs its callback and then dismisses.
 */
package com.calvitix.app

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.calvitix.app.databinding.ProgramSpecsDialogBinding

class ProgramSpecsDialog (
    var c: Activity,    // Activity context
    var programId: Int // id of the program selected
    ) : Dialog(c), View.OnClickListener {

    /**
     * Both stay null until their setters run; onOk receives voltage1, voltage2 and totalTime in
     * seconds.
     */
    private var onClose: (()->Unit)? = null;
    private var onOk: ((Int, Int, Int)->Unit)? = null;
    private lateinit var binding: ProgramSpecsDialogBinding;
    private val defaultVoltage = 30
    private var voltage1 = 0
    private var voltage2 = 0
    private var totalTime = 0
    private var frequency = 0
    private var pulse = 0
    private var connectTime = 0
    private var disconnectTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProgramSpecsDialogBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(binding.root)

        // Throws if no program exists for programId.
        val program = TensProgram.getProgram(programId)!!
        val specs = program.executionSpecs

        voltage1 = specs.v1
        voltage2 = specs.v2
        totalTime = specs.totalTime
        frequency = program.frequency
        pulse = program.pulse
        connectTime = program.onTime
        disconnectTime = program.offTime

        binding.btnOkMessage.setOnClickListener(this)
        // Checked only once, at creation, so setting onOk afterwards does not reveal the button.
        if (onOk == null) binding.btnOkMessage.visibility = View.INVISIBLE
        binding.btnCloseMessage.setOnClickListener(this)
        binding.txtProgramName.text = program.getProgramName(c)

        binding.txtTotalTimeSeconds.apply {
            // totalTime is split across two fields, so 125 seconds shows as minutes 2 and seconds
            // 5. The text is set before the watcher is attached, so the initial fill does not
            // recompute.
            text = (totalTime % 60).toString()
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Recomputed from both fields on every edit, with empty or non-numeric text
                    // counting as 0: minutes "2" and seconds "5" give 125.
                    totalTime = (s.toString().toIntOrNull() ?: 0) + (binding.txtTotalTimeMinutes.text.toString().toIntOrNull() ?: 0) * 60
                }
            })
        }
        binding.txtTotalTimeMinutes.apply {
            text = (totalTime/60).toString()
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    totalTime = (s.toString().toIntOrNull() ?:0)*60 + (binding.txtTotalTimeSeconds.text.toString().toIntOrNull() ?: 0)
                }
            })
        }

        binding.txtVoltage1.apply {
            setText(voltage1.toString())
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An empty or non-numeric field sets the voltage to 0.
                    voltage1 = s.toString().toIntOrNull() ?: 0
                }
            })
        }
        binding.txtVoltage2.apply {
            setText(voltage2.toString())
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    voltage2 = s.toString().toIntOrNull() ?: 0
                }
            })
        }

        // Edits to these four fields are never read back into the dialog's values.
        binding.txtFrequency.setText(frequency.toString())
        binding.txtPulse.setText(pulse.toString())
        binding.txtHold.setText(connectTime.toString())
        binding.txtRest.setText(disconnectTime.toString())
    }

    override fun show() {
        super.show()

        /****
         * To set width and height of dialog
         */
        val lp = WindowManager.LayoutParams()
        // Copying the current attributes first means only the width and height change.
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        window!!.attributes = lp
        // A transparent background lets the full-screen window show only the layout's own drawing.
        window!!.setBackgroundDrawable(ColorDrawable(c.resources.getColor(R.color.transparent)))
    }

    /**
     * Returns this so calls can chain, as in setOnOkClicked { }.show().
     */
    fun setOnOkClicked(onOk: (Int, Int, Int) -> Unit): ProgramSpecsDialog {
        this.onOk = onOk
        return this
    }
    fun setOnCloseClicked(onClose: () -> Unit): ProgramSpecsDialog {
        this.onClose = onClose
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCloseMessage -> {
                onClose?.invoke()
            }
            R.id.btnOkMessage -> {
                onOk?.invoke(voltage1, voltage2, totalTime)
            }
        }
        // Runs after whichever callback fired, and also for any other clicked view.
        dismiss()
    }

}
