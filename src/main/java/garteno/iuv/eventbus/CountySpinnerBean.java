/*
 * A chosen country or division posted over EventBus; AreaFragment fills one from a tapped CityInfo
 * row, with isTreasure false, before moving to AreaSecondFragment.
 */
package garteno.iuv.eventbus;

/**
 * 选中的国家/区划，发给 AreaSecondFragment 和 DetailFragment
 */
public class CountySpinnerBean extends BaseEvent {

    private String id;
    private String name;
    /**
     * false unless a sender sets it; AreaFragment always sends false.
     */
    private boolean isTreasure;
    /**
     * divisionType and divisionCode are copied as given from the source record; nothing here
     * checks that they agree.
     */
    private String divisionType;
    private String divisionCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTreasure() {
        return isTreasure;
    }

    public void setIsTreasure(boolean isTreasure) {
        this.isTreasure = isTreasure;
    }

    public String getDivisionType() {
        return divisionType;
    }

    public void setDivisionType(String divisionType) {
        this.divisionType = divisionType;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }
}
