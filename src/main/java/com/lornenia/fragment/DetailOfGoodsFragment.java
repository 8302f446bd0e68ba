/*
 * Loads the HTML string passed as the "content" argument into the layout's WebView once the base
 * fragment asks for data.
 */
package com.lornenia.fragment;

import android.webkit.WebView;

import com.lornenia.R;
import com.lornenia.basic.base.BaseFragment;

/**
 * 商品说明：参数 "content" 是 html
 */
public class DetailOfGoodsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_of_goods;
    }

    @Override
    protected void initData() {
        // The empty string is used only when no arguments Bundle was set at all.
        String content = getArguments() == null ? "" : getArguments().getString("content");
        WebView webView = fragmentview.findViewById(R.id.wv_content);
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
