/*
 * Receives update outcomes: byte progress, download end states, pending, no update, and error
 * messages.
 */
package app.update;

public interface UpdateListener {

    void downloaded();

    void canceled();

    void failed();

    void pending();

    void bytesDownloaded(Long downloaded);

    void totalBytesToDownload(Long total);

    void notAvailable();

    void message(String msg);
}
