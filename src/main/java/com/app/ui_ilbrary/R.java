package com.app.ui_ilbrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int border_bg_one = 0x7f01006c;
        public static final int border_bg_two = 0x7f01006d;
        public static final int ev_hint_color = 0x7f010106;
        public static final int ev_hint_text = 0x7f010107;
        public static final int ev_is_input = 0x7f010108;
        public static final int ev_text = 0x7f010109;
        public static final int ev_text_color = 0x7f01010a;
        public static final int ev_text_size = 0x7f01010b;
        public static final int input_number = 0x7f010153;
        public static final int is_vertical = 0x7f01015a;
        public static final int item_bg_focused = 0x7f010167;
        public static final int item_bg_normal = 0x7f010168;
        public static final int item_click = 0x7f010169;
        public static final int item_text_color = 0x7f01016a;
        public static final int item_text_size = 0x7f01016b;
        public static final int max_line = 0x7f0101d2;
        public static final int must_fill = 0x7f0101df;
        public static final int tv_color = 0x7f01034f;
        public static final int tv_select_color = 0x7f010351;
        public static final int tv_select_text_size = 0x7f010352;
        public static final int tv_text = 0x7f010353;
        public static final int tv_text_size = 0x7f010354;

        private attr() {
        }
    }

    public static final class color {
        public static final int bantouming_black = 0x7f060025;
        public static final int bar_sub_title = 0x7f060028;
        public static final int bar_title = 0x7f060029;
        public static final int blue_26A5F4 = 0x7f06003b;
        public static final int car_amount = 0x7f060049;
        public static final int car_cx_state = 0x7f06004a;
        public static final int car_delete = 0x7f06004b;
        public static final int car_gg = 0x7f06004c;
        public static final int car_name = 0x7f06004d;
        public static final int car_price = 0x7f06004e;
        public static final int car_qx = 0x7f06004f;
        public static final int coupon_more = 0x7f06006b;
        public static final int coupon_name = 0x7f06006c;
        public static final int coupon_time = 0x7f06006d;
        public static final int cxmc_select = 0x7f06006f;
        public static final int draw_prize = 0x7f06009b;
        public static final int draw_text_color = 0x7f06009c;
        public static final int goods_cx_title = 0x7f0600af;
        public static final int goods_cxprice_background = 0x7f0600b0;
        public static final int goods_cxtime_background = 0x7f0600b1;
        public static final int goods_cxtime_point = 0x7f0600b2;
        public static final int goods_cxtime_title = 0x7f0600b3;
        public static final int goods_details_background = 0x7f0600b4;
        public static final int goods_details_xg = 0x7f0600b5;
        public static final int goods_lsj = 0x7f0600b6;
        public static final int goods_name = 0x7f0600b7;
        public static final int goods_red = 0x7f0600b8;
        public static final int home_floor_color = 0x7f0600cb;
        public static final int home_moudle_text_color = 0x7f0600cc;
        public static final int home_rs = 0x7f0600cd;
        public static final int home_select_kh = 0x7f0600ce;
        public static final int home_tab_indicator = 0x7f0600cf;
        public static final int home_tab_text_select = 0x7f0600d0;
        public static final int home_tab_text_unselect = 0x7f0600d1;
        public static final int home_zq_background = 0x7f0600d2;
        public static final int home_zq_text_black = 0x7f0600d3;
        public static final int home_zq_text_blue = 0x7f0600d4;
        public static final int home_zq_text_red = 0x7f0600d5;
        public static final int ksxd_background = 0x7f0600e5;
        public static final int logistics_query_content = 0x7f060106;
        public static final int logistics_query_line = 0x7f060107;
        public static final int logistics_query_time = 0x7f060108;
        public static final int logistics_query_title = 0x7f060109;
        public static final int logistics_yuan_gray = 0x7f06010a;
        public static final int logistics_yuan_lvse = 0x7f06010b;
        public static final int mine_v2_background = 0x7f060126;
        public static final int mine_v2_user_all = 0x7f060127;
        public static final int mine_v2_user_line = 0x7f060128;
        public static final int mine_v2_user_moudle_name = 0x7f060129;
        public static final int mine_v2_username = 0x7f06012a;
        public static final int order_background = 0x7f060160;
        public static final int order_btn_gray_v2 = 0x7f060162;
        public static final int order_car_location = 0x7f060163;
        public static final int order_car_shr = 0x7f060164;
        public static final int order_ddxx = 0x7f060165;
        public static final int order_ddxx_name = 0x7f060166;
        public static final int order_price = 0x7f060167;
        public static final int order_price_ddzj = 0x7f060168;
        public static final int order_price_name = 0x7f060169;
        public static final int ppzhg_background = 0x7f060186;
        public static final int promotion_item_content = 0x7f06018f;
        public static final int promotion_item_price = 0x7f060190;
        public static final int promotion_item_title = 0x7f060191;
        public static final int setting_bj = 0x7f0601b7;
        public static final int setting_line = 0x7f0601b8;
        public static final int setting_user_qy = 0x7f0601b9;
        public static final int setting_username = 0x7f0601ba;
        public static final int titlecolor = 0x7f0601da;
        public static final int transparent = 0x7f0601e0;
        public static final int update_message = 0x7f0601f3;
        public static final int update_message_title = 0x7f0601f4;
        public static final int want_buy_content_left = 0x7f0601f9;
        public static final int want_buy_content_right = 0x7f0601fa;
        public static final int want_buy_time = 0x7f0601fb;
        public static final int white = 0x7f0601fd;
        public static final int ydzhs_select = 0x7f060201;
        public static final int ydzhs_unselect = 0x7f060202;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dra_goods_price_background = 0x7f0800dd;
        public static final int dra_input_ksxd_select = 0x7f0800e1;
        public static final int dra_input_ksxd_unselect = 0x7f0800e2;
        public static final int dra_input_style_4 = 0x7f0800e3;
        public static final int dra_red_radius_8 = 0x7f0800fd;
        public static final int dra_sx_blue_radio20 = 0x7f080104;
        public static final int dra_want_buy_remark = 0x7f08010f;
        public static final int dra_want_buy_time = 0x7f080110;
        public static final int dra_white_radius_2 = 0x7f080111;
        public static final int dra_white_radius_5 = 0x7f080112;
        public static final int dra_white_radius_8 = 0x7f080113;
        public static final int ic_arrow_right_gray = 0x7f08012b;
        public static final int ic_car_btn = 0x7f080136;
        public static final int ic_check_circle_green_400_24dp = 0x7f08013b;
        public static final int ic_clear_grey_600_24dp = 0x7f080143;
        public static final int ic_clock = 0x7f080145;
        public static final int ic_close_ksxd = 0x7f08014a;
        public static final int ic_dialog_add = 0x7f08015e;
        public static final int ic_dialog_reduce = 0x7f08015f;
        public static final int ic_draw_background_1 = 0x7f080161;
        public static final int ic_draw_background_2 = 0x7f080162;
        public static final int ic_draw_prize = 0x7f080163;
        public static final int ic_draw_start = 0x7f080164;
        public static final int ic_draw_toll = 0x7f080165;
        public static final int ic_draw_ts = 0x7f080166;
        public static final int ic_email_grey_500_24dp = 0x7f08016a;
        public static final int ic_home_arrow_right = 0x7f080171;
        public static final int ic_home_cptj = 0x7f080173;
        public static final int ic_home_djrx = 0x7f080175;
        public static final int ic_home_jtbj = 0x7f080178;
        public static final int ic_home_jtcb = 0x7f080179;
        public static final int ic_luckdraw_prize_background = 0x7f080191;
        public static final int ic_luckdraw_radio = 0x7f080192;
        public static final int ic_luckdrawhistory = 0x7f080193;
        public static final int ic_lucky_prize_bg_focused = 0x7f080194;
        public static final int ic_lucky_prize_bg_normal = 0x7f080195;
        public static final int ic_main_classify_select = 0x7f080196;
        public static final int ic_main_classify_unselect = 0x7f080197;
        public static final int ic_main_home_select = 0x7f080199;
        public static final int ic_main_home_unselect = 0x7f08019a;
        public static final int ic_main_mine_select = 0x7f08019c;
        public static final int ic_main_mine_unselect = 0x7f08019d;
        public static final int ic_main_order_select = 0x7f08019e;
        public static final int ic_main_order_unselect = 0x7f08019f;
        public static final int ic_main_shoppingcar_select = 0x7f0801a0;
        public static final int ic_main_shoppingcar_unselect = 0x7f0801a1;
        public static final int ic_message = 0x7f0801a6;
        public static final int ic_more_horiz_grey_600_24dp = 0x7f0801a9;
        public static final int ic_no_value_2 = 0x7f0801b1;
        public static final int ic_notask = 0x7f0801b5;
        public static final int ic_picture_logo = 0x7f0801c0;
        public static final int ic_picture_photo = 0x7f0801c1;
        public static final int ic_picture_remove = 0x7f0801c2;
        public static final int ic_point = 0x7f0801c4;
        public static final int ic_recharge_fail = 0x7f0801c9;
        public static final int ic_recharge_sucess = 0x7f0801ca;
        public static final int ic_red_envelopes = 0x7f0801cc;
        public static final int ic_search_ksxd = 0x7f0801d6;
        public static final int ic_shopping_car_blue = 0x7f0801dc;
        public static final int ic_square = 0x7f0801e2;
        public static final int ic_star_grey_400_24dp = 0x7f0801e3;
        public static final int ic_star_red_400_24dp = 0x7f0801e4;
        public static final int ic_star_select = 0x7f0801e5;
        public static final int ic_star_unselect = 0x7f0801e6;
        public static final int ic_svg_add = 0x7f0801e7;
        public static final int ic_svg_reduce = 0x7f0801e8;
        public static final int ic_update_background = 0x7f0801eb;
        public static final int ic_update_close = 0x7f0801ec;
        public static final int ic_xg = 0x7f0801f8;
        public static final int ic_zhqtj = 0x7f0801f9;
        public static final int userimage = 0x7f080295;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_search = 0x7f090096;
        public static final int et_input = 0x7f09010c;
        public static final int image_view_bg_one = 0x7f090170;
        public static final int image_view_bg_two = 0x7f090171;
        public static final int item_click = 0x7f09018d;
        public static final int item_eight = 0x7f09018e;
        public static final int item_five = 0x7f09018f;
        public static final int item_four = 0x7f090190;
        public static final int item_image_eight = 0x7f090192;
        public static final int item_image_five = 0x7f090193;
        public static final int item_image_four = 0x7f090194;
        public static final int item_image_one = 0x7f090195;
        public static final int item_image_seven = 0x7f090196;
        public static final int item_image_six = 0x7f090197;
        public static final int item_image_three = 0x7f090198;
        public static final int item_image_two = 0x7f090199;
        public static final int item_name_eight = 0x7f0901a6;
        public static final int item_name_five = 0x7f0901a7;
        public static final int item_name_four = 0x7f0901a8;
        public static final int item_name_one = 0x7f0901a9;
        public static final int item_name_seven = 0x7f0901aa;
        public static final int item_name_six = 0x7f0901ab;
        public static final int item_name_three = 0x7f0901ac;
        public static final int item_name_two = 0x7f0901ad;
        public static final int item_one = 0x7f0901ae;
        public static final int item_seven = 0x7f0901b0;
        public static final int item_six = 0x7f0901b1;
        public static final int item_three = 0x7f0901b3;
        public static final int item_two = 0x7f0901b5;
        public static final int iv_clear = 0x7f0901cd;
        public static final int ll_input = 0x7f09024f;
        public static final int ll_state = 0x7f090268;
        public static final int rl_et = 0x7f090367;
        public static final int tv_input = 0x7f090567;
        public static final int tv_state = 0x7f0905e8;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_lucky_panel_view = 0x7f0c0171;
        public static final int view_input_edittextview = 0x7f0c01c0;
        public static final int view_line_horizontal_item = 0x7f0c01c1;
        public static final int view_line_vertical_item = 0x7f0c01c2;
        public static final int view_panel_item_click = 0x7f0c01c4;
        public static final int view_panel_item_eight = 0x7f0c01c5;
        public static final int view_panel_item_five = 0x7f0c01c6;
        public static final int view_panel_item_four = 0x7f0c01c7;
        public static final int view_panel_item_one = 0x7f0c01c8;
        public static final int view_panel_item_seven = 0x7f0c01c9;
        public static final int view_panel_item_six = 0x7f0c01ca;
        public static final int view_panel_item_three = 0x7f0c01cb;
        public static final int view_panel_item_two = 0x7f0c01cc;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_app_logo = 0x7f0e000b;
        public static final int ic_app_start = 0x7f0e000c;
        public static final int ic_app_start_loading = 0x7f0e000d;
        public static final int ic_home_gg = 0x7f0e000e;
        public static final int ic_message = 0x7f0e0011;
        public static final int ic_qy_logo = 0x7f0e0014;
        public static final int ic_sm = 0x7f0e0015;
        public static final int lucky_draw_btn_focused = 0x7f0e001b;
        public static final int lucky_draw_btn_normal = 0x7f0e001c;
        public static final int lucky_lights_one = 0x7f0e001d;
        public static final int lucky_lights_two = 0x7f0e001e;
        public static final int lucky_prize1 = 0x7f0e001f;
        public static final int lucky_prize2 = 0x7f0e0020;
        public static final int lucky_prize3 = 0x7f0e0021;
        public static final int lucky_prize4 = 0x7f0e0022;
        public static final int lucky_prize5 = 0x7f0e0023;
        public static final int lucky_prize6 = 0x7f0e0024;
        public static final int lucky_prize_bg_focused = 0x7f0e0025;
        public static final int lucky_prize_bg_normal = 0x7f0e0026;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int amount = 0x7f100029;
        public static final int app_name = 0x7f100031;
        public static final int cancel_text = 0x7f10005c;
        public static final int confirm_text = 0x7f100068;
        public static final int custom_num = 0x7f100072;
        public static final int goods_summary = 0x7f1000a2;
        public static final int gooos_name = 0x7f1000a3;
        public static final int hb = 0x7f1000a7;
        public static final int jd = 0x7f1000b9;
        public static final int nearOverText = 0x7f1000de;
        public static final int num = 0x7f1000e1;
        public static final int order_num = 0x7f1000e2;
        public static final int order_summary = 0x7f1000e3;
        public static final int overText = 0x7f1000e4;
        public static final int pp = 0x7f10012a;
        public static final int psfs = 0x7f100160;
        public static final int register_shm = 0x7f100164;
        public static final int rmb = 0x7f100174;
        public static final int saleman = 0x7f100175;
        public static final int see_all = 0x7f100179;
        public static final int space = 0x7f100191;
        public static final int xiazai = 0x7f1001b6;
        public static final int xt = 0x7f1001b7;
        public static final int yhq = 0x7f1001b8;
        public static final int zwkyhb = 0x7f1001b9;
        public static final int zwkyyhq = 0x7f1001ba;
        public static final int zzshm = 0x7f1001bb;

        private string() {
        }
    }

    public static final class style {
        public static final int image_view_item = 0x7f110215;
        public static final int text_view_item = 0x7f110220;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] InputEditTextView = {0x7f010106, 0x7f010107, 0x7f010108, 0x7f010109, 0x7f01010a, 0x7f01010b, 0x7f010153, 0x7f01015a, 0x7f0101d2, 0x7f0101df, 0x7f01034f, 0x7f010351, 0x7f010352, 0x7f010353, 0x7f010354};
        public static final int InputEditTextView_ev_hint_color = 0;
        public static final int InputEditTextView_ev_hint_text = 1;
        public static final int InputEditTextView_ev_is_input = 2;
        public static final int InputEditTextView_ev_text = 3;
        public static final int InputEditTextView_ev_text_color = 4;
        public static final int InputEditTextView_ev_text_size = 5;
        public static final int InputEditTextView_input_number = 6;
        public static final int InputEditTextView_is_vertical = 7;
        public static final int InputEditTextView_max_line = 8;
        public static final int InputEditTextView_must_fill = 9;
        public static final int InputEditTextView_tv_color = 10;
        public static final int InputEditTextView_tv_select_color = 11;
        public static final int InputEditTextView_tv_select_text_size = 12;
        public static final int InputEditTextView_tv_text = 13;
        public static final int InputEditTextView_tv_text_size = 14;
        public static final int[] LuckyPanelView = {0x7f01006c, 0x7f01006d, 0x7f010167, 0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b};
        public static final int LuckyPanelView_border_bg_one = 0;
        public static final int LuckyPanelView_border_bg_two = 1;
        public static final int LuckyPanelView_item_bg_focused = 2;
        public static final int LuckyPanelView_item_bg_normal = 3;
        public static final int LuckyPanelView_item_click = 4;
        public static final int LuckyPanelView_item_text_color = 5;
        public static final int LuckyPanelView_item_text_size = 6;

        private styleable() {
        }
    }
}
