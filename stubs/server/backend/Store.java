// Stand-in for the app's backend (and the SMS gateway): the data it keeps in memory.
// Seeded from the classpath resource /backend/seed.json: each top-level array is a table of rows
// (JSON objects kept as maps), "texts" and "version" are single objects. Later posts add rows.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final Map<String, Object> data;
    /** Last SMS code issued per phone number. */
    private final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by relative path. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long next = 10000;

    private Store(Map<String, Object> data) {
        this.data = data;
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
            return new Store(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live rows of a table (users, courses, orders, feedback, ...); empty if it has none yet. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> rows(String table) {
        Object t = data.get(table);
        if (t == null) {
            t = new ArrayList<>();
            data.put(table, t);
        }
        return (List<Map<String, Object>>) t;
    }

    /** A single seed object ("texts", "version"). */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> object(String name) {
        return (Map<String, Object>) data.get(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    public synchronized Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> row : rows(table)) {
            if (value != null && value.equals(Server.str(row, key))) {
                return row;
            }
        }
        return null;
    }

    public Map<String, Object> userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    Map<String, Object> userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "uid", token);
    }

    /** The last SMS code issued for the phone number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** An uploaded file by the relative path the upload answered, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** SMS gateway: a fresh random 6-digit code, kept for the number and printed. */
    synchronized void issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // The code is only printed to standard output here and no text message goes out, whereas
        // an SMS gateway delivers it to the phone.
        System.out.println("[sms] " + mobile + " 验证码 " + code);
    }

    synchronized boolean checkCode(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(mobile));
    }

    synchronized void useCode(String mobile) {
        codes.remove(mobile);
    }

    synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    synchronized String nextId() {
        return String.valueOf(next++);
    }

    String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
