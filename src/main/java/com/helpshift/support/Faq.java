package com.helpshift.support;

import java.util.ArrayList;
import java.util.List;

/**
 * A FAQ question: a is its title, b its id, d its section's id, f its answer; c() gives its tags.
 */
public class Faq {
    public final String a;
    public final String b;
    public final String d;
    public final String f;
    private final List<String> tags;

    public Faq(String id, String sectionId, String title, String body, List<String> tags) {
        this.b = id;
        this.d = sectionId;
        this.a = title;
        this.f = body;
        this.tags = tags == null ? new ArrayList<>() : tags;
    }

    public List<String> c() {
        return tags;
    }
}
