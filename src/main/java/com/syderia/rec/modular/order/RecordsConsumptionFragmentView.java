/*
 * Shows a paged list of charging records in a pull-to-refresh list, with a loading page over it.
 * After inflation, initViews gives the list an adapter that shares the rows list, so loadRecords
 * changes what is shown by editing rows and then notifying the adapter. Each time the view becomes
 * visible, and on each pull-to-refresh, page is reset to 1 and the first page is fetched again.
 * Load-more fetches the page after the last one that succeeded.
 */
package com.syderia.rec.modular.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.component.component.toast.EasyToast;
import com.easy.component.ibase.EasyBaseActivity;
import com.easy.component.loadingpage.LoadingPageView;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.order.adapter.RecordsConsumptionAdapter;
import com.syderia.rec.modular.order.model.ListUserChargingRecordModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecordsConsumptionFragmentView extends LinearLayout {

    /**
     * loadRecords casts this context to EasyBaseActivity, so the view must sit in such an activity
     * or the cast throws.
     */
    public Context context;
    public LoadingPageView loadingPage;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecordsConsumptionAdapter adapter;
    /**
     * Next page to request, starting at 1; it grows only after a page that was not null has been
     * kept, and is reset to 1 before each refresh or reload.
     */
    public int page = 1;
    /**
     * This is the same list object the adapter reads, so edits here show only after the adapter is
     * notified.
     */
    public List<ListUserChargingRecordModel.Rows> rows = new ArrayList<>();
    public boolean loading = false;

    public RecordsConsumptionFragmentView(Context context) {
        super(context);
        this.context = context;
    }

    public RecordsConsumptionFragmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecordsConsumptionFragmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Runs from onFinishInflate, so the three IDs must belong to children of the inflated layout.
     * Pull-to-refresh resets page and reloads without the first-load error page, while load-more
     * keeps page and appends.
     */
    public final void initViews() {
        loadingPage = findViewById(R.id.lv_loading_page);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_list);
        adapter = new RecordsConsumptionAdapter(context, rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        loadingPage.setOnRetryListener(new LoadingPageView.RetryOnClickListener() {
            @Override
            public void onRetry(View v) {

            }
        });
        loadingPage.setOnRetryListener(new LoadingPageView.RetryOnClickListener() {
            @Override
            public void onRetry(View v) {

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadRecords(false, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords(false, true);
            }
        });
    }

    /**
     * firstLoad decides whether a failure shows the error page. loadMore decides whether rows are
     * appended, and whether progress shows on the full loading page or only in the refresh footer.
     */
    public final void loadRecords(Boolean firstLoad, Boolean loadMore) {
        if (!loadMore) {
            loadingPage.showLoading();
        }
        Controller.fetchChargingRecordPage(page, new CallBackWrapper<ListUserChargingRecordModel>((EasyBaseActivity) context) {
            @Override
            public void onSuccess(ListUserChargingRecordModel resp) {
                super.onSuccess(resp);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadingPage.hide();
                int code = resp.getCode();
                String msg = resp.getMsg();
                if (200 == code) {
                    if (!loadMore) {
                        // A refresh drops the old rows before the new first page goes in, so the
                        // list restarts instead of growing.
                        rows.clear();
                    }
                    // 在这里渲染页面
                    List<ListUserChargingRecordModel.Rows> pageRows = resp.getRows();
                    // && binds tighter than ||, so a null page always stops here with the no-data
                    // view, while an empty page stops here only when not loading more; an empty
                    // load-more page goes on and appends nothing.
                    if (pageRows == null || pageRows.isEmpty() && !loadMore) {
                        adapter.notifyDataSetChanged();
                        loadingPage.showNoData();
                        return;
                    }
                    rows.addAll(pageRows);
                    int total = resp.getTotal();
                    // With pages of 10 and a total of 25, pages 1 and 2 leave 10 and 20 rows and
                    // keep load-more on; page 3 reaches 25 and turns it off.
                    if (rows.size() < total) {
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                    page++;
                    adapter.notifyDataSetChanged();
                } else {
                    // A reply code other than 200 shows the error page only on a first load, keeps
                    // the rows already shown, and toasts the server message through
                    // StringUtils.nullToEmpty.
                    if (firstLoad) {
                        loadingPage.showError();
                    }
                    if (loadMore) {
                        refreshLayout.finishLoadMore(false);
                    }
                    EasyToast.showShort(context, StringUtils.nullToEmpty(msg));
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (loadMore) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
                loadingPage.hide();
                if (firstLoad) {
                    loadingPage.showError();
                }
                EasyToast.showShortResource(context, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadMore) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
                loadingPage.hide();
                if (firstLoad) {
                    loadingPage.showError();
                }
            }
        });
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if(isVisible){
            loading = true;
            page = 1;
            loadRecords(true, false);
        }
    }
}
