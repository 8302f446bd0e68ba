/*
 * Drives a goods detail screen. It loads the goods details and the goods' promotion activity, adds
 * the goods to the cart, registers an arrival notice, and adds or removes a collection entry.
 * Every method calls mView.start, builds a JSON body with the stored user and enterprise ids, and
 * posts it through HttpHelperV2. Each callback calls mView.stop before passing on the JSON or the
 * error text. Adding to the cart has its own flow: when the reply carries a control flag, the user
 * is asked in a dialog and the method calls itself again.
 */
package com.lornenia.internet.presenter;

import android.content.DialogInterface;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.internet.iview.GoodsDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class GoodsDetailsPresenter extends BasePresenter {
    GoodsDetailsView mView;

    public GoodsDetailsPresenter(GoodsDetailsView view) {
        mView = view;
    }


    /**
     * 加入购物车
     */
    public void addGoods(final String goodsId, final String fabh, final String cartType, final Object quantity, String isControl) {
        // quantity is an Object so that both the caller's value and the surplus string from a
        // limit reply can be passed back in. String.valueOf turns it into the quoted quantity
        // field. The bs field is always the literal XQ.
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Cart/CartAdd", "{\"userId\":" +
                JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                "\"entid\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                "\"article_Id\":" + JSONObject.quote(goodsId) + "," +
                "\"bs\":\"XQ\"," +
                "\"isControl\":" + JSONObject.quote(isControl) + "," +
                "\"fabh\":" + JSONObject.quote(fabh) + "," +
                "\"cartType\":" + JSONObject.quote(cartType) + "," +
                "\"quantity\":" + JSONObject.quote(String.valueOf(quantity)) + "}") //传入加入数量
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.add_error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObje) throws JSONException {
                        mView.stop();
                        // A true control flag produces the dialog, whose text says the limit
                        // quantity was exceeded. The reply's surplus value goes into the message,
                        // and either button resends the request with isControl set to N.
                        if (jsonObje.optBoolean("control")) {
                            final String surplus = jsonObje.optString("surplus");
                            String message = "当前限购数量为" + surplus+",您已超出限购数量，将不享受活动，是否调整？";
                            // The dialog is attached to whatever AppManager.activity holds when
                            // the reply arrives, not to anything taken from mView.
                            new ShowDialog.Builder(AppManager.activity)
                                    .setTitle("温馨提示")
                                    .setMessage(message)
                                    .setPositiveButton("享受活动", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Choosing the activity resubmits with the surplus as
                                            // the quantity. For example, a request for 10 with
                                            // surplus 3 is sent again with "quantity":"3" and
                                            // "isControl":"N".
                                            addGoods(goodsId, fabh, cartType, surplus, "N");
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("不参与", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining resubmits the caller's original quantity
                                            // unchanged, also with isControl N.
                                            addGoods(goodsId, fabh, cartType, quantity, "N");
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            // getString throws JSONException when the reply has no message key,
                            // and the callback's signature lets that propagate to the loader.
                            // Otherwise the toast shows the sent quantity followed by the server
                            // text.
                            String message = jsonObje.getString("message");
                            ShowUtils.showToast("数量："+quantity+","+message);
                        }
                    }
                });
    }

    public void addDhtx(String goodsId) {
        mView.start();
        // The body spells the user key as userid here, while the other bodies in this class send
        // userId. The server receives exactly these key names.
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/AddGoodsArrival", "{\"userid\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entid\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"article_Id\":" + JSONObject.quote(goodsId) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.add_error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.addDhtx(data);
                    }
                });
    }

    /**
     * Collection add and remove report failures through add_error, as the cart and arrival calls
     * do. The two loading calls further down use error instead.
     */
    public void addCollect(String goodsId) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/AddGoodsCollection", "{\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entid\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"article_Id\":" + JSONObject.quote(goodsId) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.add_error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.stop();
                        mView.addCollect(data);
                    }
                });
    }

    public void delCollect(String id) {
        mView.start();
        // The body keys this request by id rather than article_Id, so callers pass the identifier
        // of the collection record, not necessarily the goods id used in addCollect.
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/DltCollectionQuery", "{\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entid\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"id\":" + JSONObject.quote(id) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.add_error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.stop();
                        mView.delCollect(data);
                    }
                });
    }

    public void getData(String articleId) {
        mView.start();
        // This body sends articleId in camel case, where the cart and collection bodies send
        // article_Id.
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/GoodsDetails", "{\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entid\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"articleId\":" + JSONObject.quote(articleId) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getData(data);
                    }
                });
    }

    public void getPromData(String fabh, String articleId) {
        mView.start();
        String str = SharedPreferencesUtils.init().getEntId();
        // An empty stored enterprise id is replaced by the fixed literal 123456, so this method
        // never sends an empty entid. The other methods send the stored value as is.
        if (str.isEmpty()) str = "123456";
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/GetActivity", "{\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entid\":" + JSONObject.quote(str) + "," +
                        "\"fabh\":" + JSONObject.quote(fabh) + "," +
                        "\"articleId\":" + JSONObject.quote(articleId) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        // The reply goes to getProData rather than getData, keeping the promotion
                        // result apart from the details result.
                        mView.getProData(data);
                    }
                });
    }


}
