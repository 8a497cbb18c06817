/*
 * Hides the sheet poster's title once Glide delivers its image, so the title is visible only while
 * no image has loaded. Returning false from both callbacks lets Glide put the image or error
 * drawable into the view itself.
 */
package app.poster

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class Top10SheetPosterLoadListener(private val holder: Top10SheetPosterBigModel.Top10SheetPosterHolder) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean = false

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
