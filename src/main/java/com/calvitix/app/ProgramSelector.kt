/*
 * Draws a view filled in one color as a rectangle with separately rounded corners. The init block
 * reads the color, dark gray by default, and the four corner radii from XML once. onSizeChanged
 * records the view's current size. onDraw rebuilds the outline from four quarter arcs on every
 * draw.
 */
package com.calvitix.app

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ProgramSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val mainPaint = Paint();
    /**
     * Placeholder size, used only until the first onSizeChanged call supplies the real one.
     */
    private var width = 400f;
    private var height = 300f;
    private var topLeftRadius = 0f;
    private var topRightRadius = 0f;
    private var bottomLeftRadius = 0f;
    private var bottomRightRadius = 0f;

    init {
        mainPaint.isAntiAlias = true
        mainPaint.style = Paint.Style.FILL;
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgramSelector, 0, 0);

        try{
            mainPaint.color = array.getColor(R.styleable.ProgramSelector_android_color, Color.DKGRAY)
            // Shared fallback for any corner without its own radius: allCornersRadius 8dp with
            // only topLeftRadius 4dp gives 4dp top-left and 8dp elsewhere.
            val rad = array.getDimension(R.styleable.ProgramSelector_allCornersRadius, 0f)
            topLeftRadius = array.getDimension(R.styleable.ProgramSelector_android_topLeftRadius, rad)
            topRightRadius = array.getDimension(R.styleable.ProgramSelector_android_topRightRadius, rad)
            bottomLeftRadius = array.getDimension(R.styleable.ProgramSelector_android_bottomLeftRadius, rad)
            bottomRightRadius = array.getDimension(R.styleable.ProgramSelector_android_bottomRightRadius, rad)
        }finally {
            // Done in finally so the TypedArray is returned even if a read throws.
            array.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w.toFloat()
        height = h.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas);

        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD

        // Each corner's arc sits in a square twice its radius wide at that corner; width 400 with
        // top-right radius 20 gives tr = (360, 0, 400, 40). A radius of 0 collapses the square to
        // a point, giving a sharp corner.
        val tl: RectF = RectF(0f, 0f, topLeftRadius*2, topLeftRadius*2)
        val tr: RectF = RectF(width-topRightRadius*2, 0f, width, topRightRadius*2)
        val bl: RectF = RectF(0f, height-bottomLeftRadius*2, bottomLeftRadius*2, height)
        val br: RectF = RectF(width-bottomRightRadius*2, height-bottomRightRadius*2, width, height)

        // Only the first arc starts a new contour; the others pass false, so a straight line joins
        // each arc to the previous one's end, forming the edges, and the fill closes the shape.
        path.arcTo(tl, 180f, 90f, true)
        path.arcTo(tr, 270f, 90f, false)
        path.arcTo(br, 0f, 90f, false)
        path.arcTo(bl, 90f, 90f, false)

        canvas.drawPath(path, mainPaint)
    }

    private fun Int.pxToDp(): Float = (this / Resources.getSystem().displayMetrics.density)
    private fun Int.dpToPx(): Float = (this * Resources.getSystem().displayMetrics.density)
}
