/*
 * Helpers that hand a URL to whichever app handles ACTION_VIEW, and render an HTML string as
 * styled text in a TextView.
 */
package com.lornenia.basic.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;

/**
 * 网页内容
 */
public class HtmlUtils {

    /**
     * 用浏览器打开网页
     */
    public static void httpHtml(Activity activity, String url) {
        // If no installed app can view the parsed URI, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 把 html 文本显示到 TextView
     */
    public static void init(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }
}
