/*
 * Keeps one ad unit and its loaded ad. Unlike AdBean, setting the ad object and stamping its load
 * time are two separate calls.
 */
package ads;

/**
 * One ad unit of an interstitial or native group, and the ad loaded for it. The managers write
 * groupName/adObject/weight; the holders read them as placeHolder, ad/nativeAd and priority.
 */
public class AdInfo2 {
    /** Loaded ads are shown within an hour, as the ad network expects. */
    public static final long EXPIRY_MS = 60 * 60 * 1000L;

    private final String groupName;
    private String adId;
    private final String type;
    private final int weight;
    private Object adObject;
    private long loadedAt;
    /**
     * Stays 0 until setFailedAt is called; nothing in this class reads it.
     */
    private long failedAt = 0;

    public AdInfo2(String groupName, String adId, String type, int weight) {
        this.groupName = groupName;
        this.adId = adId;
        this.type = type;
        this.weight = weight;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPlaceHolder() {
        return groupName;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getId() {
        return adId;
    }

    public String getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    public int getPriority() {
        return weight;
    }

    public Object getAdObject() {
        return adObject;
    }

    /**
     * This does not touch loadedAt, so setLoadedAt must also be called. Otherwise isValid measures
     * the hour from 0 and, with a real clock, returns false.
     */
    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public Object getAd() {
        return adObject;
    }

    public Object getNativeAd() {
        return adObject;
    }

    public long getLoadedAt() {
        return loadedAt;
    }

    public void setLoadedAt(long loadedAt) {
        this.loadedAt = loadedAt;
    }

    public long getFailedAt() {
        return failedAt;
    }

    public void setFailedAt(long failedAt) {
        this.failedAt = failedAt;
    }

    /**
     * For example, with loadedAt set at t, this is true up to t+3,599,999 ms. It is false from
     * t+3,600,000 ms, and whenever no ad is set.
     */
    public boolean isValid() {
        return adObject != null && System.currentTimeMillis() - loadedAt < EXPIRY_MS;
    }
}
