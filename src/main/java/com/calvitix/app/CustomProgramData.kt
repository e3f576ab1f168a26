package com.calvitix.app

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A program the user built on the manual program screen, stored in Room.
 */
@Entity
data class CustomProgramData(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val voltage1: Int,
    val voltage2: Int,
    val frequency: Int,
    val pulse: Int,
    val disconnectInterval: Int,
    val connectInterval: Int,
    val programType: TensProgramMode,
    val totalTime: Int
)
