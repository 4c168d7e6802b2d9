/*
 * A mutable start and end pair that RawText.removeRange reads; with both at their default of -1,
 * removeRange empties the whole text.
 */
package ru.tallario.plus.client.ui.common.widget;

public class Range {
    private int start = -1;
    private int end = -1;

    Range() {

    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
