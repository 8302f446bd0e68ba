/*
 * Static helpers that parse and format numbers, distances and durations as Chinese-labelled
 * strings, split delimited text into lists, and turn Base64 text into a Bitmap. Each method is
 * independent and keeps no state, and the rounding goes through BigDecimal in half-up mode.
 */
package com.lornenia.view.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypeConversionUtlis {
    /**
     * 判断是不是数字
     */
    public static boolean isNum(String str) {
        // Accepts an optional sign, then digits with an optional fraction, or a bare fraction such
        // as ".5". Because the fraction alternative is itself optional, an empty string or a lone
        // sign also matches.
        return str.matches("^[-\\+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    /**
     * 最多保留小数后两位
     */
    public static String twoDecimal(double d) {
        // new BigDecimal(double) takes the exact binary value and rounds that. The result goes
        // back through double, so trailing zeros drop: 2.5 gives "2.5", not "2.50".
        BigDecimal NewD = new BigDecimal(d);
        Double dou = NewD.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return dou + "";
    }
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 最多保留小数后两位
     */
    public static String twoDecimal(float d) {
        BigDecimal NewD = new BigDecimal(d);
        float dou = NewD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return dou + "";
    }

    public static String oneDecimal(double d) {
        BigDecimal NewD = new BigDecimal(d);
        Double dou = NewD.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return dou + "";
    }

    public static String riceToKm(int rice) {
        String s = "";
        if(rice<1000){
            s=rice+"米";
        }else {
            // Values from 1000 metres up are shown in kilometres with one decimal. 1234 becomes
            // round(12.34)=12, giving 1.2公里, and 1250 rounds to 1.3公里.
            s=(Math.round(rice/100.0)/10.0)+"公里";
        }
        return s;
    }

    /**
     * Under a minute shows seconds, and under an hour shows whole minutes only, dropping the
     * seconds. Otherwise it shows hours plus minutes, leaving the minutes out when they are zero:
     * 3720 gives 1时2分 and 7200 gives 2时.
     */
    public static String secondToTime(int second) {
        String s = "";
        if (second < 60) {
            s =   second + "秒";
        } else if (second < 3600) {
            int n = second % 3600;
            int m = n / 60;
            int p = n % 60;
            s =    m  + "分";
        } else {
            int h = second / 3600;
            int n = second % 3600;
            int m = n / 60;
            int p = n % 60;
            s = m == 0 ? h  + "时" :  h  + "时" + m + "分";
        }
        return s;
    }

    public static String secondToTime1(long second) {
        int hour, minute;
        // The input is in milliseconds. hour holds the seconds field, minute holds the minutes
        // field, and second is reused for whole hours, so 3723000 gives 01:02:03 and 62000 gives
        // 01:02.
        hour = (int) (second / 1000 % 60);
        minute = (int) (second / 1000 / 60 % 60);
        second = second / 1000 / 3600;
        String time = "";
        if (second > 0) {
            time = String.format("%02d:%02d:%02d", second, minute, hour);
        } else {
            time = String.format("%02d:%02d", minute, hour);
        }
        return time;
    }

    public static double strEtDo(String distance) {
        double b = 0;
        // Only the first number in the text is used, scaled by 1000 when the text names
        // kilometres. "3.5公里" gives 3500, "800米" gives 800, and text with no digits gives 0.
        if (distance.contains("公里") || distance.contains("千米")) {
            b = 1000;
        } else {
            b = 1;
        }
        //1设置小数的正则表达式(最后处理特殊例子用:3/0)
        Pattern p = Pattern.compile("(\\d+\\.\\d+)");
        //2把上面的转为matcher对象
        Matcher m = p.matcher(distance);
        //3判断是否有匹配的字符串
        String str = "";
        double a = 0;
        //4获取匹配的字符串
        if (m.find()) {
            //如果判断有小数点就取小数，否则走else
            str = m.group(1)==null?"":m.group(1);
            a = Double.parseDouble(str) * b;
        } else {
            //5如果判断没有小数点（特殊例子，如当m时，公里，千米可以判断没小数直接用b;）
            //re需要查询的正则，即（\\d+）表文本数字，str表需要查询的文本）
            Pattern r = Pattern.compile("(\\d+)");
            Matcher match = r.matcher(distance);
            if (match.find()) {
                str = match.group(1)==null?"":match.group(1);
            } else {
                str = "0";
            }
            a = Double.parseDouble(str) * b;
        }
        return a;
    }
    public static List<String> strToList(String str,String s1){
        List<String> list=new ArrayList<>();
        try{
            // Spaces are removed before splitting, and s1 is treated as a regex. Empty pieces are
            // dropped, and i-- keeps the index on the element that shifted down. Any exception is
            // swallowed and the list as it stands is returned.
            str=str.replace(" ","");
            list = new ArrayList<>(Arrays.asList(str.split(s1)));
            for (int i=0;i<list.size();i++){
                if(list.get(i).isEmpty()){
                    list.remove(i--);
                }
            }
        }catch (Exception e){

        }
        return list;
    }
    public static Bitmap stringtoBitmap(String string){

        Bitmap bitmap = null;

        try {

            byte[] bitmapArray;

            // Returns null when the text isn't valid Base64 (the error is logged) or when the
            // bytes don't decode to an image.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);

            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return bitmap;

    }

}
