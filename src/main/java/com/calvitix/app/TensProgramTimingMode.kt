/*
 * Timing states whose ordinals (Stop 0, Start 1, Pause 2) form the final digit in
 * commandTimingString; valueOf(Int) maps back, or null.
 */
package com.calvitix.app

enum class TensProgramTimingMode { Stop, Start, Pause;

    companion object {
        fun valueOf(value: Int): TensProgramTimingMode? {
            TensProgramTimingMode.values().forEach {
                if (it.ordinal == value) {
                    return it
                }
            }
            return null
        }
    }
}
