/*
 * Shows a grid of the sub-areas of a region chosen elsewhere and passes the user's pick on. The
 * region's name, id, division type and code arrive in a CountySpinnerBean event over EventBus.
 * That event is expected before the view is built, because successViewCompleted at once requests
 * the sub-areas of titleId. Each successful response refills lists, and showData puts a
 * whole-region entry at index 0 and rebinds the grid. A tap opens HomeTreasureFragment or
 * DetailFragment and then posts a LargeDeptEvent that describes the tapped entry.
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
import garteno.iuv.base.utils.Logger;
import garteno.iuv.eventbus.BaseEvent;
import garteno.iuv.eventbus.CountySpinnerBean;
import garteno.iuv.eventbus.LargeDeptEvent;
import garteno.iuv.network.model.CityInfo;
import garteno.iuv.network.request.GetCitiesByProRequest;
import garteno.iuv.network.response.GetCitiesByCondResponse;
import garteno.iuv.util.Utils;
import garteno.iuv.util.WebUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@ContentView(R.layout.fragment_area)
public class AreaSecondFragment extends BaseFragment {

    @Bind(R.id.gridview)
    protected GridView mGridView;
    @Bind(R.id.area_type)
    protected TextView area_type;
    @Bind(R.id.tv_allCity)
    protected TextView tv_allCity;

    private CommonAdapter<CityInfo> commonAdapter = null;
    private String titleName;// 大导航的名称
    private String titleId;// 大导航的id
    private String divisionType;// 二级导航的division_type
    private String divisionCode;// 二级导航的DivisionCode
    private boolean isFromTreasure = false;// 是否是从首页点击宝藏跳转过来的
    protected ArrayList<CityInfo> lists = new ArrayList<CityInfo>();
    private LargeDeptEvent largeDeptEvent;

    /**
     * Registers at construction, so a region event posted while the fragment has no view yet still
     * fills the fields below.
     */
    public AreaSecondFragment() {
        super();
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every BaseEvent on the main thread, but only a CountySpinnerBean changes state.
     * Each one overwrites all five fields, so the latest event wins.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        if (baseEvent instanceof CountySpinnerBean) {
            CountySpinnerBean mCountySpinnerBean = (CountySpinnerBean) baseEvent;
            titleName = mCountySpinnerBean.getName();
            titleId = mCountySpinnerBean.getId();
            isFromTreasure = mCountySpinnerBean.isTreasure();
            divisionType = mCountySpinnerBean.getDivisionType();
            divisionCode = mCountySpinnerBean.getDivisionCode();
        }
    }

    /**
     * Each start puts the region name in the activity's top bar. mContext must be a MainActivity,
     * or the cast throws ClassCastException.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(titleName, true);
    }

    /**
     * The views are bound before area_type is touched. The grid stays empty until the request
     * below answers.
     */
    @Override
    protected void successViewCompleted(View successView) {
        ButterKnife.bind(this, successView);
        area_type.setText("区县");
        getDataFromServer();
    }

    /**
     * Posts a request for the children of titleId. Errors are handed to the hosting activity,
     * which must implement Response.ErrorListener or the cast throws.
     */
    private void getDataFromServer() {
        // 二级导航
        GetCitiesByProRequest request = new GetCitiesByProRequest(
                new Response.Listener<GetCitiesByCondResponse>() {
                    @Override
                    public void onResponse(GetCitiesByCondResponse response) {
                        Utils.closeDialog();
                        // Status 0 replaces the list with the server data. Status 2 is treated as
                        // an empty result, so only the whole-area entry is shown. Any other
                        // status leaves the grid unchanged; an error is shown by the activity.
                        if (response != null && response.getStatus() == 0) {
                            // Clearing first matters because showData adds a whole-region entry at
                            // index 0 on every call. Without it, old results and repeated entries
                            // would pile up.
                            lists.clear();
                            lists.addAll(response.getData().getInfo());
                            showData();
                        } else if (response != null && response.getStatus() == 2) {
                            lists.clear();
                            showData();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((Response.ErrorListener) getActivity()).onErrorResponse(error);
            }
        });
        // titleId comes from the last CountySpinnerBean and is null if none has arrived yet.
        request.setPid(titleId);
        request.setHandleCustomErr(false);
        WebUtils.doPost(request);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.isShowLoadPage = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar is refreshed only when the activity's isHiddChange flag is set.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(titleName, true);
        }
    }

    /**
     * Puts a copy of the region itself at position 0, with its name, code and id, so that cell
     * stands for the whole region. For example, three server cities give four cells. Each call
     * builds a new adapter over the same lists.
     */
    private void showData() {
        // 插入一个全部城市
        CityInfo cityInfo = new CityInfo();
        cityInfo.setDivisionName(titleName);
        cityInfo.setAreaName(titleName);
        cityInfo.setDivisionCode(divisionCode);
        cityInfo.setId(titleId);
        lists.add(0, cityInfo);

        mGridView.setAdapter(commonAdapter = new CommonAdapter<CityInfo>(
                mContext, lists, R.layout.lv_search_item) {

            @Override
            public void convert(ViewHolder helper, CityInfo item) {
                TextView tv_city = helper.getView(R.id.tv_city);
                tv_city.setText(item.getDivisionName());
                // Cell 0 always shows the fixed whole-city label in white on the blue background.
                // Every other cell shows its division name in blue on white.
                if (helper.getPosition() == 0) {
                    tv_city.setText("全市");
                    tv_city.setTextColor(getResources().getColor(R.color.white));
                    tv_city.setBackgroundResource(R.drawable.city_blue);
                } else {
                    tv_city.setTextColor(getResources().getColor(
                            R.color.common_blue));
                    tv_city.setBackgroundResource(R.drawable.city_white);
                }
            }
        });

        // 设置点击监听器
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The event is posted only after moveToFragment, so a target fragment that
                // registers with EventBus when it is created can receive it.
                largeDeptEvent = new LargeDeptEvent();
                // 先加载片段,再发送事件
                if (isFromTreasure) {
                    Utils.moveToFragment(HomeTreasureFragment.class,
                            AreaSecondFragment.this, "hometreasurefragment");
                    largeDeptEvent.setTitleType("HomeTreasureFragment_title");
                } else {
                    Utils.moveToFragment(DetailFragment.class,
                            AreaSecondFragment.this, "detailFragment");
                    largeDeptEvent.setTitleType("DetailFragment_title");
                }

                // The entry at position 0 is the one built in showData, which has no division type
                // set. So the id and type are taken from the region fields instead.
                if (position == 0) {
                    largeDeptEvent.setId(titleId);
                    largeDeptEvent.setDivisionType(divisionType);
                } else {
                    largeDeptEvent.setId(lists.get(position).getId());
                    largeDeptEvent.setDivisionType(lists.get(position)
                            .getDivisionType());
                }
                // Name and code are read from the list in both cases; for position 0 these are the
                // region name and the divisionCode copied in showData.
                String strName = lists.get(position).getDivisionName();
                largeDeptEvent.setDivisionCode(lists.get(position)
                        .getDivisionCode());
                largeDeptEvent.setDivisionName(strName);
                // Set to true on every tap, whichever fragment was opened.
                largeDeptEvent.setIsToTreasure(true);
                largeDeptEvent.setCustomType("AreaSecondFragment");
                EventBus.getDefault().post(largeDeptEvent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("onDestroy", "onDestroy");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e("onStop", "onStop");
    }

}
