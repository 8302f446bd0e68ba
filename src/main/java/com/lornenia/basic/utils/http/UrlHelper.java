package com.lornenia.basic.utils.http;

/**
 * 后台地址
 */
public class UrlHelper {

    public static final boolean isTest = true;
    private static final String test_ip = "http://203.0.113.10:8081";

    private static final String ip = "http://www.legacy-api.example:9002";
    public static final String web_loction = "http://web.example/";//正式网页地址
    public static final String test_web_loction = "http://web.example:8897/";//测试网页地址
    private static final String jfsc_ip = "http://203.0.113.10:8081";


    public final static String
            app_update = (test_ip + "/jiekou/GetNewAPP.ashx"),
            home_page = (test_ip + "/jiekou/app_homepage.ashx"),
            main_xszk = (test_ip + "/jiekou/app_xsdj_list.ashx"),
            main_xszk_tomorrow = (test_ip + "/jiekou/app_xsdj_tomorrow.ashx"),
            main_cxmc = (test_ip + "/jiekou/app_cxmc_list.ashx"),
            main_ppzg = (test_ip + "/jiekou/app_ppzg_list.ashx"),

            login = (test_ip + "/jiekou/app_login.ashx"),
            main_sendmessage = (test_ip + "/jiekou/app_sms_yzm.ashx"),
            main_ismessage = (test_ip + "/jiekou/app_yzm_yz.ashx"),

            goods_details = (test_ip + "/jiekou/app_goodsxq.ashx"),

            goods_shoucang = (test_ip + "/jiekou/app_goodssc.ashx"),

            goods_jx_fl = (test_ip + "/jiekou/app_spsortlist.ashx"),
            search_goods = (test_ip + "/jiekou/app_searchgoods.ashx"),
            home_like = (test_ip + "/jiekou/app_search.ashx"),
            bpph = (test_ip + "/jiekou/app_baopin_list.ashx"),
            goods_buyhistory = (test_ip + "/jiekou/app_splist.ashx"),
            mine_message = (test_ip + "/jiekou/app_pcenter.ashx"),
            message = (test_ip + "/jiekou/app_message.ashx"),
            sign = (test_ip + "/jiekou/app_sign.ashx"),
            save_pay_state = (test_ip + "/jiekou/app_payment_status.ashx"),//保存支付状态

            get_system_time = (test_ip + "/jiekou/app_system_time.ashx"),

            mine_myorder = (test_ip + "/jiekou/app_orderlist.ashx"),
            car_getyouhuiquan = (test_ip + "/jiekou/app_shoppingcar_coupon.ashx"),

            get_winning = (test_ip + "/jiekou/app_winning.ashx"),
            mine_update_myinfo = (test_ip + "/jiekou/app_useredit.ashx"),

            main_shopcart = (test_ip + "/jiekou/app_shoppingcar.ashx"),//购物车
            main_shopcart_js = (test_ip + "/jiekou/app_shoppingcar_js.ashx"),
            main_shopcart_save = (test_ip + "/jiekou/app_shoppingcar_save.ashx"),
            main_shopcart_save_new=(test_ip + "/jiekou/app_shoppingcar_savenew.ashx"),

            mine_qiugou = (test_ip + "/jiekou/app_goodsqg.ashx"),
            home_sqgl = (test_ip + "/jiekou/v2/app_shengqiangonglve.ashx"),
            kh_address = (test_ip + "/jiekou/app_address.ashx"),
            cur_map = (test_ip + "/jiekou/app_customer_map.ashx"),
            DDHZ = (test_ip + "/jiekou/app_order_hz.ashx"),
            SAVE_CRASH = (test_ip + "/jiekou/app_crash_value.ashx"),
            mine_coupncenter = (test_ip + "/jiekou/app_get_coupon.ashx"),
            SET_MEAL = (test_ip + "/jiekou/app_groupgoods.ashx"),
            v2_SET_MEAL = (test_ip + "/jiekou/v2/app_groupgoods.ashx"),
            CHECK_COUPON = (test_ip + "/jiekou/app_Coupons_admin.ashx"),
            GOODS_SUMMARY = (test_ip + "/jiekou/app_dingdancenter.ashx"),
            mine_dkxd = (test_ip + "/jiekou/app_dkxd.ashx"),
            v2_mine_dkxd = (test_ip + "/jiekou/v2/app_dkxd.ashx"),
            dkxd_shenhe = (test_ip + "/jiekou/app_getorderinfo.ashx"),
            boss_report = (test_ip + "/jiekou/app_boss_report.ashx"),
            GET_VIDEO_DATA=(test_ip + "/jiekou/app_videos.ashx"),
            CAR_RECOMMEND=(test_ip + "/jiekou/app_car_recommend.ashx")
            ;
    //积分商城
    public final static String mine_jfsc_home = (jfsc_ip + "/jiekou/jfsc/app_jfsc_index.ashx"),
            v2_mine_jfsc_home = (jfsc_ip + "/jiekou/v2/app_jfsc_index.ashx"),
            mine_jfsc_shopcart = (jfsc_ip + "/jiekou/jfsc/aboutGwc.ashx"),
            mine_jfsc_gooddetail = (jfsc_ip + "/jiekou/jfsc/aap_jfsc_goodsdetails.ashx"),
            mine_jfsc_jiesuan = (jfsc_ip + "/jiekou/jfsc/app_jfsc_jiesuan.ashx"),
            mine_jfsc_order = (jfsc_ip + "/jiekou/jfsc/app_jfsc_ordermx.ashx"),
            mine_jfsc_getmore = (jfsc_ip + "/jiekou/jfsc/app_jfsc_getmore.ashx");


    public final static String
            gold_products = (test_ip + "/jiekou/app_gold_products.ashx"),//获取限时金币
            v2_search_goods = (test_ip + "/jiekou/v2/app_searchgoods.ashx"),
            v2_home_page = (test_ip + "/jiekou/v2/app_homepage.ashx"),
            v2_main_shopcart = (test_ip + "/jiekou/v2/app_shoppingcar.ashx"),//购物车
            v2_main_cxmc = (test_ip + "/jiekou/v2/app_cxmc_list.ashx");

}
