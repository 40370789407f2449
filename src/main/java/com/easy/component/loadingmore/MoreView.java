package com.easy.component.loadingmore;

import android.view.View;

//上拉加载布局
public interface MoreView {
    //上拉加载
    void showLoading();
    //上拉
    void showPullUpHint();
    //没有更多了
    void showNoMore();
    //获取view
    View getFooterView();
}
