/*
 * A LinearLayout that binds its child views once inflated and pages through recharge records into
 * a list. Becoming visible resets to page 1 and loads with the full loading page; pull-to-refresh
 * reloads page 1; load-more fetches the current page and appends. page holds the next page to
 * fetch and rows is the list the adapter displays, so both are shared by every load path.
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
import com.syderia.rec.R;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.order.adapter.RechargeAdapter;
import com.syderia.rec.modular.order.model.ListUserRechargeRecordModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragmentView extends LinearLayout {
	/**
	 * Cast to EasyBaseActivity in loadRecords, so this view must be inflated with that activity as
	 * its context or the cast throws.
	 */
	public Context context;
	public LoadingPageView loadingPage;
	public SmartRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	/**
	 * Next page number sent to fetchRechargeRecordPage; reset to 1 on refresh and on visibility,
	 * raised after each successful page.
	 */
	public int page = 1;
	public RechargeAdapter adapter;
	public List<ListUserRechargeRecordModel.Rows> rows = new ArrayList<>();
	public boolean loading = false;

	public RechargeFragmentView(Context context) {
		super(context);
		this.context = context;
	}

	public RechargeFragmentView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public RechargeFragmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public final void initView() {
		loadingPage = findViewById(R.id.lv_loading_page);
		refreshLayout = findViewById(R.id.refreshLayout);
		recyclerView = findViewById(R.id.rv_list);
		// The adapter keeps this rows instance, so rows must only be cleared or appended to, never
		// reassigned.
		adapter = new RechargeAdapter(context, rows);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
		loadingPage.setOnRetryListener(new LoadingPageView.RetryOnClickListener() {
			@Override
			public void onRetry(View v) {
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Resetting first makes the request ask for page 1, and isLoadMore false makes
				// onSuccess clear rows before adding.
				page = 1;
				loadRecords(false, false);
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// No reset here: the request uses the page left by the previous success.
				loadRecords(false, true);
			}
		});

	}

	public final void loadRecords(final Boolean showPage, final Boolean isLoadMore) {
		// Load-more keeps the loading page hidden so the current list stays visible.
		if (!isLoadMore) {
			loadingPage.showLoading();
		}
		Controller.fetchRechargeRecordPage(page, new CallBackWrapper<ListUserRechargeRecordModel>((EasyBaseActivity) context) {
			@Override
			public void onError(ApiException apiException) {
				super.onError(apiException);
				if (isLoadMore) {
					refreshLayout.finishLoadMore(false);
				} else {
					refreshLayout.finishRefresh(false);
				}
				loadingPage.hide();
				if (showPage)
					loadingPage.showError();
				EasyToast.showShortResource(context, R.string.network_error);
			}

			@Override
			public void onFinish() {
				// The last hide follows showError, so with showPage true the error state is hidden
				// again at once.
				super.onFinish();
				if (isLoadMore) {
					refreshLayout.finishLoadMore(false);
				} else {
					refreshLayout.finishRefresh(false);
				}
				loadingPage.hide();
				if (showPage)
					loadingPage.showError();
				loadingPage.hide();
			}

			@Override
			public void onSuccess(ListUserRechargeRecordModel resp) {
				super.onSuccess(resp);
				// Both finish calls run whichever gesture started the load.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				loadingPage.hide();
				if (200 == resp.getCode()) {
					if (!isLoadMore) {
						rows.clear();
					}
					List<ListUserRechargeRecordModel.Rows> rowsList = resp.getRows();
					// A null list shows no-data even on load-more and returns before page++. An
					// empty list on load-more falls through, adds nothing, and still raises page,
					// e.g. from 3 to 4.
					if (rowsList == null || (rowsList != null && rowsList.isEmpty() && !isLoadMore)) {
						adapter.notifyDataSetChanged();
						loadingPage.showNoData();
						return;
					}

					rows.addAll(rowsList);
					int total = resp.getTotal();
					// With total 25, twenty loaded rows pass false to setNoMoreData and twenty-five pass true.
					if (rows.size() < total) {
						refreshLayout.setNoMoreData(false);
					} else {
						refreshLayout.setNoMoreData(true);
					}
					// After the first load of page 1 this sets page to 2 for the next load-more.
					page++;
					adapter.notifyDataSetChanged();
				} else {
					// A non-200 code reaches the error page only when showPage is true; any
					// refresh was already finished above.
					if (showPage) {
						loadingPage.showError();
					}
					if (isLoadMore)
						refreshLayout.finishLoadMore(false);
				}


			}
		});
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	@Override
	public void onVisibilityAggregated(boolean isVisible) {
		super.onVisibilityAggregated(isVisible);
		if (isVisible) {
			page = 1;
			loading = true;
			loadRecords(true, false);
		}
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
