/*
 * Reads the file names in the cached start-up image directory and wraps each one as a
 * StartImageBean.
 */
package com.lornenia.helper;

import com.lornenia.bean.StartImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import zzsk.com.basic_module.utils.file.FileUtils;

/**
 * 本地缓存的启动图
 */
public class StartImageHelper {

    /**
     * 启动图目录里的文件，按文件名排序；每项的 url 是文件名
     */
    public static ArrayList<StartImageBean> qurayStartImage() {
        ArrayList<StartImageBean> beans = new ArrayList<>();
        String[] names = new File(FileUtils.filePath + FileUtils.imagepath).list();
        // File.list returns null when the path is not a readable directory, which gives an empty
        // result.
        if (names != null) {
            // This is plain string order, so "10.png" sorts before "2.png".
            Arrays.sort(names);
            for (String name : names) {
                beans.add(new StartImageBean(name, 0, true));
            }
        }
        return beans;
    }
}
