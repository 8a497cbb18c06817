package com.evberen.ott.forwardrewindlib

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.ott.vodafoneplay.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * A custom view that displays a rewind animation with tap count and arrow drawing.
 */
class Rewind @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    // Nullables set externally
    var onAnimationStart: (() -> Unit)? = null

    var onAnimationEnd: (() -> Unit)? = null

    // Animation state
    private val activeAnimators = mutableListOf<ValueAnimator>()
    private var rotation = 0f
    private var fillAlpha = 0
    private var textAlpha = 255
    private var scale = 0f
    private var textOffset = 0f

    // Display flags
    private var showCountText = true
    private var showMinusText = false

    // Computed geometry
    private var shiftOffset = 0f
    private var textWidth = 0f

    // Data values
    private var tapCount = 0
    private var textValue = DEFAULT_TEXT_VALUE
    private var baseTextValue = 10

    // Configurable attributes
    private var itemColor = Color.parseColor("#000000")
        set(value) {
            field = value
            fillPaint.color = value
            strokePaint.color = value
            textPaint.color = value
            invalidate()
        }

    private var itemStrokeWidth = 24f
        set(value) {
            field = value
            strokePaint.strokeWidth = value
            textPaint.strokeWidth = value
            invalidate()
        }

    private var sweepAngle = 300.0f
        set(value) {
            field = value
            invalidate()
        }

    private var duration = 500

    private var rotationTarget = 70.0f

    private var scaleTarget = 4f / 100f

    var arcMargin: Float = 65.0f

    var arrowMargin: Float = 50.0f

    var itemTextSize: Float = 200.0f
        set(value) {
            field = value
            textPaint.textSize = itemTextSize
            invalidate()
        }

    /**
     * Access the X coordinate of the center point.
     */
    private val centerX: Float
        get() = width / 2f

    // Paint objects
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = itemColor
        strokeWidth = itemStrokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = itemColor
        alpha = fillAlpha
    }

    private val textPaint = Paint().apply {
        alpha = textAlpha
        isAntiAlias = true
        style = Paint.Style.FILL
        color = itemColor
        textSize = itemTextSize
        strokeWidth = itemStrokeWidth
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    // Geometry helpers
    private val strokeBounds = RectF()
    private val basePoint = PointF()
    private val tipPoint = PointF()
    private val pivot = PointF()

    // Touch flow management for fast taps
    var fastTapHandler: Handler = Handler(Looper.getMainLooper())
    var fastTapRunnable: Runnable = Runnable {
        tapCount = 0
        textValue = baseTextValue
        invalidate()
    }

    /**
     * Setting this changes only the counter. textValue keeps its old value until the next tap or
     * reset.
     */
    var numTaps: Int
        get() = tapCount
        set(value) {
            tapCount = value
        }

    /**
     * This block must stay below the Paint declarations. The setters called from
     * initFromAttributes write into those paints, which are not created yet if this runs earlier.
     */
    init {
        initFromAttributes(attrs, defStyleAttr)
    }

    /**
     * Loads custom XML attributes.
     */
    private fun initFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // The indexes passed to the getters below are positions in this attribute array, not
        // resource ids.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.Rewind, defStyleAttr, 0)
        try {
            itemTextSize = arr.getDimension(8, 200.0f)
            baseTextValue = arr.getInteger(7, 10)
            textValue = baseTextValue
            itemColor = arr.getColor(3, Color.parseColor("#000000"))
            itemStrokeWidth = arr.getDimension(5, 24.0f)
            duration = arr.getInteger(0, 500)
            rotationTarget = arr.getFloat(1, 70.0f)
            arcMargin = arr.getDimension(2, 65.0f)
            sweepAngle = arr.getFloat(6, 300.0f)
            val scaleRaw = arr.getInteger(4, 4)
            // The attribute is a whole percentage. The default 4 gives a scale of 0.04.
            scaleTarget = scaleRaw / 100f
            // Derived from arcMargin after it is read, so any arrowMargin set earlier is
            // overwritten. The default 65 gives 50.
            arrowMargin = arcMargin * 10 / 13
            // Integer math on the attribute value. The default 500 becomes 185, which gives phases
            // of 92 ms (/2), 46 ms (/4) and 314 ms (*17/10).
            duration = duration * 10 / 27

            // Use textPaint to measure the width of the "+N" label
            val initialText = "+$textValue"
            // Measured once, using the text size and value loaded above, and used to place the
            // "-NN" label. Later changes to textValue or itemTextSize do not re-measure it.
            textWidth = textPaint.measureText(initialText)
        } catch (e: Exception) {
            // Keep the values read so far if any attribute read fails.
        } finally {
            arr.recycle()
        }
    }

    /**
     * Draws the arc, rotated arrow, center circle, and the count text.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Compute offset based on scale factor
        shiftOffset = pivot.x * scale

        // Left/top of the drawing bounds
        strokeBounds.left = centerX + arcMargin + shiftOffset
        strokeBounds.top = arcMargin + shiftOffset

        // Right/bottom with inset for arrow margin
        strokeBounds.right = width.toFloat() - arrowMargin / 2f - shiftOffset
        strokeBounds.bottom = height.toFloat() - arrowMargin / 2f - shiftOffset

        // Alpha is reapplied on every frame because setting a paint's color also resets its alpha.
        fillPaint.alpha = fillAlpha
        textPaint.alpha = textAlpha

        // Draw the arc, starting from the top (270°)
        canvas.drawArc(strokeBounds, 270f + rotation, sweepAngle, false, strokePaint)

        // Draw the circular indicator in the center
        canvas.drawCircle(
            pivot.x,
            pivot.y,
            (strokeBounds.right - strokeBounds.left) / 2f,
            fillPaint
        )

        // Draw the arrow from basePoint to tipPoint (rotated)
        basePoint.x = pivot.x
        basePoint.y = arcMargin + shiftOffset
        tipPoint.x = pivot.x + arrowMargin
        tipPoint.y = arcMargin

        drawArrow(canvas, basePoint, tipPoint)

        // Vertical baseline adjustment for text centering
        val baseline = textPaint.descent() + textPaint.ascent()

        // Draw the count-text when "show" flag is true
        if (showCountText) {
            val label = textValue.toString()
            canvas.drawText(label, pivot.x, pivot.y - baseline / 2f, textPaint)
        }

        // Draw the “-NN” text when showMinusText == true
        if (showMinusText) {
            val minusLabel = "-$textValue"
            canvas.drawText(
                minusLabel,
                strokeBounds.left - textWidth / 2f - textOffset,
                pivot.y - baseline / 2f,
                textPaint
            )
        }
    }

    /**
     * Recalculates layout pivot and arc bounds when size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reserve space on right & bottom for the arrow
        strokeBounds.set(
            centerX + arcMargin,
            arcMargin,
            width - arrowMargin / 2f,
            height - arrowMargin / 2f
        )
        // The pivot is the centre of the unscaled arc box. With a 400x400 view, arcMargin 65 and
        // arrowMargin 50, the box is 265..375 by 65..375 and the pivot is (320, 220).
        pivot.x = strokeBounds.left + (strokeBounds.right - strokeBounds.left) / 2f
        pivot.y = arcMargin + (strokeBounds.bottom - strokeBounds.top) / 2f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only trigger on ACTION_UP (user taps the view)
        if (event.action == MotionEvent.ACTION_UP) {
            // The count grows per tap and is multiplied into the label. Three quick taps with base
            // 10 show 30.
            tapCount++
            textValue = baseTextValue * tapCount

            // Remove any pending “fast tap reset”
            fastTapHandler.removeCallbacks(fastTapRunnable)
            // Reset count after 1 second if no additional tap
            fastTapHandler.postDelayed(fastTapRunnable, 1000L)

            // Earlier animators are cancelled and the animation state is reset before a new chain
            // starts.
            cancelRunningAnimators()
            onAnimationStart?.invoke()

            // Fade-out the “count” text (from alpha=255 → 0)
            val textFadeOut = createAlphaAnimator(
                255, 0,
                DecelerateInterpolator(),
                duration / 2L,
                false
            )
            // The alpha is restored at once, but the count stays hidden until ResetListener shows
            // it again.
            textFadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    textAlpha = 255
                    showCountText = false
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            // Scale up the circle
            val scaleUp = createScaleAnimator(
                0.0f, scaleTarget,
                LinearInterpolator(),
                duration / 4L
            )
            // The rest of the sequence starts only when the scale-up ends. Rotation and the
            // fill-alpha step begin together from here.
            scaleUp.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Rotate the arc to “rotationTarget” then rotate back to 0
                    val rotateTo = createRotateAnimator(
                        0.0f, rotationTarget,
                        DecelerateInterpolator(4.0f),
                        duration / 2L
                    )
                    rotateTo.addListener(RotateBackListener(this@Rewind))

                    // Concurrently run the circle fill alpha animation (0 → 0)
                    val circleFadeIn = createAlphaAnimator(
                        0, 0,
                        DecelerateInterpolator(),
                        duration / 4L,
                        true
                    )
                    // When this step ends, the "-NN" phase begins, independent of the rotation.
                    circleFadeIn.addListener(FadeInListener(this@Rewind))
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Always “consume” the event so parent won’t get it
        return true
    }

    /**
     * The listener passed in is not stored, so it is never called.
     */
    fun setOnAnimationEndListener(onAnimationEndListener: OnAnimationEndListener) {
        // The listener is accepted but not kept by this view.
    }

    fun setOnAnimationStartListener(onAnimationStartListener: OnAnimationStartListener) {
        // The listener is accepted but not kept by this view.
    }

    fun setOnForwardRewindTouchListener(onForwardRewindTouch: OnForwardRewindTouch) {
        // The listener is accepted but not kept by this view.
    }

    private fun cancelRunningAnimators() {
        activeAnimators.forEach { it.removeAllListeners(); it.cancel() }
        activeAnimators.clear()
        rotation = 0f
        scale = 0f
        fillAlpha = 0
        textAlpha = 255
        textOffset = 0f
        showCountText = true
        showMinusText = false
    }

    fun setTextInput(value: Int) {
        // No invalidate here, so the new value appears on the next redraw.
        textValue = value
    }

    /**
     * Creates a rotation animator.
     */
    private fun createRotateAnimator(
        start: Float,
        end: Float,
        interpolator: TimeInterpolator,
        durationMs: Long
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat()
        animator.setFloatValues(start, end)
        animator.addUpdateListener { onRotateUpdate(it) }
        activeAnimators.add(animator)
        animator.duration = durationMs
        animator.interpolator = interpolator
        animator.start()
        return animator
    }

    /**
     * Callback for each frame of a rotation animation.
     */
    private fun onRotateUpdate(va: ValueAnimator) {
        rotation = (va.animatedValue as Float) * -1
        invalidate()
    }

    /**
     * Rotates a single X-coordinate around pivot using the current `rotation`.
     */
    private fun rotatePointX(px: Float, py: Float): Float {
        // This is a standard 2D rotation about the pivot. In screen coordinates, where y points
        // down, a negative rotation turns points counter-clockwise, matching the arc.
        return (px - pivot.x) * cos(toRadians(rotation)) -
                (py - pivot.y) * sin(toRadians(rotation)) + pivot.x
    }

    /**
     * Rotates a single Y-coordinate around pivot using the current `rotation`.
     */
    private fun rotatePointY(px: Float, py: Float): Float {
        return (py - pivot.y) * cos(toRadians(rotation)) +
                (px - pivot.x) * sin(toRadians(rotation)) + pivot.y
    }

    /**
     * Creates an animator for scaling (used on the indicator circle).
     */
    private fun createScaleAnimator(
        start: Float,
        end: Float,
        interpolator: TimeInterpolator,
        durationMs: Long
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat()
        animator.setFloatValues(start, end)
        // The animator captured here and the one passed to the update listener are the same
        // object.
        animator.addUpdateListener { onScaleUpdate(animator, it) }
        activeAnimators.add(animator)
        animator.interpolator = interpolator
        animator.duration = durationMs
        animator.start()
        return animator
    }

    /**
     * Callback for each frame of a scale animation.
     */
    private fun onScaleUpdate(animator: ValueAnimator, ignored: ValueAnimator) {
        scale = animator.animatedValue as Float
        invalidate()
    }

    /**
     * Converts degrees → radians.
     */
    private fun toRadians(degrees: Float): Float = degrees * 0.017453292f

    /**
     * Creates an animator to shift the “-NN” text horizontally.
     */
    private fun createOffsetAnimator(
        start: Float,
        end: Float,
        interpolator: TimeInterpolator,
        durationMs: Long
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat()
        animator.setFloatValues(start, end)
        animator.addUpdateListener { onOffsetUpdate(it) }
        activeAnimators.add(animator)
        animator.duration = durationMs
        animator.interpolator = interpolator
        animator.start()
        return animator
    }

    /**
     * Callback for each frame of the offset animation.
     */
    private fun onOffsetUpdate(va: ValueAnimator) {
        textOffset = va.animatedValue as Float
        invalidate()
    }

    /**
     * Creates an animator for alpha (either on the fill or text).
     */
    private fun createAlphaAnimator(
        start: Int,
        end: Int,
        interpolator: TimeInterpolator,
        durationMs: Long,
        isFillAlpha: Boolean
    ): ValueAnimator {
        val animator = ValueAnimator.ofInt()
        animator.setIntValues(start, end)
        animator.addUpdateListener { onAlphaUpdate(isFillAlpha, it) }
        activeAnimators.add(animator)
        animator.duration = durationMs
        animator.interpolator = interpolator
        animator.start()
        return animator
    }

    /**
     * Callback for each frame of an alpha animation.
     */
    private fun onAlphaUpdate(isFillAlpha: Boolean, va: ValueAnimator) {
        if (isFillAlpha) {
            fillAlpha = va.animatedValue as Int
        } else {
            textAlpha = va.animatedValue as Int
        }
        invalidate()
    }

    /**
     * Linearly interpolates the arrow tip position based on scale.
     */
    private fun computeArrowTip(base: PointF, origin: PointF, rotate: Boolean): PointF {
        // This moves from origin toward base by the fraction scale. Both y branches work out to
        // the same value, so the flag does not change the result.
        val x = origin.x + (base.x - origin.x) * scale
        val y: Float = if (rotate) {
            origin.y + (base.y - origin.y) * scale
        } else {
            origin.y - (origin.y - base.y) * scale
        }
        return PointF(x, y)
    }

    /**
     * Draws the arrow line, rotated around the pivot.
     */
    private fun drawArrow(canvas: Canvas?, basePoint: PointF, tip: PointF) {
        // The tip is raised by arrowMargin only while this line is computed. onDraw rewrites
        // tipPoint each frame before calling, so the value written at the end does not carry into
        // the next frame.
        tip.y = arcMargin - arrowMargin + shiftOffset
        val arrowTip = computeArrowTip(basePoint, tip, true)

        canvas?.drawLine(
            rotatePointX(basePoint.x, basePoint.y),
            rotatePointY(basePoint.x, basePoint.y),
            rotatePointX(arrowTip.x - 5f, arrowTip.y + 5f),
            rotatePointY(arrowTip.x - 5f, arrowTip.y + 5f),
            strokePaint
        )

        tip.y = arcMargin + arrowMargin + shiftOffset
    }

    /**
     * Listener from the second sub-animation (RotateBackListener).
     */
    private class RotateBackListener(private val parent: Rewind) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            parent.apply {
                // Shrink the circle back and rotate the arc back to rest
                createScaleAnimator(
                    scaleTarget,
                    0.0f,
                    DecelerateInterpolator(2f),
                    (duration * 17L / 10L)
                )
                createRotateAnimator(
                    rotationTarget,
                    0.0f,
                    DecelerateInterpolator(2f),
                    (duration * 17L / 10L)
                )
            }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Listener from the third sub-animation (FadeInListener).
     */
    private class FadeInListener(private val parent: Rewind) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            parent.apply {
                // The circle fill is hidden again before the "-NN" label appears.
                fillAlpha = 0
                showMinusText = true

                // Offset the “-NN” text to move horizontally left
                createOffsetAnimator(
                    arrowMargin / 2,
                    centerX - textWidth + arcMargin,
                    DecelerateInterpolator(2f),
                    (duration * 17L / 10L)
                )
                // Simultaneously fade in the “-NN” text
                val fadeInAlpha = createAlphaAnimator(
                    0x4C,
                    255,
                    DecelerateInterpolator(2f),
                    (duration * 17L / 10L),
                    false
                )
                fadeInAlpha.addListener(FadeOutListener(this))
            }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Listener from the fourth sub-animation (FadeOutListener).
     */
    private class FadeOutListener(private val parent: Rewind) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            parent.apply {
                // Fade out the “-NN” text (alpha: 255 → 0)
                val fadeOutText = createAlphaAnimator(
                    255,
                    0,
                    DecelerateInterpolator(),
                    (duration / 4L),
                    false
                )
                fadeOutText.addListener(ResetListener(this))
            }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Listener from the fifth sub-animation (ResetListener).
     */
    private class ResetListener(private val parent: Rewind) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            parent.apply {
                // The "-NN" label is hidden and its offset cleared before the count fades back in,
                // so the next chain starts from rest.
                showCountText = true
                showMinusText = false
                textOffset = 0f

                // Fade in the count-text again (alpha: 0 → 255)
                val fadeCounterIn = createAlphaAnimator(
                    0,
                    255,
                    LinearInterpolator(),
                    (duration / 4L),
                    false
                )
                fadeCounterIn.addListener(EndCallbackListener(this))
            }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Final listener from this animation sequence (EndCallbackListener).
     */
    private class EndCallbackListener(private val parent: Rewind) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            parent.apply {
                // Notify the end callback, if any
                onAnimationEnd?.invoke()
            }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {
        private const val DEFAULT_TEXT_VALUE = 10
    }
}
