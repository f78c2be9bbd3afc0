package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import common.Pair;
import platform.AppContext;

public final class TimeUtils {
    /** The current time as an ISO-8601 UTC string and as epoch milliseconds. */
    public static Pair<String, Long> getTimestampPair(AppContext platform) {
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Pair<>(format.format(new Date(now)), now);
    }
}
