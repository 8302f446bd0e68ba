/*
 * Turns numeric identifiers from push messages, home-page ads and the personal-center menu into
 * Activity launches. Both setIntent overloads parse the id and pick a screen through a switch,
 * attaching title, flag or zqtype extras the target reads. Any unmatched number is treated as a
 * goods id and opens the goods detail page, while a non-numeric id opens the message list. The ad
 * overload first branches on projectType to choose among doing nothing, a goods page, a zone
 * switch, a web page or a category list. Personal-center entries go through toNextActivity, which
 * sends users who are not logged in to the login screen.
 */
package com.lornenia.view.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lornenia.view.explosiveproducts.MoreExplosiveproActivity;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.goods.InquireGoodsActivity;
import com.lornenia.view.goods.QuickOrderActivity;
import com.lornenia.view.goods.SetMealActivity;
import com.lornenia.view.goods.WebActivity;
import com.lornenia.view.integraimall.IntegMallHomeActivity;
import com.lornenia.view.main.LiuYanActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.main.msg.XiaoXiActivity;
import com.lornenia.view.main.register.QualificationsUpdateActivity;
import com.lornenia.view.mine.CouponCenterActivity;
import com.lornenia.view.mine.MyCollectionActivity;
import com.lornenia.view.mine.MyRedEnvelopesActivity;
import com.lornenia.view.mine.MySignActivity;
import com.lornenia.view.mine.luck_draw.LuckdrawActivity;
import com.lornenia.view.mine.recharge.IntegralFlowActivity;
import com.lornenia.view.mine.want_buy.v2.WntToBuyActivity;
import com.lornenia.view.promotion.BjZhqActivity;
import com.lornenia.view.promotion.DiscountActivity;
import com.lornenia.view.promotion.HuiGouZqActivity;
import com.lornenia.view.promotion.JCaiActivity;
import com.lornenia.view.promotion.PTuanActivity;
import com.lornenia.view.promotion.PromotionActivity;
import com.lornenia.view.promotion.ShoppeActivity;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 消息通知跳转工具类
 */
public class MessageIntentUtils {
    /**
     * 推送消息
     */
    public static void setIntent(Context context, String aid) {
        int a;
        try {
            // A non-numeric aid cannot name a zone, so the user is sent to the message list
            // instead.
            a = Integer.parseInt(aid);
        } catch (NumberFormatException e) {
            context.startActivity(new Intent(context, XiaoXiActivity.class));
            return;
        }
        Intent intent = null;
        // Ids 1 and 20 share a target, as do 28 and 68; 73 and 74 both open the lottery screen.
        switch (a) {
            case 1:
            case 20:
                intent = new Intent(context, InquireGoodsActivity.class)
                        .putExtra("title", "全部分类");
                break;
            // The same MoreExplosiveproActivity serves several zones; only the title and the flag
            // value (2 here, 1 for 86 to 88) tell them apart.
            case 50:
                //医疗
                intent =
                        new Intent(context, MoreExplosiveproActivity.class)
                                .putExtra("title", "医疗器械")
                                .putExtra("flag", 2);
                break;
            case 51:
                //优惠卷
                intent = new Intent(context, CouponCenterActivity.class);
                break;
            case 24:
                //套餐
                intent = new Intent(context, SetMealActivity.class);
                break;
            case 69:
                //快速下单
                intent = new Intent(context, QuickOrderActivity.class);
                break;
            case 25:
                intent = new Intent(context, PromotionActivity.class);
                break;
            case 26:
                intent = new Intent(context, ShoppeActivity.class);
                break;
            case 27:
                intent = new Intent(context, DiscountActivity.class);
                break;
            case 73:
                //抽奖
                intent = new Intent(context, LuckdrawActivity.class);
                break;
            case 28:
            case 68:
                //积分商城
                intent = new Intent(context, IntegMallHomeActivity.class);
                break;
            case 87:
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "超值换购")
                        .putExtra("flag", 1);
                break;
            case 88:
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "满赠专区")
                        .putExtra("flag", 1);
                break;
            case 86:
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "折扣专区")
                        .putExtra("flag", 1);
                break;
            case 74:
                intent = new Intent(context, LuckdrawActivity.class);
                break;
            case 102:
                // zqtype is passed as a String, not an int, so the receiving screen must read it
                // with getStringExtra.
                intent = new Intent(context, BjZhqActivity.class)
                        .putExtra("title", "自营专区")
                        .putExtra("zqtype", "2");
                break;
            case 128:
                // 惠购专区
                intent = new Intent(context, HuiGouZqActivity.class)
                        .putExtra("title", "惠购专区")
                        .putExtra("zqtype", "3");
                break;
            case 118:
                // 热销品种
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "热销品种")
                        .putExtra("flag", 2);
                break;
            case 104:
                // 精彩专区
                intent = new Intent(context, JCaiActivity.class);
                break;
            case 132:
                intent = new Intent(context, PTuanActivity.class);
                break;
            case 133:
                //留言
                intent = new Intent(context, LiuYanActivity.class);
                break;
            default:
                //商品详情
                intent = new Intent(context, GoodsDetailActivity.class).putExtra("articleid", aid);
                break;
        }
        // Every branch assigns intent, so it is never null here.
        context.startActivity(intent);
    }

    /**
     * 广告首页专区
     */
    public static void setIntent(Context context, String aid, int projectType) {
        // Both inputs are logged at error level under the same tag on every call.
        Log.e("TAG专区", aid + "------");
        Log.e("TAG专区", projectType + "------");
        // projectType 0 means no navigation at all.
        if (projectType == 0) {
            return;
        }
        if (projectType==1){//单品
            // For a single product the aid is used as the article id directly, without a numeric
            // check.
            Intent intent = new Intent(context, GoodsDetailActivity.class).putExtra("articleid", aid);
            context.startActivity(intent);
            return;
        }if (projectType != 3 && projectType != 4){//专区
        // 获取商品id
        int a;
        try {
            a = Integer.parseInt(aid);
        } catch (NumberFormatException e) {
            context.startActivity(new Intent(context, XiaoXiActivity.class));
            return;
        }
        Intent intent = null;
        // This table mostly mirrors the push version but differs: 102 and 128 both open
        // BjZhqActivity with other titles, 136 opens the message board, and 133 has no case, so it
        // falls to goods detail.
        switch (a) {
            case 1:
            case 20:
                intent = new Intent(context, InquireGoodsActivity.class)
                        .putExtra("title", "全部分类");
                break;
            case 50:
                //医疗
                intent =
                        new Intent(context, MoreExplosiveproActivity.class)
                                .putExtra("title", "医疗器械")
                                .putExtra("flag", 2);
                break;
            case 51:
                //优惠卷
                intent = new Intent(context, CouponCenterActivity.class);
                break;
            case 24:
                //套餐
                intent = new Intent(context, SetMealActivity.class);
                break;
            case 69:
                //快速下单
                intent = new Intent(context, QuickOrderActivity.class);
                break;
            case 25:
                intent = new Intent(context, PromotionActivity.class);
                break;
            case 26:
                intent = new Intent(context, ShoppeActivity.class);
                break;
            case 27:
                intent = new Intent(context, DiscountActivity.class);
                break;
            case 73:
                //抽奖
                intent = new Intent(context, LuckdrawActivity.class);
                break;
            case 28:
            case 68:
                //积分商城
                intent = new Intent(context, IntegMallHomeActivity.class);
                break;
            case 87:
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "超值换购")
                        .putExtra("flag", 1);
                break;
            case 88:
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "满赠专区")
                        .putExtra("flag", 1);
                break;
            case 86:
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "折扣专区")
                        .putExtra("flag", 1);
                break;
            case 74:
                intent = new Intent(context, LuckdrawActivity.class);
                break;
            case 102:
                //优势品种
                intent = new Intent(context, BjZhqActivity.class)
                        .putExtra("title", "优势品种")
                        .putExtra("zqtype", "2");
                break;
            case 128:
                // 预售品种
                intent = new Intent(context, BjZhqActivity.class)
                        .putExtra("title", "预售品种")
                        .putExtra("zqtype", "3");
                break;
            case 136:
                // 留言板
                intent = new Intent( context,LiuYanActivity.class);
                break;
            case 118:
                // 热销品种
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "热销品种")
                        .putExtra("flag", 2);
                break;
            case 104:
                // 精彩专区
                intent = new Intent(context, JCaiActivity.class);
                break;
            case 132:
                // 优质拼团
                intent = new Intent(context, PTuanActivity.class);
                break;
            default:
                //商品详情
                intent = new Intent(context, GoodsDetailActivity.class).putExtra("articleid", aid);
                break;
        }
        context.startActivity(intent);
        return;
        }if (projectType==3){//web跳转
            // The intent is built with AppManager.activity as its context but launched through the
            // passed context; aid is treated as the URL.
            Intent intent = new Intent(AppManager.activity, WebActivity.class);
            intent.putExtra("weburl", aid);
            intent.putExtra("imgname", "网页连接");
            context.startActivity(intent);
        }
        // For a category list the aid becomes the categoryid extra on the all-categories search
        // screen.
        if (projectType==4){//商品列表跳转
            Intent intent = new Intent(context, InquireGoodsActivity.class)
                    .putExtra("title", "全部分类")
                    .putExtra("categoryid", aid);
            context.startActivity(intent);
            return;
        }
    }

    /**
     * 个人中心跳转
     */
    public static void setMineIntent(String aid, Context context) {
        // Holds the target Activity class rather than an Intent; the switch matches on the string,
        // so a null aid throws NullPointerException.
        Class intent = null;
        switch (aid) {
            case "31":
                intent = MyCollectionActivity.class;
                break;
            case "32":
                intent = CouponCenterActivity.class;
                break;
            case "70":
                intent = MyRedEnvelopesActivity.class;
                break;
            case "71":
                intent = IntegralFlowActivity.class;
                break;
            case "72":
                intent = MySignActivity.class;
                break;
            case "73":
                intent = LuckdrawActivity.class;
                break;
            case "76":
                //资质修改
                intent = QualificationsUpdateActivity.class;
                break;
            case "83":
                //求购
                intent = WntToBuyActivity.class;
                break;
            default:
                // Unknown ids show a toast and return without opening anything or checking login.
                ShowUtils.showToast("功能暂不可用");
                return;

        }
        toNextActivity(context, intent);
    }

    // 登录跳转
    private static void toNextActivity(Context context, Class intent) {
        // When isLogin() is false the login screen opens instead, and the requested target is not
        // passed along.
        if (SharedPreferencesUtils.init().isLogin()) {
            context.startActivity(new Intent(context, intent));
        } else {
            context.startActivity(new Intent(context, LogInActivity.class));
        }
    }
}
