/*
 * Draws a row of fixed-width bars along the bottom of the padded content area as a history of
 * levels. onLayout rebuilds the bars to fill the width at the minimum height. popWave reuses the
 * rightmost bar as the new leftmost one, with a height from its level, and shifts the rest right,
 * so the newest value is at the left. reset flattens every bar again. The order of mRectList is
 * the bars' left-to-right order.
 */
package com.espressif.recorder_res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

class MyWaveView : View {
    private val mRectList = LinkedList<RectF>()
    private val mRectDefaultWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    private val mRectDefaultHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
    private val mRectDefaultMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    private val mRectPaint = Paint().apply {
        isAntiAlias = true
        color = Color.rgb(239, 123, 88)
    }

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        resetRects()
    }

    private fun resetRects() {
        mRectList.clear()
        val left = paddingStart.toFloat()
        val right = (width - paddingEnd).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Each slot is a bar's width plus a margin on both sides, and half the leftover width goes
        // before the first bar to center the row. This local paddingStart hides the view's own.
        // For example, 7dp slots across 100dp fit 14 bars, with 1dp before the first.
        val paddingStart = left + (right - left).rem(mRectDefaultWidth + mRectDefaultMargin * 2) / 2
        var i = 0
        val iMax = ((right - left) / (mRectDefaultWidth + mRectDefaultMargin * 2)).toInt()
        while (i < iMax) {
            val leftRect = i * (mRectDefaultWidth + mRectDefaultMargin * 2) + paddingStart
            val topRect = bottom - mRectDefaultHeight
            val rightRect = leftRect + mRectDefaultWidth
            val rect = RectF(leftRect, topRect, rightRect, bottom)
            mRectList.add(rect)
            ++i
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.TRANSPARENT)
        mRectList.forEach {
            canvas.drawRect(it, mRectPaint)
        }
    }

    fun reset() {
        resetRects()
        postInvalidate()
    }

    private fun changeRectXPosition() {
        val left = paddingStart.toFloat()
        val right = (width - paddingEnd).toFloat()
        val paddingStart = left + (right - left).rem(mRectDefaultWidth + mRectDefaultMargin * 2) / 2

        // Only the x positions are recomputed from each bar's index, so the heights set by popWave
        // stay as they are.
        mRectList.forEachIndexed { index, rect ->
            val leftRect = index * (mRectDefaultWidth + mRectDefaultMargin * 2) + paddingStart
            val rightRect = leftRect + mRectDefaultWidth
            rect.left = leftRect
            rect.right = rightRect
        }
    }

    // Moves the last bar to the front with a height scaled by wave, then re-lays out the bars horizontally
    fun popWave(wave: Float) {
        // There is nothing to move when no bars exist, as before layout or when the view is
        // narrower than one slot.
        val rect = mRectList.pollLast() ?: return
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // The clamp keeps each bar between the default height and the content height. With 100px
        // of content, wave 0.5 puts the top 50px above the bottom, while wave 0 or less gives the
        // default height.
        rect.top = max(min(bottom - (bottom - top) * wave, bottom - mRectDefaultHeight), top)
        mRectList.addFirst(rect)
        changeRectXPosition()
        postInvalidate()
    }
}
