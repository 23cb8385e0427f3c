/*
 * Shows the categories of a specialty-store type in a grid and opens the store list for the
 * category that is tapped. The constructor registers the fragment on the event bus. A type-4
 * TopSortEvent stores the parent id and the division and sort values. initRequest then asks for
 * the child categories of that id. If the event has not arrived yet, pid is set from a null
 * mainID. A successful response fills the grid through showData. A tap switches to
 * SpecialtyStoreFragment and posts a new TopSortEvent with the tapped item's fields and the stored
 * values.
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
import garteno.iuv.eventbus.TopSortEvent;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.SpecStoreCategoryRequest;
import garteno.iuv.network.response.TopSortResponse;
import garteno.iuv.util.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Title:专卖店分类
 * 
 */

@ContentView(R.layout.fragment_spec_category)
public class SpecialtyStoreCategoryFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in successViewCompleted; showData needs it, so it must run after
     * that bind.
     */
    @Bind(R.id.gv_category) protected GridView gv_category;

    private CommonAdapter<TopSortResponse.TopSortData> commonAdapter = null;
    /**
     * Replaced by each successful response and read by position in the click handler.
     */
    private ArrayList<TopSortResponse.TopSortData> mData = null;
    /**
     * Set only in onEventMainThread; the other string fields are copied unchanged into the click
     * event.
     */
    private String mainID;
    private String shopsTypeName;
    private String divisionType;
    private String sortType;
    private String divisionCode;
    private String countryID;
    private String divisionId;

    public SpecialtyStoreCategoryFragment() {
        super();
        // Registered at construction, so events posted from then on reach onEventMainThread even
        // before the view exists.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(BaseEvent event) {
        if (event instanceof TopSortEvent) {
            // Events of any other type, and base events that are not TopSortEvents, leave the
            // stored fields untouched.
            if (event.getEventType() == 4) {
                TopSortEvent topSortEvent = (TopSortEvent) event;
                mainID = topSortEvent.getId();
                shopsTypeName = topSortEvent.getShopsTypeName();
                divisionType = topSortEvent.getDivisionType();
                sortType = topSortEvent.getSortType();
                divisionCode = topSortEvent.getDivisionCode();
                countryID = topSortEvent.getCountyCode();
                divisionId = topSortEvent.getDivisionId();
            }
        }
    }

    @Override protected IuwHttpJsonRequest initRequest() {
        SpecStoreCategoryRequest request = new SpecStoreCategoryRequest(new Response.Listener<TopSortResponse>() {
            @Override public void onResponse(TopSortResponse response) {
                Utils.closeDialog();
                // A null response or a non-zero status still closes the dialog but leaves the grid
                // as it was.
                if (response != null && response.getStatus() == 0) {
                    mData = response.data;
                    showData();
                }
            }
        }, (Response.ErrorListener) this.getActivity());
        request.setPid(mainID);
        return request;
    }

    @Override public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(shopsTypeName, true);
    }

    @Override public void initData(Bundle savedInstanceState) {
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, but only while the activity's isHiddChange flag is set.
        if (((MainActivity) mContext).isHiddChange) {
            ((MainActivity) mContext).setHomeBarSytle(shopsTypeName, true);
        }
    }

    @Override protected void successViewCompleted(View successView) {
        ButterKnife.bind(this,successView);
    }

    private void showData() {
        // Each successful response builds a new adapter over the current mData.
        gv_category.setAdapter(commonAdapter = new CommonAdapter<TopSortResponse.TopSortData>(mContext, mData, R.layout.lv_search_item) {
            @Override
            public void convert(ViewHolder helper, TopSortResponse.TopSortData item) {
                TextView tv_city = helper.getView(R.id.tv_city);
                tv_city.setText(item.shopsTypeName);
                // Every cell gets the same blue text on the white city background; only the text
                // changes per item.
                tv_city.setTextColor(getResources().getColor(R.color.common_blue));
                tv_city.setBackgroundResource(R.drawable.city_white);
            }
        });
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopSortEvent topSortEvent = new TopSortEvent();
                // position indexes the same mData list the adapter was built from.
                topSortEvent.setId(mData.get(position).id);
                topSortEvent.setShopsTypeId(mData.get(position).shopsTypeCode);
                topSortEvent.setShopsTypeName(mData.get(position).shopsTypeName);
                topSortEvent.setDivisionType(divisionType);
                topSortEvent.setDivisionCode(divisionCode);
                topSortEvent.setSortType(sortType);
                topSortEvent.setCountyCode(countryID);
                topSortEvent.setDivisionId(divisionId);
                // The fragment switch happens before the event is posted, with the category's id,
                // code and name plus the stored division and sort values.
                Utils.moveToFragment(SpecialtyStoreFragment.class, SpecialtyStoreCategoryFragment.this,
                        "specialtystorefragment");
                EventBus.getDefault().post(topSortEvent);
            }

        });
    }

}
