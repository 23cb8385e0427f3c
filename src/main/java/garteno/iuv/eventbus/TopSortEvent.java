/*
 * Describes one shop-list query, all as strings: a shop type (id and name), the division it
 * belongs to (id, code, type and county code) and a sort type. The list that receives the event
 * reads these fields.
 */
package garteno.iuv.eventbus;

/**
 * 选中的店铺类型及所在区划、排序，发给店铺列表
 */
public class TopSortEvent extends BaseEvent {

    /**
     * id is separate from divisionId and shopsTypeId; the sender sets each one on its own.
     */
    private String id;
    private String divisionId;
    private String shopsTypeId;
    private String shopsTypeName;
    private String divisionCode;
    private String divisionType;
    private String countyCode;
    /**
     * Kept as a string, so any sort code the list understands must be passed as text.
     */
    private String sortType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getShopsTypeId() {
        return shopsTypeId;
    }

    public void setShopsTypeId(String shopsTypeId) {
        this.shopsTypeId = shopsTypeId;
    }

    public String getShopsTypeName() {
        return shopsTypeName;
    }

    public void setShopsTypeName(String shopsTypeName) {
        this.shopsTypeName = shopsTypeName;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDivisionType() {
        return divisionType;
    }

    public void setDivisionType(String divisionType) {
        this.divisionType = divisionType;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
