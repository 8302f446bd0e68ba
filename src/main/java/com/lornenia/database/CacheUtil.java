/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize adds up
 * file lengths through the recursive getFolderSize and turns the byte count into a short unit
 * string with getFormatSize. clearAllCache deletes both directory trees through the recursive
 * deleteDir, which shows toasts as it works. The external directory is only used when storage is
 * mounted.
 */
package com.lornenia.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import zzsk.com.basic_module.utils.ShowUtils;

/**android 缓存清理和统计
 */

public class CacheUtil {

    //清除缓存
    public static boolean clearAllCache(Context context) {
        // The result for the internal cache is dropped, so false means either that deleting the
        // external cache failed or that storage is not mounted.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return deleteDir(context.getExternalCacheDir());
        }
        return false;
    }

    /**
     * Works depth first, deleting children before their parent, and stops at the first child that
     * fails. The success toast appears for every directory whose children were all removed, nested
     * ones included.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    ShowUtils.showToast("缓存清除失败");
                    return false;
                }
            }
            ShowUtils.showToast("缓存清除成功");
        }
        return dir != null && dir.delete();
    }
    //获取缓存的字节
    public static long getFolderSize(File file){
        long size = 0;
        try {
            // A null file, or one that is not a directory, makes this throw; the catch then
            // returns the total summed so far, which is 0 in those cases.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++)
            {
                if (fileList[i].isDirectory())
                {
                    size = size + getFolderSize(fileList[i]);
                }
                else
                {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 格式化单位
    public static String getFormatSize(double size) {
        // 1536 bytes gives 1.5 KB and then 0.0015 MB, so the KB branch returns "1.50KB"; anything
        // under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Unlike the branches above, this builds the decimal from the exact binary double rather
        // than from its Double.toString form.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        return getFormatSize(cacheSize);
    }
}
