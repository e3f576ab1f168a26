/*
 * Defines the stimulation programs the app can run: a fixed catalogue of built-in programs, plus
 * custom programs loaded from a Room database, and turns a program into and back from a
 * fixed-width command string. updateCustomPrograms refills the shared customPrograms list.
 * allPrograms() rebuilds the combined list on every call, built-ins first, so getProgram,
 * getPrograms and the default-spec paths of withExecutionSpecs see custom programs only after an
 * update has run. commandString() packs voltages, stimulation parameters, mode and code at fixed
 * offsets. getProgram(commandString, specsString) reads those offsets back, adds timing from
 * specsString and maps the result to a catalogue entry or to a manual program. withExecutionSpecs
 * returns new instances with the same parameters, organs and names but other execution specs.
 */
package com.calvitix.app

import android.content.Context
import androidx.annotation.StringRes
import androidx.room.Room

/**
 * One program. Frequency, pulse, onTime, offTime, mode and code describe the stimulation and are
 * never reassigned. executionSpecs carries timing and the two voltages and is replaced only by
 * building a copy. Names come from string resources, or from stored text when the resource id is
 * -1.
 */
class TensProgram(
    val type: TensProgramType,
    val programCode: Int,
    @StringRes private val programNameResourceId: Int,
    @StringRes private val programDetailsResourceId: Int,
    /** Frequency */
    val frequency: Int,
    /** Pulse width */
    val pulse: Int,
    /** Time of contraction */
    val onTime: Int,
    /** Time of relaxation */
    val offTime: Int,
    val programMode: TensProgramMode,
    val executionSpecs: TensProgramExecutionSpecs,
    vararg organs: BodyOrgan
) {

    /**
     * Holds the built-in catalogue and the custom list shared by all instances. Every lookup below
     * goes through allPrograms(), so it sees whatever customPrograms holds at that moment.
     */
    companion object {
        private const val TAG = "Kovi"

        /**
         * Filled only by updateCustomPrograms and read by every allPrograms() call. Until the
         * first update it is empty, so lookups then find built-ins only.
         */
        private var customPrograms = mutableListOf<TensProgram>()

        /**
         * Maps a database row to a Custom program: connectInterval becomes onTime,
         * disconnectInterval becomes offTime, programType becomes the mode, and elapsed time
         * starts at 0. Resource ids of -1 make the getters use stored text. With no organs passed,
         * the program gets fullBody. The offset keeps custom codes apart from built-in ones, for
         * example id 3 with offset 600 gives code 603.
         */
        private fun parseCustomProgramData(program: CustomProgramData, idOffset: Int): TensProgram =
            TensProgram(
                TensProgramType.Custom,
                program.id + idOffset,
                -1,
                -1,
                program.frequency,
                program.pulse,
                program.connectInterval,
                program.disconnectInterval,
                program.programType,
                TensProgramExecutionSpecs(
                    program.totalTime,
                    0,
                    program.voltage1,
                    program.voltage2
                )
            ).apply {
                // Set after construction because the constructor takes only resource ids.
                // programDetails is not assigned here and keeps its initial value.
                programName = program.name
            }

        /**
         * Replaces the whole custom list with the rows the DAO returns. The list is cleared only
         * after the query has returned and the database is closed, so if the query throws, the
         * previous custom programs stay in place.
         */
        suspend fun updateCustomPrograms(context: Context) {
            // A new Room database instance is built on every call and closed after the query. The
            // name "database" must stay the same or previously saved custom programs will not be
            // found.
            val db = Room.databaseBuilder(context, CustomProgramDatabase::class.java, "database").build()
            val dao = db.dao()
            val programs = dao.getCustomPrograms()
            db.close()
            customPrograms.clear()
            for (program in programs) {
                // The offset 600 must match the threshold in getProgram(commandString,
                // specsString), which treats codes from 600 upward as custom. Changing one without
                // the other sends custom codes down the built-in path.
                customPrograms.add(parseCustomProgramData(program, 600))
            }
        }

        /**
         * Built-in arguments run frequency, pulse, onTime, offTime, then mode and specs with a
         * total time and an elapsed time of 0. The hundreds digit of each code follows the type:
         * 1xx Sports, 2xx Muscle, 3xx Joint, 4xx Nerve, 5xx Others. Codes must stay unique and
         * below 600, because lookups return the first code match.
         */
        private val PowerTraining = TensProgram(
            TensProgramType.Sports,
            101,
            R.string.power_training,
            R.string.power_training_details,
            40, 200, 10, 50,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(1800, 0)
        )

        private val EMS1 = TensProgram(
            TensProgramType.Sports,
            103,
            R.string.ems1,
            R.string.ems1_details,
            70, 140, 4, 4,
            TensProgramMode.EMS,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val EMS2 = TensProgram(
            TensProgramType.Sports,
            104,
            R.string.ems2,
            R.string.ems2_details,
            60, 140, 5, 5,
            TensProgramMode.EMS,
            TensProgramExecutionSpecs(1500, 0)
        )

        private val EMS3 = TensProgram(
            TensProgramType.Sports,
            105,
            R.string.ems3,
            R.string.ems3_details,
            50, 140, 6, 6,
            TensProgramMode.EMS,
            TensProgramExecutionSpecs(1800, 0)
        )

        private val EMS4 = TensProgram(
            TensProgramType.Sports,
            106,
            R.string.ems4,
            R.string.ems4_details,
            50, 140, 7, 7,
            TensProgramMode.EMS,
            TensProgramExecutionSpecs(2400, 0)
        )

        private val Atrophy = TensProgram(
            TensProgramType.Muscle,
            201,
            R.string.atrophy,
            R.string.atrophy_details,
            70, 350, 5, 15,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(1200, 0)
        )

        /**
         * Every Tens-mode entry in this catalogue has onTime and offTime 0. Only the Faradic and
         * EMS entries set a contraction and relaxation cycle.
         */
        private val BurgerSyndrome = TensProgram(
            TensProgramType.Muscle,
            202,
            R.string.burger_syndrome,
            R.string.burger_syndrome_details,
            100, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val Contracture = TensProgram(
            TensProgramType.Muscle,
            203,
            R.string.contracture,
            R.string.contracture_details,
            10, 300, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val EnduranceTraining = TensProgram(
            TensProgramType.Muscle,
            204,
            R.string.endurance_training,
            R.string.endurance_training_details,
            50, 200, 4, 8,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(900, 0)
        )

        private val MuscleSpasm = TensProgram(
            TensProgramType.Muscle,
            205,
            R.string.muscle_spasm,
            R.string.muscle_spasm_details,
            10, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val MuscleWeakness = TensProgram(
            TensProgramType.Muscle,
            206,
            R.string.muscle_weakness,
            R.string.muscle_weakness_details,
            40, 200, 4, 8,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(900, 0)
        )

        private val Myalgia = TensProgram(
            TensProgramType.Muscle,
            207,
            R.string.myalgia,
            R.string.myalgia_details,
            100, 200, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(600, 0)
        )

        private val ReEducate = TensProgram(
            TensProgramType.Muscle,
            208,
            R.string.re_educate,
            R.string.re_educate_details,
            50, 200, 4, 12,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(900, 0)
        )

        private val SpasticityAntagon = TensProgram(
            TensProgramType.Muscle,
            209,
            R.string.spasticity_antagon,
            R.string.spasticity_antagon_details,
            40, 200, 4, 8,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(900, 0)
        )

        private val SpasticityAgonist = TensProgram(
            TensProgramType.Muscle,
            210,
            R.string.spasticity_agonist,
            R.string.spasticity_agonist_details,
            150, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val Tendinitis = TensProgram(
            TensProgramType.Muscle,
            211,
            R.string.tendinitis,
            R.string.tendinitis_details,
            100, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val SprainChronic = TensProgram(
            TensProgramType.Muscle,
            212,
            R.string.sprain_chronic,
            R.string.sprain_chronic_details,
            50, 150, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val SprainAcute = TensProgram(
            TensProgramType.Muscle,
            213,
            R.string.sprain_acute,
            R.string.sprain_acute_details,
            100, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val TriggerPoints = TensProgram(
            TensProgramType.Muscle,
            214,
            R.string.trigger_points,
            R.string.trigger_points_details,
            4, 300, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val Bursitis = TensProgram(
            TensProgramType.Joint,
            301,
            R.string.bursitis,
            R.string.bursitis_details,
            150, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        /**
         * Organs passed after the specs become the organs list in the given order. Entries that
         * pass none, like those above, get fullBody instead.
         */
        private val Chondromalacia = TensProgram(
            TensProgramType.Joint,
            302,
            R.string.chondromalacia,
            R.string.chondromalacia_details,
            100, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0),
            BodyOrgan.knee
        )

        private val Epicondylitis = TensProgram(
            TensProgramType.Joint,
            303,
            R.string.epicondylitis,
            R.string.epicondylitis_details,
            150, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0),
            BodyOrgan.elbow
        )

        private val FrozenShoulderAcute = TensProgram(
            TensProgramType.Joint,
            304,
            R.string.frozen_shoulder_acute,
            R.string.frozen_shoulder_acute_details,
            100, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.shoulder
        )

        private val FrozenShoulderChronic = TensProgram(
            TensProgramType.Joint,
            305,
            R.string.frozen_shoulder_chronic,
            R.string.frozen_shoulder_chronic_details,
            100, 250, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0),
            BodyOrgan.shoulder
        )

        private val RAAcute = TensProgram(
            TensProgramType.Joint,
            306,
            R.string.r_a_acute,
            R.string.r_a_acute_details,
            150, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val RAChronic = TensProgram(
            TensProgramType.Joint,
            307,
            R.string.r_a_chronic,
            R.string.r_a_chronic_details,
            10, 200, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        /**
         * Several organs are kept in the order listed here.
         */
        private val RomImprovement = TensProgram(
            TensProgramType.Joint,
            308,
            R.string.rom_improvement,
            R.string.rom_improvement_details,
            35, 200, 4, 12,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(900, 0),
            BodyOrgan.knee,
            BodyOrgan.elbow,
            BodyOrgan.thigh,
            BodyOrgan.arm
        )

        private val CervicocephalicSyndrome = TensProgram(
            TensProgramType.Joint,
            309,
            R.string.cervicocephalic_syndrome,
            R.string.cervicocephalic_syndrome_details,
            180, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.neck
        )

        private val ArthrosisAcute = TensProgram(
            TensProgramType.Joint,
            310,
            R.string.arthrosis_acute,
            R.string.arthrosis_acute_details,
            150, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val ArthrosisChronic = TensProgram(
            TensProgramType.Joint,
            311,
            R.string.arthrosis_chronic,
            R.string.arthrosis_chronic_details,
            10, 300, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val Hemarthrosis = TensProgram(
            TensProgramType.Joint,
            312,
            R.string.hemarthrosis,
            R.string.hemarthrosis_details,
            100, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val HipDJD = TensProgram(
            TensProgramType.Joint,
            313,
            R.string.hip_d_j_d,
            R.string.hip_d_j_d_details,
            100, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0)
        )

        private val KneeDJD = TensProgram(
            TensProgramType.Joint,
            314,
            R.string.knee_djd,
            R.string.knee_djd_details,
            10, 300, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.knee
        )

        private val LBPAcute = TensProgram(
            TensProgramType.Joint,
            315,
            R.string.l_b_p_acute,
            R.string.l_b_p_acute_details,
            150, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.waist,
            BodyOrgan.shoulder
        )

        private val LBPChronic = TensProgram(
            TensProgramType.Joint,
            316,
            R.string.l_b_p_chronic,
            R.string.l_b_p_chronic_details,
            100, 150, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.waist,
            BodyOrgan.shoulder
        )

        private val SciaticaAcute = TensProgram(
            TensProgramType.Joint,
            317,
            R.string.sciatica_acute,
            R.string.sciatica_acute_details,
            150, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.waist,
            BodyOrgan.hip
        )

        private val SciaticaSubacute = TensProgram(
            TensProgramType.Joint,
            318,
            R.string.sciatica_subacute,
            R.string.sciatica_subacute_details,
            120, 90, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.waist,
            BodyOrgan.hip
        )

        private val TensionHeadache = TensProgram(
            TensProgramType.Nerve,
            401,
            R.string.tension_headache,
            R.string.tension_headache_details,
            100, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0),
            BodyOrgan.shoulder,
            BodyOrgan.neck
        )

        private val BrachialgiaPain = TensProgram(
            TensProgramType.Nerve,
            402,
            R.string.brachialgia_pain,
            R.string.brachialgia_pain_details,
            100, 100, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val NeuralgiaAcute = TensProgram(
            TensProgramType.Nerve,
            403,
            R.string.neuralgia_acute,
            R.string.neuralgia_acute_details,
            150, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val NeuralgiaSubacute = TensProgram(
            TensProgramType.Nerve,
            404,
            R.string.neuralgia_subacute,
            R.string.neuralgia_subacute_details,
            130, 90, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val PostSurgicalPain = TensProgram(
            TensProgramType.Nerve,
            405,
            R.string.post_surgical_pain,
            R.string.post_surgical_pain_details,
            150, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val Bedsore = TensProgram(
            TensProgramType.Others,
            501,
            R.string.bedsore,
            R.string.bedsore_details,
            10, 250, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(3600, 0)
        )

        private val Dysmenorrhea = TensProgram(
            TensProgramType.Others,
            502,
            R.string.dysmenorrhea,
            R.string.dysmenorrhea_details,
            80, 150, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.hip,
            BodyOrgan.belly
        )

        private val EdemaManagement = TensProgram(
            TensProgramType.Others,
            503,
            R.string.edema_management,
            R.string.edema_management_details,
            50, 300, 2, 2,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(900, 0)
        )

        private val Incontinency = TensProgram(
            TensProgramType.Others,
            504,
            R.string.incontinency,
            R.string.incontinency_details,
            40, 350, 4, 8,
            TensProgramMode.Faradic,
            TensProgramExecutionSpecs(900, 0),
            BodyOrgan.waist,
            BodyOrgan.hip
        )

        private val PhantomPain = TensProgram(
            TensProgramType.Others,
            505,
            R.string.phantom_pain,
            R.string.phantom_pain_details,
            80, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0)
        )

        private val RaynaudSyndrome = TensProgram(
            TensProgramType.Others,
            506,
            R.string.raynaud_syndrome,
            R.string.raynaud_syndrome_details,
            150, 50, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(1200, 0),
            BodyOrgan.palm
        )

        private val Causalgia = TensProgram(
            TensProgramType.Others,
            507,
            R.string.causalgia,
            R.string.causalgia_details,
            100, 70, 0, 0,
            TensProgramMode.Tens,
            TensProgramExecutionSpecs(900, 0),
            BodyOrgan.hip
        )

        /**
         * Builds a fresh mutable list on each call, so callers can't change the catalogue through
         * it. The order here sets the order of getPrograms results and which entry wins in
         * first-match searches. Causalgia sits among the Joint entries, so it comes after the
         * Joint programs in any result.
         */
        private fun allPrograms(): List<TensProgram> {
            val allPrograms = mutableListOf(
                PowerTraining,
                EMS1,
                EMS2,
                EMS3,
                EMS4,
                Atrophy,
                BurgerSyndrome,
                Contracture,
                EnduranceTraining,
                MuscleSpasm,
                MuscleWeakness,
                Myalgia,
                ReEducate,
                SpasticityAntagon,
                SpasticityAgonist,
                Tendinitis,
                SprainChronic,
                SprainAcute,
                TriggerPoints,
                Bursitis,
                Chondromalacia,
                Epicondylitis,
                FrozenShoulderAcute,
                FrozenShoulderChronic,
                RAAcute,
                RAChronic,
                RomImprovement,
                CervicocephalicSyndrome,
                ArthrosisAcute,
                ArthrosisChronic,
                Hemarthrosis,
                HipDJD,
                KneeDJD,
                LBPAcute,
                LBPChronic,
                SciaticaAcute,
                SciaticaSubacute,
                Causalgia,
                TensionHeadache,
                BrachialgiaPain,
                NeuralgiaAcute,
                NeuralgiaSubacute,
                PostSurgicalPain,
                Bedsore,
                Dysmenorrhea,
                EdemaManagement,
                Incontinency,
                PhantomPain,
                RaynaudSyndrome
            )
            // Custom programs are appended after every built-in, so a parameter search in the
            // decoder reaches built-ins first.
            allPrograms.addAll(customPrograms)
            return allPrograms
        }

        /**
         * Returns null when no code matches. That includes custom codes asked for before
         * updateCustomPrograms has run.
         */
        fun getProgram(programCode: Int): TensProgram? = allPrograms().find { it.programCode == programCode }

        // Decodes the fixed-width fields written by commandString() plus the timing specs string
        fun getProgram(commandString: String, specsString: String): TensProgram {
            // specsString layout: character 0 is skipped, 1..4 is totalTime + 1000, 5..8 is
            // elapsedTime + 1000 and 9 is the timing mode digit. For example "2800" at 1..4 gives
            // 1800. The +1000 keeps four digits for values 0..8999. A shorter string throws an
            // index exception and a non-digit throws NumberFormatException.
            val realTotalTime = specsString.substring(1..4).toInt() - 1000
            val realElapsedTime = specsString.substring(5..8).toInt() - 1000
            // The !! throws a NullPointerException if the digit maps to no timing mode.
            val realTimingMode = TensProgramTimingMode.valueOf(specsString.substring(9..9).toInt())!!
            // Offsets mirror commandString(). For example "P101014030020602201s" decodes to v1 0,
            // v2 0, frequency 40, pulse 200, onTime 10, offTime 50, mode ordinal 1, code 101.
            // Widths hold only for v1, v2, onTime and offTime in 0..89, frequency and pulse in
            // 0..899, ordinal 0..8 and code 0..899.
            val v1 = commandString.substring(1..2).toInt() - 10
            val v2 = commandString.substring(3..4).toInt() - 10
            val realExecutionSpecs = TensProgramExecutionSpecs(realTotalTime, realElapsedTime, v1, v2, realTimingMode)
            val frequency = commandString.substring(5..7).toInt() - 100
            val pulse = commandString.substring(8..10).toInt() - 100
            val onTime = commandString.substring(11..12).toInt() - 10
            val offTime = commandString.substring(13..14).toInt() - 10
            // This is an enum ordinal, matched against ordinal below, so reordering
            // TensProgramMode changes what stored strings decode to.
            val programModeInt = commandString.substring(15..15).toInt() - 1
            val programCode = commandString.substring(16..18).toInt() - 100

            var program: TensProgram? = null

            // Built-in programs use codes below the custom program id offset
            if (programCode < 600) {
                // Built-in codes are matched by code alone. A code with no entry, such as 102,
                // leaves program null and falls through to the manual program below.
                program = allPrograms().firstOrNull { it.programCode == programCode }
            } else {
                // For custom codes the decoded code is ignored. The first program in allPrograms()
                // order whose pulse, frequency, onTime, offTime and mode match is taken, and
                // voltages are not compared. Built-ins come first, so a custom program whose
                // parameters equal a built-in's decodes as that built-in.
                program = allPrograms().firstOrNull {
                    it.pulse == pulse && it.frequency == frequency && it.onTime == onTime && it.offTime == offTime && it.programMode.ordinal == programModeInt
                }
            }

            // A found program is returned through withExecutionSpecs(specs). With a decoded
            // totalTime of 0, that gives the catalogue instance with its own default specs.
            // Otherwise a manual program is built from the decoded values, with the manual title
            // as both name and details and fullBody as its only organ.
            return program?.withExecutionSpecs(realExecutionSpecs) ?:
            TensProgram(TensProgramType.Custom, programCode, R.string.manual_program_title, R.string.manual_program_title, frequency, pulse, onTime, offTime, TensProgramMode.valueOf(programModeInt)!!, realExecutionSpecs)
        }

        /**
         * Matches a case-insensitive substring of the displayed name, with lowercase() using the
         * invariant locale. An empty query matches every program. Names are resolved through the
         * context on each call.
         */
        fun getPrograms(context: Context, searchQuery: String): List<TensProgram> =
            allPrograms().filter { it.getProgramName(context).lowercase().contains(searchQuery.lowercase()) }

        /**
         * Keeps allPrograms() order, so custom programs of the matching type come after built-ins.
         */
        fun getPrograms(type: TensProgramType): List<TensProgram> = allPrograms().filter { it.type == type }
    }

    /**
     * Read only when the name resource id is -1. It stays empty for built-ins and is copied across
     * by both withExecutionSpecs overloads.
     */
    private var programName = ""
    private var programDetails = ""

    /**
     * The -1 sentinel selects stored text. Any other id is resolved as a string resource.
     */
    fun getProgramName(context: Context) = if (programNameResourceId == -1) programName else context.getString(programNameResourceId)
    /**
     * Returns stored programDetails when the name resource id is -1. Otherwise it resolves the
     * details resource.
     */
    fun getProgramDetails(context: Context) = if (programNameResourceId == -1) programDetails else context.getString(programDetailsResourceId)

    /**
     * An empty vararg becomes a single fullBody entry. Copies made by withExecutionSpecs pass that
     * list back in, so they keep fullBody rather than going empty.
     */
    var organs = if (organs.isEmpty()) mutableListOf(BodyOrgan.fullBody) else mutableListOf(*organs)

    /**
     * This builds "P", then the fields with the same offsets and widths that
     * getProgram(commandString, specsString) reads, then "s". For example, PowerTraining with v1 =
     * v2 = 0 gives "P101014030020602201s", as TensProgramMode.Faradic has ordinal 1.
     * Changing an offset or the field order here requires the same change in the decoder.
     */
    fun commandString() = "P" +
            "${executionSpecs.v1 + 10}${executionSpecs.v2 + 10}" +
            "${frequency + 100}${pulse + 100}" +
            "${onTime + 10}${offTime + 10}" +
            "${programMode.ordinal + 1}" +
            "${programCode + 100}" +
            "s"

    /**
     * Each null argument falls back to the same field of defaultSpecs. For example, specs (1800,
     * 300, 20, 25, m) with v1 = 30 give (1800, 300, 30, 25, m). The receiver is left unchanged and
     * a new instance is returned.
     */
    fun withExecutionSpecs(totalTime: Int? = null, elapsedTime: Int? = null, v1: Int? = null, v2: Int? = null, mode: TensProgramTimingMode? = null, fromDefault: Boolean = false ): TensProgram {
        // With fromDefault the fallback values come from the catalogue entry with this code. The
        // !! throws if that code is absent, for example a manual program from the decoder, or a
        // custom program before updateCustomPrograms has run.
        val defaultSpecs = if (fromDefault) allPrograms().find { it.programCode == programCode }!!.executionSpecs else executionSpecs
        val newExecutionSpecs = TensProgramExecutionSpecs(
            totalTime ?: defaultSpecs.totalTime,
            elapsedTime ?: defaultSpecs.elapsedTime,
            v1 ?: defaultSpecs.v1,
            v2 ?: defaultSpecs.v2,
            mode ?: defaultSpecs.mode
        )

        // Spreading organs into an array gives the copy its own organs list, so editing one list
        // does not touch the other.
        return TensProgram(
            type, programCode, programNameResourceId, programDetailsResourceId, frequency, pulse, onTime, offTime, programMode, newExecutionSpecs, *organs.toTypedArray()
        ).also {
            // Needed because the constructor takes no name text. Without these lines a copied
            // custom program would show an empty name.
            it.programName = this.programName
            it.programDetails = this.programDetails
        }
    }
    /**
     * A totalTime of 0 acts as a reset: the other fields of specs are discarded. Any other value
     * builds a copy that carries specs as given.
     */
    fun withExecutionSpecs(specs: TensProgramExecutionSpecs) =
        if (specs.totalTime == 0)
            /**
             * Returns the catalogue instance itself, with its default specs, not a copy. The !!
             * throws when the code is not in allPrograms().
             */
            allPrograms().find { it.programCode == programCode }!!
        else
            TensProgram(
                type, programCode, programNameResourceId, programDetailsResourceId, frequency, pulse, onTime, offTime, programMode, specs, *organs.toTypedArray()
            ).apply {
                // Inside apply the bare names refer to the new instance, so the source program's
                // text has to be reached through this@TensProgram.
                programName = this@TensProgram.programName
                programDetails = this@TensProgram.programDetails
            }
}
