/*
 * Builds the time-range menu: getTimeList turns each label in mTimes into a MallBean whose id is
 * its index as a string, such as "全部" with id "0" and "自定义" with id "9".
 */
package com.lornenia.view.utils;

import com.lornenia.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.List;

public class GetAllData {

    /**
     * The order of this array sets each option's id, so reordering or inserting labels changes the
     * ids.
     */
    public static String[] mTimes = {"全部",
            "今天", "昨天", "近7天", "近30天",
            "本月", "本季度", "半年", "本年", "自定义"


    };
    /**
     * 时间菜单列表
     *
     * @return
     */
    public static List<MallBean> getTimeList() {
        List<MallBean> mallbeans = new ArrayList<>();
        for (int i = 0; i < mTimes.length; i++) {
            MallBean mallBean = new MallBean();
            mallBean.setName(mTimes[i]);
            mallBean.setId(i + "");
            mallbeans.add(mallBean);
        }
        return mallbeans;
    }

}
