package com.calvitix.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private var isSignedUp = false
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The read runs concurrently with the delayed navigation; if it hasn't finished within the
        // delay, isSignedUp is still false and the login screen opens.
        lifecycleScope.launch {
            readIsSignedUp()
        }

        // Due to this implementation, preloader will be shown at least for 2 seconds.
        handler.postDelayed({
            val intent = if (isSignedUp) {
                Intent(this, MainActivity::class.java)
            } else {
                Intent(this, LoginActivity::class.java)
            }
            // Clearing the task removes the splash from the back stack, so Back from the next
            // screen leaves the app.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }, 2000) // 2 seconds delay
    }

    override fun onDestroy() {
        // Back or a rotation during the delay drops the pending start; a new splash posts its own.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private suspend fun readIsSignedUp() {
        val key = applicationContext.dataStore.data.map {
            // A missing key counts as not signed up.
            it[booleanPreferencesKey("isSignedUp")] ?: false
        }
        this@SplashActivity.isSignedUp = key.first()
    }
}
