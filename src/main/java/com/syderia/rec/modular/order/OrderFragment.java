/*
 * Builds a two-tab page that switches between consumption records and recharge records.
 * initToolbar finds the tab strip and pager, then initTabs fills tabModels, attaches a listener
 * that restyles tabs, and calls setupViewPager. setupViewPager creates one page fragment per
 * model, binds the tabs to the pager, swaps in custom tab views, styles tab 0 as selected, and
 * posts a selection of selectedTab. Index i in tabModels is page i and tab i throughout, so their
 * order must agree.
 */
package com.syderia.rec.modular.order;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseFragment;
import com.syderia.rec.modular.worklist.adapter.MyOrderTablePagerAdapter;
import com.syderia.rec.modular.worklist.model.HomeDetailTableModel;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends ReverseTreasureBaseFragment implements View.OnClickListener {
  public TabLayout tabLayout;
  public ViewPager viewPager;
  public MyOrderTablePagerAdapter pagerAdapter;
  /**
   * Position decides which fragment and title each tab gets; the ids set in initTabs are not read
   * by setupViewPager.
   */
  public List<HomeDetailTableModel> tabModels = new ArrayList<>();
  /**
   * Defaults to 0. The posted select() reads it, so it must be below the tab count (2 here), or
   * getTabAt returns null and the call throws.
   */
  public int selectedTab;

  @Override
  public void initToolbar() {
    tabLayout = rootView.findViewById(R.id.tab_order);
    viewPager = rootView.findViewById(R.id.vp_goods);
    // Needs both views found above, since initTabs and setupViewPager call into them directly.
    initTabs();
  }

  @Override
  public View createView(LayoutInflater inflater) {
    // Inflated with a null parent, so the layout_* attributes on the layout's root element are not
    // applied from a parent.
    return inflater.inflate(R.layout.fragment_order, null);
  }

  @Override
  public void initData() {

  }

  @Override
  public void initViews() {

  }


  public final void initTabs() {
    HomeDetailTableModel consumptionTab = new HomeDetailTableModel();
    consumptionTab.setId("0");
    consumptionTab.setName("消费记录");
    tabModels.add(consumptionTab);

    HomeDetailTableModel rechargeTab = new HomeDetailTableModel();
    rechargeTab.setId("1");
    rechargeTab.setName("充值记录");
    tabModels.add(rechargeTab);

    // The selected style shown in onTabSelected (indicator visible, 16sp, bold, black) and the style in onTabUnselected
    // (indicator hidden, 14sp, normal, grey) must match the initial pass in setupViewPager.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // onTabSelected restyles only once pagerAdapter exists; onTabUnselected has no such check.
        if (pagerAdapter != null) {
          // During setupWithViewPager pagerAdapter is already set but the custom views are not, so
          // this null check skips styling there; the explicit pass in setupViewPager covers tab 0
          // instead.
          View tabView = tab.getCustomView();
          if (tabView != null) {
            tabView.findViewById(R.id.v_indexTab).setVisibility(View.VISIBLE);
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//设置tab转变后的文字大小
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#000000"));
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
          tabView.findViewById(R.id.v_indexTab).setVisibility(View.INVISIBLE);
          ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
          ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTypeface(Typeface.DEFAULT);
          ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#808080"));
        }
      }
    });
    setupViewPager();

  }

  public final void setupViewPager() {
    // Uses the activity's fragment manager, so the page fragments belong to the activity rather
    // than this fragment's child manager; getActivity() must be non-null here.
    pagerAdapter = new MyOrderTablePagerAdapter(getActivity(), getActivity().getSupportFragmentManager());
    for (int i = 0; i < tabModels.size(); i++) {
      // Index 0 gets the consumption page and every other index a recharge page; a third model
      // would add a second RechargeFragment.
      if (i == 0) {
        pagerAdapter.addFragment(RecordsConsumptionFragment.newInstance("1"));
      } else {
        pagerAdapter.addFragment(RechargeFragment.newInstance("1"));
      }
    }

    viewPager.setAdapter(pagerAdapter);
    // Rebuilds the tabs from the adapter, so the tab count equals the page count; with autoRefresh
    // true, an adapter change rebuilds them again without the custom views set below.
    tabLayout.setupWithViewPager(viewPager, true);
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      // tabModels.get(i) is in range because the adapter received exactly one fragment per model.
      tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(getActivity(), tabModels.get(i).getName()));
    }
    //处理首页默认显示
    tabLayout.getTabAt(0).getCustomView().findViewById(R.id.v_indexTab).setVisibility(View.VISIBLE);
    // Gives tab 0 the same look onTabSelected applies and every other tab the look onTabUnselected
    // applies.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      if (i == 0) {
        ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#000000"));
      } else {
        ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).setTypeface(Typeface.DEFAULT);
        ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#808080"));
      }
    }
    // Selection is deferred to the view's queue. With selectedTab 0 the tab is already selected,
    // so only the empty onTabReselected runs; with 1, tab 0 is restyled as unselected and tab 1 as
    // selected.
    tabLayout.post(new Runnable() {
      @Override
      public void run() {
        tabLayout.getTabAt(selectedTab).select();
      }
    });
  }


  @Override
  public void initListeners() {

  }

  @Override
  public void initPresenters() {

  }


  @Override
  public void onClick(View v) {

  }


}
