package com.seldanix.sdk.internal.log;

/**
 * Key and value pairs that go with a log line
 */
public final class LogData {
    private final String[] pairs;

    public LogData(String... pairs) {
        this.pairs = pairs;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        // Reads the pairs as key then value; an odd last key is dropped, e.g. ("a", "1", "b")
        // gives "a: 1".
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            text.append(i == 0 ? "" : ", ").append(pairs[i]).append(": ").append(pairs[i + 1]);
        }
        return text.toString();
    }
}
