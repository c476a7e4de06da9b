// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.network;

import org.json.JSONObject;

/**
 * Price and origin of one impression, held as a JSON object. Each getter reads the key of the same
 * name that the callers use (adunit_id, publisher_revenue, ...) and gives null when it is absent.
 * The stand-in's test ads carry no such data, so it makes none itself.
 */
public class ImpressionData {

    private final JSONObject json;

    public ImpressionData(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public String getAdUnitId() {
        return text("adunit_id");
    }

    public String getAdUnitName() {
        return text("adunit_name");
    }

    public String getAdUnitFormat() {
        return text("adunit_format");
    }

    public Double getPublisherRevenue() {
        return json.has("publisher_revenue") ? json.optDouble("publisher_revenue") : null;
    }

    public String getAdGroupId() {
        return text("adgroup_id");
    }

    public String getAdGroupName() {
        return text("adgroup_name");
    }

    public String getAdGroupType() {
        return text("adgroup_type");
    }

    public Integer getAdGroupPriority() {
        return json.has("adgroup_priority") ? json.optInt("adgroup_priority") : null;
    }

    public String getCountry() {
        return text("country");
    }

    public String getNetworkName() {
        return text("network_name");
    }

    public String getNetworkPlacementId() {
        return text("network_placement_id");
    }

    public JSONObject getJsonRepresentation() {
        return json;
    }

    private String text(String key) {
        return json.has(key) ? json.optString(key) : null;
    }
}
