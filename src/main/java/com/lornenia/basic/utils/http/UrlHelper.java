/*
 * Builds the full request addresses the app calls by joining a base host with fixed endpoint
 * paths, all held as static string constants. The isTest flag picks the base host for the main
 * groups, while the points-mall group always uses its own base. Every value here is a compile-time
 * constant expression, so Java inlines it into any class that reads it. After changing the flag,
 * those classes must be recompiled as well, or they keep the old address.
 */
package com.lornenia.basic.utils.http;

/**
 * 后台地址
 */
public class UrlHelper {

    /**
     * Flipping this changes host and, through it, every URL built from host; nothing in this class
     * reads it at runtime.
     */
    public static final boolean isTest = true;
    /**
     * Base for the main endpoints while isTest is true.
     */
    private static final String test_ip = "http://203.0.113.10:8081";

    /**
     * Base for the main endpoints while isTest is false.
     */
    private static final String ip = "http://www.legacy-api.example:9002";
    /**
     * The flag is not applied to the two web addresses here, so callers choose between this and
     * the test one themselves.
     */
    public static final String web_loction = "http://web.example/";//正式网页地址
    public static final String test_web_loction = "http://web.example:8897/";//测试网页地址
    /**
     * Kept apart from host, so the points-mall URLs below ignore isTest and never follow the
     * switch.
     */
    private static final String jfsc_ip = "http://203.0.113.10:8081";
    /**
     * Since isTest and both bases are constants, this conditional is resolved at compile time.
     */
    private static final String host = isTest ? test_ip : ip;//isTest 选测试或正式地址


    /**
     * Each entry is host plus a path, so with isTest true, login becomes the test base followed by
     * /jiekou/app_login.ashx. Paths with /v2/ sit beside their older forms, such as v2_SET_MEAL
     * next to SET_MEAL, and both remain reachable.
     */
    public final static String
            app_update = (host + "/jiekou/GetNewAPP.ashx"),
            home_page = (host + "/jiekou/app_homepage.ashx"),
            main_xszk = (host + "/jiekou/app_xsdj_list.ashx"),
            main_xszk_tomorrow = (host + "/jiekou/app_xsdj_tomorrow.ashx"),
            main_cxmc = (host + "/jiekou/app_cxmc_list.ashx"),
            main_ppzg = (host + "/jiekou/app_ppzg_list.ashx"),

            login = (host + "/jiekou/app_login.ashx"),
            main_sendmessage = (host + "/jiekou/app_sms_yzm.ashx"),
            main_ismessage = (host + "/jiekou/app_yzm_yz.ashx"),

            goods_details = (host + "/jiekou/app_goodsxq.ashx"),

            goods_shoucang = (host + "/jiekou/app_goodssc.ashx"),

            goods_jx_fl = (host + "/jiekou/app_spsortlist.ashx"),
            search_goods = (host + "/jiekou/app_searchgoods.ashx"),
            home_like = (host + "/jiekou/app_search.ashx"),
            bpph = (host + "/jiekou/app_baopin_list.ashx"),
            goods_buyhistory = (host + "/jiekou/app_splist.ashx"),
            mine_message = (host + "/jiekou/app_pcenter.ashx"),
            message = (host + "/jiekou/app_message.ashx"),
            sign = (host + "/jiekou/app_sign.ashx"),
            save_pay_state = (host + "/jiekou/app_payment_status.ashx"),//保存支付状态

            get_system_time = (host + "/jiekou/app_system_time.ashx"),

            mine_myorder = (host + "/jiekou/app_orderlist.ashx"),
            car_getyouhuiquan = (host + "/jiekou/app_shoppingcar_coupon.ashx"),

            get_winning = (host + "/jiekou/app_winning.ashx"),
            mine_update_myinfo = (host + "/jiekou/app_useredit.ashx"),

            main_shopcart = (host + "/jiekou/app_shoppingcar.ashx"),//购物车
            main_shopcart_js = (host + "/jiekou/app_shoppingcar_js.ashx"),
            main_shopcart_save = (host + "/jiekou/app_shoppingcar_save.ashx"),
            main_shopcart_save_new=(host + "/jiekou/app_shoppingcar_savenew.ashx"),

            mine_qiugou = (host + "/jiekou/app_goodsqg.ashx"),
            home_sqgl = (host + "/jiekou/v2/app_shengqiangonglve.ashx"),
            kh_address = (host + "/jiekou/app_address.ashx"),
            cur_map = (host + "/jiekou/app_customer_map.ashx"),
            DDHZ = (host + "/jiekou/app_order_hz.ashx"),
            SAVE_CRASH = (host + "/jiekou/app_crash_value.ashx"),
            mine_coupncenter = (host + "/jiekou/app_get_coupon.ashx"),
            SET_MEAL = (host + "/jiekou/app_groupgoods.ashx"),
            v2_SET_MEAL = (host + "/jiekou/v2/app_groupgoods.ashx"),
            CHECK_COUPON = (host + "/jiekou/app_Coupons_admin.ashx"),
            GOODS_SUMMARY = (host + "/jiekou/app_dingdancenter.ashx"),
            mine_dkxd = (host + "/jiekou/app_dkxd.ashx"),
            v2_mine_dkxd = (host + "/jiekou/v2/app_dkxd.ashx"),
            dkxd_shenhe = (host + "/jiekou/app_getorderinfo.ashx"),
            boss_report = (host + "/jiekou/app_boss_report.ashx"),
            GET_VIDEO_DATA=(host + "/jiekou/app_videos.ashx"),
            CAR_RECOMMEND=(host + "/jiekou/app_car_recommend.ashx")
            ;
    //积分商城
    public final static String mine_jfsc_home = (jfsc_ip + "/jiekou/jfsc/app_jfsc_index.ashx"),
            v2_mine_jfsc_home = (jfsc_ip + "/jiekou/v2/app_jfsc_index.ashx"),
            mine_jfsc_shopcart = (jfsc_ip + "/jiekou/jfsc/aboutGwc.ashx"),
            mine_jfsc_gooddetail = (jfsc_ip + "/jiekou/jfsc/aap_jfsc_goodsdetails.ashx"),
            mine_jfsc_jiesuan = (jfsc_ip + "/jiekou/jfsc/app_jfsc_jiesuan.ashx"),
            mine_jfsc_order = (jfsc_ip + "/jiekou/jfsc/app_jfsc_ordermx.ashx"),
            mine_jfsc_getmore = (jfsc_ip + "/jiekou/jfsc/app_jfsc_getmore.ashx");


    /**
     * Same host rule as the first group, so these follow isTest too; v2_search_goods,
     * v2_home_page, v2_main_shopcart and v2_main_cxmc are /v2/ forms of endpoints declared above.
     */
    public final static String
            gold_products = (host + "/jiekou/app_gold_products.ashx"),//获取限时金币
            v2_search_goods = (host + "/jiekou/v2/app_searchgoods.ashx"),
            v2_home_page = (host + "/jiekou/v2/app_homepage.ashx"),
            v2_main_shopcart = (host + "/jiekou/v2/app_shoppingcar.ashx"),//购物车
            v2_main_cxmc = (host + "/jiekou/v2/app_cxmc_list.ashx");

}
