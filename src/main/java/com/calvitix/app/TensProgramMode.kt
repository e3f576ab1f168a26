/*
 * Three program modes; valueOf(Int) returns the mode at that ordinal (2 gives EMS), or null when
 * none matches.
 */
package com.calvitix.app

enum class TensProgramMode {
    Tens, Faradic, EMS;

    companion object {
        fun valueOf(value: Int): TensProgramMode? {
            TensProgramMode.values().forEach {
                if (it.ordinal == value) {
                    return it
                }
            }
            return null
        }
    }
}
