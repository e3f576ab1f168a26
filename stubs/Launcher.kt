/*
 * HOST PART (not the product): starts the app in Robolectric, which is this project's Android,
 * the way Android starts it: the launcher activity of the manifest, then the screen it opens.
 * It prints what that screen shows. The mail server is GreenMail on 127.0.0.1 and the device is
 * the StimulationDevice stand-in.
 */
package com.calvitix.app.stubs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

fun main() {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore().run(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val mail = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort())
        mail.start()
        System.setProperty("calvitix.smtp.host", "127.0.0.1")
        System.setProperty("calvitix.smtp.port", mail.smtp.port.toString())
        StimulationDevice()
        try {
            val context = RuntimeEnvironment.getApplication()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            val first = open(launch)
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            open(shadowOf(first).nextStartedActivity)
        } finally {
            mail.stop()
        }
    }

    private fun open(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        println("== ${type.simpleName}")
        show(activity.window.decorView)
        return activity
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (view is TextView) {
            val hint = if (view is EditText && view.hint != null) " (${view.hint})" else ""
            if (view.text.isNotEmpty() || hint.isNotEmpty()) println("${view.javaClass.simpleName} ${id ?: ""}: ${view.text}$hint")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
