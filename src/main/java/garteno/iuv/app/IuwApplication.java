/*
 * Process-wide holder for the logged-in user, one Volley request queue, and lists that pages pass
 * to one another through public fields. It is reachable through getInstance once onCreate has run.
 * At start it rebuilds the user from the preferences file when isLogin is set. The server address
 * is read from that same file, the one SharedPreferencesUtil names.
 */
package garteno.iuv.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import garteno.iuv.R;
import garteno.iuv.entity.Lonlat;
import garteno.iuv.entity.MarketInfoBean;
import garteno.iuv.googlemap.MapPoiDemo;
import garteno.iuv.network.model.UserInfo;
import garteno.iuv.network.response.BrandDetailResponse;
import garteno.iuv.network.response.TopSortResponse;
import garteno.iuv.util.SharedPreferencesUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用单例：登录用户、请求队列、各页面共享的缓存数据
 */
public class IuwApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application object is created.
     */
    private static IuwApplication instance;

    /** 热门商场类型名称 / 编码 */
    public List<String> dataList;
    public List<String> dataCodeList;
    /** 商铺列表（地图用） */
    public ArrayList<MarketInfoBean> iuwMarketInfoBeans;
    /** 选中商铺的经纬度 */
    public Lonlat lonlat;
    /** 商品大图 */
    public ArrayList<BrandDetailResponse.ImageListDTO> mImgListParm;
    /** 路线步骤 */
    public List<MapPoiDemo.MapPoiBean> mapPoiDemos;

    /** 顶部分类 */
    private ArrayList<TopSortResponse.TopSortData> mTopData;
    /** 当前登录用户，null 为未登录 */
    private UserInfo myUserInfo;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 恢复登录用户（登录时写入的配置）
        SharedPreferences sp = getSharedPreferences();
        // Only these four stored strings are restored; a key that was never written comes back as
        // null in the UserInfo.
        if (sp.getBoolean("isLogin", false)) {
            UserInfo userInfo = new UserInfo();
            userInfo.setSsid(sp.getString("token", null));
            userInfo.setUserId(sp.getString("id", null));
            userInfo.setUserName(sp.getString("phone", null));
            userInfo.setNickName(sp.getString("name", null));
            myUserInfo = userInfo;
        }
    }

    public static IuwApplication getInstance() {
        return instance;
    }

    /**
     * 应用唯一的配置文件（与 SharedPreferencesUtil 相同）
     */
    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 服务器地址：配置项 serverPath，默认 R.string.server_url
     */
    public String getServerPath() {
        // A serverPath saved in preferences overrides the built-in resource, and every call reads
        // it again, so a change takes effect on the next call.
        return getSharedPreferences().getString("serverPath", getString(R.string.server_url));
    }

    public RequestQueue getRequestQueue() {
        // Created on first use and then reused, so every caller of this method shares the same
        // queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public UserInfo getMyUserInfo() {
        return myUserInfo;
    }

    /**
     * Passing null marks the user as logged out for everything that reads getMyUserInfo.
     */
    public void setMyUserInfo(UserInfo myUserInfo) {
        this.myUserInfo = myUserInfo;
    }

    public ArrayList<TopSortResponse.TopSortData> getmTopData() {
        return mTopData;
    }

    public void setmTopData(ArrayList<TopSortResponse.TopSortData> mTopData) {
        this.mTopData = mTopData;
    }
}
