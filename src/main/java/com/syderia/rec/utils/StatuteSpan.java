/*
 * A clickable text span that opens the user-agreement page in a browser for link type 100 and the
 * privacy page for any other type, drawn in blue without an underline.
 */
package com.syderia.rec.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 用于打开用户协议页面时的业务封装
 *
 */

public class StatuteSpan extends ClickableSpan {

    public int linkType;
    public Context context;

    public StatuteSpan(Context context, int linkType){
       this.linkType = linkType;
       this.context = context;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");  //这里填的是网页的url，跳转至浏览器
        // Only 100 selects the agreement page. 101 and every other value open the privacy page.
        intent.setData(100 == linkType ? Uri.parse("https://server.example:8010/agreement/agreement.html"):Uri.parse("https://server.example:8010/agreement/privacy.html"));
        try {
        // If the activity cannot start, for example because no browser is present, the exception
        // is silently swallowed.
        context.startActivity(intent);
        }catch (Exception e){
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link colour and underline first, and the two lines below
        // override them.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#4A90E2"));
        ds.setUnderlineText(false);
    }
}
