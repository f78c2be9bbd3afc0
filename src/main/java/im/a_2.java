package im;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List helpers: v wraps an array as a fixed-size list, u wraps a list of points in a one-element
 * list.
 */
public final class a_2 {
    @SafeVarargs
    public static <T> List<T> v(T... items) {
        return Arrays.asList(items);
    }

    public static <T> List<T> u(T item) {
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }
}
