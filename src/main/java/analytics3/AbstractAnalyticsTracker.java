/*
 * Abstract EventReporter base with no members of its own; trackers extend it.
 */
package analytics3;

import app.events.EventReporter;

public abstract class AbstractAnalyticsTracker implements EventReporter {
}
