/*
 * Robolectric tests of TensProgram's rules and of the number field and custom views. A program is
 * encoded with commandString and commandTimingString and decoded back with getProgram, which has
 * to restore the program code, times, voltages and timing mode. Custom programs are written with
 * the Room DAO and only reach TensProgram after updateCustomPrograms, which the test calls before
 * reading them. The view tests build NumberEditText, ProgramSelector and SemiCircleView from
 * attribute sets and read private fields by reflection.
 */
package com.calvitix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.widget.EditText
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProgramRulesTest {

    @Test
    fun builtInProgramRoundTripsThroughItsCommandStrings() {
        // As the assertions below show, the four numbers are total time, elapsed time, v1 and v2.
        val sent = TensProgram.getProgram(101)!!.withExecutionSpecs(1200, 30, 45, 50, TensProgramTimingMode.Start)
        // Both strings are pinned exactly, so any change to the encoding breaks this test.
        assertEquals("P556014030020602201s", sent.commandString())
        val timing = sent.executionSpecs.commandTimingString(TensProgramTimingMode.Start)
        assertEquals("T220010301sb", timing)
        val decoded = TensProgram.getProgram(sent.commandString(), timing)
        assertEquals(101, decoded.programCode)
        with(decoded.executionSpecs) {
            assertEquals(listOf(1200, 30, 45, 50), listOf(totalTime, elapsedTime, v1, v2))
            assertEquals(TensProgramTimingMode.Start, mode)
        }
    }

    @Test
    fun zeroTotalTimeGivesTheRegisteredDefault() {
        val stopped = TensProgram.getProgram(201)!!.withExecutionSpecs(TensProgramExecutionSpecs.StopProgramSpecs)
        // assertSame, not assertEquals: with the stop specs the registered instance itself comes
        // back, and decoding returns that same instance too.
        assertSame(TensProgram.getProgram(201), stopped)
        val decoded = TensProgram.getProgram(stopped.commandString(), TensProgramExecutionSpecs.StopProgramSpecs.commandTimingString(TensProgramTimingMode.Stop))
        assertSame(TensProgram.getProgram(201), decoded)
    }

    @Test
    fun customProgramsGetTheOffsetCodeAndRoundTrip() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking {
            // Upsert writes the row, and updateCustomPrograms then loads it into the list that
            // getPrograms(Custom) reads.
            val dao = Room.databaseBuilder(context, CustomProgramDatabase::class.java, "database").build().dao()
            dao.upsertCustomProgram(CustomProgramData(name = "Knee", voltage1 = 20, voltage2 = 25, frequency = 70,
                pulse = 150, disconnectInterval = 6, connectInterval = 4, programType = TensProgramMode.EMS, totalTime = 600))
            TensProgram.updateCustomPrograms(context)
            val stored = dao.getCustomPrograms().single()
            val custom = TensProgram.getPrograms(TensProgramType.Custom).single()
            // A custom program's code is its row id plus 600, so row id 1 becomes code 601.
            assertEquals(stored.id + 600, custom.programCode)
            // connectInterval 4 becomes onTime and disconnectInterval 6 becomes offTime.
            assertEquals(listOf(70, 150, 4, 6), listOf(custom.frequency, custom.pulse, custom.onTime, custom.offTime))
            assertEquals(TensProgramMode.EMS, custom.programMode)
            assertEquals(listOf(600, 20, 25), with(custom.executionSpecs) { listOf(totalTime, v1, v2) })
            // Only mode and elapsed time change. Decoding has to find the program by its custom
            // code, which is why its stored name comes back.
            val running = custom.withExecutionSpecs(mode = TensProgramTimingMode.Pause, elapsedTime = 42)
            val decoded = TensProgram.getProgram(running.commandString(), running.executionSpecs.commandTimingString(TensProgramTimingMode.Pause))
            assertEquals("Knee", decoded.getProgramName(context))
            assertEquals(42, decoded.executionSpecs.elapsedTime)
            assertEquals(TensProgramTimingMode.Pause, decoded.executionSpecs.mode)
        }
    }

    @Test
    fun numberFieldRejectsOutOfRangeAndDropsLeadingZeros() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val voltage = activity.findViewById<EditText>(R.id.txtVoltage1) as NumberEditText
        voltage.setText("")
        // Appending 5 to 9 would give 95, above this field's maximum of 80. That keystroke is
        // refused, the text stays 9 and the toast names the range 0 to 80.
        voltage.text!!.append("9")
        voltage.text!!.append("5")
        assertEquals("9", voltage.text.toString())
        assertEquals(activity.getString(R.string.number_out_of_range).format(0, 80), ShadowToast.getTextOfLatestToast())
        voltage.setText("05")
        assertEquals("5", voltage.text.toString())
        assertEquals(5, voltage.getIntValue())
        val ranged = NumberEditText(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.minValue, "10").addAttribute(R.attr.maxValue, "100").build())
        // With a minimum of 10, the partial value 2 is still accepted while typing, and emptying
        // the field puts the minimum back.
        ranged.text!!.append("2")
        ranged.text!!.append("5")
        assertEquals("25", ranged.text.toString())
        ranged.setText("")
        assertEquals("10", ranged.text.toString())
    }

    @Test
    fun customViewsTakeTheirCornerAndLineAttributes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val selector = ProgramSelector(activity, Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.bottomLeftRadius, "4px").addAttribute(android.R.attr.bottomRightRadius, "12px").build())
        // The 12px attribute ends up as 12f in a private field, read here by reflection.
        assertEquals(12f, ProgramSelector::class.java.getDeclaredField("bottomRightRadius").apply { isAccessible = true }.get(selector))
        val gauge = SemiCircleView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.lineWidth, "20px").build())
        val bounds = SemiCircleView::class.java.getDeclaredField("rectangle").apply { isAccessible = true }
        // A 20px line is inset by half its width, 10px, on each side. A size of 100 gives
        // RectF(10, 10, 90, 90) and 200 gives RectF(10, 10, 190, 190), recomputed after each
        // layout and draw.
        for (size in listOf(100, 200)) {
            gauge.layout(0, 0, size, size)
            gauge.draw(Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)))
            assertEquals(RectF(10f, 10f, size - 10f, size - 10f), bounds.get(gauge))
        }
    }
}
