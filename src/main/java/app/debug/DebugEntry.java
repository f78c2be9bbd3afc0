package app.debug;

import java.util.Map;

/**
 * A named map attached to an SDK log line.
 */
public class DebugEntry extends extras.LogExtra {
    public DebugEntry(String name, Map<String, Object> values) {
        super(name, values);
    }
}
