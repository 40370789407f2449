/*
 * Shows a horizontally paging ad banner. The attribute constructor inflates a layout holding a
 * ViewPager, applies a scale transformer, and hooks touches so that dragging pauses auto-play and
 * lifting the finger resumes it. Auto-play posts a runnable on a Handler after intervalMillis; the
 * runnable advances currentPage and moves the pager to it. The page listener reports each
 * selection as an index into the ad list, writes the selected position back into currentPage, and
 * restarts the timer when scrolling settles. The adapter reports an effectively endless page count
 * and maps each position onto an ad by modulo.
 */
package com.easy.component.component.bander;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.easy.component.R;
import com.easy.component.component.bander.model.AdResult;
import com.easy.component.component.bander.transformer.ScaleAlphaPageTransformer;

import java.util.List;

/**
 * 广告轮播控件
 */
public class BanderView extends LinearLayout {

    public ViewPager viewPager;
    /**
     * Index into the adapter's endless range, not into the ad list; nextPage increments it and the
     * page listener overwrites it with the page that was actually selected.
     */
    public int currentPage = 0;
    public Context context;
    /**
     * Delay in milliseconds between auto-advances, read each time startAutoPlay posts the
     * runnable.
     */
    public int intervalMillis = 5000;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the view, and the auto-play runnable runs there.
     */
    public Handler handler = new Handler();

    public interface ImageCycleViewListener {
        /**
         * The banner does no image loading itself; it hands each item's data, its URL and the
         * target ImageView to the caller.
         */
        void loadImage(Object rawData, Object adUrl, ImageView imageView);
        void onPageSelected(List<AdResult> ads, int position);
        void onImageClick(AdResult ad, int position, View imageView);
    }

    public final class BanderPageChangeListener implements ViewPager.OnPageChangeListener {

        public BanderView banderView;
        public List<AdResult> ads;
        public ImageCycleViewListener listener;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Converts the endless pager position into a list index, e.g. with 3 ads page 7
            // reports index 1; an empty list would divide by zero here.
            listener.onPageSelected(ads, position % ads.size());
            // Keeps currentPage in step with swipes, so the next auto-advance continues from the
            // visible page.
            banderView.setCurrentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Restarting here is what keeps auto-play going, because the runnable does not repost
            // itself.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                banderView.resumeAutoPlay();
            }
        }

    }

    public class ImageCycleAdapter extends PagerAdapter {

        public Context context;
        public List<AdResult> ads;
        public ImageCycleViewListener listener;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // With 4 ads, position 10 maps to index 2, so the same ad repeats every 4 pages.
            final int index = position % ads.size();
            // Inflated with a null parent and added to the container manually below; destroyItem
            // removes it again.
            View view = LayoutInflater.from(context).inflate(com.easy.component.R.layout.easy_item_bander, null);
            String url = ads.get(index).getAdUrl();
            ImageView ivBanner = view.findViewById(com.easy.component.R.id.iv_bander);
            LinearLayout llBanner = view.findViewById(com.easy.component.R.id.ll_bander);
            // The click reports the list index captured at creation, not the pager position.
            ivBanner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(ads.get(index), index, v);
                }
            });
            listener.loadImage(ads.get(position % ads.size()).getData(), url, ivBanner);
            container.addView(view);
            return view;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 70% of the pager width, so neighbouring pages show at the sides.
            return 0.7f;
        }

        @Override
        public int getCount() {
            // Makes forward scrolling effectively endless; positions grow without wrapping, and
            // only the modulo maps them back onto ads.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }
    }

    public BanderView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public BanderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //inflate里面传this,代表把作为子view添加到自己身上来
        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
        viewPager = findViewById(R.id.pager_banner);
        viewPager.setPageTransformer(true, new ScaleAlphaPageTransformer());//设置转场动画
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action except ACTION_UP, including DOWN and MOVE, cancels the pending
                // advance; UP restarts a full interval. Returning false lets the ViewPager still
                // handle the event.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    pauseAutoPlay();
                } else {
                    resumeAutoPlay();
                }
                return false;
            }
        });
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public int nextPage() {
        // Pre-increment returns the new value, e.g. 4 becomes 5 and 5 is returned.
        return ++currentPage;
    }

    public void resumeAutoPlay() {
        startAutoPlay();
    }

    public void pauseAutoPlay() {
        stopAutoPlay();
    }

    public void startAutoPlay() {
        // Removing first keeps at most one pending advance, so repeated calls restart the interval
        // instead of stacking advances.
        stopAutoPlay();
        handler.postDelayed(autoPlayRunnable, intervalMillis);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    /**
     * Moves one page forward with animation. The next round is scheduled only when that scroll
     * goes idle and the page listener calls resumeAutoPlay.
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(nextPage());
        }
    };
}
