package garteno.iuv.fragment;

import garteno.iuv.R;
import garteno.iuv.annotation.ContentView;

/**
 * 特产店子类型的店铺列表（SpecialtyStoreCategoryFragment 选中的子类型）：与 OtherLargeDeptFragment 相同（TopSortEvent 带来类型与区划）
 */
@ContentView(R.layout.fragment_shoping_street)
public class SpecialtyStoreFragment extends OtherLargeDeptFragment {
}
