/*
 * Analytics event named review_completed. It keeps its duration both in a field and as a string
 * parameter; for example, 1500 becomes "1500".
 */
package ru.syrelio.review;

import ru.syrelio.analytics.AnalyticEvent;

public final class ReviewCompletedEvent extends AnalyticEvent {
    private final long duration;

    public ReviewCompletedEvent(long duration) {
        super("review_completed");
        this.duration = duration;
        put("duration", String.valueOf(duration));
    }
}
