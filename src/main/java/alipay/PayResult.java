package alipay;

/**
 * The answer string of the payment SDK split into its parts. The string has the form
 * resultStatus={9000};result={...};memo={...}; a value may itself hold braces and semicolons,
 * so parts are only split at a ';' outside the braces.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * With null input all three fields stay null.
     */
    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        // Example: "a={x;y};b={z}" splits into "a={x;y}" and "b={z}", because the first ';' is at
        // depth 1.
        int depth = 0;
        int start = 0;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            } else if (c == ';' && depth == 0) {
                setPart(raw.substring(start, i));
                start = i + 1;
            }
        }
        // The last part has no trailing ';'. A trailing ';' leaves an empty part, which setPart
        // ignores.
        setPart(raw.substring(start));
    }

    // 一段 key={value}：取出 value 交给对应字段
    private void setPart(String part) {
        // Only the first '=' splits the part, so the value may itself contain '='.
        int eq = part.indexOf('=');
        if (eq < 0) {
            return;
        }
        String key = part.substring(0, eq).trim();
        String value = part.substring(eq + 1).trim();
        // Braces are stripped only when the value both starts and ends with one.
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        if ("resultStatus".equals(key)) {
            resultStatus = value;
        } else if ("result".equals(key)) {
            result = value;
        } else if ("memo".equals(key)) {
            memo = value;
        }
    }

    /**
     * "9000" means the payment succeeded.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
