/*
 * Holds a list of CityInfo entries under the field name info.
 */
package garteno.iuv.network.model;

import java.util.List;

public class CitysMoel {

	private List<CityInfo> info;

	public List<CityInfo> getInfo() {
		return info;
	}

	public void setInfo(List<CityInfo> info) {
		this.info = info;
	}

}
