package garteno.iuv.util;

/**
 * 常量
 */
public class Constants {

    /** 未保存定位时的默认纬度 */
    public static final String DEFAULT_LATITUDE = "41.927618";
    /** 未保存定位时的默认经度 */
    public static final String DEFAULT_LONGITUDE = "123.40706";

    /** 热门商场下拉是否选过类型 */
    public static boolean isSelectHotShop = false;
}
