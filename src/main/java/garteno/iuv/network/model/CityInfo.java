/*
 * Holds one administrative region as received: its name, county name, code and level, all as
 * strings.
 */
package garteno.iuv.network.model;

/**
 * 区划（国家、省/地区、市/区县）
 */
public class CityInfo {

	private String id;
	private String divisionName;	//区划名称
	private String areaName;	//区县
	private String divisionCode;	//区划编码
	/**
	 * Levels are held as text such as "0" for a country, not as numbers, so compare them with
	 * equals.
	 */
	private String divisionType;	//区划类型(0级：国家,1级 省,2级市， 3级县/区)

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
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

}
