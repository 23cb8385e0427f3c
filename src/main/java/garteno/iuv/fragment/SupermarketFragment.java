package garteno.iuv.fragment;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;

/**
 * 超市的店铺列表：与 OtherLargeDeptFragment 相同（TopSortEvent 带来类型与区划）
 */
@ContentView(R.layout.fragment_shoping_street)
public class SupermarketFragment extends OtherLargeDeptFragment {
}
