package com.evberen.ott.forwardrewindlib

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * The forward twin of [Rewind]: a clockwise arc with an arrow at its end that turns on each tap and
 * shows the seconds the taps add ("+10", "+20", ...). The count starts again one second after the
 * last tap.
 */
class Forward @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var rotation = 0f
    private var textAlpha = 0
    private var tapCount = 0
    private var textValue = TAP_STEP

    private val arcMargin = 65.0f

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
        textSize = 40f
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    private val strokeBounds = RectF()

    private val fastTapHandler: Handler = Handler(Looper.getMainLooper())
    private val fastTapRunnable: Runnable = Runnable {
        tapCount = 0
        textValue = TAP_STEP
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height) - arcMargin
        strokeBounds.set((width - size) / 2f, (height - size) / 2f, (width + size) / 2f, (height + size) / 2f)
        // Mirror of Rewind's arc: it opens at the top and its arrow points clockwise.
        canvas.drawArc(strokeBounds, 270f + rotation, -300f, false, strokePaint)
        val tipX = strokeBounds.centerX()
        val tipY = strokeBounds.top
        canvas.save()
        canvas.rotate(rotation, strokeBounds.centerX(), strokeBounds.centerY())
        canvas.drawLine(tipX, tipY, tipX - arcMargin / 4f, tipY - arcMargin / 4f, strokePaint)
        canvas.drawLine(tipX, tipY, tipX - arcMargin / 4f, tipY + arcMargin / 4f, strokePaint)
        canvas.restore()
        textPaint.alpha = textAlpha
        val baseline = textPaint.descent() + textPaint.ascent()
        canvas.drawText("+$textValue", strokeBounds.centerX(), strokeBounds.centerY() - baseline / 2f, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            tapCount++
            textValue = TAP_STEP * tapCount
            fastTapHandler.removeCallbacks(fastTapRunnable)
            fastTapHandler.postDelayed(fastTapRunnable, 1000L)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = DURATION
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener {
                val fraction = it.animatedValue as Float
                // Turns forward and back while the count fades out.
                rotation = ROTATION_TARGET * (1f - Math.abs(1f - 2f * fraction))
                textAlpha = (255 * (1f - fraction)).toInt()
                invalidate()
            }
            animator.start()
        }
        return true
    }

    companion object {
        private const val TAP_STEP = 10
        private const val DURATION = 500L
        private const val ROTATION_TARGET = 70f
    }
}
