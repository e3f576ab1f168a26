/*
 * Manual test screen whose four buttons drive one BluetoothConnectionManager to scan, rename,
 * start a fixed program and stop it. Each onCreate builds a new manager, so a recreated activity
 * does not keep the previous one.
 */
package com.calvitix.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

class TestActivity : AppCompatActivity() {
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        val manager = BluetoothConnectionManager(this)
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            manager.scanForDevices()
        }

        findViewById<Button>(R.id.btnRename).setOnClickListener {
            // Passes the field's text exactly as typed, including an empty string, with no
            // trimming or checks.
            manager.rename(findViewById<EditText>(R.id.editTextNewName).text.toString())
        }

        findViewById<Button>(R.id.btnStartProgram).setOnClickListener {
            // The !! throws NullPointerException on this click if getProgram(101) returns null;
            // otherwise the program is assigned to currentProgram before startProgram is called.
            val program = TensProgram.getProgram(101)!!
            manager.currentProgram = program
            manager.startProgram()
        }

        findViewById<Button>(R.id.btnStopProgram).setOnClickListener {
            manager.stopProgram()
        }
    }
}
