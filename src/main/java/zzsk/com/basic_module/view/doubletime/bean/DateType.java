package zzsk.com.basic_module.view.doubletime.bean;

/**
 * 选择器类型
 */
public class DateType {
    // 年月日
    public static final int TYPE_YMD = 0;
    // 时分
    public static final int TYPE_HM = 1;
}
