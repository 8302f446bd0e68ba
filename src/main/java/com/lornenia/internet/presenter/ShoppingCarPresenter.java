/*
 * Handles the cart screen: load, change a quantity, delete one item, clear all, fetch the
 * settlement list, check and calculate. Each method calls start, posts a hand-built JSON body, and
 * calls stop before passing the result to ShoppingCarView. Errors from every operation except
 * getData go to updateError. When the server flags a purchase limit, update shows a dialog on
 * AppManager.activity whose buttons send the update again with control "N". No value here is
 * escaped.
 */
package com.lornenia.internet.presenter;

import android.content.DialogInterface;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.internet.iview.ShoppingCarView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class ShoppingCarPresenter extends BasePresenter {

    ShoppingCarView mView;
    public boolean isLoading = false;

    public ShoppingCarPresenter(ShoppingCarView carView) {
        this.mView = carView;
    }

    public void getData() {//获取数据
        mView.start();
        // Client type and area are read from the preference keys KhType and countyCode; goodsList
        // is sent empty.
        HttpHelperV2.setValue("http://www.mall.example/api/Cart/GetPromCart","{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"\",\"clientType\":\"" + SharedPreferencesUtils.init().getStringVlue("KhType") + "\",\"clientArea\":\"" + SharedPreferencesUtils.init().getStringVlue("countyCode") + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.getCarData(object);
            }
        });
    }

    /**
     * num is a float joined into text, so 3 is sent as "3.0". control is sent as isControl, and bs
     * is always empty.
     */
    public void update(String articleId,String fabh,String cartType, float num, String control) {//加减好跟换数
        mView.start();
        HttpHelperV2.setValue("http://www.mall.example/api/Cart/CartAdd","{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"article_Id\":\""+
                articleId +  "\",\"bs\":\"" + "" + "\",\"isControl\":\"" + control + "\",\"fabh\":\""
                + fabh + "\",\"cartType\":\"" + cartType + "\",\"quantity\":\"" + num + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                // When the reply sets control, surplus is narrowed to float (a missing key gives
                // NaN) and shown in the message, e.g. 5 shows as 5.0. The dialog needs a current
                // AppManager.activity. updateCar is skipped in this case.
                if (object.optBoolean("control")) {
                    float surplus= (float) object.optDouble("surplus");
                    String text = "当前限购数量为" + surplus + ",您已超出限购数量，将不享受活动，是否调整？";
                    new ShowDialog.Builder(AppManager.activity).setTitle("温馨提示").setMessage(text).setPositiveButton("享受活动", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the update again with the limit quantity and "N" as control.
                            update(articleId,fabh,cartType,surplus,"N");
                            dialog.dismiss();
                        }
                    }).setNegativeButton("不参与", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the update again with the quantity first asked for, also with
                            // "N".
                            update(articleId,fabh,cartType, num,"N");
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    mView.updateCar(object);
                }
            }
        });
    }

    /**
     * dltType "one" removes the single cart row given by gid.
     */
    public void delete(String gid) {//删除一个条目商品
        mView.start();
        HttpHelperV2.setValue("http://www.mall.example/api/Cart/DeleteCartGoods","{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"dltType\":\"" + "one" +
                "\",\"cartId\":\"" + gid + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.delCar(object);
            }
        });
    }

    public void clear(String... gids) {//删除全部商品
        mView.start();
        // dltType "all" with an empty cartId, scoped by the stored user and entid.
        HttpHelperV2.setValue("http://www.mall.example/api/Cart/DeleteCartGoods","{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"dltType\":\"" + "all" + "\",\"cartId\":\"" + ""
                + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult() {

            @Override
            public void loadError(String error) {
                mView.stop();
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.clearCar(object);
            }
        });
    }

    /**
     * Posts the selected goods and entId; the result goes to saveCar.
     */
    public void save(String gids,String entId) {//保存数据
        mView.start();
        HttpHelperV2.setValue("http://www.mall.example/api/Cart/JsGetCartList", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"" + gids
                + "\",\"entid\":\"" + entId +"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.saveCar(object);
            }
        });
    }

    public void check(String gids,String entId) {//检查购物车
        mView.start();
        // Here the goods string is sent under the key "list", not goodsList.
        HttpHelperV2.setValue("http://www.mall.example/api/Cart/CartGoodsCheck", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"list\":\"" + gids
                +  "\",\"entid\":\"" + entId + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.checkCar(object);
            }
        });
    }

    /**
     * Unlike the checkout calculation, this has no empty-gids check, always sends couponId and
     * bonusId empty and sends no payType.
     */
    public void calculation(String gids,String entId) {
        mView.start();
        HttpHelperV2.setValue("http://www.mall.example/api/Order/OrderCalculate", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"" + gids + "\",\"couponId\":\"" + ""
                + "\",\"bonusId\":\"" + ""  + "\",\"entId\":\"" + entId +"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.calculation(object);
            }
        });
    }

}
