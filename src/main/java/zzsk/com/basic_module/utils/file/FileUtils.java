/*
 * Static file helpers built around the mutable base directory string filePath under external
 * storage: most methods prepend filePath to the name they receive, while deleteDirectory,
 * deleteOneFile and makeRootDirectory take full paths. writeTxtToFile chains fileIsExists,
 * deleFile and makeFilePath before appending text, so each call leaves a file holding only the new
 * content. readTextFromSDcard reads such a file back in one buffer as UTF-8. Directory removal is
 * depth-first, with deleteDirectory recursing and handing plain files to deleteOneFile.
 */
package zzsk.com.basic_module.utils.file;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 读取文件Util
 *
 */

public class FileUtils {

    // 存放SD卡文件路径的主文件夹
    public static String filePath = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + "sdcard" + File.separator + "ZZSK"
            + File.separator;

    /**
     * imagepath and shareimagepath are bare relative segments with no base directory of their own.
     */
    public static String imagepath = "startimages" + File.separator + "jibei"
            + File.separator;

    public static String shareimagepath = "startimages" + File.separator + "share"
            + File.separator;

    // 程序apk存放地址
    public static String apkpath = "apk" + File.separator;
    /**
     * 检查APK文件能否被解析
     *
     * @param context
     * @param file
     * @return
     */
    public static boolean checkDexCrcValue(Context context, String file) {
        // Any exception from the package manager or path building ends in false instead of
        // propagating.
        try {
            PackageManager pm = context.getPackageManager();
            ShowUtils.showLog(filePath + file);
            // getPackageArchiveInfo returns null when the archive at filePath + file cannot be
            // parsed, so a non-null result is the only success case.
            PackageInfo info = pm.getPackageArchiveInfo(filePath + file,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断路径是否存在，不存在则创建
     *
     * @param dirPath
     * @return
     */
    public static String checkDirPath(String dirPath) {
        // Null or empty input returns "" without touching storage; otherwise the same string comes
        // back whether or not mkdirs succeeded.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    // 删除文件
    public static boolean deleFile(String filePath) {
        // The argument is relative to filePath, unlike deleteOneFile, which takes a full path.
        File file = new File(FileUtils.filePath + filePath);
        if (!file.exists()) {

            return false;
        } else {

            // Only plain files are deleted; a directory at this path stays, so the method then
            // returns true.
            if (file.isFile()) {
                file.delete();
            }
            // 文件仍存在则返回true
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String dir) {

        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;

        // Appending the separator first makes "a/b" and "a/b/" name the same directory.
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Plain files go to deleteOneFile and subdirectories recurse; the first failure breaks the
        // loop, leaving later entries in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteOneFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }

        // The directory itself is removed only after all its children, because File.delete fails
        // on a non-empty directory.
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }

        // 删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 删除单个文件
     *
     * @param fileName 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteOneFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            // Returns File.delete's own result; a missing path or a directory gives false.
            return file.delete();
        }
        return false;
    }

    /**
     * Reads a drawable resource from AppManager.activity, which must be a BitmapDrawable for the
     * cast, and writes its bitmap as a PNG at quality 100 to a fixed path.
     */
    public static String drawablePanth(int id) {
        BitmapDrawable bd = (BitmapDrawable) AppManager.activity
                .getResources().getDrawable(id);
        Bitmap bmpDraw = bd.getBitmap();
        // This path is absolute and built separately from filePath.
        String picPath = File.separator +
                "sdcard" + File.separator +
                "ZZSK" + File.separator + "share_image.png";
        FileOutputStream os;
        try {
            os = new FileOutputStream(picPath);
            bmpDraw.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
        } catch (Exception e) {
            // Write errors are only logged, and picPath is returned anyway, so the file may be
            // missing or partial.
            Log.e("TAG", "", e);
        }

        return picPath;
    }

    /**
     * 判断文件是否存在.
     *
     * @param fileName
     * @return
     */
    public static boolean fileIsExists(String fileName) {
        // Resolves against filePath; false when the file is absent or when building the File
        // throws.
        try {
            File f = new File(filePath + fileName);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 判断文件是否存在.
     *
     * @param modelPath
     * @param fileName
     * @return
     */
    public static boolean fileIsExists(String modelPath, String fileName) {
        // modelPath and fileName are joined with no separator, so "dir" + "a.txt" looks for
        // "dira.txt"; the prefix needs its own trailing separator.
        try {
            File f = new File(modelPath + fileName);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 获取文件夹下面的所有文件
     *
     * @param fileName
     * @return
     */
    public static String[] getDirectoryFile(String fileName) {
        String[] files;
        File f = new File(filePath + fileName);
        // A missing path gives an empty array, while for a plain file File.list returns null.
        if (f.exists()) {
            files = f.list();
        } else {
            files = new String[0];
        }

        return files;
    }

    /**
     * 判断文件夹下面有无文件
     *
     * @param fileName
     * @return
     */
    public static boolean isDirectoryFile(String fileName) {
        boolean flag = false;
        String[] files;
        File f = new File(filePath + fileName);
        if (f.exists()) {
            files = f.list();
            // True only for an existing directory with at least one entry; a missing path, a plain
            // file or an empty directory gives false.
            if (files != null && files.length > 0)
                flag = true;
            else
                flag = false;
        }

        return flag;
    }


    /***
     * 创建文件
     *
     * */

    private static File makeFilePath(String filePath, String fileName) {
        // Creates parent levels through makeRootDirectory, then an empty file if absent;
        // exceptions are printed and the File object is returned even if nothing was created.
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

        return file;

    }

    public static void makeRootDirectory(String filePath) {
        File file = null;

        // 循环创建文件目录
        String arr[] = filePath.split("/");
        // Rebuilds the path one "/" segment at a time, calling mkdir for each missing level. For
        // "/a/b/" the split gives "", "a", "b", so the loop visits "/", "//a", "//a/b", and File
        // collapses the doubled slash.
        String newPath = "";
        for (int i = 0, len = arr.length; i < len; i++) {
            newPath += "/" + arr[i];
            file = new File(newPath);
            if (!file.exists()) {
                file.mkdir();
            }
        }

    }


    /***
     * SDCard端创建本地文件 每次写入都会删除重建
     *
     * */
    public static void writeTxtToFile(String strcontent, String fileName) {

        // Deleting first means the append below starts from an empty file, so each call replaces
        // the whole content.
        if (fileIsExists(fileName)) {
            deleFile(fileName);
        }
        makeFilePath(filePath, fileName);
        String strFilePath = filePath + fileName;

        // 输入文本
        String strContent = strcontent + "\r\n";
        // The written text is strcontent followed by CRLF.
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                // Fallback for when makeFilePath did not create the file.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes content through to storage on each write; seeking to file.length()
            // appends, which after the delete above is offset 0.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            try {
                raf.seek(file.length());
                raf.write(strContent.getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }


    /***
     * 读取SD卡上指定文件的文本
     *
     */
    public static String readTextFromSDcard(String fileName) {

            try {
                // The whole file goes into one buffer sized from file.length(); a missing file and
                // any exception both yield "", which callers cannot tell apart from an empty file.
                if (fileIsExists(fileName)) {
                    File file = new File(filePath + fileName);
                    FileInputStream fis = new FileInputStream(file);
                    int length = (int) file.length(); // 获取文件长度
                    byte[] buffer = new byte[length]; // 创建byte数组用来存储文件内容
                    fis.read(buffer); // 将文件内容读取到byte数组中
                    fis.close(); // 关闭文件流
                    // Bytes are decoded as UTF-8.
                    String result = new String(buffer, "UTF-8"); // 指定编码类型
                    return result;

                }
            }catch (Exception ex){

            }

        return "";


    }

}
