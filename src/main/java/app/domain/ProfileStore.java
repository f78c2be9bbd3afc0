package app.domain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profile attributes set for support users, by user key.
 */
public class ProfileStore {
    public final Map<String, Map<String, String>> attributes = new ConcurrentHashMap<>();
}
