/*
 * Serializable course record with public fields whose chapterInfos list starts empty rather than
 * null.
 */
package com.lornenia.bean.goods;

import java.util.ArrayList;
import java.util.List;

public class CourseInfo extends BaseInfo {
	
	public int id;
	public String name;
	public List<ChapterInfo> chapterInfos=new ArrayList<>();
}
