/*
 * Runs a tab screen without a pager. Three fragments are added to fl_main the first time their tab
 * is picked, and after that they are only hidden or shown. The fourth tab is a view in the layout
 * that is switched by visibility. Start-up runs from initData: first the agreement flag, then the
 * permission flag in preferences, and only then is the first tab selected, so no fragment exists
 * before both checks pass. Bus events on the main thread switch tabs or go back to login.
 */
package com.syderia.rec.modular.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.easy.component.subscription.EasyBaseSubscription;
import com.easy.component.utils.SPUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.modular.authority.ApplyAuthority;
import com.syderia.rec.modular.login.OtherLoginActivity;
import com.syderia.rec.modular.map.MapFragment;
import com.syderia.rec.modular.mine.MineFragmentView;
import com.syderia.rec.modular.order.OrderFragment;
import com.syderia.rec.modular.worklist.WorkListFragment;
import com.syderia.rec.utils.UserInfoService;
import com.syderia.rec.wiget.UserAgreementDialog;
import com.syderia.rec.wiget.navigationbar.NavigationBarSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher and main screen. A first run shows the privacy agreement, then the permission
 * screen; after that the bottom bar switches between the station list, the map, the records and
 * the profile panel.
 */
public class MainActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {

    /**
     * These indexes are positions in TAB_BUTTONS and in the bar's arrays. The first three also
     * index fragments; TAB_MINE has no fragment.
     */
    public static final int TAB_LIST = 0;
    public static final int TAB_MAP = 1;
    public static final int TAB_ORDER = 2;
    public static final int TAB_MINE = 3;
    public static final int[] TAB_BUTTONS = {R.id.btn_tab_list, R.id.btn_tab_map, R.id.btn_tab_order, R.id.btn_tab_mine};

    public final NavigationBarSelector navigationBar = new NavigationBarSelector();
    public final Fragment[] fragments = {new WorkListFragment(), new MapFragment(), new OrderFragment()};
    /**
     * The profile panel is a view, not a fragment, so selectTab only changes its visibility.
     */
    public MineFragmentView mineView;
    /**
     * Stays -1 until the first selectTab, which runs only after both checks in initData pass.
     */
    public int currentTab = -1;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initViews() {
        mineView = findViewById(R.id.fl_contentView);
        int selected = R.drawable.main_tab_selected;
        int normal = R.drawable.main_tab_normal;
        // The id, drawable and colour arrays are matched by position, so their order must follow
        // the TAB_ constants.
        navigationBar.bindViews(this,
                new int[]{R.id.iv_tab_list, R.id.iv_tab_map, R.id.iv_tab_order, R.id.iv_tab_mine},
                new int[]{R.id.tv_tab_list, R.id.tv_tab_map, R.id.tv_tab_order, R.id.tv_tab_mine},
                new int[]{selected, selected, selected, selected}, new int[]{normal, normal, normal, normal},
                R.color.main_tab_selected, R.color.main_tab_normal);
        for (int id : TAB_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // If the agreement was accepted before, only the permission check runs. Otherwise the
        // dialog either continues to that check or finishes this screen.
        if (UserInfoService.isPrivacyShown(this)) {
            checkAuthority();
            return;
        }
        new UserAgreementDialog.Builder().setContext(this).setListener(new UserAgreementDialog.CompleteItemClickListener() {
            @Override
            public void onConfirm() {
                checkAuthority();
            }

            @Override
            public void onCancel() {
                finishActivity();
            }
        }).build().show();
    }

    /**
     * Until the permission screen has been through, it comes first; it opens this screen again.
     */
    public void checkAuthority() {
        // Unless true is stored under this key, the default false sends the user to the permission
        // screen. The cast assumes the stored value is a Boolean.
        if (!(Boolean) SPUtils.get(this, "is_apple_auth", false)) {
            navigateTo(ApplyAuthority.class);
            finishActivity();
            return;
        }
        selectTab(TAB_LIST);
    }

    public void selectTab(int index) {
        navigationBar.updateSelection(this, index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For example, with index 1 on first use: fragment 0 is hidden if it was added, fragment 1
        // is added to fl_main, and fragment 2 is skipped because it was never added. For index 3
        // no entry matches, so every added fragment is hidden.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                if (fragments[i].isAdded()) {
                    transaction.hide(fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.show(fragments[i]);
            } else {
                transaction.add(R.id.fl_main, fragments[i]);
            }
        }
        // commitNow applies the transaction at once, so isAdded() is already true if selectTab
        // runs again soon. With a deferred commit, a quick second tap could add the same fragment
        // twice.
        transaction.commitNow();
        mineView.setVisibility(index == TAB_MINE ? View.VISIBLE : View.GONE);
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        // The loop does not break, but the ids are distinct, so at most one selectTab runs. A view
        // whose id is not in the array is ignored.
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            if (TAB_BUTTONS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * 1: the map's list button shows the list. 2 (logout, account cancelled) and 401 (the server
     * no longer knows the token) clear the token and open the login screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EasyBaseSubscription subscription) {
        switch (subscription.type) {
            case 1:
                selectTab(TAB_LIST);
                break;
            case 2:
            case 401:
                // The token is overwritten with an empty string rather than removed, and this
                // screen is not finished here.
                UserInfoService.saveLoginToken(this, "");
                navigateTo(OtherLoginActivity.class);
                break;
            default:
                break;
        }
    }
}
