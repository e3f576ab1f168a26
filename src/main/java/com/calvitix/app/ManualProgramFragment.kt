/*
 * Lets the user build a manual program with stepper buttons and text fields, stores it in a Room
 * database, and then returns to the previous screen. onViewCreated first records the starting text
 * of each numeric field through readDefaults. It then connects the plus and minus buttons to
 * changeEditTextValue and shows or hides the interval rows according to the selected mode. Cancel
 * compares the current field texts with that record to decide whether to ask before leaving. Save
 * runs save in the lifecycle scope and calls goBack when it completes; goBack posts a fragment
 * result only for the temporary name, pops the back stack and hides the keyboard.
 */
package com.calvitix.app

import android.content.Context
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.calvitix.app.databinding.FragmentManualProgramBinding
import java.util.Date
import kotlinx.coroutines.launch

class ManualProgramFragment : Fragment() {

    private var _binding: FragmentManualProgramBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!
    /**
     * Starting text of each numeric field, keyed by view id; readDefaults fills it once and
     * valuesChanged reads it.
     */
    private val defaultValues: MutableMap<Int, String> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_right)
        _binding = FragmentManualProgramBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any listener can change a field, so the record holds the layout's
        // starting values rather than edited ones.
        readDefaults()

        binding.btnAddVoltage1.setOnClickListener {
            // Each step adds the signed delta and clamps the result to the range 0 to the limit;
            // for example, 78 plus 5 gives 80 and 3 minus 5 gives 0.
            changeEditTextValue(binding.txtVoltage1, 5, 80)
        }

        binding.btnSubtractVoltage1.setOnClickListener {
            changeEditTextValue(binding.txtVoltage1, -5, 80)
        }

        binding.btnAddVoltage2.setOnClickListener {
            changeEditTextValue(binding.txtVoltage2, 5, 80)
        }

        binding.btnSubtractVoltage2.setOnClickListener {
            changeEditTextValue(binding.txtVoltage2, -5, 80)
        }

        binding.btnAddFrequency.setOnClickListener {
            changeEditTextValue(binding.txtFrequency, 10, 500)
        }

        binding.btnSubtractFrequency.setOnClickListener {
            changeEditTextValue(binding.txtFrequency, -10, 500)
        }

        binding.btnAddPulse.setOnClickListener {
            changeEditTextValue(binding.txtPulse, 10, 500)
        }

        binding.btnSubtractPulse.setOnClickListener {
            changeEditTextValue(binding.txtPulse, -10, 500)
        }

        binding.btnAddConnectTime.setOnClickListener {
            changeEditTextValue(binding.txtConnectTime, 5, 80)
        }

        binding.btnSubtractConnectTime.setOnClickListener {
            changeEditTextValue(binding.txtConnectTime, -5, 80)
        }

        binding.btnAddDisconnectTime.setOnClickListener {
            changeEditTextValue(binding.txtDisconnectTime, 5, 80)
        }

        binding.btnSubtractDisconnectTime.setOnClickListener {
            changeEditTextValue(binding.txtDisconnectTime, -5, 80)
        }

        binding.selectedProgramMode.setOnCheckedChangeListener { _, checkedId ->
            binding.connectTimeContainer.visibility = if (checkedId == binding.rbtnTens.id)
                View.GONE
            else
                View.VISIBLE
            // Copying the first row's visibility keeps the two interval rows shown or hidden
            // together.
            binding.disconnectTimeContainer.visibility = binding.connectTimeContainer.visibility
        }

        binding.btnCancelManualProgram.setOnClickListener {
            // The app leaves without a prompt only when every recorded field still shows its
            // starting text; the name and mode are not part of that record.
            if (valuesChanged())
                MessageView(requireActivity())
                    .setContent("You have unsaved changes in this program, do you want to discard changes and leave?")
                    .setHeader("Warning")
                    .setOnOk { goBack() }
                    .show()
            else goBack()
        }

        binding.btnSaveProgram.setOnClickListener {
            // When the name is empty, the temporary name is filled in after the warning closes,
            // and only then does the save start.
            if (binding.txtManualProgramName.text.toString().isEmpty())
                MessageView(requireActivity())
                .setContent("You have not entered program name, it will be saved as 'Temp Program'.")
                .setHeader("Warning")
                .setOnClose {
                    binding.txtManualProgramName.setText(tempProgramName(requireContext()))
                    // goBack runs once the save ends, unless the user has already left this screen.
                    lifecycleScope.launch{ save() }.invokeOnCompletion { if (isAdded) goBack() }
                }.show()
            else
                lifecycleScope.launch { save() }.invokeOnCompletion { if (isAdded) goBack() }
        }
    }

    suspend fun save()
    {
        // A new database instance is built on every save and closed at its end.
        val db = Room.databaseBuilder(
            requireContext(),
            CustomProgramDatabase::class.java, "database"
        ).build()
        // Keep the binding for the whole save, across the database calls
        val binding = this.binding

        // Any checked id other than the Tens and EMS buttons, including none being checked, falls
        // through to Faradic.
        val programType = when (binding.selectedProgramMode.checkedRadioButtonId) {
            
            binding.rbtnTens.id -> TensProgramMode.Tens
            binding.rbtnEms.id -> TensProgramMode.EMS
            else -> TensProgramMode.Faradic
        }

        val connectTime = if (programType != TensProgramMode.Tens) binding.txtConnectTime.getIntValue() else 0
        val disconnectTime = if (programType != TensProgramMode.Tens) binding.txtDisconnectTime.getIntValue() else 0
        // Total time is stored in seconds; for example, 2 minutes and 30 seconds gives 150.
        val totalTime = binding.txtTotalTimeSeconds.getIntValue() + (binding.txtTotalTimeMinutes.getIntValue() * 60);
        val allPrograms = db.dao().getCustomPrograms()
        // Names are matched exactly, and only the first match is deleted, so saving under an
        // existing name replaces that entry instead of adding a second one.
        val sameNamePrograms = allPrograms.filter { p -> p.name == binding.txtManualProgramName.text.toString() }
        if (sameNamePrograms.isNotEmpty())
        {
            db.dao().deleteCustomProgram(sameNamePrograms[0].id)
        }
        val item = CustomProgramData(
            name = binding.txtManualProgramName.text.toString(),
            voltage1 = binding.txtVoltage1.getIntValue(),
            voltage2 = binding.txtVoltage2.getIntValue(),
            frequency = binding.txtFrequency.getIntValue(),
            pulse = binding.txtPulse.getIntValue(),
            disconnectInterval = disconnectTime,
            connectInterval = connectTime,
            programType = programType,
            totalTime = totalTime)

        // The database is closed after the upsert, and the function returns only then, which is
        // when the completion handler in the Save listener calls goBack.
        db.dao().upsertCustomProgram(item)
        db.close()
        Log.d("Mory", "save: " + Date().time)
    }

    private fun changeEditTextValue(et: EditText, value: Int, extremeValue: Int) {
        // toInt throws NumberFormatException when the field is empty or not a whole number.
        var v = et.text.toString().toInt() + value
        // The upper bound is applied first and negative results are then shown as 0, so the field
        // always ends within the range 0 to extremeValue.
        if (v > extremeValue) v = extremeValue
        et.setText((if (v < 0) 0 else v).toString())
    }

    private fun readDefaults()
    {
        defaultValues[binding.txtVoltage1.id] = binding.txtVoltage1.text.toString()
        defaultValues[binding.txtVoltage2.id] = binding.txtVoltage2.text.toString()
        defaultValues[binding.txtFrequency.id] = binding.txtFrequency.text.toString()
        defaultValues[binding.txtPulse.id] = binding.txtPulse.text.toString()
        defaultValues[binding.txtTotalTimeSeconds.id] = binding.txtTotalTimeSeconds.text.toString()
        defaultValues[binding.txtTotalTimeMinutes.id] = binding.txtTotalTimeMinutes.text.toString()
        defaultValues[binding.txtDisconnectTime.id] = binding.txtDisconnectTime.text.toString()
        defaultValues[binding.txtConnectTime.id] = binding.txtConnectTime.text.toString()
    }

    fun goBack() {
        Log.d("Mory", "back: ${Date().time}")
        // Only a program saved under the temporary name sends true under BundleKey to
        // ProgramsFragment.ProgramResultKey; other names pop back without a result.
        if (binding.txtManualProgramName.text.toString() == tempProgramName(requireContext()))
        {
            setFragmentResult(
                ProgramsFragment.ProgramResultKey, bundleOf(
                    BundleKey to true
                )
            )
        }

        parentFragmentManager.popBackStack()
        // The keyboard is hidden using the window token of whichever view currently has focus; if
        // nothing has focus, the keyboard is left as it is.
        val focusedView = requireActivity().currentFocus
        focusedView?.let{
            val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    private fun valuesChanged() : Boolean
    {
        for (d in defaultValues)
            // Each field is looked up through the activity by its recorded id, so those ids must
            // be findable in the activity's view tree while this fragment is shown.
            if (requireActivity().findViewById<EditText>(d.key).text.toString() != d.value) {
                return true
            }
        return false
    }

    /**
     * The binding is cleared here, so binding must not be used after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the backing field lets the view be released; any later binding access throws
        // because of the non-null assertion.
        _binding = null
    }

    companion object
    {
        // Key under which goBack places true in the fragment result.
        const val BundleKey = "ShouldStart"
        // The string is read from resources on each call, so the Save listener and goBack compare
        // against the same localized text.
        fun tempProgramName(context: Context) = context.getString(R.string.temp_program)
    }
}
