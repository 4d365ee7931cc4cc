/*
 * Holds one timed subtitle entry: start and end values plus its raw text, all fixed at
 * construction.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

public class STRSubtitle implements Serializable {

    private final long start;

    private final long end;

    private final String content;

    public STRSubtitle(long start, long end, String content) {
        this.start = start;
        this.end = end;
        this.content = content;
    }

    public String getContent() {
        // The text is cleaned afresh on each call. Line-break tags such as <br>, <BR/> or <br />
        // become newlines, then opening and closing b, i, u, strong and em tags are removed in any
        // letter case. Tags that carry attributes are kept, and "Hi<br/><b>you</b>" gives
        // "Hi\nyou".
        return content.replaceAll("<[Bb][Rr]\\s*/?>", "\n")
                //nettoyage caractères spécifiques HTML
                .replaceAll("<[bB]>", "")
                .replaceAll("</[bB]>", "")
                .replaceAll("<[iI]>", "")
                .replaceAll("</[iI]>", "")
                .replaceAll("<[uU]>", "")
                .replaceAll("</[uU]>", "")
                .replaceAll("<[sS][tT][rR][oO][nN][gG]>", "")
                .replaceAll("</[sS][tT][rR][oO][nN][gG]>", "")
                .replaceAll("<[eE][mM]>", "")
                .replaceAll("</[eE][mM]>", "");

    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    @Override
    public String toString() {

        // Shows the raw stored text with its tags, not the cleaned getContent result.
        return "Start: " + start + " / End: " + end + " -> Content: "
                + content;
    }
}
