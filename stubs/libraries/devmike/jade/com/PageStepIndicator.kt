// Stand-in for PageStepIndicator (devmike.jade.com): a row of numbered step circles joined by a line,
// the current one filled; it follows a ViewPager and a tap on a step selects it.
package devmike.jade.com

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class PageStepIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnClickListener {
        fun onClick(position: Int)
    }

    private var steps = 0
    private var current = 0
    private var pager: ViewPager? = null
    private var stepListener: PageStepIndicator.OnClickListener? = null
    private val dp = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val number = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 12 * dp }

    fun setStepsCount(count: Int) {
        steps = maxOf(0, count)
        current = current.coerceIn(0, maxOf(0, steps - 1))
        requestLayout()
        invalidate()
    }

    fun setCurrentStepPosition(position: Int) {
        current = position.coerceIn(0, maxOf(0, steps - 1))
        invalidate()
    }

    fun setOnClickListener(listener: PageStepIndicator.OnClickListener?) {
        stepListener = listener
    }

    /** Takes the step count from the pager's adapter and follows its page; a tapped step turns the pager. */
    fun setupWithViewPager(viewPager: ViewPager) {
        pager = viewPager
        setStepsCount(viewPager.adapter?.count ?: 0)
        setCurrentStepPosition(viewPager.currentItem)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = setCurrentStepPosition(position)
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((40 * dp).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    private fun centreX(i: Int): Float {
        val w = (width - paddingLeft - paddingRight).toFloat()
        return paddingLeft + w * (i + 0.5f) / steps
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (steps == 0) return
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = minOf(12 * dp, (width - paddingLeft - paddingRight) / (steps * 2.5f))
        paint.color = Color.LTGRAY
        paint.strokeWidth = 2 * dp
        canvas.drawLine(centreX(0), y, centreX(steps - 1), y, paint)
        for (i in 0 until steps) {
            paint.color = if (i <= current) Color.rgb(56, 142, 60) else Color.LTGRAY
            canvas.drawCircle(centreX(i), y, if (i == current) radius * 1.2f else radius, paint)
            number.color = if (i <= current) Color.WHITE else Color.DKGRAY
            canvas.drawText((i + 1).toString(), centreX(i), y + number.textSize / 3, number)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (steps == 0) return false
        if (event.action == MotionEvent.ACTION_UP) {
            val w = (width - paddingLeft - paddingRight).toFloat()
            val step = ((event.x - paddingLeft) / w * steps).toInt().coerceIn(0, steps - 1)
            setCurrentStepPosition(step)
            pager?.currentItem = step
            stepListener?.onClick(step)
        }
        return true
    }
}
