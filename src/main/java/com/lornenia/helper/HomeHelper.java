/*
 * Turns JSON arrays from the home-page responses into lists of beans for each section, and can
 * split a bean list into pages of grid RecyclerViews. Each parser casts every array element to
 * JSONObject and copies named keys. getString and getInt throw JSONException when a key is
 * missing, which aborts the whole list. optString yields "" instead. Some parsers keep only the
 * first 6 or 4 elements.
 */
package com.lornenia.helper;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lornenia.adapter.home.JyBjAdapter;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.bean.main.ManufacturerRecommendBean;
import com.lornenia.bean.main.MineBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHelper {

    /**
     * Returns the trimmed ImgPath of each element in array order; an empty array gives an empty
     * list. A non-object element throws ClassCastException.
     */
    public static ArrayList<String> getBannerDatas(JSONArray jsonArray) throws JSONException {
        ArrayList<String> bannerDatas=new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            bannerDatas.add(jsonObject.getString("ImgPath").trim());
        }
        return bannerDatas;
    }

    /**
     * Walks the same array in the same order as getBannerDatas, so index i in both lists refers to
     * the same banner. AndroidLinkUrl is stored untrimmed as the id, and AndroidLinkType must be
     * an integer.
     */
    public static ArrayList<MineBean> getBannerClickDatas(JSONArray jsonArray) throws JSONException {
        ArrayList<MineBean> bannerDatalist=new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            MineBean mineBean = new MineBean();
            mineBean.setUrl(jsonObject.getString("SkipLink").trim());
            mineBean.setId(jsonObject.getString("AndroidLinkUrl"));
            mineBean.setName(jsonObject.getString("CarouselName").trim());
            mineBean.setType(jsonObject.getInt("AndroidLinkType"));
            bannerDatalist.add(mineBean);
        }
        return bannerDatalist;
    }

    public static ArrayList<MallBean> getMoudle(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> homeModules=new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            MallBean homeModule= new MallBean();
            homeModule.setImgname(jsonObject.getString("ImgPath"));
            homeModule.setModulename(jsonObject.getString("ModuleName"));
            // SerialNumber is read as an int and stored as text in status, so a non-numeric value
            // throws JSONException.
            homeModule.setStatus(String.valueOf(jsonObject.getInt("SerialNumber")));
            // CornerLabel is optional and becomes "" when absent.
            homeModule.setShl(jsonObject.optString("CornerLabel"));
            homeModules.add(homeModule);
        }
        return homeModules;
    }

    public static ArrayList<ManufacturerRecommendBean> getCJTJ(JSONArray jsonArray) throws JSONException {
        ArrayList<ManufacturerRecommendBean> cjtjBeans=new ArrayList<>();
        int length =  jsonArray.length();
        for(int i=0;i<length;i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            ManufacturerRecommendBean cjtjBean=new ManufacturerRecommendBean();
            cjtjBean.setSccj(jsonObject.getString("BrandCode"));
            cjtjBean.setCjname(jsonObject.getString("DrugFactory"));
            cjtjBean.setSccjimg(jsonObject.getString("ImgUrl"));
            // Only Cxbs is optional; the other three keys must be present.
            cjtjBean.setCxbs(jsonObject.optString("Cxbs").trim());
            cjtjBeans.add(cjtjBean);

        }
        return cjtjBeans;
    }

    public static ArrayList<MallBean> getWntj(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> mallBeans=new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            // Constructor order is image, subtitle, price, article id, the same as in getJYBJ and
            // getJTCB.
            MallBean mallBean = new MallBean(jsonObject.getString("ImgUrl"),jsonObject.getString("SubTitle"),jsonObject.getString("Price"),jsonObject.getString("ArticleId"));


            mallBeans.add(mallBean);
        }
        return mallBeans;
    }

    public static ArrayList<MallBean> getCptj(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> hotBeans=new ArrayList<>();
        // Takes at most the first 6 elements: 10 elements give 6 beans, and 4 elements give 4.
        int page = 6;
        if(jsonArray.length()<6){
            page=jsonArray.length();
        }
        for(int i=0;i<page;i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            MallBean hotBean = new MallBean();
            hotBean.setId(jsonObject.getString("ArticleId"));
            hotBean.setImage_url(jsonObject.getString("ImgUrl"));
            hotBean.setName(jsonObject.getString("SubTitle"));
            hotBean.setPrice(jsonObject.getString("Price"));
            hotBeans.add(hotBean);
        }
        return hotBeans;
    }


    public static ArrayList<MallBean> getJYBJ(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> jyjs=new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            MallBean jyj = new MallBean(jsonObject.getString("ImgUrl"),jsonObject.getString("SubTitle"),jsonObject.getString("Price"),jsonObject.getString("ArticleId"));
            jyjs.add(jyj);
        }
        return jyjs;
    }
    public static ArrayList<MallBean> getJTCB(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> jyjs=new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            String price =  jsonObject.getString("Price");
            String limit = jsonObject.optString("Limit");
            // The price is replaced by the label only when Limit is exactly "Y". A missing Limit
            // gives "" and keeps the real price.
            if(limit.equals("Y"))price="会员可见";
            MallBean jyj = new MallBean(jsonObject.getString("ImgUrl"),jsonObject.getString("SubTitle"),price,jsonObject.getString("ArticleId"));
            jyjs.add(jyj);
        }
        return jyjs;
    }

    /**
     * Splits the beans into pages of dateSize, each shown as a 3-column grid RecyclerView tagged
     * with its page index. An empty list gives no pages, and a dateSize of 0 throws
     * ArithmeticException on the modulo.
     */
    public static ArrayList<RecyclerView> getJtcbPage(Activity activity, ArrayList<MallBean> temps, int dateSize, boolean isLogin) {
        ArrayList<MallBean> srcList = temps;
        ArrayList<RecyclerView> recyclerViews_jyj = new ArrayList<>();
        // 页数
        int count = srcList.size() % dateSize == 0 ? srcList.size() / dateSize : srcList.size() / dateSize + 1;
        RecyclerView childView;
        for (int i = 0; i < count; i++) {
            childView = new RecyclerView(activity);
            // 每一页的数据集元素
            int start = i * dateSize;
            int end = start + dateSize;
            ArrayList<MallBean> parList = new ArrayList<>();
            // 填充子页的数据源
            while (start < srcList.size() && start < end) {
                parList.add(srcList.get(start));
                start++;
            }
            JyBjAdapter adapter = new JyBjAdapter(activity, parList, isLogin);
            childView.setTag(i);
            childView.setLayoutManager(new GridLayoutManager(activity, 3));
            childView.setAdapter(adapter);
            // Nested scrolling is turned off so the enclosing scroll container, not each page,
            // handles scrolling.
            childView.setNestedScrollingEnabled(false);
            recyclerViews_jyj.add(childView);
        }
        return recyclerViews_jyj;
    }


    public static ArrayList<MallBean> getDJRX(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> mallDJRXBeans=new ArrayList<>();
        // Keeps at most the first 4 elements and uses the five-argument constructor, which also
        // takes DrugSpec.
        int page=4;
        if(jsonArray.length()<4){
            page=jsonArray.length();
        }
        for(int i=0;i<page;i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            MallBean topBean = new MallBean(jsonObject.getString("ImgUrl"),jsonObject.getString("SubTitle"),
                    jsonObject.getString("DrugSpec"),jsonObject.getString("Price"),
                    jsonObject.getString("ArticleId"));
            mallDJRXBeans.add(topBean);
        }
        return mallDJRXBeans;
    }
    public static ArrayList<MallBean> getMZJX(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> mallhotBeans=new ArrayList<>();
        // Same cap of 6 and the same field mapping as getCptj.
        int page=6;
        if(jsonArray.length()<6){
            page=jsonArray.length();
        }
        for(int i=0;i<page;i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            MallBean hotBean = new MallBean();
            hotBean.setId(jsonObject.getString("ArticleId"));
            hotBean.setImage_url(jsonObject.getString("ImgUrl"));
            hotBean.setName(jsonObject.getString("SubTitle"));
            hotBean.setPrice(jsonObject.getString("Price"));
            mallhotBeans.add(hotBean);
        }
        return mallhotBeans;
    }
}
