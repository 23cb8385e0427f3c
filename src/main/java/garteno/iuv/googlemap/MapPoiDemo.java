/*
 * Fetches a walking route from the saved current position to the shop stored in
 * IuwApplication.lonlat, using the directions endpoint under the configured server path.
 * parseSteps turns the JSON reply into a list of steps. A non-empty list is stored in
 * IuwApplication.mapPoiDemos and RoutePlanDetailActivity is opened; an empty one only shows a
 * no-route toast.
 */
package garteno.iuv.googlemap;

import android.content.Context;
import android.content.Intent;

import garteno.iuv.R;
import garteno.iuv.app.IuwApplication;
import garteno.iuv.entity.Lonlat;
import garteno.iuv.util.Constants;
import garteno.iuv.util.SharedPreferencesUtil;
import garteno.iuv.util.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划：向路线服务（maps/api/directions）查询从当前位置到选中店铺（IuwApplication.lonlat）的步行路线，
 * 步骤存入 IuwApplication.mapPoiDemos 后打开 RoutePlanDetailActivity
 */
public class MapPoiDemo {

    /**
     * 路线的一步：距离、时间、说明（HTML）
     */
    public static class MapPoiBean {
        /**
         * parseSteps sets these fields directly from each step's distance text, duration text and
         * html_instructions.
         */
        private String stepDistance;
        private String stepDuration;
        private String stepHtml_instructions;

        public String getStepDistance() {
            return stepDistance;
        }

        public String getStepDuration() {
            return stepDuration;
        }

        public String getStepHtml_instructions() {
            return stepHtml_instructions;
        }
    }

    /**
     * 查询路线，成功后打开路线详情
     */
    public static void showRoute(final Context context) {
        // The origin falls back to the app's default coordinates when no location is saved. The
        // destination has to be set in IuwApplication.lonlat before this is called.
        String lat = SharedPreferencesUtil.getFromFileByDefault(context, "geoLat", Constants.DEFAULT_LATITUDE);
        String lng = SharedPreferencesUtil.getFromFileByDefault(context, "geoLng", Constants.DEFAULT_LONGITUDE);
        Lonlat lonlat = IuwApplication.getInstance().lonlat;
        // For an origin at lat A, lng B and a shop at C, D, the query reads
        // origin=A,B&destination=C,D&mode=walking.
        String url = IuwApplication.getInstance().getServerPath() + "maps/api/directions/json?origin="
                + lat + "," + lng + "&destination=" + lonlat.getLat() + "," + lonlat.getLon() + "&mode=walking";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<MapPoiBean> steps = parseSteps(response);
                        if (steps.isEmpty()) {
                            Utils.makeToastAndShow(context, context.getString(R.string.shop_no_route));
                            return;
                        }
                        IuwApplication.getInstance().mapPoiDemos = steps;
                        context.startActivity(new Intent(context, RoutePlanDetailActivity.class));
                    }
                }, (Response.ErrorListener) context);
        IuwApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * 取第一条路线第一段的各步骤；status 不是 OK 时为空
     */
    private static List<MapPoiBean> parseSteps(JSONObject response) {
        List<MapPoiBean> steps = new ArrayList<MapPoiBean>();
        try {
            // Any status other than OK gives an empty list, which showRoute turns into the
            // no-route toast.
            if (!"OK".equals(response.optString("status"))) {
                return steps;
            }
            // Only the first route's first leg is read; any further routes or legs are ignored.
            JSONArray jsonSteps = response.getJSONArray("routes").getJSONObject(0)
                    .getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
            for (int i = 0; i < jsonSteps.length(); i++) {
                JSONObject jsonStep = jsonSteps.getJSONObject(i);
                MapPoiBean bean = new MapPoiBean();
                bean.stepDistance = jsonStep.getJSONObject("distance").getString("text");
                bean.stepDuration = jsonStep.getJSONObject("duration").getString("text");
                bean.stepHtml_instructions = jsonStep.getString("html_instructions");
                steps.add(bean);
            }
        } catch (JSONException e) {
            // A missing field anywhere discards the steps already parsed, so callers get either
            // all steps or none.
            steps.clear();
        }
        return steps;
    }
}
