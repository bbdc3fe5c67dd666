/*
 * Holds one configured ad. placeHolder is fixed at construction, type, weight and id can be
 * changed, and bind attaches the loaded ad.
 */
package ads;

/**
 * One ad of a placement's config, and the ad loaded for it. The config writes adId, adType and
 * weight; the ad managers read the same fields as placeId/id, type and priority/adWeight.
 */
public class AdBean {
    /** Loaded ads are shown within an hour, as the ad network expects. */
    public static final long EXPIRY_MS = 60 * 60 * 1000L;

    private final String placeHolder;
    private String adType;
    private int weight;
    private String adId;
    private Object ad;
    private long loadedAt;
    private String nextPlace;

    public AdBean(String placeHolder, String adType, int weight) {
        this.placeHolder = placeHolder;
        this.adType = adType;
        this.weight = weight;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getType() {
        return adType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPriority() {
        return weight;
    }

    public int getAdWeight() {
        return weight;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPlaceId() {
        return adId;
    }

    public String getId() {
        return adId;
    }

    public Object getAd() {
        return ad;
    }

    public String getNextPlace() {
        return nextPlace;
    }

    /**
     * Stamps loadedAt with the current time, so the hour that isValid allows counts from this
     * call. Binding again restarts that hour.
     */
    public void bind(Object ad) {
        this.ad = ad;
        loadedAt = System.currentTimeMillis();
    }

    /**
     * Returns false until bind gets a non-null ad. It returns false again once 3,600,000 ms have
     * passed since the bind, even though the ad is still set.
     */
    public boolean isValid() {
        return ad != null && System.currentTimeMillis() - loadedAt < EXPIRY_MS;
    }

    public boolean isReady() {
        return isValid();
    }
}
