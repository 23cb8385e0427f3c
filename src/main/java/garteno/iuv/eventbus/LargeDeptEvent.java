/*
 * Describes a chosen division by id, type, code and name, all as strings. customType names the
 * sender, so a receiver that hears from several sources can tell them apart.
 */
package garteno.iuv.eventbus;

/**
 * 选中的区划，发给 DetailFragment / HomeTreasureFragment；customType 为发送者
 */
public class LargeDeptEvent extends BaseEvent {

    private String titleType;
    /**
     * id, divisionType and divisionCode are separate strings; nothing here keeps them consistent
     * with one another.
     */
    private String id;
    private String divisionType;
    private String divisionCode;
    private String divisionName;
    private String customType;
    /**
     * false unless the sender calls setIsToTreasure(true).
     */
    private boolean isToTreasure;

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public boolean isToTreasure() {
        return isToTreasure;
    }

    public void setIsToTreasure(boolean isToTreasure) {
        this.isToTreasure = isToTreasure;
    }
}
