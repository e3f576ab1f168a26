package com.calvitix.app

import android.app.LocaleManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.calvitix.app.databinding.FragmentSettingsBinding
import java.util.Locale

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * This is null when the hosting activity is not a MainActivity.
     */
    private val mainActivity get() = requireActivity() as? MainActivity

    /**
     * The first selection event after launch comes from the initial setSelection, not from the
     * user.
     */
    private var isLaunching = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fill the spinner with language names
        val languages = resources.getStringArray(R.array.language_items)
        // Language codes, used for the language switch and matched to the spinner positions.
        val languageCodes = resources.getStringArray(R.array.language_codes)
        // The picked language code, applied when the settings are confirmed.
        var languageCode = ""

        binding.languageSpinner.adapter = LanguageSpinnerAdapter(requireContext(), R.layout.spinner_item, languages.toMutableList())
        binding.languageSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Prevents the spinner from posting when the fragment is launched.
                // The spinner always posts once when launched, so that first selection is ignored.
                if (isLaunching) {
                    isLaunching = false
                    return
                }
                // This stores the language code at the same position. It is applied only when the
                // apply button is pressed.
                languageCode = languageCodes[position]
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
                Log.v("Tavi", "Nothing selected")
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // Android OS incorporated language switching from API 33
            // so try and set the language from there.
            val lm = requireContext().getSystemService(LocaleManager::class.java)

            // The system locale manager is the source here. If the stored code is not in
            // language_codes, the index is -1.
            val locales = lm?.applicationLocales
            if(locales != null)
                if (!locales.isEmpty) {
                    languageCode = locales[0].toString()
                    val index = languageCodes.indexOf(languageCode)

                    binding.languageSpinner.setSelection(index)
                }
        }
        else {
            // Try and set the language from a preference previously specified by this app
            val locales = AppCompatDelegate.getApplicationLocales()
            var index : Int
            // No app-specific locale has been set yet. The order tried is the system language,
            // then English.
            if (locales.isEmpty) {
                // Fall back to the system locale
                index = languageCodes.indexOf(Locale.getDefault().language)
                // Else fall back to the default English language
                if(index < 0) index = languageCodes.indexOf("en")
            }
            else {
                index = languageCodes.indexOf(locales[0].toString())
            }
            binding.languageSpinner.setSelection(index)
        }

        // Update the value on which view is currently connected to
        if (MainActivity.bluetoothConnectionManager != null) {
            if (MainActivity.bluetoothConnectionManager!!.isConnected) {
                binding.txtDeviceSerial.text = MainActivity.bluetoothConnectionManager?.selectedDevice.toString()
                binding.txtDeviceName.setText(MainActivity.bluetoothConnectionManager?.selectedDeviceName)
                binding.txtDeviceName.isEnabled = true
            }
            else {
                binding.txtDeviceSerial.text = resources.getString(R.string.disconnected)
                binding.txtDeviceName.setText("")
                binding.txtDeviceName.isEnabled = false
            }
        }

        // Keep the device fields up to date when the connection changes
        BluetoothConnectionManager.connectionEstablishedListeners.add(this::connectionEstablished)
        BluetoothConnectionManager.connectionDroppedListeners.add(this::connectionDropped)

        binding.btnApplySettings.setOnClickListener {
            // An empty code means the user picked nothing since launch, so the locale is left
            // unchanged.
            if (languageCode.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireContext().getSystemService(LocaleManager::class.java)?.applicationLocales =
                        LocaleList.forLanguageTags(languageCode)
                }
                else {
                    AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.forLanguageTags(languageCode)
                    )
                }
            }

            // Renaming is sent only while a device is connected. The name is the current text of
            // the field.
            if(MainActivity.bluetoothConnectionManager?.isConnected == true)
                MainActivity.bluetoothConnectionManager?.rename(binding.txtDeviceName.text.toString())
        }
    }

    /**
     * This uses the binding, so it must only run between onCreateView and onDestroyView.
     */
    fun connectionEstablished() {
        binding.txtDeviceName.setText(MainActivity.bluetoothConnectionManager?.selectedDeviceName)
        binding.txtDeviceName.isEnabled = true
        binding.txtDeviceSerial.text = MainActivity.bluetoothConnectionManager?.selectedDevice.toString()
    }

    fun connectionDropped() {
        binding.txtDeviceName.setText("")
        binding.txtDeviceName.isEnabled = false
        binding.txtDeviceSerial.text = resources.getString(R.string.disconnected)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The callbacks are unregistered before the binding is cleared below, since they
        // dereference it.
        BluetoothConnectionManager.connectionEstablishedListeners.remove(this::connectionEstablished)
        BluetoothConnectionManager.connectionDroppedListeners.remove(this::connectionDropped)
        // Clearing the binding releases the view hierarchy. After this, binding throws.
        _binding = null
    }
}
