/*
 * Builds fixed option lists for pickers from four constant string arrays, with one bean per string
 * in array order. Every call creates new beans, so a caller may change a returned list without
 * affecting later calls.
 */
package com.lornenia.helper;

import com.lornenia.basic.view.dialog.ClassBean;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;

/**
 * 结算、发票申请、价高登记用到的固定选项；第一项为默认值
 */
public class SettlementHelper {
    private static final String[] FP = {"普通发票", "增值税专用发票"};
    private static final String[] PS = {"送货上门", "物流配送", "上门自提"};
    private static final String[] HK = {"对公转账", "现金", "微信", "支付宝"};
    private static final String[] JG = {"高0.1-0.5元", "高0.5-1元", "高1-2元", "高2元以上"};

    /**
     * 发票类型
     */
    public List<GetConfigReq.DatasBean> getFpDatas() {
        return getDatas(FP);
    }

    /**
     * 配送方式
     */
    public List<GetConfigReq.DatasBean> getPsDatas() {
        return getDatas(PS);
    }

    /**
     * 汇款方式
     */
    public List<GetConfigReq.DatasBean> getHkDatas() {
        return getDatas(HK);
    }

    /**
     * 价高幅度
     */
    public List<GetConfigReq.DatasBean> getJgDatas() {
        return getDatas(JG);
    }

    /**
     * Holds the same JG strings as getJgDatas, but wraps them as ClassBean names instead of
     * DatasBean category names.
     */
    public List<ClassBean> getJgDatas1() {
        List<ClassBean> list = new ArrayList<>();
        for (String name : JG) {
            ClassBean bean = new ClassBean();
            bean.setName(name);
            list.add(bean);
        }
        return list;
    }

    /**
     * Shared by the four DatasBean getters; only the category name is set on each bean.
     */
    private List<GetConfigReq.DatasBean> getDatas(String[] names) {
        List<GetConfigReq.DatasBean> list = new ArrayList<>();
        for (String name : names) {
            GetConfigReq.DatasBean bean = new GetConfigReq.DatasBean();
            bean.setCategoryName(name);
            list.add(bean);
        }
        return list;
    }
}
