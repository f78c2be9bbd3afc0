package app.debug;

/**
 * Where debug entries of SDK log lines go; null (the default) drops them.
 */
public final class Debug {
    public static volatile java.util.List<DebugEntry> sink;
}
