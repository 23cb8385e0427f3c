package garteno.iuv.fragment;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;

/**
 * 购物街的店铺列表：与 OtherLargeDeptFragment 相同（TopSortEvent 带来类型与区划）；
 * 点击店铺图片进入 MarketInfoFragment，由它转到 ShopStreetListFragment
 */
@ContentView(R.layout.fragment_shoping_street)
public class ShoppingStreetFragment extends OtherLargeDeptFragment {
}
