/*
 * A single callback carries a download's state, its fraction and the finished file.
 */
package com.lornenia.basic.utils.http;

import java.io.File;

/**
 * 下载进度回调：失败、完成、进度(0~1，完成时100)、下载好的文件
 */
public interface ISpeedProgressListener {

    void onProgress(boolean isFailed, boolean isComplete, float progress, File file);
}
