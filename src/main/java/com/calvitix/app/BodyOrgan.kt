package com.calvitix.app

/**
 * Where a program's electrodes may be placed; programs that name none get fullBody.
 */
enum class BodyOrgan {
    /**
     * Renaming a constant changes the string its name() returns.
     */
    fullBody, knee, elbow, shoulder, thigh, arm, neck, waist, hip, belly, palm
}
