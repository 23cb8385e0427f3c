/*
 * Shows the first-level divisions of one country in a grid. The country id arrives over EventBus
 * before the view is built; initRequest sends it as pid, and the reply replaces the list and sets
 * a new adapter. A tap opens AreaSecondFragment and then posts the tapped division as a
 * CountySpinnerBean. The title comes from MainActivity.titleCity on each start, and the host must
 * be a MainActivity that is also a Volley error listener, since both are cast.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.adapter.CommonAdapter;
import garteno.iuv.adapter.ViewHolder;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.CountySpinnerBean;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.model.CityInfo;
import garteno.iuv.network.request.GetCitiesByProRequest;
import garteno.iuv.network.response.GetCitiesByCondResponse;
import garteno.iuv.util.Utils;

import com.android.volley.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家的一级区划（地区）列表。国家 id 由首页的 CountySpinnerBean 传来，标题取 MainActivity.titleCity；
 * 点击地区进入 AreaSecondFragment，并把该地区作为 CountySpinnerBean 发过去。
 */
@ContentView(R.layout.fragment_area_region)
public class AreaFragment extends BaseFragment {

    protected GridView gv_region;

    /**
     * Null until a CountySpinnerBean arrives; initRequest reads it when the view is created, so
     * the event must come before onCreateView.
     */
    private String countyID;  // 国家Id
    private String titleName; // 国家名称
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CityInfo> lists = new ArrayList<CityInfo>();

    public AreaFragment() {
        super();
        // 先注册，首页在创建本碎片后立即发送 CountySpinnerBean
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        // Any other BaseEvent is ignored.
        if (baseEvent instanceof CountySpinnerBean) {
            countyID = ((CountySpinnerBean) baseEvent).getId();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        titleName = ((MainActivity) mContext).titleCity;
        ((MainActivity) mContext).setHomeBarSytle(titleName, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tap sets isHiddChange to false before moving on, so hiding this fragment afterwards
        // leaves the bar alone. While the flag is true, being shown or hidden restores this
        // fragment's title.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(titleName, true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void successViewCompleted(View successView) {
        gv_region = (GridView) successView.findViewById(R.id.gv_region);
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        GetCitiesByProRequest request = new GetCitiesByProRequest(new Response.Listener<GetCitiesByCondResponse>() {
            @Override
            public void onResponse(GetCitiesByCondResponse response) {
                // The dialog is closed here on success; on failure BaseActivity.onErrorResponse
                // closes it.
                Utils.closeDialog();
                lists.clear();
                lists.addAll(response.getData().getInfo());
                showData();
            }
        }, (Response.ErrorListener) getActivity());
        request.setPid(countyID);
        return request;
    }

    private void showData() {
        // A new adapter over the same lists instance is set on every reply.
        gv_region.setAdapter(new CommonAdapter<CityInfo>(mContext, lists, R.layout.lv_search_item) {
            @Override
            public void convert(ViewHolder helper, CityInfo item) {
                TextView tv_city = helper.getView(R.id.tv_city);
                tv_city.setText(item.getDivisionName());
                tv_city.setTextColor(getResources().getColor(R.color.common_blue));
                tv_city.setBackgroundResource(R.drawable.city_white);
            }
        });
        gv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityInfo cityInfo = lists.get(position);
                CountySpinnerBean bean = new CountySpinnerBean();
                bean.setId(cityInfo.getId());
                bean.setName(cityInfo.getDivisionName());
                bean.setDivisionType(cityInfo.getDivisionType());
                bean.setDivisionCode(cityInfo.getDivisionCode());
                bean.setIsTreasure(false);
                ((MainActivity) mContext).isHiddChange = false;
                // 先加载片段,再发送事件
                Utils.moveToFragment(AreaSecondFragment.class, AreaFragment.this, "areaSecondFragment");
                // EventBus delivers only to subscribers registered at the moment of posting, so
                // this line must stay after moveToFragment.
                EventBus.getDefault().post(bean);
            }
        });
    }
}
