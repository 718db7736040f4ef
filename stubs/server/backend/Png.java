// Stand-in for the app's backend (and the SMS gateway): PNG images made in code (java.util.zip),
// used for the QR-like codes of myqrcode and userinfoproduct_qcode. The pattern is a plain
// QR-like picture (three finder squares, modules from a hash of the text); it is not a real QR code.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    private Png() {
    }

    /** Encodes 8-bit RGB pixels (0xRRGGBB, row by row) as a PNG file. */
    static byte[] encode(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb[y * w + x];
                    z.write(c >> 16);
                    z.write(c >> 8);
                    z.write(c);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    /** A 25x25-module QR-like picture of the text, 8 px a module with a 4-module margin, as Base64. */
    static String qrBase64(String text) {
        int n = 25, scale = 8, margin = 4, size = (n + 2 * margin) * scale;
        boolean[] dark = new boolean[n * n];
        byte[] bits;
        try {
            bits = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < n * n; i++) {
            int b = bits[(i / 8) % bits.length] ^ (i * 31);
            dark[i] = ((b >> (i % 8)) & 1) == 1;
        }
        finder(dark, n, 0, 0);
        finder(dark, n, n - 7, 0);
        finder(dark, n, 0, n - 7);
        int[] rgb = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / scale - margin, my = y / scale - margin;
                boolean on = mx >= 0 && my >= 0 && mx < n && my < n && dark[my * n + mx];
                rgb[y * size + x] = on ? 0x000000 : 0xffffff;
            }
        }
        return Base64.getEncoder().encodeToString(encode(size, size, rgb));
    }

    /** The 7x7 finder square with its white ring, at module (fx, fy). */
    private static void finder(boolean[] dark, int n, int fx, int fy) {
        for (int y = -1; y <= 7; y++) {
            for (int x = -1; x <= 7; x++) {
                int mx = fx + x, my = fy + y;
                if (mx < 0 || my < 0 || mx >= n || my >= n) {
                    continue;
                }
                int ring = Math.max(Math.abs(x - 3), Math.abs(y - 3));
                dark[my * n + mx] = ring == 3 || ring <= 1;
            }
        }
    }
}
