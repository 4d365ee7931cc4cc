package net.midanex.sdk.util;

import androidx.annotation.NonNull;

/**
 * Draws a text table with a header row, for the logs.
 */
public final class FlipTable {

    private FlipTable() {
    }

    @NonNull
    public static String of(@NonNull String[] headers, @NonNull String[][] rows) {
        final int[] widths = new int[headers.length];
        for (int i = 0; i < headers.length; i++) {
            widths[i] = headers[i].length();
            for (String[] row : rows) {
                if (i < row.length && row[i] != null) {
                    widths[i] = Math.max(widths[i], row[i].length());
                }
            }
        }
        final StringBuilder out = new StringBuilder();
        final StringBuilder rule = new StringBuilder("+");
        for (int width : widths) {
            for (int i = 0; i < width + 2; i++) rule.append('-');
            rule.append('+');
        }
        out.append(rule).append('\n');
        appendRow(out, headers, widths);
        out.append(rule).append('\n');
        for (String[] row : rows) {
            appendRow(out, row, widths);
        }
        out.append(rule).append('\n');
        return out.toString();
    }

    private static void appendRow(StringBuilder out, String[] cells, int[] widths) {
        out.append('|');
        for (int i = 0; i < widths.length; i++) {
            final String cell = i < cells.length && cells[i] != null ? cells[i] : "";
            out.append(' ').append(cell);
            for (int pad = cell.length(); pad < widths[i]; pad++) out.append(' ');
            out.append(" |");
        }
        out.append('\n');
    }
}
