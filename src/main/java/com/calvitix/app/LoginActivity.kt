/*
 * A sign-up screen. Checking the terms box opens a dialog whose close button unchecks it again.
 * The sign-up button checks the email and phone, requires the box to be checked, then sends the
 * entered details through Mailer.send. The callbacks passed to Mailer.send show a dialog that
 * cannot be dismissed and later close it. On success they store the signed-up flag and open
 * MainActivity in a fresh task.
 */
package com.calvitix.app

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        // Forces the light theme for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // This fires on every change, including the uncheck made in the close handler below. That
        // call passes false, so no dialog opens again.
        findViewById<CheckBox>(R.id.cbTOS).setOnCheckedChangeListener { checkBox, b ->
            //show TOS
            if(b) {
                val messageView = MessageView(this)
                messageView.setHeader(getString(R.string.terms_of_service))
                messageView.setContent(getString(R.string.terms_of_service_text))
                // Accepting does nothing here, so the box stays checked.
                messageView.setOnOk {

                }
                messageView.setOnClose {
                    // Closing without accepting reverts the checkbox, so signing up stays blocked
                    // until the terms are accepted.
                    findViewById<CheckBox>(R.id.cbTOS).isChecked = false
                    Toast.makeText(this, R.string.terms_of_service_toast, Toast.LENGTH_LONG).show()
                }
                messageView.show()
            }
        }
        findViewById<Button>(R.id.btnSignup).setOnClickListener {
            val email = findViewById<EditText>(R.id.txtEmail).text.toString()
            val phone = findViewById<EditText>(R.id.txtPhone).text.toString()
            // The serial is not validated and goes into the message as typed, even when it is
            // empty.
            val serial = findViewById<EditText>(R.id.txtDeviceSerial).text.toString()

            val isMailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            val isPhoneNumberValid = Patterns.PHONE.matcher(phone).matches()
            val isTOSChecked = findViewById<CheckBox>(R.id.cbTOS).isChecked

            // Both fields must be valid before the terms box is looked at. Invalid input therefore
            // gets the generic error even when the terms are unchecked.
            if(isPhoneNumberValid and isMailValid) {
                if(!isTOSChecked) {
                    Toast.makeText(this, R.string.no_tos_error_meesage, Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                val content = "ایمیل: $email\n" +
                        "شماره تماس: $phone\n" +
                        "سریال دستگاه: $serial"

                // The dialog cannot be dismissed by back, outside touch or close, so the user
                // waits until the send finishes and dismiss runs.
                val loadingMessage = MessageView(this)
                loadingMessage.setHeader(getString(R.string.registration))
                loadingMessage.setContent(getString(R.string.registration_message))
                loadingMessage.setCancelable(false)
                loadingMessage.setCanceledOnTouchOutside(false)
                loadingMessage.setClosable(false)
                // The send runs in lifecycleScope, so it is cancelled if this activity is
                // destroyed.
                lifecycleScope.launch {
                    //do send
                    Mailer.send(
                        this@LoginActivity,
                        content,
                        "CalviTix Registration Email",
                        getString(R.string.registration_success),
                        onBeforeSendOperations = {
                            loadingMessage.show()
                        },
                        onSent = {
                            lifecycleScope.launch {
                                // MainActivity, which clears this task, starts only once the
                                // signed-up flag is stored.
                                applicationContext.dataStore.edit { settings ->
                                    settings[booleanPreferencesKey("isSignedUp")] = true
                                }

                                val intent = Intent(applicationContext, MainActivity::class.java)
                                // CLEAR_TASK together with NEW_TASK removes this screen from the
                                // back stack, so pressing back from MainActivity does not return
                                // here.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        },
                        onAfterSendOperations = {
                            loadingMessage.dismiss()
                        }
                    )
                }
            }
            else {
                // Shown whenever the email or the phone fails its pattern.
                Toast.makeText(applicationContext, getString(R.string.wrong_registration_error),
                    Toast.LENGTH_LONG).show()
            }
        }
    }

}
