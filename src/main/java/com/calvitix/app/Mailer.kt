package com.calvitix.app

import android.app.Activity
import android.widget.Toast
import java.util.Properties
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the app's mails (registration, suggestions) to the support address over SMTP.
 */
object Mailer {
    // SMTP settings: these defaults, or the system properties of the same names for a run.
    var smtpHost: String = System.getProperty("calvitix.smtp.host") ?: "smtp.calvitix.com"
    /**
     * A port property that is not a number throws NumberFormatException when Mailer is first used.
     */
    var smtpPort: Int = System.getProperty("calvitix.smtp.port")?.toInt() ?: 25
    var sender: String = System.getProperty("calvitix.smtp.sender") ?: "app@calvitix.com"

    /**
     * Runs onBeforeSendOperations, sends the mail off the main thread, then shows successMessage
     * and runs onSent, or runs onError; onAfterSendOperations runs either way.
     */
    suspend fun send(
        activity: Activity,
        content: String,
        subject: String,
        successMessage: String,
        onBeforeSendOperations: () -> Unit = {},
        onSent: () -> Unit = {},
        onError: () -> Unit = {},
        onAfterSendOperations: () -> Unit = {}
    ) {
        // Runs on the caller's thread before any network work, so UI changes made here show at
        // once.
        onBeforeSendOperations()
        val recipient = activity.getString(R.string.support_calvitix_com)
        try {
            // Only the SMTP exchange runs on the IO dispatcher. The toast and the callbacks run
            // afterwards on the caller's context.
            withContext(Dispatchers.IO) {
                val properties = Properties()
                properties["mail.smtp.host"] = smtpHost
                properties["mail.smtp.port"] = smtpPort.toString()
                val message = MimeMessage(Session.getInstance(properties))
                message.setFrom(InternetAddress(sender))
                message.setRecipient(Message.RecipientType.TO, InternetAddress(recipient))
                message.subject = subject
                message.setText(content, "UTF-8")
                Transport.send(message)
            }
            Toast.makeText(activity, successMessage, Toast.LENGTH_LONG).show()
            onSent()
        } catch (e: MessagingException) {
            onError()
        } finally {
            onAfterSendOperations()
        }
    }
}
