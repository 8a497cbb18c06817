/*
 * Public entry point that builds an analytics EventReporter by handing every argument unchanged to
 * AnalyticsInitializer.
 */
package analytics3;

import android.content.Context;

import com.evberen.ott.plugin.impl.Ott_StateMachine;

import app.events.EventReporter;
import app.events.ResultCallback2;

import java.util.logging.Logger;

public abstract class AnalyticsFactory {

    private static final Logger logger =  Logger.getLogger(AnalyticsFactory.class.getSimpleName());

    /**
     * The outcome of setup reaches the caller through callback, either as onSuccess or as
     * onError("init failed") when no context is available.
     */
    public static final EventReporter create(Context context, Ott_StateMachine stateMachine, boolean isDebug, String cacheDir, String apiKey, ResultCallback2 callback){
        return AnalyticsInitializer.create(context, stateMachine, isDebug, cacheDir, apiKey, callback);

    }
}
