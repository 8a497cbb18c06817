/*
 * Hides the poster's fallback title as soon as Glide delivers the thumbnail, so the title shows
 * only while no image is on screen. Both callbacks return false, so Glide still puts the image or
 * error drawable into the target itself.
 */
package app.poster

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class Top10PortraitPosterLoadListener(private val holder: Top10PortraitPosterModel.Top10PortraitPosterHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.titleView?.visibility = View.GONE

        return false
    }
}
