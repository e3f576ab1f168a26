/*
 * Holds a program's times and two level values, and builds the timing command string from them;
 * isRunning checks mode alone, not the timingMode passed to commandTimingString.
 */
package com.calvitix.app

class TensProgramExecutionSpecs(
    val totalTime: Int,
    val elapsedTime: Int,
    val v1: Int = 30,
    val v2: Int = 30,
    val mode: TensProgramTimingMode = TensProgramTimingMode.Stop
) {

    /**
     * Adding 1000 turns times 0–8999 into four digits: totalTime 600, elapsedTime 120 with Start
     * gives "T160011201sb", while Stop ignores elapsed time and gives "T160010000sb".
     */
    fun commandTimingString(timingMode: TensProgramTimingMode): String {
        return if (timingMode == TensProgramTimingMode.Stop) {
            "T" + (this.totalTime + 1000) + "10000" + "sb"
        } else {
            "T" + (this.totalTime + 1000) + (this.elapsedTime + 1000) + "${timingMode.ordinal}" + "sb"
        }
    }

    val isRunning: Boolean
        get() {
            return mode == TensProgramTimingMode.Start
        }

    companion object {
        val StopProgramSpecs =
            TensProgramExecutionSpecs(totalTime = 0, elapsedTime = 0)
    }
}
