/*
 * Immutable holder of one ad's six text fields, built by fromJson from a JSON object and read
 * through getters.
 */
package com.garreza.cam.technology.app.ads.model;

import org.json.JSONObject;

/**
 * One house ad from the downloaded ads file.
 */
public class Ads {
    private final String iconLink;
    private final String coverLink;
    private final String appName;
    private final String description;
    private final String actionText;
    private final String link;

    public Ads(String iconLink, String coverLink, String appName, String description, String actionText, String link) {
        this.iconLink = iconLink;
        this.coverLink = coverLink;
        this.appName = appName;
        this.description = description;
        this.actionText = actionText;
        this.link = link;
    }

    /** Reads one entry of the ads file. */
    public static Ads fromJson(JSONObject json) {
        // optString gives an empty string for a missing key, so a partial entry still yields an
        // Ads with empty fields instead of failing.
        return new Ads(json.optString("icon"), json.optString("cover"), json.optString("name"),
                json.optString("description"), json.optString("action"), json.optString("link"));
    }

    public String getIconLink() { return iconLink; }
    public String getCoverLink() { return coverLink; }
    public String getAppName() { return appName; }
    public String getDescription() { return description; }
    public String getActionText() { return actionText; }
    public String getLink() { return link; }
}
