/*
 * Shows one charging station's details. initData reads the station id and the caller's coordinates
 * from the Intent, and loadStationDetail sends them through Controller. On a 200 response it fills
 * the header views and banner, then calls setupTabs, which feeds setupViewPager two tab entries
 * sharing the same bean: a details page and a terminal list. The station's coordinates and name
 * are kept in fields for the navigation popup; until a response arrives they hold 0 and null. The
 * scan button first asks for camera permission, then checkUserBusy picks the next screen from the
 * returned status.
 */
package com.syderia.rec.modular.worklist;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.ibase.RequestPermissionsLister;
import com.easy.component.loadingpage.LoadingPageView;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.charge.ChargingIngActivit;
import com.syderia.rec.modular.qrcode.QrcodeActivity;
import com.syderia.rec.modular.worklist.adapter.MyOrderTablePagerAdapter;
import com.syderia.rec.modular.worklist.model.HomeDetailTableModel;
import com.syderia.rec.modular.worklist.model.JudgeUserBusyModel;
import com.syderia.rec.modular.worklist.model.StationDetailModel;
import com.syderia.rec.utils.Utils;
import com.syderia.rec.wiget.NavPop;
import com.syderia.rec.wiget.WrapContentHeightViewPager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 电站详情页
 */
public class PlantDetailsActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private LinearLayout codeButton, navigationLayout;

    private LoadingPageView loadingPage;
    private TabLayout tabLayout;
    private WrapContentHeightViewPager tabPager;

    private MyOrderTablePagerAdapter pagerAdapter;

    /**
     * Never assigned in this class, so it stays 0 and the post in setupViewPager selects the first
     * tab.
     */
    private int currentTab;

    /**
     * getStringExtra gives null when the extra is absent, and that null is passed to the detail
     * query unchanged.
     */
    private String stationId;
    /**
     * Both default to 0 when the caller leaves them out; they are sent with the query and also
     * decide whether the distance row shows.
     */
    private double longitude, latitude;
    //存在所有tabLayout数据对象
    private List<HomeDetailTableModel> tableModels = new ArrayList<>();

    //电站位置
    private double stationLatitude;
    private double stationLongitude;
    /**
     * Filled from the response with null turned into an empty string; before that it is null and
     * is handed to NavPop as is.
     */
    private String stationName;

    //轮播
    private Banner banner;
    /**
     * Shows the image count, and only when the banner gets a non-empty list.
     */
    private TextView countText;

    private TextView nameText, timeText;//电站名称、营业时间

    /**
     * Each layout is hidden when its pole count is zero or less; see onSuccess.
     */
    private LinearLayout manLayout, kuaiLayout;// 慢充桩布局，快充桩布局
    private TextView idleDcCountText, dcPoleCountText,
            acPoleCountText, idleAcCountText;

    private TextView feeDescribeText, distanceText,// 距离
            chargePriceText, addressText;// 电站参考费用、电站地址

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_plant_details);
    }

    @Override
    public void initView() {
        setStatusBar(0, false, true);

        banner = findViewById(R.id.view_bander);
        loadingPage = findViewById(R.id.lv_loading_page);
        tabLayout = findViewById(R.id.tab_order);
        tabPager = findViewById(R.id.vp_goods);
        countText = findViewById(R.id.tv_count);
        nameText = findViewById(R.id.tv_name);
        timeText = findViewById(R.id.tv_time);

        manLayout = findViewById(R.id.ll_man);
        kuaiLayout = findViewById(R.id.ll_kuai);
        idleDcCountText = findViewById(R.id.tv_idleDCCount);
        dcPoleCountText = findViewById(R.id.tv_dcPoleCount);
        acPoleCountText = findViewById(R.id.tv_acPoleCount);
        idleAcCountText = findViewById(R.id.tv_idleACCount);
        feeDescribeText = findViewById(R.id.tv_feeDescribe);
        distanceText = findViewById(R.id.tv_distance);
        chargePriceText = findViewById(R.id.tv_chargePrice);

        addressText = findViewById(R.id.tv_address);
        backButton = findViewById(R.id.btn_back);
        codeButton = findViewById(R.id.btn_code);
        navigationLayout = findViewById(R.id.ll_rigth);

        codeButton.setOnClickListener(this);
        navigationLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loadingPage.setOnRetryListener(new LoadingPageView.RetryOnClickListener() {
            @Override
            public void onRetry(View view) {

            }
        });
    }

    @Override
    public void initData() {
        stationId = getIntent().getStringExtra("stationId");
        longitude = getIntent().getDoubleExtra("longitude", 0D);
        latitude = getIntent().getDoubleExtra("latitude", 0D);
        // The row shows if either coordinate is positive, e.g. longitude 116.4 with latitude 0
        // shows it. The 0,0 default, or any pair with both values at or below zero, hides it.
        if (longitude > 0 || latitude > 0) {
            distanceText.setVisibility(View.VISIBLE);
        } else {
            distanceText.setVisibility(View.GONE);
        }
        // Runs after the Intent values are read, because the query uses them.
        loadStationDetail();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initArguments() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * 请求电站详情数据
     */
    private void loadStationDetail() {
        loadingPage.showLoading();

        // The callbacks below run on the wrapper bound to this activity; onError and onSuccess
        // each decide the final state of the loading page.
        Controller.queryStationDetail(stationId, longitude, latitude, new CallBackWrapper<StationDetailModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                // On a failed request the error page stays up and a network toast is shown.
                loadingPage.showError();
                EasyToast.showShortResource(PlantDetailsActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingPage.showError();
            }

            @Override
            public void onSuccess(StationDetailModel model) {
                super.onSuccess(model);
                try {
                    // The loading page is hidden first, so each branch below only needs to show
                    // the error or no-data state it wants.
                    loadingPage.hide();

                    // A non-200 code shows the error page and leaves every detail view unfilled.
                    if (model.getCode() != 200) {
                        loadingPage.showError();
                        return;
                    }

                    StationDetailModel.JsonRootBean bean = model.getData();
                    if (bean != null) {

                        // Kept for the navigation popup opened from onClick.
                        stationLatitude = bean.getLatitude();
                        stationLongitude = bean.getLongitude();

                        List<String> imgUrlList = bean.getImgList();
                        // A null or empty list leaves the banner and count text untouched.
                        showBannerImages(imgUrlList);

                        stationName = StringUtils.nullToEmpty(bean.getName());
                        nameText.setText(stationName);

                        timeText.setText(StringUtils.nullToEmpty(bean.getBusinessHours()));

                        // For example, a dcPoleCount of 0 hides the fast-charge block, while 4
                        // shows it; the slow-charge block follows the AC count the same way.
                        if (bean.getDcPoleCount() <= 0) {
                            kuaiLayout.setVisibility(View.GONE);
                        } else {
                            kuaiLayout.setVisibility(View.VISIBLE);
                        }

                        if (bean.getAcPoleCount() <= 0) {
                            manLayout.setVisibility(View.GONE);
                        } else {
                            manLayout.setVisibility(View.VISIBLE);
                        }

                        // Concatenating with an empty string turns each count into text, e.g. 3
                        // becomes "3".
                        idleDcCountText.setText(StringUtils.nullToEmpty("" + bean.getIdleDCCount()));
                        dcPoleCountText.setText(StringUtils.nullToEmpty("" + bean.getDcPoleCount()));
                        acPoleCountText.setText(StringUtils.nullToEmpty("" + bean.getAcPoleCount()));
                        idleAcCountText.setText(StringUtils.nullToEmpty("" + bean.getIdleACCount()));

                        feeDescribeText.setText(StringUtils.nullToEmpty(bean.getFeeDescribe()));
                        chargePriceText.setText(Utils.formatTwoDecimalString(bean.getChargePrice()));

                        addressText.setText(StringUtils.nullToEmpty(bean.getAddress()));
                        // The unit is appended with no space, so a distance of 2.5 shows as 2.5km.
                        distanceText.setText(StringUtils.nullToEmpty(bean.getDistance()+"km"));

                        // Runs last, so a failure while building tabs still leaves the fields
                        // above filled.
                        setupTabs(bean);

                    } else {
                        // A 200 response with no data body shows the no-data page instead of the
                        // error page.
                        loadingPage.showNoData();
                    }

                } catch (Exception e) {

                    // Any exception raised while filling views, setupTabs included, replaces the
                    // page with the error state.
                    loadingPage.showError();
                }
            }
        });
    }

    /**
     * Appends two entries with ids "0" and "1", both carrying the same bean; setupViewPager turns
     * index 0 into the details page and any later index into the terminal list. The list is
     * appended to and never cleared, so each call adds two more entries.
     */
    private void setupTabs(StationDetailModel.JsonRootBean bean) {
        HomeDetailTableModel detailTab = new HomeDetailTableModel();
        detailTab.setId("0");
        detailTab.setName("电站详情");
        detailTab.setData(bean);
        tableModels.add(detailTab);
        HomeDetailTableModel terminalTab = new HomeDetailTableModel();
        terminalTab.setId("1");
        terminalTab.setName("终端列表");
        terminalTab.setData(bean);
        tableModels.add(terminalTab);

        // Selected tabs get a visible indicator and 16sp bold black title; unselected tabs get an
        // invisible indicator and 14sp normal grey. Both rely on the custom tab view holding
        // v_indexTab and tv_tab_title.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styling waits until the adapter exists, and it skips tabs that have no custom
                // view yet.
                if (pagerAdapter != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        view.findViewById(R.id.v_indexTab).setVisibility(View.VISIBLE);
                        ((TextView) (view.findViewById(R.id.tv_tab_title))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        ((TextView) (view.findViewById(R.id.tv_tab_title))).setTypeface(Typeface.DEFAULT_BOLD);
                        ((TextView) (view.findViewById(R.id.tv_tab_title))).setTextColor(Color.parseColor("#000000"));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    view.findViewById(R.id.v_indexTab).setVisibility(View.INVISIBLE);
                    ((TextView) (view.findViewById(R.id.tv_tab_title))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    ((TextView) (view.findViewById(R.id.tv_tab_title))).setTypeface(Typeface.DEFAULT);
                    ((TextView) (view.findViewById(R.id.tv_tab_title))).setTextColor(Color.parseColor("#808080"));
                }
            }
        });
        // The listener is registered before the pager, so tab changes made while wiring are styled
        // too.
        setupViewPager();
    }

    //验证当前用户是否可用，进行充电操作
    public void checkUserBusy() {
        showLoadingCancelable(false);
        Controller.judgeUserBusy(new CallBackWrapper<JudgeUserBusyModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(PlantDetailsActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(JudgeUserBusyModel model) {
                super.onSuccess(model);
                // The loading dialog is dismissed on every path, including onError and onFinish,
                // so one success or failure clears it.
                dismissLoading();
                int code = model.getCode();
                String msg = model.getMsg();
                if (code != 200) {
                    EasyToast.showShort(PlantDetailsActivity.this, msg);
                    return;
                }

                String status = model.getStatus();
                // Comparing from the literal means a null status simply falls through, with no
                // exception.
                if ("0".equals(status)) {
                    //未充电状态，跳转扫描页面
                    navigateTo(QrcodeActivity.class);
                } else if ("1".equals(status)) {
                    //充电中状态
                    Bundle bun = new Bundle();
                    bun.putSerializable("poleCode", model.getPoleCode());
                    // The Bundle key is chargingSerial while the getter is getChargeSerial; the
                    // receiving screen must read the key as written here.
                    bun.putSerializable("chargingSerial", model.getChargeSerial());
                    navigateToWithBundle(ChargingIngActivit.class, bun);
                }
            }
        });
    }

    //设置轮播图
    private void showBannerImages(List<String> imgList) {
        // Nothing is set when the list is null or empty, so the banner keeps whatever it showed
        // before.
        if (imgList != null && !imgList.isEmpty()) {
            // For example, three URLs give the text 共3张.
            countText.setText("共" + imgList.size() + "张");
            banner.setAdapter(new BannerImageAdapter<String>(imgList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Glide ties each load to this activity, so loads stop with its lifecycle.
                    Glide.with(PlantDetailsActivity.this).load(data).into(holder.imageView);
                }
            });
            banner.start();
        }
    }

    private void setupViewPager() {
        // A new adapter is built on every call and replaces the previous one on the pager.
        pagerAdapter = new MyOrderTablePagerAdapter(this, getSupportFragmentManager());
        // Index 0 becomes PlantDetailsFragment and every later index PlantListFragment; all of
        // them receive the same bean.
        for (int i = 0; i < tableModels.size(); i++) {
            if (i == 0) {
                PlantDetailsFragment plantsFragment = PlantDetailsFragment.newInstance(tableModels.get(i).getData());
                pagerAdapter.addFragment(plantsFragment);
            } else {
                PlantListFragment plantListFragment = PlantListFragment.newInstance(tableModels.get(i).getData());
                pagerAdapter.addFragment(plantListFragment);
            }
        }
        tabPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page; the custom views below then replace each tab's default
        // look.
        tabLayout.setupWithViewPager(tabPager, true);
        // The tab at index i takes its title from tableModels at index i, so the tab count and the
        // list size must match.
        for(int i=0;i<tabLayout.getTabCount();i++)
        {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(this, tableModels.get(i).getName()));
        }

        // The selection listener fires only on changes, so the starting look is set here: tab 0 as
        // selected and the rest as unselected.
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.v_indexTab).setVisibility(View.VISIBLE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if(i==0){
                ((TextView)(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                ((TextView)(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title))).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView)(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title))).setTextColor(Color.parseColor("#000000"));
            }else{
                ((TextView)(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView)(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title))).setTypeface(Typeface.DEFAULT);
                ((TextView)(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title))).setTextColor(Color.parseColor("#808080"));
            }
        }

        // Posting defers the selection until the tab layout has been laid out; with currentTab at
        // 0 this selects the first tab.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(currentTab).select();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.btn_back:
                finishActivity();
                break;
            //扫码
            case R.id.btn_code:
                // The camera permission must be granted before checkUserBusy runs. A permanent
                // denial shows a toast to open settings, and a plain denial does nothing.
                checkPermissions(new String[]{Manifest.permission.CAMERA}, getString(R.string.qr_code_permission),
                        new RequestPermissionsLister() {
                            @Override
                            public void onPermissionsGranted() {
                                checkUserBusy();
                            }

                            @Override
                            public void onPermissionsNeverAskAgain() {
                                EasyToast.showShortResource(PlantDetailsActivity.this, R.string.go_setting_access_fine_camera);
                            }

                            @Override
                            public void onPermissionsDenied() {

                            }
                        });
                break;
            //导航
            case R.id.ll_rigth:
                // Before the detail response arrives, the popup gets 0 for both coordinates and a
                // null name.
                new NavPop(this, stationLatitude, stationLongitude, stationName).showAt(findViewById(R.id.fl_contentView));
                break;
        }
    }
}
