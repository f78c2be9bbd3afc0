package com.helpshift.support;

import java.util.ArrayList;
import java.util.List;

/**
 * A FAQ section: b is its title, d its id; faqs are its questions in order.
 */
public class Section {
    public final String b;
    public final String d;
    public final List<Faq> faqs = new ArrayList<>();

    public Section(String id, String title) {
        this.d = id;
        this.b = title;
    }
}
