/*
 * A demo screen that wires three library widgets by hand: a banner pager, a scrolling notice line
 * and a paged list. The banner adapter and its page listener are inner classes of BanderView; both
 * get the same ad list and listener before the pager receives them. The list keeps its rows in a
 * field. loadPage appends to those rows, refreshes the adapter and tells the list whether another
 * page may come, so scrolling keeps calling loadPage until the row limit is reached.
 */
package com.easy.component.example;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.component.R;
import com.easy.component.autotext.AutoVerticalScrollTextView;
import com.easy.component.component.bander.BanderView;
import com.easy.component.component.bander.model.AdResult;
import com.easy.component.component.bander.transformer.RotateYTransformer;
import com.easy.component.ibase.EasyBaseActivity;
import com.easy.component.loadingmore.MyRecyclerViewMore;
import com.easy.component.loadingmore.OnLoadMoreListener;
import com.easy.component.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's example: the controls no app screen uses, on one screen. The banner turns three
 * coloured pages, the notice line scrolls, and the list loads a page of ten rows at a time, three
 * pages in all.
 */
public class EasyExampleActivity extends EasyBaseActivity {

    public final List<String> rows = new ArrayList<>();
    public MyRecyclerViewMore list;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Overrides the setLayout hook so the content view exists before initViews looks up the
     * widgets.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.easy_example);
    }

    @Override
    public void initViews() {
        BanderView banner = findViewById(R.id.example_banner);
        // The qualified banner.new syntax is needed because ImageCycleAdapter is an inner class
        // bound to this banner instance.
        BanderView.ImageCycleAdapter pages = banner.new ImageCycleAdapter();
        pages.context = this;
        pages.ads = new ArrayList<>();
        // Each AdResult carries an ARGB colour as its data instead of an image address.
        for (int color : new int[] {0xFF2F80ED, 0xFF27AE60, 0xFFEB5757}) {
            AdResult ad = new AdResult();
            ad.setData(color);
            pages.ads.add(ad);
        }
        pages.listener = new BanderView.ImageCycleViewListener() {
            @Override public void loadImage(Object rawData, Object adUrl, ImageView imageView) {
                // The cast expects the Integer colours stored in the ads above; any other data
                // type would throw ClassCastException here.
                imageView.setBackgroundColor((Integer) rawData);
            }

            @Override public void onPageSelected(List<AdResult> ads, int position) {}

            @Override public void onImageClick(AdResult ad, int position, View imageView) {}
        };
        // Given the same ads list and listener objects as the adapter, so page callbacks and image
        // loading use one data set.
        BanderView.BanderPageChangeListener pageListener = banner.new BanderPageChangeListener();
        pageListener.banderView = banner;
        pageListener.ads = pages.ads;
        pageListener.listener = pages.listener;
        // The transformer is set before the adapter, so the first pages are laid out with the
        // rotation already applied.
        banner.viewPager.setPageTransformer(true, new RotateYTransformer());
        banner.viewPager.setAdapter(pages);
        banner.viewPager.addOnPageChangeListener(pageListener);
        banner.startAutoPlay();

        AutoVerticalScrollTextView notice = findViewById(R.id.example_notice);
        notice.setAnimTime(300);
        notice.setTextList(Arrays.asList("充电站上新", "夜间谷电优惠"));
        notice.setTextStillTime(3000);
        // Posts an empty message 0 to the view's handler only after the text list and both timings
        // are set.
        notice.handler.sendEmptyMessage(0);

        list = findViewById(R.id.example_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new SpacesItemDecoration());
        // The adapter reads rows directly, so every change to rows must be followed by a notify
        // call, as loadPage does.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; the
                // row view is the TextView of simple_list_item_1.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
        // Load-more is enabled before the listener is attached, and each load-more event calls
        // loadPage with no paging state beyond rows.size().
        list.setCanLoadMore(true);
        list.setOnLoadListener(new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                loadPage();
            }
        });
        // The first page is added at once, so the list never starts out empty.
        loadPage();
    }

    /**
     * Numbers the new rows from the current size: the first call adds 行 1 to 行 10, the second adds
     * 行 11 to 行 20.
     */
    public void loadPage() {
        int start = rows.size();
        for (int i = 1; i <= 10; i++) {
            rows.add("行 " + (start + i));
        }
        adapter.notifyDataSetChanged();
        // With 10 or 20 rows this is true; after the third call 30 < 30 is false, so loading stops
        // at three pages.
        list.setHasLoadMore(rows.size() < 30);
    }
}
