/*
 * Constructs a PrineNixTracker for the context and state machine, then starts it with the
 * remaining arguments, which returns that same tracker.
 */
package analytics3;

import android.content.Context;

import com.evberen.ott.plugin.impl.Ott_StateMachine;

import app.events.EventReporter;
import app.events.ResultCallback2;

public abstract class AnalyticsInitializer {

    public static final EventReporter create(Context context, Ott_StateMachine stateMachine, boolean isDebug, String cacheDir, String apiKey, ResultCallback2 callback){
        return new PrineNixTracker(context, stateMachine).start(isDebug, cacheDir, apiKey, callback);
    }
}
