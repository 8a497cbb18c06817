// Stand-in for the operator's image CDN, stream origin and web storefront: every image is a small PNG, every
// stream an HLS playlist (a title: a minute of a plain grey picture and silence, in three qualities; a short clip:
// two seconds; a channel: silence), every web page a plain HTML page naming what it stands for.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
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
        } else if (path.endsWith(".ts")) {
            // <height>p-<segment>.ts: that segment of the title in that quality.
            String name = path.substring(path.lastIndexOf('/') + 1);
            int height = Integer.parseInt(name.substring(0, name.indexOf('p')));
            int k = Integer.parseInt(name.substring(name.indexOf('-') + 1, name.length() - 3));
            out = segment(height, k, segmentSeconds(path));
            type = "video/mp2t";
        } else if (path.startsWith("/media/") && path.endsWith("p.m3u8")) {
            // One quality of a title: its segments, repeated to the title's length.
            String name = path.substring(path.lastIndexOf('/') + 1);
            int seconds = segmentSeconds(path);
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int k = 0; k < (path.contains("/vod/short-") ? 1 : 10); k++) {
                list.append("#EXTINF:").append(seconds).append(".0,\n").append(name, 0, name.length() - 5).append('-').append(k).append(".ts\n");
            }
            out = list.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (path.startsWith("/media/")) {
            // A title's qualities (H.264 video, MPEG audio in MPEG-TS).
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
            for (int height : HEIGHTS) {
                list.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(height * 4000).append(",RESOLUTION=").append(height * 16 / 9)
                        .append('x').append(height).append(",CODECS=\"avc1.42c01f,mp4a.6B\"\n").append(height).append("p.m3u8\n");
            }
            out = list.toString().getBytes(StandardCharsets.UTF_8);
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
    /** The qualities (up to 360p: under Robolectric's codec stand-in, a player given 720p pictures stalled). */
    static final int[] HEIGHTS = {144, 240, 360};

    /** A short clip's one segment lasts two seconds; a title's ten segments six seconds each. */
    static int segmentSeconds(String path) {
        return path.contains("/vod/short-") ? 2 : 6;
    }

    /**
     * Segment k of a title in one quality, as MPEG-TS: one picture a second (an IDR picture, then pictures that
     * repeat it) and MPEG audio frames of silence, stamped from k * seconds on.
     */
    static byte[] segment(int height, int k, int seconds) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] counters = new int[2];
        // PAT: program 1 at PID 0x1000; PMT: H.264 on PID 0x100 (the clock), MPEG audio on PID 0x101.
        packets(ts, 0, section(0x00, new byte[]{0, 1, (byte) 0xF0, 0x00}), new int[1], 0);
        packets(ts, 0x1000, section(0x02, new byte[]{(byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
                0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00, 0x03, (byte) 0xE1, 0x01, (byte) 0xF0, 0x00}), new int[1], 0);
        long start = 90000L * k * seconds;
        for (int f = 0; f < seconds; f++) {
            ByteArrayOutputStream au = new ByteArrayOutputStream();
            nal(au, 0x09, new byte[]{(byte) 0xF0});
            if (f == 0) {
                nal(au, 0x67, sps(height));
                nal(au, 0x68, new Bits().ue(0).ue(0).u(0, 1).u(0, 1).ue(0).ue(0).ue(0).u(0, 1).u(0, 2).se(0).se(0).se(0)
                        .u(0, 1).u(0, 1).u(0, 1).trailing());
            }
            nal(au, f == 0 ? 0x65 : 0x01, picture(height, f == 0, k));
            packets(ts, 0x100, pes(0xE0, start + 90000L * f, au.toByteArray()), counters, 0);
        }
        // MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono: 104-byte frames of 1152 samples, side info and data all zero.
        int frames = seconds * 44100 / 1152 + 1;
        for (int f = 0; f < frames; f += 20) {
            byte[] audio = new byte[104 * Math.min(20, frames - f)];
            for (int i = 0; i < audio.length; i += 104) {
                audio[i] = (byte) 0xFF; audio[i + 1] = (byte) 0xFB; audio[i + 2] = (byte) 0x10; audio[i + 3] = (byte) 0xC4;
            }
            packets(ts, 0x101, pes(0xC0, start + 1152L * 90000 * f / 44100, audio), counters, 1);
        }
        return ts.toByteArray();
    }

    /** Baseline profile, level 3.1, 16:9 at the height (coded in whole macroblocks, cropped to the height). */
    static byte[] sps(int height) {
        int mbw = (height * 16 / 9 + 15) / 16, mbh = (height + 15) / 16;
        Bits b = new Bits().u(66, 8).u(0xC0, 8).u(31, 8).ue(0).ue(0).ue(2).ue(1).u(0, 1).ue(mbw - 1).ue(mbh - 1).u(1, 1).u(1, 1);
        int cropRight = (mbw * 16 - height * 16 / 9) / 2, cropBottom = (mbh * 16 - height) / 2;
        if (cropRight + cropBottom > 0) b.u(1, 1).ue(0).ue(cropRight).ue(0).ue(cropBottom);
        else b.u(0, 1);
        return b.u(0, 1).trailing();
    }

    /**
     * One picture's slice: an IDR picture whose macroblocks are all intra 16x16, DC-predicted with no residual
     * (mid grey), or a picture of skipped macroblocks (the same again, not kept as a reference).
     */
    static byte[] picture(int height, boolean idr, int idrId) {
        int mbs = ((height * 16 / 9 + 15) / 16) * ((height + 15) / 16);
        if (!idr) return new Bits().ue(0).ue(5).ue(0).u(1, 4).u(0, 1).u(0, 1).se(0).ue(mbs).trailing();
        Bits b = new Bits().ue(0).ue(7).ue(0).u(0, 4).ue(idrId % 2).u(0, 1).u(0, 1).se(0);
        // mb_type 3 (I_16x16, DC, no coded blocks), chroma DC, no QP change, an empty luma DC block.
        for (int i = 0; i < mbs; i++) b.ue(3).ue(0).se(0).u(1, 1);
        return b.trailing();
    }

    /** A NAL unit with its start code, emulation prevention inserted. */
    static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(0); out.write(0); out.write(0); out.write(1); out.write(header);
        int zeros = 0;
        for (byte v : rbsp) {
            if (zeros == 2 && (v & 0xFF) <= 3) { out.write(3); zeros = 0; }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
    }

    /** An Exp-Golomb bit writer. */
    static class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;

        Bits u(long v, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (int) (v >> i & 1);
                if (++n == 8) { out.write(cur); cur = 0; n = 0; }
            }
            return this;
        }

        Bits ue(long v) {
            int len = 64 - Long.numberOfLeadingZeros(v + 1);
            return u(0, len - 1).u(v + 1, len);
        }

        Bits se(long v) {
            return ue(v > 0 ? 2 * v - 1 : -2 * v);
        }

        byte[] trailing() {
            u(1, 1);
            while (n != 0) u(0, 1);
            return out.toByteArray();
        }
    }

    /** A PES packet with its presentation time. */
    static byte[] pes(int streamId, long pts, byte[] payload) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int length = streamId == 0xE0 ? 0 : payload.length + 8;
        o.writeBytes(new byte[]{0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)});
        o.writeBytes(payload);
        return o.toByteArray();
    }

    /** A PSI section (PAT or PMT, id 1, version 0) with its CRC. */
    static byte[] section(int tableId, byte[] body) {
        int length = body.length + 9;
        byte[] s = new byte[length + 4];
        s[1] = (byte) tableId;
        s[2] = (byte) (0xB0 | length >> 8); s[3] = (byte) length; s[5] = 1; s[6] = (byte) 0xC1;
        System.arraycopy(body, 0, s, 9, body.length);
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < length; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int j = 0; j < 8; j++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        s[length] = (byte) (crc >> 24); s[length + 1] = (byte) (crc >> 16); s[length + 2] = (byte) (crc >> 8); s[length + 3] = (byte) crc;
        return s;
    }

    /** The data cut into 188-byte transport packets of the PID, the last one padded by its adaptation field. */
    static void packets(ByteArrayOutputStream ts, int pid, byte[] data, int[] counters, int c) {
        for (int at = 0; at < data.length; ) {
            int room = 184, take = Math.min(room, data.length - at);
            ts.write(0x47);
            ts.write((at == 0 ? 0x40 : 0) | pid >> 8);
            ts.write(pid);
            if (take < room) {
                int field = room - take - 1;
                ts.write(0x30 | counters[c]++ & 0x0F);
                ts.write(field);
                if (field > 0) ts.write(0);
                for (int i = 1; i < field; i++) ts.write(0xFF);
            } else {
                ts.write(0x10 | counters[c]++ & 0x0F);
            }
            ts.write(data, at, take);
            at += take;
        }
    }
}
