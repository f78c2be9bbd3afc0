/*
 * Finds web addresses, e-mail addresses and phone numbers in a Spannable and replaces its URLSpans
 * with HSLinkify$3 spans that carry the link URL and a listener. The mask picks the kinds to find:
 * 1 for web, 2 for e-mail, 4 for phone. Each match becomes a LinkInfo holding a scheme-normalised
 * URL and its range. The list is then sorted, overlapping matches are pruned, and the survivors
 * are attached as spans.
 */
package com.helpshift.util;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;

import lang.Strings;

import links.LinkInfo;

import text.UrlStrings;

public class c_2 {
    // Rejects web matches that directly follow an '@', i.e. the host part of an e-mail address.
    public static final d_2 a = new d_2() {
        public final boolean a(CharSequence text, int start, int end) {
            boolean accepted;
            if (start != 0 && text.charAt(start - 1) == '@') {
                accepted = false;
            } else {
                accepted = true;
            }

            return accepted;
        }
    };

    /**
     * Returns false when mask is 0, leaving the text untouched, or when no link is found. In that
     * second case the old URLSpans have already been removed.
     */
    public static boolean a(Spannable spannable, int mask, c_3 listener) {
        if (mask == 0) {
            return false;
        } else {
            // Existing URLSpans are cleared first, so a repeat call does not stack links.
            URLSpan[] oldSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            for (int i = oldSpans.length - 1; i >= 0; --i) {
                spannable.removeSpan(oldSpans[i]);
            }

            ArrayList<LinkInfo> links = new ArrayList<>();
            if ((mask & 1) != 0) {
                Matcher matcher = Patterns.WEB_URL.matcher(spannable);

                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    if (a.a(spannable, start, end)) {
                        LinkInfo link = new LinkInfo();
                        String url = matcher.group(0);
                        String[] prefixes = new String[]{"http://", "https://", "rtsp://"};
                        int count = prefixes.length;
                        int index = 0;
                        boolean hasPrefix;

                        while (true) {
                            if (index >= count) {
                                hasPrefix = false;
                                break;
                            }

                            String prefix = prefixes[index];
                            if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                                hasPrefix = true;
                                if (!url.regionMatches(false, 0, prefix, 0, prefix.length())) {
                                    url = prefix + url.substring(prefix.length());
                                }
                                break;
                            }

                            ++index;
                        }

                        if (!hasPrefix) {
                            url = UrlStrings.appendAll(new StringBuilder(), prefixes[0], url);
                        }

                        link.url = url;
                        link.start = start;
                        link.end = end;
                        links.add(link);
                    }
                }
            }

            if ((mask & 2) != 0) {
                Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(spannable);

                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    LinkInfo link = new LinkInfo();
                    String url = matcher.group(0);
                    String[] prefixes = new String[]{"mailto:"};
                    int count = prefixes.length;
                    int index = 0;
                    boolean hasPrefix;

                    while (true) {
                        if (index >= count) {
                            hasPrefix = false;
                            break;
                        }

                        String prefix = prefixes[index];
                        if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                            hasPrefix = true;
                            if (!url.regionMatches(false, 0, prefix, 0, prefix.length())) {
                                url = prefix + url.substring(prefix.length());
                            }
                            break;
                        }

                        ++index;
                    }

                    if (!hasPrefix) {
                        url = UrlStrings.appendAll(new StringBuilder(), prefixes[0], url);
                    }

                    link.url = url;
                    link.start = start;
                    link.end = end;
                    links.add(link);
                }
            }

            if ((mask & 4) != 0) {
                Matcher matcher = Patterns.PHONE.matcher(spannable);

                while (matcher.find()) {
                    String number = matcher.group();
                    // Matches under 6 characters, such as "12345", are skipped. The matched text
                    // goes unchanged to Strings.concat after "tel:".
                    if (number.length() >= 6) {
                        LinkInfo link = new LinkInfo();
                        link.url = Strings.concat("tel:", number);
                        link.start = matcher.start();
                        link.end = matcher.end();
                        links.add(link);
                    }
                }
            }

            // Orders by start ascending, then by end descending.
            Collections.sort(links, new Comparator() {
                // With equal starts the longer link sorts first, so the pruning pass meets an
                // enclosing match before the matches inside it.
                public final int compare(Object first, Object second) {
                    LinkInfo left = (LinkInfo) first;
                    LinkInfo right = (LinkInfo) second;
                    if (left.start < right.start) {
                        return -1;
                    }

                    if (left.start > right.start) {
                        return 1;
                    }

                    if (left.end < right.end) {
                        return 1;
                    }

                    return left.end > right.end ? -1 : 0;
                }

                @Override
                public final boolean equals(Object other) {
                    return false;
                }
            });

            // Removes the shorter of two overlapping links; equal-length overlaps are both kept.
            int size = links.size();
            int index = 0;

            // Only adjacent pairs are compared. After a removal the index stays put and size drops
            // by one, so the element now at index is checked against its new neighbour.
            while (true) {
                int last = size - 1;
                if (index >= last) {
                    break;
                }

                LinkInfo current = links.get(index);
                int nextIndex = index + 1;
                LinkInfo next = links.get(nextIndex);
                // An overlap means next starts inside current. For [0,10) and [5,12), next is
                // shorter (7 vs 10) and is removed; for [0,10) and [5,15), both have length 10 and
                // both stay.
                if (current.start <= next.start && current.end > next.start) {
                    int remove;
                    if (next.end > current.end) {
                        int currentLength = current.end - current.start;
                        int nextLength = next.end - next.start;
                        if (currentLength > nextLength) {
                            remove = nextIndex;
                        } else if (currentLength < nextLength) {
                            remove = index;
                        } else {
                            remove = -1;
                        }
                    } else {
                        // next ends within current, so it is contained and is dropped whatever its
                        // length.
                        remove = nextIndex;
                    }

                    if (remove != -1) {
                        links.remove(remove);
                        size = last;
                        continue;
                    }
                }

                index = nextIndex;
            }

            if (links.size() == 0) {
                return false;
            }

            for (LinkInfo link : links) {
                String url = link.url;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later typed at either edge outside the link.
                spannable.setSpan(new HSLinkify$3(url, listener, url), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return true;
        }
    }

    public interface c_3 {
        void a(String url);

        void b();
    }

    /**
     * Filter for a match spanning start to end (exclusive) in text; a false result drops the
     * match.
     */
    public interface d_2 {
        boolean a(CharSequence text, int start, int end);
    }
}
