/*
 * Carries per-network ad settings: whether Admob, StartApp and custom ads are shown, and a time
 * value for each.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dto;

public class AdsTypeObject {
    /**
     * The three flags are Boolean objects that stay null until set, so callers that unbox them
     * must set them first.
     */
    private Boolean isShowAdmob;
    private Boolean isShowStartApp;
    private Boolean isShowCustomAds;
    /**
     * Each time value is 50000 unless its setter is called.
     */
    private int timeShowAdmob = 50000;
    private int timeShowStartApp = 50000;
    private int timeShowCustomAds = 50000;

    public Boolean getIsShowAdmob() {
        return isShowAdmob;
    }

    public void setIsShowAdmob(Boolean isShowAdmob) {
        this.isShowAdmob = isShowAdmob;
    }

    public Boolean getIsShowStartApp() {
        return isShowStartApp;
    }

    public void setIsShowStartApp(Boolean isShowStartApp) {
        this.isShowStartApp = isShowStartApp;
    }

    public Boolean getIsShowCustomAds() {
        return isShowCustomAds;
    }

    public void setIsShowCustomAds(Boolean isShowCustomAds) {
        this.isShowCustomAds = isShowCustomAds;
    }

    public int getTimeShowAdmob() {
        return timeShowAdmob;
    }

    public void setTimeShowAdmob(int timeShowAdmob) {
        this.timeShowAdmob = timeShowAdmob;
    }

    public int getTimeShowStartApp() {
        return timeShowStartApp;
    }

    public void setTimeShowStartApp(int timeShowStartApp) {
        this.timeShowStartApp = timeShowStartApp;
    }

    public int getTimeShowCustomAds() {
        return timeShowCustomAds;
    }

    public void setTimeShowCustomAds(int timeShowCustomAds) {
        this.timeShowCustomAds = timeShowCustomAds;
    }
}
