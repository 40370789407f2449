/*
 * Serves pages to a ViewPager from a fragment list filled by addFragment, and builds tab header
 * views from item_tab_layout. The page count is the list size, so fragments must be added before
 * the pager reads its count and pages.
 */
package com.syderia.rec.modular.worklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syderia.rec.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderTablePagerAdapter extends FragmentPagerAdapter {

    /**
     * Index n is page n, in the order addFragment was called; the shown code only adds, never
     * removes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;

    public MyOrderTablePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws from List.get, so positions must stay below getCount.
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Builds a tab view from item_tab_layout showing title. It uses the context argument, not the
     * stored one, and inflates with no parent.
     */
    public View createTabView(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, null);
        TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(title);
        return view;
    }
}
