// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: draws its LineData on a
// Canvas (lines or horizontal Bézier curves, fill, points, x labels, y grid), animates in, and selects
// the nearest point on a tap, showing the marker there.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.EasingFunction
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * This chart is a plain View, so it cannot hold child views; the library's LineChart is a
 * ViewGroup.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val xAxis = XAxis()
    val description = Description()
    var marker: MarkerView? = null
    var data: LineData? = null
        set(value) {
            field = value
            highlight = null
            invalidate()
        }

    private var listener: OnChartValueSelectedListener? = null
    private var touchEnabled = true
    private var highlight: Highlight? = null
    private var phaseX = 1f
    private var phaseY = 1f
    private val dp = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 10 * dp }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener?) {
        listener = l
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun highlightValue(h: Highlight?) {
        highlight = h
        invalidate()
    }

    fun animateXY(durationMillisX: Int, durationMillisY: Int, easing: EasingFunction) {
        fun animate(duration: Int, set: (Float) -> Unit) = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration.toLong()
            interpolator = easing
            addUpdateListener { set(it.animatedValue as Float); invalidate() }
            start()
        }
        animate(durationMillisX) { phaseX = it }
        animate(durationMillisY) { phaseY = it }
    }

    private class Frame(val left: Float, val top: Float, val right: Float, val bottom: Float,
                        val minX: Float, val maxX: Float, val minY: Float, val maxY: Float) {
        fun px(x: Float) = if (maxX == minX) (left + right) / 2 else left + (x - minX) / (maxX - minX) * (right - left)
        fun py(y: Float) = bottom - (y - minY) / (maxY - minY) * (bottom - top)
    }

    private fun frame(): Frame? {
        val entries = data?.dataSets?.flatMap { it.values }.orEmpty()
        if (entries.isEmpty() || width == 0 || height == 0) return null
        var minY = entries.minOf { it.y }
        var maxY = entries.maxOf { it.y }
        val pad = if (maxY > minY) (maxY - minY) * 0.1f else 1f
        minY -= pad
        maxY += pad
        val labelHeight = text.textSize + 6 * dp
        val top = paddingTop + 8 * dp + if (xAxis.position == XAxis.XAxisPosition.TOP) labelHeight else 0f
        val bottom = height - paddingBottom - 8 * dp - labelHeight - if (description.text.isNullOrEmpty()) 0f else labelHeight
        val left = paddingLeft + maxOf(text.measureText(label(minY)), text.measureText(label(maxY))) + 8 * dp
        return Frame(left, top, width - paddingRight - 12 * dp, bottom,
            entries.minOf { it.x }, entries.maxOf { it.x }, minY, maxY)
    }

    private fun label(y: Float) = if (y == y.toInt().toFloat()) y.toInt().toString() else String.format("%.1f", y)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no entries nothing is drawn, while the library draws its no-data text; no legend is
        // drawn either, though the library shows one by default.
        val f = frame() ?: return
        drawAxes(canvas, f)
        data!!.dataSets.forEach { drawSet(canvas, f, it) }
        val h = highlight ?: return
        val x = f.px(h.x)
        val y = f.py(f.minY + (h.y - f.minY) * phaseY)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dp
        paint.color = Color.GRAY
        // Only a vertical gray line marks the selection here; the library's line data sets draw
        // both vertical and horizontal highlight lines by default.
        canvas.drawLine(x, f.top, x, f.bottom, paint)
        val entry = data!!.dataSets.getOrNull(h.dataSetIndex)?.values?.firstOrNull { it.x == h.x && it.y == h.y }
        marker?.let { m -> entry?.let { m.refreshContent(it, h); m.draw(canvas, x, y) } }
    }

    private fun drawAxes(canvas: Canvas, f: Frame) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dp / 2
        paint.color = Color.LTGRAY
        text.textAlign = Paint.Align.RIGHT
        for (i in 0..4) {
            val value = f.minY + (f.maxY - f.minY) * i / 4
            canvas.drawLine(f.left, f.py(value), f.right, f.py(value), paint)
            canvas.drawText(label(value), f.left - 4 * dp, f.py(value) + text.textSize / 3, text)
        }
        text.textAlign = Paint.Align.CENTER
        val labelY = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) f.bottom + text.textSize + 4 * dp else f.top - 6 * dp
        val xs = data!!.dataSets.flatMap { s -> s.values.map { it.x } }.distinct().sorted()
        val step = maxOf(1, (xs.size + 4) / 5)
        for (x in xs.filterIndexed { i, _ -> i % step == 0 }) {
            canvas.drawText(xAxis.valueFormatter?.getFormattedValue(x) ?: label(x), f.px(x), labelY, text)
        }
        description.text?.takeIf { it.isNotEmpty() }?.let {
            text.textAlign = Paint.Align.RIGHT
            canvas.drawText(it, f.right, height - paddingBottom - 4 * dp, text)
        }
    }

    private fun drawSet(canvas: Canvas, f: Frame, set: LineDataSet) {
        val shown = set.values.sortedBy { it.x }.let { it.take(maxOf(1, Math.ceil(it.size * phaseX.toDouble()).toInt())) }
        val points = shown.map { f.px(it.x) to f.py(f.minY + (it.y - f.minY) * phaseY) }
        val path = Path()
        points.forEachIndexed { i, (x, y) ->
            if (i == 0) path.moveTo(x, y)
            else if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                val (px, py) = points[i - 1]
                val mid = (px + x) / 2
                path.cubicTo(mid, py, mid, y, x, y)
            } else path.lineTo(x, y)
        }
        if (set.drawFilled && points.size > 1) {
            val fill = Path(path).apply {
                lineTo(points.last().first, f.bottom)
                lineTo(points.first().first, f.bottom)
                close()
            }
            paint.style = Paint.Style.FILL
            paint.color = set.fillColor
            paint.alpha = 85
            canvas.drawPath(fill, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.color = set.color
        paint.strokeWidth = set.lineWidth * dp
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        paint.color = set.circleColor
        points.forEach { (x, y) -> canvas.drawCircle(x, y, set.circleRadius * dp, paint) }
        if (set.drawValues) {
            val valueText = Paint(text).apply { textSize = set.valueTextSize * dp; textAlign = Paint.Align.CENTER }
            shown.zip(points).forEach { (e, p) -> canvas.drawText(label(e.y), p.first, p.second - 6 * dp, valueText) }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        // Only a tap's lift is handled here, with no drag, zoom or fling as in the library's touch
        // listener, and tapping the selected point again keeps it selected instead of clearing it.
        if (event.action == MotionEvent.ACTION_UP) select(event.x)
        return true
    }

    /** Selects the point nearest to the touched x, or nothing when there is no data. */
    private fun select(touchX: Float) {
        val f = frame()
        var best: Pair<Entry, Int>? = null
        if (f != null) data!!.dataSets.forEachIndexed { index, set ->
            set.values.forEach { e ->
                if (best == null || Math.abs(f.px(e.x) - touchX) < Math.abs(f.px(best!!.first.x) - touchX)) best = e to index
            }
        }
        val chosen = best
        if (chosen == null) {
            highlightValue(null)
            listener?.onNothingSelected()
        } else {
            val h = Highlight(chosen.first.x, chosen.first.y, chosen.second)
            highlightValue(h)
            listener?.onValueSelected(chosen.first, h)
        }
    }
}
