/*
 * Serializable chapter record with public fields; value starts as an empty string and sectionInfos
 * starts as an empty list, never null.
 */
package com.lornenia.bean.goods;

import java.util.ArrayList;
import java.util.List;

public class ChapterInfo extends BaseInfo {
	
	public String id;
	public int chapterIndex;
	public String name;
	public String value="";
	public List<SectionInfo> sectionInfos=new ArrayList<>();
}
