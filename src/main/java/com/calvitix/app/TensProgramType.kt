/*
 * Six program categories with no members beyond their names and ordinals.
 */
package com.calvitix.app

enum class TensProgramType {
    Sports, Muscle, Joint, Nerve, Others, Custom
}
