/*
 * Turns a drawable loaded by Glide into a slowly scrolling background for an ImageView. When the
 * load finishes, the work is posted to the view's message queue, and it reads the view's width and
 * height there. The bitmap is scaled to cover the view and, in portrait, drawn twice, one copy
 * above the other. The view is then moved upward by a linear 45-second translation that repeats
 * forever. The animator is cancelled when the view leaves the window and started again when the
 * view returns.
 */
package com.evberen.ott.fragments

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundImageTarget(private val view: ImageView?, private val fragment: VideoSignInFragment) :
    CustomTarget<Drawable>() {

    companion object {
        private fun animateBackground(
            view: ImageView,
            resource: Drawable,
            fragment: VideoSignInFragment
        ) {
            var imageViewWidth = view.width
            var imageViewHeight = view.height
            // Precondition: the resource must be a BitmapDrawable, or this cast throws.
            val bitmap = (resource as BitmapDrawable).bitmap
            // Compares aspect ratios without dividing. A bitmap that is relatively wider is fitted
            // by height, and any other bitmap is fitted by width, so both sides end up at least as
            // large as the view. Example: a 1000x1000 bitmap in a 1080x1920 view takes the first
            // branch, with a ratio of 1.92, and is scaled to 1920x1920.
            if (bitmap.width * imageViewHeight > bitmap.height * imageViewWidth) {
                val aspectRatio = imageViewHeight.toFloat() / bitmap.height.toFloat()
                imageViewWidth = (bitmap.width * aspectRatio).toInt()
            } else {
                val aspectRatio = imageViewWidth.toFloat() / bitmap.width.toFloat()
                imageViewHeight = (bitmap.height * aspectRatio).toInt()
            }
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageViewWidth, imageViewHeight, true)
            val isLandscape = fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val bitmapWidth = scaledBitmap.width

            // Combined bitmap
            val finalBitmap = Bitmap.createBitmap(
                bitmapWidth,
                if (isLandscape) scaledBitmap.height else scaledBitmap.height * 2,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(finalBitmap)
            canvas.drawBitmap(scaledBitmap, 0f, 0f, null)

            // In portrait the second copy starts exactly where the first ends, so moving the view
            // up shows the repeated image rather than empty space. Landscape keeps a single copy.
            val animationOffset = if (isLandscape) 0 else scaledBitmap.height
            if (!isLandscape) {
                canvas.drawBitmap(scaledBitmap, 0f, animationOffset.toFloat(), null)
            }

            view.setImageBitmap(finalBitmap)
            // The view moves up by 80% of the scaled height. Example: for a scaled height of 1920
            // it travels 1536 px, then jumps back to 0 because of RESTART.
            val animator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                0f,
                -(scaledBitmap.height / 1.25f)
            )
            animator.duration = 45000
            animator.repeatMode = ObjectAnimator.RESTART
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            animator.start()
            // Ties the animation to the window: detaching cancels it. Since a cancelled animator
            // reports isStarted as false, reattaching starts it again from the beginning.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!animator.isStarted) animator.start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    animator.cancel()
                }
            })
        }
    }

    /**
     * Nothing is drawn when the target was built without a view.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val imageView = view
        if (imageView != null) {
            imageView.post { animateBackground(imageView, resource, fragment) }
        }
    }


    /**
     * Nothing is released here, so the view keeps the bitmap and animation it was already given.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
