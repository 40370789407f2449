/*
 * Fills a template with two document titles and makes each title a clickable StatuteSpan: type 100
 * for the left title and 101 for the right. The template needs two %s placeholders, left title
 * first. LinkMovementMethod is set so the TextView passes taps to the spans.
 */
package com.syderia.rec.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class PrivacyUtils {
    public static void setPrivacyLinks(Context context, TextView textView, String leftTitle, String rightTitle,String integratedStatutes){
        String targetContent = String.format(integratedStatutes,leftTitle,rightTitle);
        // indexOf finds the first occurrence, so a title that also appears earlier in the template
        // text gets its span at that earlier spot.
        int firstTitleStartIndex = targetContent.indexOf(leftTitle);
        int firstTitleEndIndex = firstTitleStartIndex + leftTitle.length();
        SpannableString spannableString = new SpannableString(targetContent);
        spannableString.setSpan(new StatuteSpan(context, 100), firstTitleStartIndex, firstTitleEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int secondTitleStartIndex = targetContent.indexOf(rightTitle);
        int secondTitleEndIndex = secondTitleStartIndex + rightTitle.length();
        // Each span covers the title's characters exactly, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the link.
        spannableString.setSpan(new StatuteSpan(context, 101), secondTitleStartIndex, secondTitleEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
