/*
 * Stand-in for Google Play services' LocationRequest: a priority and an update interval.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    private final int priority;
    private final long intervalMillis;

    private LocationRequest(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static final class Builder {

        private final int priority;
        private final long intervalMillis;

        /**
         * Neither value is checked here, whereas Play services' builder rejects a negative
         * interval.
         */
        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(priority, intervalMillis);
        }
    }
}
