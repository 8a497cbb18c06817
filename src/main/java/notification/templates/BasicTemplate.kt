/*
 * Supplies the layouts and intents for a basic push-notification template driven by a
 * TemplateRenderer. The collapsed view comes from BasicRemoteViewsBuilder. The expanded view uses
 * TextOnlyBuilder when expandedLayout equals "text_only" and ImageTemplateBuilder otherwise. There
 * is no content intent, and the tap intent comes from PendingIntentFactory with code 29 and the
 * renderer stored at construction.
 */
package notification.templates

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import com.clevertap.android.pushtemplates.TemplateRenderer
import notification.content.BasicRemoteViewsBuilder
import notification.content.ImageTemplateBuilder
import notification.content.PendingIntentFactory
import notification.content.TextOnlyBuilder

class BasicTemplate(renderer: TemplateRenderer) : NotificationTemplate(renderer) {
    private val renderer: TemplateRenderer
    override fun createRemoteViews(context: Context, renderer: TemplateRenderer): RemoteViews? {
        return BasicRemoteViewsBuilder(context, renderer).build()
    }

    override fun createContentIntent(
        context: Context,
        extras: Bundle,
        requestCode: Int
    ): PendingIntent? {
        return null
    }

    override fun createPendingIntent(
        context: Context,
        extras: Bundle,
        requestCode: Int
    ): PendingIntent? {
        // Uses the renderer stored in init, not one passed to a view method.
        return PendingIntentFactory.createPendingIntent(context, requestCode, extras, true, 29, renderer)
    }

    override fun createExpandedRemoteViews(
        context: Context,
        renderer: TemplateRenderer
    ): RemoteViews {
        // The match is exact and case-sensitive; a null or any other layout name gets the image
        // layout.
        return if (renderer.expandedLayout != null && renderer.expandedLayout == "text_only"
        ) {
            TextOnlyBuilder(context, renderer).build()
        } else {
            ImageTemplateBuilder(context, renderer).build()
        }
    }

    init {
        this.renderer = renderer
    }
}
