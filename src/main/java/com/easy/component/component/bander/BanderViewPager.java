/*
 * Wraps any PagerAdapter so the pager shows an extra copy of the last page before the first and an
 * extra copy of the first after the last, which lets it loop seamlessly. setAdapter wraps the
 * given adapter and starts on item 1, the first real page. An inner page-change listener is
 * installed by both constructors and wraps whatever listener a caller passes. It records the
 * selected item and, once scrolling goes idle on a copy, jumps without animation to the matching
 * real page. Touch handling can be locked, and scrollTo only moves the content while pagingEnabled
 * is true.
 */
package com.easy.component.component.bander;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 首尾循环滚动的ViewPager
 */
public class BanderViewPager extends ViewPager {

    /**
     * The wrapper currently installed; the inner listener reads its padded count to detect the two
     * copy slots.
     */
    public InnerPagerAdapter innerAdapter;
    /**
     * Defaults to false, so scrollTo leaves the content offset unchanged until
     * setPagingEnabled(true) is called.
     */
    public boolean pagingEnabled = false;
    /**
     * When true, the pager neither intercepts nor consumes touches, leaving them to its children
     * and parent.
     */
    public boolean touchLocked = false;

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public BanderViewPager(Context context) {
        super(context);
        // Passing null still installs the looping listener, just with nothing to forward to.
        setOnPageChangeListener(null); //安装内部的循环翻页监听器
    }

    public BanderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);//安装内部的循环翻页监听器
    }

    /**
     * 通过反射重置mFirstLayout，重新附加到窗口后刷新适配器并恢复当前页
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Reads a private ViewPager field by reflection. If no adapter is set, getAdapter()
            // returns null, and the resulting exception is caught and printed like a reflection
            // failure.
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(this, false);
            getAdapter().notifyDataSetChanged();

            // Re-selecting the current item puts the pager back on the page it held before it was
            // detached.
            setCurrentItem(getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 锁定时不拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchLocked) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 锁定时不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchLocked) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (pagingEnabled) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Every call builds a new wrapper, and the inner listener reads innerAdapter for the
        // padded count.
        innerAdapter = new InnerPagerAdapter(adapter);
        super.setAdapter(innerAdapter);

        // Item 0 is the copy of the last page, so item 1 is the first real one; with real pages A,
        // B, C the items are C, A, B, C, A.
        setCurrentItem(1);//显示第二项，默认第一项
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Each call replaces the previous inner listener; the new one starts from the current item.
        super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
    }

    public class InnerPagerAdapter extends PagerAdapter {

        public PagerAdapter adapter;

        /**
         * The observer forwards the wrapped adapter's change notifications so the padded count is
         * recomputed.
         */
        public InnerPagerAdapter(final PagerAdapter adapter) {
            this.adapter = adapter;
            //被包装的适配器数据变化时同步刷新
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            // Two slots are added, one copy at each end.
            return adapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 重新定位没有最后一个和第一个的真实的position
            if (position == 0)
                position = adapter.getCount() - 1;
            else if (position == adapter.getCount() + 1)
                position = 0;
            else
                position = position - 1;

            // With 3 real pages, padded position 0 maps to 2, position 4 maps to 0, and position 2
            // maps to 1.
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            adapter.destroyItem(container, position, object);
        }
    }

    /**
     * 滚动页面监听器，对内置的OnPageChangeListener转发处理
     */
    public class InnerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public OnPageChangeListener listener;
        /**
         * The last selected padded item, seeded from getCurrentItem when the listener is created.
         */
        public int position;

        public InnerOnPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
            this.position = getCurrentItem();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null)//注意这里，是用自己定义的listener转发一下onPageScrollStateChanged
                listener.onPageScrollStateChanged(state);

            // 状态闲置时
            if (state == SCROLL_STATE_IDLE) {
                // With 5 padded items, settling on item 4 (the copy of the first page) jumps to
                // item 1, and settling on item 0 jumps to item 3. Both jumps are unanimated, so
                // the switch is not seen.
                if (position == innerAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    setCurrentItem(innerAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null)//注意这里，是用自己定义的listener转发一下onPageScrolled
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int selected) {
            // Stored before forwarding so the idle check sees the settled page; forwarded
            // positions are padded indices, not real ones.
            position = selected;
            if (listener != null)
                listener.onPageSelected(selected);//注意这里，是用自己定义的listener转发一下onPageSelected

        }
    }
}
