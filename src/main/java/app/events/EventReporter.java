/*
 * Declares a reporter contract of fifteen track methods and a flush, each track method taking an
 * untyped Map, on top of the accept(Map) inherited from MapSink.
 */
package app.events;

import java.util.Map;

public interface EventReporter extends MapSink {
    void trackStart(Map data);
    void trackPause(Map data);
    void trackResume(Map data);
    void trackStop(Map data);
    void trackSeek(Map data);
    void trackBuffer(Map data);
    void trackError(Map data);
    void trackQuality(Map data);

    void trackAd(Map data);

    void trackLogin(Map data);
    void trackSearch(Map data);
    void trackShare(Map data);

    void trackSubscribe(Map data);
    void trackPurchase(Map data);

    void trackCustom(Map data);

    void flush();
}
