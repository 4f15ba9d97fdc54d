// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.config.GoogleDirectionConfiguration).
package com.akexorcist.googledirection.config;

public class GoogleDirectionConfiguration {
    private static final GoogleDirectionConfiguration INSTANCE = new GoogleDirectionConfiguration();
    private boolean logEnabled;

    public static GoogleDirectionConfiguration getInstance() {
        return INSTANCE;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
