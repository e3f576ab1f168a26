/*
 * An integer-only text field whose range and error text come from XML attributes. The minimum
 * defaults to 0 and the maximum defaults to the minimum. When the maximum is above the minimum,
 * InputFilterMinMax rejects edits that would put the number out of range and shows the error in a
 * toast, while a length filter limits the number of digits. A text watcher then rewrites the text
 * in plain integer form, which getIntValue parses.
 */
package com.calvitix.app

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText

class NumberEditText(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    init {



        inputType = InputType.TYPE_CLASS_NUMBER
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NumberEditText, 0, 0)

        val minValue: Int = a.getInt(R.styleable.NumberEditText_minValue, 0)
        val maxValue: Int = a.getInt(R.styleable.NumberEditText_maxValue, minValue)

        var errorText = a.getString(R.styleable.NumberEditText_outOfRangeErrorText)

        // The default message is the string resource formatted with the minimum first and then the
        // maximum.
        if (errorText == null) {
            errorText = context.getString(R.string.number_out_of_range)
            errorText = String.format(errorText, minValue, maxValue)
        }


        if (maxValue > minValue) {
            // No filters are installed when the maximum is not above the minimum. The length limit
            // is the digit count of the maximum, e.g. 3 for 250.
            filters =
                arrayOf<InputFilter>(
                    InputFilterMinMax(
                        context,
                        minValue,
                        maxValue,
                        errorText
                    ), InputFilter.LengthFilter(
                        maxValue.toString().length
                    )
                )
        }
        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var value = minValue
                if (s != null && s.isNotEmpty()) {
                    value = s.toString().toInt()
                }
                val strValue = value.toString()
                if (strValue != s.toString()) {
                    // The resulting value would be changed, so update the text.
                    // This drops leading zeros and turns empty text into the minimum.
                    setText(value.toString())
                    // setText runs this watcher again, but the new text already matches its
                    // integer form, so the second pass changes nothing. The cursor is then put at
                    // the end.
                    setSelection(strValue.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })

    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            text?.let { setSelection(it.length) }
        }
    }

    fun getIntValue(): Int {
        return text.toString().toInt()
    }

    class InputFilterMinMax(
        context: Context,
        private var min: Int,
        private var max: Int,
        private var errorText: String
    ) : InputFilter {

        private val currentToast: Toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)

        /**
         * Returns null to accept the edit as typed, or an empty string to drop the inserted text.
         * Example with range 10..250: typing 2 gives 2, which is below 10, but 2*10 ≤ 250, so it
         * is kept. Then 5 gives 25, which is in range. Then 3 gives 253, which is rejected and
         * shows the toast.
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Deleting every digit makes the parse throw. Returning an empty replacement still
            // lets the deletion through, and the watcher then turns the empty field into the
            // minimum.
            return try {
                // The text as it would read after the edit is applied
                val input = dest.toString().replaceRange(dstart until dend, source)
                    .toInt()
                // A number below the minimum is let through while more digits can still follow,
                // e.g. the 2 of 25 when the minimum is 10.
                if (isInRange(
                        min,
                        max,
                        input
                    ) || (input in 1 until min && input * 10 <= max)
                ) null else {
                    currentToast.setText(errorText)
                    currentToast.duration = Toast.LENGTH_LONG
                    currentToast.show()
                    ""
                }
            } catch (nfe: NumberFormatException) {
                ""
            }
        }

        /**
         * Accepts the two bounds in either order.
         */
        private fun isInRange(a: Int, b: Int, c: Int): Boolean {
            return if (b > a) c in a..b else c in b..a
        }
    }
}
