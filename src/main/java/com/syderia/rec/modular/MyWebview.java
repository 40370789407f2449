/*
 * Subclasses WebViewActivity and adds no behavior of its own.
 */
package com.syderia.rec.modular;

import com.easy.component.webview.WebViewActivity;

public class MyWebview extends WebViewActivity {


}
