/*
 * Builds, in code, a bottom sheet that shows one product, lets the user pick a quantity and adds
 * that quantity to the shopping cart. setDate fills the views and sets the stepper's bounds from
 * the product's medium pack and its stock. The stepper's callback keeps num current, and the red
 * button calls sure(). sure() either hands "articleId,count" to an OnSureClickListener or posts to
 * the add-to-cart endpoint itself, then reports dismissState(true) to the IDialogDissMissListener.
 * Call setDate and setDissMissListener before the button can be tapped, because sure() reads goods
 * and calls the dismiss listener without checks.
 */
package com.lornenia.basic.view.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.v2.UrlHelperV2;
import com.lornenia.basic.view.Views;
import com.lornenia.bean.goods.GoodsBean;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.NumberAddSubView;

/**
 * 底部加购弹窗：商品信息、数量(起订为中包装，不超过库存)和"加入购物车"。
 * 设置了 OnSureClickListener 时交给它加购，否则直接调用加入购物车接口；加购后通过 IDialogDissMissListener(true) 关闭
 */
public class BottomPopuWindowUtils {
    /**
     * The popup is held, not subclassed; showAtLocation and dismiss forward to it.
     */
    private final PopupWindow popupWindow;
    private final ImageView ivImage;
    private final TextView tvName;
    private final TextView tvInfo;
    private final NumberAddSubView nasvNum;
    /**
     * The product last passed to setDate; sure() reads its article id and fabh from here.
     */
    private GoodsBean goods;
    /**
     * The last count the stepper's callback reported; sure() sends this value rather than reading
     * the view.
     */
    private float num;
    private IDialogDissMissListener dissMissListener;
    private OnSureClickListener onSureClickListener;

    public BottomPopuWindowUtils(final Activity activity) {
        // A focusable popup, full width and as tall as its content; the LinearLayout passed here
        // becomes the root that the rest of the constructor fills.
        popupWindow = new PopupWindow(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) popupWindow.getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(activity);
        ivImage = new ImageView(activity);
        top.addView(ivImage, new LinearLayout.LayoutParams(Views.dp(activity, 90), Views.dp(activity, 90)));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        tvName = Views.text(activity, "", 16, Color.BLACK);
        tvInfo = Views.text(activity, "", 13, Color.DKGRAY);
        texts.addView(tvName);
        texts.addView(tvInfo);
        top.addView(texts);
        root.addView(top);
        nasvNum = new NumberAddSubView(activity, null);
        // Every stepper change is copied into num so that sure() sees the latest count.
        nasvNum.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(float count) {
                num = count;
            }
        });
        root.addView(nasvNum, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Views.dp(activity, 36)));
        TextView tvSure = Views.text(activity, "加入购物车", 16, Color.WHITE);
        tvSure.setBackgroundColor(Color.RED);
        root.addView(tvSure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        // A background drawable together with outside-touchable lets a touch outside the sheet
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // Runs on every close, whether by dismiss() or by an outside touch, so the activity's
        // lighton() is called however the sheet goes away.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager.init(activity).lighton();
            }
        });
    }

    public void setDissMissListener(IDialogDissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public void setDate(GoodsBean goods) {
        this.goods = goods;
        GlideUtils.setImage(goods.getsImage(), ivImage);
        tvName.setText(goods.getGoodsName());
        // String concatenation prints "null" for a missing field, e.g. a product without stock
        // shows 库存：null.
        tvInfo.setText(goods.getSpace() + "\n价格：" + goods.getPrice() + "\n库存：" + goods.getStock() + "\n中包装：" + goods.getMediumPack());
        // The medium pack serves as the minimum, the zbz value and the starting count; e.g. "10"
        // gives 10, while "0", a negative number or unparseable text falls back to 1.
        float pack = toFloat(goods.getMediumPack(), 1);
        nasvNum.setMinValue(pack);
        nasvNum.setZbz(pack);
        // Only the exact string "Y" turns zbz control on; null, "y" or any other value turns it
        // off.
        nasvNum.setZbzControl("Y".equals(goods.getControl()));
        // Stock caps the count; e.g. "35" gives a maximum of 35, while a negative or unparseable
        // stock leaves it at Float.MAX_VALUE.
        nasvNum.setMaxValue(toStock(goods.getStock()));
        // Starts the count at one medium pack, after both bounds are in place.
        nasvNum.setCountValue(pack);
    }

    /**
     * Parses stock for the upper bound: zero and positive values are kept as they are, so "0"
     * allows at most 0, and anything negative or unparseable, null included, maps to
     * Float.MAX_VALUE.
     */
    private static float toStock(String value) {
        try {
            float f = Float.parseFloat(value);
            return f >= 0 ? f : Float.MAX_VALUE;
        } catch (Exception e) {
            return Float.MAX_VALUE;
        }
    }

    /**
     * Parses a strictly positive float and returns def for zero, negatives, null or non-numeric
     * text; e.g. ("12", 1) gives 12 and ("0", 1) gives 1.
     */
    private static float toFloat(String value, float def) {
        try {
            float f = Float.parseFloat(value);
            return f > 0 ? f : def;
        } catch (Exception e) {
            return def;
        }
    }

    private void sure() {
        // Whole counts drop the decimal part so the server gets "12" rather than "12.0";
        // fractional counts keep it, e.g. 2.5 stays "2.5".
        String count = num == (long) num ? String.valueOf((long) num) : String.valueOf(num);
        // When a listener is set, the request is skipped entirely: the listener gets e.g. "id,12"
        // and the sheet reports dismissal at once, without waiting for any result.
        if (onSureClickListener != null) {
            onSureClickListener.addCar(goods.getArticleId() + "," + count);
            dissMissListener.dismissState(true);
            return;
        }
        SharedPreferencesUtils sp = SharedPreferencesUtils.init();
        // The body is assembled by hand, with JSONObject.quote wrapping and escaping each value.
        // quantity goes out as a quoted string, and bs, isControl and cartType are fixed.
        HttpHelperV2.setValue(UrlHelperV2.add_shoppingcar, "{\"userId\":" + JSONObject.quote(sp.getUserId())
                + ",\"entid\":" + JSONObject.quote(sp.getEntId())
                + ",\"article_Id\":" + JSONObject.quote(goods.getArticleId())
                + ",\"bs\":\"XQ\",\"isControl\":\"Y\",\"fabh\":" + JSONObject.quote(goods.getFabh())
                + ",\"cartType\":\"APP\",\"quantity\":" + JSONObject.quote(count) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject json) throws JSONException {
                        // A true control flag means a purchase limit was hit: the remaining
                        // allowance from surplus is shown and the sheet stays open.
                        if (json.optBoolean("control")) {
                            ShowUtils.showToast("当前限购数量为" + json.optString("surplus"));
                            return;
                        }
                        // On success, the count and the server message are shown, then
                        // dismissState(true) is reported.
                        ShowUtils.showToast("数量：" + count + "," + json.getString("message"));
                        dissMissListener.dismissState(true);
                    }

                    @Override
                    public void loadError(String error) {
                        // Errors are only shown as a toast; the sheet stays open so the user can
                        // try again.
                        ShowUtils.showToast(error);
                    }
                });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
