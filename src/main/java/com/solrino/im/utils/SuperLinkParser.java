package com.solrino.im.utils;

import android.text.TextUtils;

import com.solrino.data.common.DataSuperLink;

import java.util.List;

/**
 * Splits message text with inline links into segments. A link is written
 * {@code <start>text<separator>uri<end>}, e.g. "See <$here*$$*https://a.b$>." gives "See ",
 * "here" (linked to https://a.b) and ".".
 */
public class SuperLinkParser {

    private SuperLinkParser() {
    }

    /**
     * Appends the segments of content to out in order; plain segments have no uri. A start marker
     * without its separator and end is kept as plain text. uris, when given, receives each link's
     * uri in order.
     */
    public static void parse(String content, List<DataSuperLink> out, String start, String separator,
                             String end, List<String> uris) {
        if (TextUtils.isEmpty(content) || out == null) {
            return;
        }
        int from = 0;
        while (from < content.length()) {
            int open = content.indexOf(start, from);
            int sep = open < 0 ? -1 : content.indexOf(separator, open + start.length());
            int close = sep < 0 ? -1 : content.indexOf(end, sep + separator.length());
            if (close < 0) {
                add(out, content.substring(from), null);
                return;
            }
            add(out, content.substring(from, open), null);
            String uri = content.substring(sep + separator.length(), close);
            add(out, content.substring(open + start.length(), sep), uri);
            if (uris != null) {
                uris.add(uri);
            }
            from = close + end.length();
        }
    }

    private static void add(List<DataSuperLink> out, String txt, String uri) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        DataSuperLink link = new DataSuperLink();
        link.setTxt(txt);
        link.setUri(uri);
        out.add(link);
    }
}
