// Stand-in for Google Analytics for Android (com.google.android.gms.analytics.HitBuilders): builds the
// hit parameter maps that the Tracker stand-in then drops.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        /**
         * Returns an empty map, unlike the library's builder, which sets the screen-view hit type.
         */
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }

    public static class ExceptionBuilder {
        private final Map<String, String> params = new HashMap<>();

        public ExceptionBuilder setDescription(String description) {
            // The keys lack the library's leading "&", and no hit type is set.
            params.put("exd", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            params.put("exf", fatal ? "1" : "0");
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder setCategory(String category) {
            params.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
