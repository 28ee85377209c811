/*
 * Holds one library of the feed, either parsed from its JSON object or left empty by the
 * no-argument constructor.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One library of the feed: its name, the folder its files are read from, and its ad settings.
 */
public class FeedItem {
    private String name;
    private String dataUrl;
    private int adsCount;
    private int adsType;

    /**
     * Both ad values stay 0 here.
     */
    public FeedItem() {
        this.name = "";
        this.dataUrl = "";
    }

    /**
     * All four keys must be present. A missing key, or an ad value that can't be read as an int,
     * throws JSONException, so a half-filled item is never returned.
     */
    public FeedItem(JSONObject feedObj) throws JSONException {
        this.name = feedObj.getString("name");
        this.dataUrl = feedObj.getString("dataUrl");
        this.adsCount = feedObj.getInt("adsCount");
        this.adsType = feedObj.getInt("adsType");
    }

    public String getName() {
        return name;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public int getAdsCount() {
        return adsCount;
    }

    public void setAdsCount(int adsCount) {
        this.adsCount = adsCount;
    }

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }
}
