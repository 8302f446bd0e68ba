/*
 * Copies fields of a login response object into SharedPreferences under fixed keys, then records
 * the login and the given pass in the database. A null object stores nothing.
 */
package com.lornenia.helper;

import com.lornenia.database.DBManager;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class LoginHelp {
    public static void saveUserValue(JSONObject jsonObj,String pass,String loginType){
        if(jsonObj==null){
            return;
        }
        // All values are read before the first write, so an exception while reading leaves the
        // preferences untouched.
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.init();
        try {
        // optString returns "" for a missing key, so these six keys never throw.
        String id = jsonObj.optString("UserId");
        String entId = jsonObj.optString("EntId");
        String login_name = jsonObj.optString("UserName");
        String sex = jsonObj.optString("Sex");
        String telphone = jsonObj.optString("Telphone");
        String businessid = jsonObj.optString("BusinessId");
        // The has() guard means getString is only called on keys that are present, so absent keys
        // become "" instead of throwing JSONException.
        String groupid = jsonObj.has("group_id")?jsonObj.optString("group_id"):"";
        String birthday = jsonObj.has("birthday")?jsonObj.optString("birthday"):"";
        String jyfw = jsonObj.has("business_scope")?jsonObj.optString("business_scope"):"";
        String nickname = jsonObj.has("BusinessName")?jsonObj.optString("BusinessName"):"";
        // BusinessId is stored twice, under "businessid" and under "nickid".
        String nickid = jsonObj.has("BusinessId")?jsonObj.optString("BusinessId"):"";
        String shouhdz = jsonObj.has("shouhdz")?jsonObj.optString("shouhdz"):"";
        String companyid = jsonObj.has("companyid")?jsonObj.optString("companyid"):"";
        String jgjb = jsonObj.has("jgjb")?jsonObj.optString("jgjb"):"";
        String erpdwbh = jsonObj.has("erp_dwbh")?jsonObj.getString("erp_dwbh"):"";
        String address = jsonObj.has("address")?jsonObj.getString("address"):"";
        String qq = jsonObj.has("qq")?jsonObj.getString("qq"):"";
        String msn = jsonObj.has("msn")?jsonObj.getString("msn"):"";
        String email = jsonObj.has("email")?jsonObj.getString("email"):"";
        String avatar = jsonObj.has("avatar")?jsonObj.getString("avatar"):"";
        String mobile = jsonObj.has("mobile")?jsonObj.getString("mobile"):"";
        String shouhr = jsonObj.has("shouhr")?jsonObj.getString("shouhr"):"";
        String business_representative = jsonObj.has("business_representative")?jsonObj.getString("business_representative"):"";
        String jibie = jsonObj.has("jibie")?jsonObj.getString("jibie"):"";





            sharedPreferencesUtils.setStringVlue("businessid", businessid);
            sharedPreferencesUtils.setStringVlue("login_name", login_name);

            // This stores the PassWord field from the response; the pass argument goes only to the
            // database insert below.
            sharedPreferencesUtils.setStringVlue("pasword", jsonObj.optString("PassWord").trim());
            sharedPreferencesUtils.setStringVlue("Logname", jsonObj.optString("Logname").trim());
            sharedPreferencesUtils.setStringVlue("telphone", telphone.trim());
            sharedPreferencesUtils.setStringVlue("id", id);
            sharedPreferencesUtils.setStringVlue("entid", entId);
            sharedPreferencesUtils.setStringVlue("groupid", groupid);
            sharedPreferencesUtils.setStringVlue("username", jsonObj.optString("Name").trim());
            sharedPreferencesUtils.setStringVlue("sex", sex);
            sharedPreferencesUtils.setStringVlue("birthday", birthday);
            sharedPreferencesUtils.setStringVlue("jyfw", jyfw);
            sharedPreferencesUtils.setStringVlue("nickname", nickname);
            sharedPreferencesUtils.setStringVlue("nickid", nickid);
            sharedPreferencesUtils.setStringVlue("shouhdz", shouhdz);
            sharedPreferencesUtils.setStringVlue("companyid", companyid);
            sharedPreferencesUtils.setStringVlue("jgjb", jgjb);
            sharedPreferencesUtils.setStringVlue("erpdwbh", erpdwbh);
            sharedPreferencesUtils.setStringVlue("address", address);
            sharedPreferencesUtils.setStringVlue("qq", qq);
            sharedPreferencesUtils.setStringVlue("msn", msn);
            sharedPreferencesUtils.setStringVlue("email", email);
            sharedPreferencesUtils.setStringVlue("avatar", avatar);
            sharedPreferencesUtils.setStringVlue("mobile", mobile);
            sharedPreferencesUtils.setStringVlue("shouhr", shouhr);
            sharedPreferencesUtils.setStringVlue("jibie", jibie);
            sharedPreferencesUtils.setStringVlue("KhType", jsonObj.optString("KhType").trim());
            sharedPreferencesUtils.setStringVlue("countyCode", jsonObj.optString("countyCode").trim());
            sharedPreferencesUtils.setStringVlue("wxopenid", jsonObj.optString("OpenId").trim());
            // True only when business_representative is exactly "厂家业务员"; a missing key gives ""
            // and so false.
            sharedPreferencesUtils.setBooleanVlue("saleman",business_representative.equals("厂家业务员"));

            // Read after writes have begun, but guarded by has(), so a missing TypeID is stored as
            // "".
            String  tag = jsonObj.has("TypeID")?jsonObj.getString("TypeID"):"";
            sharedPreferencesUtils.setStringVlue("tag", tag);

            // loginType is stored exactly as the caller passed it, without trimming.
            sharedPreferencesUtils.setStringVlue("loginType", loginType);
            sharedPreferencesUtils.setStringVlue("ywy",jsonObj.optString("SalezMan").trim());
            sharedPreferencesUtils.setStringVlue("ywydh",jsonObj.optString("SaleManPhone").trim());
            sharedPreferencesUtils.setStringVlue("kpy",jsonObj.optString("BillingSupervisor").trim());
            sharedPreferencesUtils.setStringVlue("kpydh",jsonObj.optString("BillingSupervisorMPN").trim());
            sharedPreferencesUtils.setStringVlue("shrq",jsonObj.optString("DeliveryDate").trim());
            // The database insert runs last, so it happens only when every step before it
            // succeeded.
            DBManager.initDB().insertLogin("login", pass);
        }catch (JSONException e){
            ShowUtils.showErrorLog(e);
        }
    }
}
