// Stand-in for the operator's image CDN, stream origin and web storefront: every image is a small PNG, every
// stream a short HLS playlist, every web page a plain HTML page naming what it stands for.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

class Media {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    static boolean serves(String path) {
        return path.startsWith("/images/") || path.startsWith("/media/") || path.startsWith("/web/");
    }

    static void send(HttpExchange ex, String path, String base) throws IOException {
        byte[] out;
        String type;
        if (path.startsWith("/images/")) {
            out = PNG;
            type = "image/png";
        } else if (path.endsWith(".mp3")) {
            // One second of silent MPEG audio: 38 frames of 417 bytes, each a header and zeros.
            out = new byte[38 * 417];
            for (int i = 0; i < out.length; i += 417) {
                out[i] = (byte) 0xFF; out[i + 1] = (byte) 0xFB; out[i + 2] = (byte) 0x90; out[i + 3] = (byte) 0xC4;
            }
            type = "audio/mpeg";
        } else if (path.startsWith("/media/") && path.contains("/live/")) {
            // A live window of the last six seconds, one segment a second, that moves on with the clock.
            long now = System.currentTimeMillis() / 1000;
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:" + (now - 5) + "\n");
            for (long k = now - 5; k <= now; k++) list.append("#EXTINF:1.0,\nseg").append(k).append(".mp3\n");
            out = list.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (path.startsWith("/media/")) {
            out = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\nseg0.mp3\n"
                    + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else {
            out = ("<html><head><title>" + path + "</title></head><body><p>Web page " + path
                    + " of the stub backend at " + base + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
