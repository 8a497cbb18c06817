/*
 * Builds the collapsed and expanded views for a countdown push notification. Each view method
 * first calls computeTimerEnd, returns null when the configured time is under 10, and otherwise
 * hands the computed milliseconds and the renderer to its builder. computeTimerEnd reads only
 * renderer fields, so both views get the same value while those fields stay unchanged. There is no
 * content intent, and the tap intent comes from PendingIntentFactory with code 30; extras is
 * stored but not read here.
 */
package notification.templates

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import com.clevertap.android.pushtemplates.TemplateRenderer
import notification.content.ExpandedTimerBuilder
import notification.content.PendingIntentFactory
import notification.content.TimerRemoteViewsBuilder

class TimerTemplate(renderer: TemplateRenderer, extras: Bundle) : NotificationTemplate(renderer) {
    private val renderer: TemplateRenderer
    private val extras: Bundle
    /**
     * Prefers timerThreshold when it is at least 10, else timerEnd when at least 10. Anything lower is logged and
     * yields null, which suppresses both views. The result is 1000 * (1 + value), so 10 gives
     * 11000.
     */
    private fun computeTimerEnd(): Int? {
        val timerEnd: Int
        return if (renderer.timerThreshold != -1 && renderer.timerThreshold >= 10) {
            timerEnd = 1000 * (1 + renderer.timerThreshold)
            timerEnd
        } else if (renderer.timerEnd >= 10) {
            timerEnd = 1000 * (1 + renderer.timerEnd)
            timerEnd
        } else {
            com.clevertap.android.pushtemplates.PTLog.verbose("Not rendering notification Timer End value lesser than threshold (10 seconds) from current time: pt_timer_end")
            null
        }
    }

    override fun createRemoteViews(context: Context, renderer: TemplateRenderer): RemoteViews? {
        // computeTimerEnd runs twice, once for the check and once for the value; both give the
        // same result. Example: timerEnd 60 with no threshold gives 61000 both times.
        return if (computeTimerEnd() == null) null else TimerRemoteViewsBuilder(
            context,
            computeTimerEnd(),
            renderer
        ).build()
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
        // Code 30 here and 29 in BasicTemplate are what this factory receives to tell the two
        // templates apart.
        return PendingIntentFactory.createPendingIntent(
            context,
            requestCode,
            extras,
            true,
            30,
            renderer
        )
    }

    override fun createExpandedRemoteViews(
        context: Context,
        renderer: TemplateRenderer
    ): RemoteViews? {
        // Same rule as the collapsed view, so both views are produced together or both are
        // suppressed.
        return if (computeTimerEnd() == null) null else ExpandedTimerBuilder(
            context,
            computeTimerEnd(),
            renderer
        ).build()
    }

    init {
        this.renderer = renderer
        this.extras = extras
    }
}
