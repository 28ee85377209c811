/*
 * Holds one custom ad: a URL to show, a URL to forward to, and a time value.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dto;

public class CustomAdsObject {

    private String adsShowUrl;
    private String adsForwardUrl;
    /**
     * Both constructors leave this at 50000; only the setter changes it.
     */
    private int timeShow = 50000;

    /**
     * Leaves both URLs null until they are set.
     */
    public CustomAdsObject() {}

    public CustomAdsObject(String adsShowUrl, String adsForwardUrl){
        this.adsShowUrl = adsShowUrl;
        this.adsForwardUrl = adsForwardUrl;
    }

    public String getAdsShowUrl() {
        return adsShowUrl;
    }

    public void setAdsShowUrl(String adsShowUrl) {
        this.adsShowUrl = adsShowUrl;
    }

    public String getAdsForwardUrl() {
        return adsForwardUrl;
    }

    public void setAdsForwardUrl(String adsForwardUrl) {
        this.adsForwardUrl = adsForwardUrl;
    }

    public int getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(int timeShow) {
        this.timeShow = timeShow;
    }
}
