/*
 * Reads the current user's saved products page by page and deletes saved entries, reporting to a
 * CollectionView. Both requests call start, post a JSON body built from the stored user and
 * enterprise ids, and call stop before reporting. Delete has its own success and error callbacks
 * on the view, so list failures and delete failures reach different methods.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.CollectionView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class CollectionPresenter extends BasePresenter {

    private CollectionView mView;

    public CollectionPresenter(CollectionView mView) {
        this.mView=mView;
    }

    //获取收藏数据
    public void getData(int currentPage, int pageNumber){
        mView.start();
        String url="http://www.shop.example/api/Goods/GoodsCollectionQuery";
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"pageIndex\":\""+currentPage+"\",\"pageSize\":\""+pageNumber+"\"}";
        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.stop();
                mView.getData(values);
            }
        });
    }

    //删除收藏
    public void delete(String goodsIds){
        mView.start();
        String url="http://www.shop.example/api/Goods/DltCollectionQuery";
        // goodsIds goes into the body unchanged as a single quoted string under the key id.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"id\":\""+goodsIds+"\"}";
        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {

                mView.stop();
                // Delete failures go to del_eror, not to error, which the list request uses.
                mView.del_eror(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.stop();
                mView.del(values);
            }
        });
    }
}
