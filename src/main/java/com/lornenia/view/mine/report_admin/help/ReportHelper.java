/*
 * Turns a report period choice into two date ranges, a current one and one to compare it with,
 * plus a header title, and packs them into a Bundle under the keys nstart, nend, ostart, oend and
 * title. Each case builds its bounds from TimeUtil calls relative to today, and the caller reads
 * the keys back and must handle a null result.
 */
package com.lornenia.view.mine.report_admin.help;

import android.os.Bundle;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;

public class ReportHelper {


    /**
     * queryType 0 is this month against last month, 1 and 2 are the last two or three months
     * against the same length just before, 3 is quarter against previous quarter and 4 compares
     * the two halves of the current year. Any other value falls through to a bundle of empty dates
     * and an empty title. Null is returned only for 4 before July, after a toast.
     */
    public static Bundle responseDates(int queryType){
        String nStartTime="";
        String nEndTime="";
        String oStartTime="";
        String oEndTime="";
        String title="";
        switch (queryType) {
            case 0:
                //本月
                nStartTime=TimeUtil.getMonthTime(0);
                nEndTime=TimeUtil.getMonthTime(0);
                //上月
                oStartTime=TimeUtil.getMonthTime(-1);
                oEndTime=TimeUtil.getMonthTime(-1);
                title="本月　　　:　上月";
                break;
            case 1:
                //近两个月
                nStartTime=TimeUtil.getMonthTime(-1);
                nEndTime=TimeUtil.getStringMonth();
                //前两个月
                oStartTime=TimeUtil.getMonthTime(-3);
                oEndTime=TimeUtil.getMonthTime(-2);
                title="近两个月　:　前两个月";
                break;
            case 2:
                //近三个月
                nStartTime=TimeUtil.getMonthTime(-2);
                nEndTime=TimeUtil.getStringMonth();
                //前三个月
                oStartTime=TimeUtil.getMonthTime(-5);
                oEndTime=TimeUtil.getMonthTime(-3);
                title="近三个月　:　前三个月";
                break;
            case 3:
                //季度时间
                int month=TimeUtil.getJdTime();
                // Values 1 to 4 each select three months of the current year. For 1 the comparison
                // reaches into the previous year (getYearTime(-1)) for months 10 to 12, so the
                // year changes at the wrap. Any other value sets only the title and leaves the
                // dates empty.
                switch (month){
                    case 1:
                        nStartTime=TimeUtil.getYearTime(0)+"01";
                        nEndTime=TimeUtil.getYearTime(0)+"03";
                        oStartTime=TimeUtil.getYearTime(-1)+"10";
                        oEndTime=TimeUtil.getYearTime(-1)+"12";
                        title="本季度　　:　上季度";
                        break;
                    case 2:
                        nStartTime=TimeUtil.getYearTime(0)+"04";
                        nEndTime=TimeUtil.getYearTime(0)+"06";
                        oStartTime=TimeUtil.getYearTime(0)+"01";
                        oEndTime=TimeUtil.getYearTime(0)+"03";
                        title="本季度　　:　上季度";
                        break;
                    case 3:
                        nStartTime=TimeUtil.getYearTime(0)+"07";
                        nEndTime=TimeUtil.getYearTime(0)+"09";
                        oStartTime=TimeUtil.getYearTime(0)+"04";
                        oEndTime=TimeUtil.getYearTime(0)+"06";
                        title="本季度　　:　上季度";
                        break;
                    case 4:
                        nStartTime=TimeUtil.getYearTime(0)+"10";
                        nEndTime=TimeUtil.getYearTime(0)+"12";
                        oStartTime=TimeUtil.getYearTime(0)+"07";
                        oEndTime=TimeUtil.getYearTime(0)+"09";
                        title="本季度　　:　上季度";
                        break;
                    default:
                        title="本季度　　:　上季度";
                        break;
                }
                break;
            case 4:
                // Comparing halves needs the second half to have begun, so months 1 to 6 stop
                // here.
                if(TimeUtil.getMonth()<7){
                    ShowUtils.showToast("未到下半年，无法对比！");
                    return null;
                }
                nStartTime=TimeUtil.getYearTime(0)+"-01";
                nEndTime=TimeUtil.getYearTime(0)+"-06";
                oStartTime=TimeUtil.getYearTime(0)+"-07";
                oEndTime=TimeUtil.getYearTime(0)+"-12";
                title="上半年　　:　下半年";
                break;
        }
        Bundle dateBundle=new Bundle();
        dateBundle.putString("nstart",nStartTime);
        dateBundle.putString("nend",nEndTime);
        dateBundle.putString("ostart",oStartTime);
        dateBundle.putString("oend",oEndTime);
        dateBundle.putString("title",title);
        return dateBundle;
    }
}
