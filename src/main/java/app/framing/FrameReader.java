/*
 * Defines how frames of the kinds HTTP/2 uses are read, with the framed ErrorCode, Settings and
 * HeadersMode types from gRPC's OkHttp transport. Callers pass a FrameHandler to nextFrame, and
 * each handler method matches one frame kind: settings and their acknowledgement, stream reset,
 * data given as a BufferedSource with its length, goaway, headers, ping, priority, push promise
 * and window update.
 */
package app.framing;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.HeadersMode;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.ByteString;

public interface FrameReader extends Closeable {
    boolean nextFrame(FrameHandler handler) throws IOException;

    interface FrameHandler {
        void ackSettings();

        void rstStream(int streamId, ErrorCode errorCode);

        void data(boolean inFinished, int streamId, okio.BufferedSource source, int length);

        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        void settings(boolean clearPrevious, Settings settings);

        void headers(boolean outFinished, boolean inFinished,
                     int streamId, int associatedStreamId, List headerBlock, HeadersMode headersMode);

        void ping(boolean ack, int payload1, int payload2);

        void priority(int streamId, int streamDependency, int weight, boolean exclusive);

        void pushPromise(int streamId, int promisedStreamId, List headerBlock);

        void windowUpdate(int streamId, long windowSizeIncrement);
    }
}
