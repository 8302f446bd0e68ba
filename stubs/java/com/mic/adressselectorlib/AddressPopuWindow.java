// Stand-in for com.mic.adressselectorlib.AddressPopuWindow (address selector library, not served by any registry):
// a popup listing provinces, then the chosen province's cities, then the city's counties; the county tap calls back
// province, city and county and closes. Holds a small built-in list. It wraps a PopupWindow rather than extending
// it, so that showAtLocation(activity.findViewById(..), ..) is not ambiguous with PopupWindow's hidden IBinder overload
// when compiling against android-all.
package com.mic.adressselectorlib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressPopuWindow {
    // 省, 市, 县区...
    private static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区", "丰台区"},
            {"上海市", "上海市", "黄浦区", "徐汇区", "浦东新区"},
            {"河南省", "郑州市", "金水区", "中原区", "二七区", "管城回族区"},
            {"河南省", "洛阳市", "西工区", "老城区", "涧西区"},
            {"广东省", "广州市", "天河区", "越秀区", "海珠区"},
            {"广东省", "深圳市", "福田区", "南山区", "罗湖区"},
            {"山东省", "济南市", "历下区", "市中区", "槐荫区"}};
    private final PopupWindow window;
    private final LinearLayout list;
    private onResultAddress listener;
    private String province, city;

    public AddressPopuWindow(Context context) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        window = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f), true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::showProvinces);
        showProvinces();
    }

    public void setOnResultAddressListener(onResultAddress listener) {
        this.listener = listener;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    private void showProvinces() {
        List<String> names = new ArrayList<>();
        for (String[] row : AREAS) {
            if (!names.contains(row[0])) {
                names.add(row[0]);
            }
        }
        fill(names, 0);
    }

    private void fill(List<String> names, int level) {
        list.removeAllViews();
        for (final String name : names) {
            TextView tv = new TextView(list.getContext());
            tv.setText(name);
            tv.setPadding(40, 30, 40, 30);
            tv.setOnClickListener(v -> choose(name, level));
            list.addView(tv);
        }
    }

    private void choose(String name, int level) {
        List<String> next = new ArrayList<>();
        for (String[] row : AREAS) {
            if (level == 0 && row[0].equals(name)) {
                next.add(row[1]);
            } else if (level == 1 && row[0].equals(province) && row[1].equals(name)) {
                for (int i = 2; i < row.length; i++) {
                    next.add(row[i]);
                }
            }
        }
        if (level == 0) {
            province = name;
            fill(next, 1);
        } else if (level == 1) {
            city = name;
            fill(next, 2);
        } else {
            if (listener != null) {
                listener.result(province, city, name);
            }
            window.dismiss();
        }
    }
}
