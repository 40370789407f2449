/*
 * Shows a popup list of four fixed sort options and reports which one the user picked. The
 * constructor builds the option models, marking the one whose id matches choiceId, then initView
 * hands that list to a SortAdapter inside a RecyclerView. Picking a row stores it in selectedModel
 * and dismisses. Every dismiss passes selectedModel to the listener, so closing without a pick
 * sends null.
 */
package com.syderia.rec.modular.worklist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderia.rec.R;
import com.syderia.rec.modular.worklist.adapter.SortAdapter;
import com.syderia.rec.modular.worklist.model.HomeSortingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the option list and the last picked option; dismiss reads selectedModel, so the row
 * callback must set it before closing.
 */
public class PopupWindowSorting extends PopupWindow {
    public Context context;
    public View contentView;
    public onClickItemLister listener;
    public HomeSortingModel selectedModel;
    /**
     * Filled by populateData; the adapter is given this same list instance.
     */
    public List<HomeSortingModel> models = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * populateData runs before initView because initView builds the adapter from models.
     */
    public PopupWindowSorting(Context context,String choiceId,onClickItemLister listener) {
        super(context);
        this.context = context;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sorting,null);
        this.listener = listener;
        populateData(choiceId);
        initView();
    }

    /**
     * Called once from the constructor; a second call would append four more entries, since models
     * is never cleared.
     */
    public final void populateData(String choiceId) {
        for (int i = 0; i < 4; i++) {
            HomeSortingModel homeSortingModel = new HomeSortingModel();
            // This provisional id is replaced in every branch below, so the ids end up "1" to "4"
            // in list order.
            homeSortingModel.setId(i+"");
            if(i==0){
                homeSortingModel.setName("综合排序");
                homeSortingModel.setId("1");
            }else if(i==1){
                homeSortingModel.setName("距离最近");
                homeSortingModel.setId("2");
            }else if(i==2){
                homeSortingModel.setName("价格最低");
                homeSortingModel.setId("3");
            }else if(i==3){
                homeSortingModel.setName("空闲最多");
                homeSortingModel.setId("4");
            }
            models.add(homeSortingModel);
        }

        // Marks at most one row, the one whose id equals choiceId. A null or unknown choiceId
        // leaves all four unmarked; for choiceId "3", only the third row is marked.
        for (HomeSortingModel homeSortingModel : models) {
            if(homeSortingModel.getId().equals(choiceId)){
                homeSortingModel.setChoice(true);
            }else{
                homeSortingModel.setChoice(false);
            }
        }
    }

    /**
     * Needs an Activity context, as setBackgroundAlpha casts it.
     */
    public final void initView() {
        setContentView(contentView);
        // 设置PopupWindow的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置PopupWindow的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //窗口背景透明度 0.0-1.0
        setBackgroundAlpha((Activity)context,1f);

        // Closing this way leaves selectedModel unchanged, so the listener receives null if no row
        // was picked.
        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The row callback stores the picked model first and then dismisses, so dismiss reports
        // that model.
        SortAdapter sortAdapter = new SortAdapter(context, new SortAdapter.onClickItemLister() {
            @Override
            public void onItemClick(HomeSortingModel model) {
                selectedModel = model;
                dismiss();
            }
        }, models);
        recyclerView.setAdapter(sortAdapter);
    }

    /**
     * 显示popupWindow
     */
    public void showDropDown(View parent) {
        // Goes through the overridden showAsDropDown, which resizes the popup on API 24 and up.
        showAsDropDown(parent);
    }
    /**
     * 隐藏popupWindow
     */
    @Override
    public void dismiss() {
        // Restores full opacity before closing so the screen behind is not left dimmed.
        setBackgroundAlpha((Activity) context,1f);
        super.dismiss();
        // The listener must be non-null, as it is called on every dismissal, including the close
        // button, and receives null if no row was picked.
        listener.onItemSelected(selectedModel);
    }
    /**
     * 设置窗口背景透明度 0.0-1.0
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1 clears the dim flag; any other value adds it.
        if (bgAlpha == 1) {
            activity.getWindow()
                    .clearFlags(WindowManager.LayoutParams
                            .FLAG_DIM_BEHIND);
        } else {
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams
                            .FLAG_DIM_BEHIND);
        }

        activity.getWindow()
                .setAttributes(lp);
    }

    public interface onClickItemLister {
        void onItemSelected(HomeSortingModel model);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 适配 Android 7.0+ 设置 PopupWindow 高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Height is the display height minus the anchor's visible bottom, for example 1920 −
            // 300 = 1620 pixels.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // 适配 Android 7.0+ 设置 PopupWindow 高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Same rule as the one-argument version; the offsets do not affect the height.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
