/*
 * Outbound counterpart of FrameReader, with one method for each frame kind sent, plus
 * connectionPreface, flush, and close inherited from Closeable. maxDataLength returns an int limit
 * that callers can use to size the byteCount of each data call. goAway takes its debug data as a
 * raw byte array here, whereas the reader delivers it as a ByteString.
 */
package app.framing;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {
    void connectionPreface() throws IOException;

    void ackSettings(Settings peerSettings)  throws IOException;

    void synReply(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    int maxDataLength();

    void data(boolean outFinished, int streamId, okio.Buffer source, int byteCount) throws IOException;

    void settings(Settings settings) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void flush() throws IOException;
}
