/*
 * BaseEvent subclass bundling three string search inputs: a county ID, a brand key name and a
 * trans type. Each value is stored exactly as set, with no trimming or null checks, and reads null
 * until set.
 */
package garteno.iuv.eventbus;

public class SearchBrandInfoEvent extends BaseEvent {

    private String countyID;
    private String brandKeyName;
    private String transType;

    public String getCountyID() {
        return countyID;
    }

    public void setCountyID(String countyID) {
        this.countyID = countyID;
    }

    public String getBrandKeyName() {
        return brandKeyName;
    }

    public void setBrandKeyName(String brandKeyName) {
        this.brandKeyName = brandKeyName;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
