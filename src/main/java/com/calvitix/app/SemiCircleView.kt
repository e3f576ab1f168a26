/*
 * Draws a full ring as two stroked arcs: the share set by arcProportion in mainPaint, and the
 * remaining turn in backgroundPaint. The constructor reads the colors, percent, start corner, line
 * width and fill direction from XML attributes. onSizeChanged clears the cached bounds, and onDraw
 * rebuilds them, inset by half the stroke. setArcProportion stores a new share and asks for a
 * redraw.
 */
package com.calvitix.app

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Custom view drawing a circular arc filled by a set fraction.
 */
class SemiCircleView @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : View(context, attrs, defStyleAttr) {
    private val mainPaint: Paint
    private val backgroundPaint: Paint
    private var arcProportion = 0.0f
    private var rectangle: RectF? = null
    /**
     * Stroke width in pixels: 5 dp times the system density, for example 10 px at density 2.0,
     * unless the lineWidth attribute replaces it.
     */
    private var strokeWidth: Float = dpToPx(5)
    private var margin: Float = 0.0f
    private var startAngle: Float = 0.0f
    private var isCcwFill: Boolean = false

    init {
        mainPaint = Paint()
        mainPaint.isAntiAlias = true
        mainPaint.color = ContextCompat.getColor(context, R.color.black)
        mainPaint.style = Paint.Style.STROKE
        mainPaint.strokeWidth = dpToPx(5)
        backgroundPaint = Paint()
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = dpToPx(5)

        context.theme.obtainStyledAttributes(attrs, R.styleable.SemiCircleView, 0, 0).apply {
            try {
                backgroundPaint.color = getColor(R.styleable.SemiCircleView_color, Color.LTGRAY)
                mainPaint.color = getColor(R.styleable.SemiCircleView_fill_color, Color.DKGRAY)
                // The attribute is a percent and is turned into a fraction of a full turn, so 25
                // becomes 0.25, a quarter circle.
                setArcProportion(getFloat(R.styleable.SemiCircleView_percent, 0.0f) / 100)
                // Canvas angles run clockwise from the 3 o'clock position, so 0 gives -90 (top), 2
                // gives -180 (left) and 6 gives 0 (right). A missing or unknown value (-1 by
                // default) keeps the start angle at 0.
                startAngle = when(getInt(R.styleable.SemiCircleView_startCorner, -1)) {
                    0 -> -90
                    1 -> -90 - 45
                    2  -> -90 - 90
                    3 -> 180 - 45
                    4 -> 180 - 90
                    5 -> 180 - 135
                    6 -> 0
                    7 -> -45
                    else -> startAngle
                }.toFloat()
                strokeWidth = getDimension(R.styleable.SemiCircleView_lineWidth, strokeWidth)
                backgroundPaint.strokeWidth = strokeWidth
                mainPaint.strokeWidth = strokeWidth
                // Half the stroke, already in pixels, so the arc stays inside the view.
                margin = strokeWidth / 2
                isCcwFill = getBoolean(R.styleable.SemiCircleView_fillDirection, false)
            } finally {
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The bounds are built again on the next draw.
        rectangle = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bounds are built on the first draw after each size change, and are inset by the
        // margin so the stroke is not clipped at the view's edges.
        if (rectangle == null) {
            rectangle = RectF(
                margin + 0.0f,
                margin + 0.0f,
                width - margin,
                height - margin
            )
        }
        // For a clockwise fill, the filled arc starts at startAngle and the background picks up
        // where it ends. With a proportion of 0.25 and a start of -90, the fill covers -90 to 0
        // and the background covers 0 to 270.
        if (!isCcwFill) {
            canvas.drawArc(rectangle!!, startAngle, 360 * arcProportion, false, mainPaint)
            canvas.drawArc(
                rectangle!!,
                startAngle + 360 * arcProportion,
                360 * (1 - arcProportion),
                false,
                backgroundPaint
            )
        } else {
            // For a counter-clockwise fill, the background sweeps clockwise from startAngle, and
            // the filled arc ends at startAngle. With 0.25 and -90, the background covers -90 to
            // 180 and the fill covers -180 to -90.
            canvas.drawArc(rectangle!!, startAngle, 360 * (1 - arcProportion), false, backgroundPaint)
            canvas.drawArc(
                rectangle!!,
                startAngle - 360 * arcProportion,
                360 * arcProportion,
                false,
                mainPaint
            )
        }
    }

    /**
     * Takes a fraction of a full turn, not a percent. invalidate schedules onDraw so the new sweep
     * is shown.
     */
    fun setArcProportion(proportion: Float) {
        arcProportion = proportion
        invalidate()
    }

    private fun pxToDp(px: Int): Float {
        return px / Resources.getSystem().displayMetrics.density
    }

    private fun dpToPx(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }
}
