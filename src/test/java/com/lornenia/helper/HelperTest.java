/*
 * Tests two helpers on their own, without starting any screen. ShoppingCarHelper.getCarData turns
 * a JSON array of cart lines into MallBean objects and ticks a line when the map holds its
 * Article_Id as true. StartImageHelper.qurayStartImage lists the files in the start-image folder
 * as StartImageBean objects ordered by name.
 */
package com.lornenia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenia.bean.goods.MallBean;
import com.lornenia.bean.StartImageBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zzsk.com.basic_module.utils.file.FileUtils;

/** The cart lines and the cached start images as the screens get them. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void cartLinesKeepTheirTicksAndPromotions() throws Exception {
        JSONArray cart = new JSONArray("[{\"Id\":\"7\",\"Article_Id\":\"101\",\"Sub_Title\":\"阿莫西林\",\"Quantity\":\"3\","
                + "\"Price\":\"12.5\",\"Cxbs\":\"DMJ\",\"khkxkccx\":5},{\"Id\":\"8\",\"Article_Id\":\"102\",\"Quantity\":\"1\"}]");
        HashMap<String, Boolean> checks = new HashMap<>();
        // Only article 101 is ticked; 102 is not in the map, so its line comes back unticked.
        checks.put("101", true);
        List<MallBean> lines = ShoppingCarHelper.getCarData(cart, checks);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).isChecked());
        assertFalse(lines.get(1).isChecked());
        assertEquals("7", lines.get(0).getShopid());
        // The promotion code "DMJ" comes back as the label 满减.
        assertEquals("满减", lines.get(0).getCxBs());
        assertEquals(5, lines.get(0).getKxNum());
        // The second line has no khkxkccx, and its count is expected to be -1.
        assertEquals(-1, lines.get(1).getKxNum());
    }

    @Test
    public void cachedStartImagesAreListedByName() throws Exception {
        File dir = new File(FileUtils.filePath + FileUtils.imagepath);
        dir.mkdirs();
        // b.png is created before a.png, so a.png coming first shows the list is sorted by name,
        // not by creation.
        new File(dir, "b.png").createNewFile();
        new File(dir, "a.png").createNewFile();
        List<StartImageBean> images = StartImageHelper.qurayStartImage();
        assertEquals(2, images.size());
        assertEquals("a.png", images.get(0).getUrl());
    }
}
