/*
 * Latitude and longitude kept as unparsed strings; IuwApplication.lonlat holds the current pair.
 */
package garteno.iuv.entity;

/**
 * 选中店铺的经纬度（字符串）
 */
public class Lonlat {

    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
