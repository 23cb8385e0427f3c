/*
 * Shows a list of route steps taken from the application-wide mapPoiDemos list. onCreate loads the
 * layout, finds the ListView and binds a CommonAdapter whose convert fills each row with the
 * step's distance and duration and its instruction text.
 */
package garteno.iuv.googlemap;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;

import garteno.iuv.R;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.app.IuwApplication;

import java.util.List;

/**
 * 路线规划
 */
public class RoutePlanDetailActivity extends Activity {

    private ListView lv_route_plan;
    private CommonAdapter<MapPoiDemo.MapPoiBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);

        lv_route_plan = (ListView) findViewById(R.id.lv_route_plan);
        List<MapPoiDemo.MapPoiBean> mapPoiDemos = IuwApplication.getInstance().mapPoiDemos;
        // The adapter field starts null and is only assigned here, so a fresh activity binds a new
        // adapter over the shared list; the else branch only refreshes an adapter that already
        // exists.
        if (adapter == null) {
            lv_route_plan.setAdapter(adapter = new CommonAdapter<MapPoiDemo.MapPoiBean>(this, mapPoiDemos, R.layout.lv_item_route_plan) {
                @Override
                public void convert(ViewHolder helper, MapPoiDemo.MapPoiBean item) {
                    helper.setText(R.id.textView, item.getStepDistance() + " " + item.getStepDuration());
                    // Html.fromHtml drops the markup, so an instruction such as "<b>Turn left</b>"
                    // shows as "Turn left".
                    helper.setText(R.id.textView2, Html.fromHtml(item.getStepHtml_instructions()).toString());
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
