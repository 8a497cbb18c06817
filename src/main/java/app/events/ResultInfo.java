/*
 * Declares accessors for a result's message, details and boxed timestamp, which may be null.
 */
package app.events;

public interface ResultInfo {
    Long getTimestamp();
    String getMessage();
    String getDetails();
}
