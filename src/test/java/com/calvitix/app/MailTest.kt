/*
 * Robolectric tests that drive the sign-up form of LoginActivity and the suggestion screen of
 * MainActivity against a GreenMail SMTP server running in the same process. Before each test the
 * server starts on a free port, Mailer is pointed at it and the stored isSignedUp flag is reset to
 * false; after each test the server stops. The signUp and sendSuggestion helpers fill a form and
 * click its button. The tests then check the server's received messages and the latest toast,
 * dialog or started activity, polling with waitFor for results that arrive after the click.
 */
package com.calvitix.app

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MailTest {
    /**
     * Port 0 with dynamicPort lets the server bind any free port, so the real port has to be read
     * from mail.smtp once it has started.
     */
    private val mail = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort())

    @Before
    fun startServer() {
        mail.start()
        // Mailer's host and port are global, so they are set again for every test, after start,
        // when the bound port is known.
        Mailer.smtpHost = "127.0.0.1"
        Mailer.smtpPort = mail.smtp.port
        runBlocking {
            // Writing false here makes every test start signed out, whatever an earlier sign-up
            // test stored.
            RuntimeEnvironment.getApplication().dataStore.edit { it[booleanPreferencesKey("isSignedUp")] = false }
        }
    }

    @After
    fun stopServer() = mail.stop()

    /**
     * Ticking the box opens the terms dialog, which is accepted with its OK button; with
     * acceptTerms false the box is left alone. The device serial is always SN-42.
     */
    private fun signUp(email: String, phone: String, acceptTerms: Boolean): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.view<EditText>(R.id.txtEmail).setText(email)
        activity.view<EditText>(R.id.txtPhone).setText(phone)
        activity.view<EditText>(R.id.txtDeviceSerial).setText("SN-42")
        if (acceptTerms) {
            activity.view<CheckBox>(R.id.cbTOS).isChecked = true
            idle()
            latestDialog()!!.findViewById<Button>(R.id.btnOkMessage).performClick()
        }
        activity.view<Button>(R.id.btnSignup).performClick()
        idle()
        return activity
    }

    @Test
    fun validSignUpMailsTheDetailsStoresTheFlagAndOpensMain() {
        val activity = signUp("user@example.com", "09121234567", acceptTerms = true)
        // nextStartedActivity removes the intent it returns, so the class check sits inside the
        // same polled call that ends the wait.
        waitFor { shadowOf(activity).nextStartedActivity?.also { assertEquals(MainActivity::class.java.name, it.component!!.className) } != null }
        // single fails on zero or several messages, so one sign-up must send exactly one mail.
        val message = mail.receivedMessages.single()
        assertEquals("CalviTix Registration Email", message.subject)
        val body = message.content.toString()
        assertTrue(body.contains("user@example.com") && body.contains("09121234567") && body.contains("SN-42"))
        assertEquals(activity.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast())
        val key = booleanPreferencesKey("isSignedUp")
        waitFor { runBlocking { activity.dataStore.data.first()[key] } == true }
    }

    @Test
    fun badEmailOrUntickedTermsSendNothing() {
        val bad = signUp("not-an-email", "09121234567", acceptTerms = true)
        assertEquals(bad.getString(R.string.wrong_registration_error), ShadowToast.getTextOfLatestToast())
        val unticked = signUp("user@example.com", "09121234567", acceptTerms = false)
        assertEquals(unticked.getString(R.string.no_tos_error_meesage), ShadowToast.getTextOfLatestToast())
        // The absence of a mail cannot be polled for, so the test sleeps and runs the looper once
        // before checking that nothing arrived.
        Thread.sleep(300)
        idle()
        assertEquals(0, mail.receivedMessages.size)
        assertNull(shadowOf(unticked).nextStartedActivity)
    }

    @Test
    fun tickingTheTermsShowsThemAndClosingUnticks() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val box = activity.view<CheckBox>(R.id.cbTOS)
        box.isChecked = true
        idle()
        val terms = latestDialog()!!
        assertEquals(activity.getString(R.string.terms_of_service_text), terms.text(R.id.messageContents))
        terms.findViewById<android.view.View>(R.id.btnCloseMessage).performClick()
        assertFalse(box.isChecked)
        assertEquals(activity.getString(R.string.terms_of_service_toast), ShadowToast.getTextOfLatestToast())
    }

    private fun sendSuggestion(text: String): MainActivity {
        val activity = startMain()
        activity.openFromDrawer(R.id.menuComment)
        activity.view<EditText>(R.id.txtSuggestion).setText(text)
        activity.view<Button>(R.id.btnSendComment).performClick()
        idle()
        return activity
    }

    @Test
    fun suggestionArrivesAsOneMail() {
        val activity = sendSuggestion("More programs, please")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.suggestion_sent_successfully) }
        val message = mail.receivedMessages.single()
        assertEquals("CalviTix User Comment", message.subject)
        // trim drops the line breaks around the body text.
        assertEquals("More programs, please", message.content.toString().trim())
    }

    @Test
    fun suggestionWithServerDownShowsTheErrorDialog() {
        mail.stop()
        val activity = sendSuggestion("Hello")
        // runCatching turns a dialog without a messageHeader view, whose lookup throws, into null,
        // so the wait keeps polling instead of failing.
        waitFor { ShadowDialog.getLatestDialog()?.let { runCatching { it.text(R.id.messageHeader) }.getOrNull() } == activity.getString(R.string.error) }
        assertEquals(activity.getString(R.string.something_went_wrong), latestDialog()!!.text(R.id.messageContents))
    }
}
