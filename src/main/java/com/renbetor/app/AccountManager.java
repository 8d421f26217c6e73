/*
 * Keeps the signed-in user's profile in one shared instance backed by UserPreference storage.
 * Profile fields are persisted under fixed "USER_*" keys and cached in memory. getUserInfo
 * rebuilds the cache from storage on first access or after clear. Each setter always writes
 * storage but patches the cache only if it is already loaded. The latest purchase is kept
 * separately as one JSON string, and the signed-in state as an app flag keyed by the SignTag name.
 */
package com.renbetor.app;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.iu.love.local.UserPreference;
import com.iu.love.local.app.IUserChecker;
import com.renbetor.app.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AccountManager INSTANCE = new AccountManager();
    /**
     * In-memory copy of the profile; null means not yet loaded or cleared, and the next
     * getUserInfo reads it back from storage.
     */
    private UserInfo userInfo;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }


    /**
     * info must be non-null because its fields are read directly. userid is stored as text and
     * parsed back in getUserInfo; the other fields go through the addCustomAppProfile overload
     * that matches their type.
     */
    public void updateUserInfo(UserInfo info) {
        userInfo = info;
       UserPreference.addCustomAppProfile("USER_TOKEN",info.token);
        UserPreference.addCustomAppProfile("USER_USERID",String.valueOf(info.userid));
        UserPreference.addCustomAppProfile("USER_USERNAME",info.username);
        UserPreference.addCustomAppProfile("USER_FACE",info.face);
        UserPreference.addCustomAppProfile("USER_IM_NAME",info.im_name);
        UserPreference.addCustomAppProfile("USER_IM_PWD",info.im_pwd);
        UserPreference.addCustomAppProfile("USER_AGE",info.age);
        UserPreference.addCustomAppProfile("USER_SEX",info.sex);
        UserPreference.addCustomAppProfile("USER_STATUS",info.status);
        UserPreference.addCustomAppProfile("USER_IS_AUTH",info.is_auth);
        UserPreference.addCustomAppProfile("USER_IS_VIDEO",info.is_video);
        UserPreference.addCustomAppProfile("USER_IS_BLOCK",info.is_block);
        UserPreference.addCustomAppProfile("USER_IS_FACE",info.is_face);
        UserPreference.addCustomAppProfile("USER_IS_MEMBER",info.is_member);
    }

    public UserInfo getUserInfo() {
        if (userInfo == null ){
            userInfo = new UserInfo();
            userInfo.token = UserPreference.getStringProfile("USER_TOKEN");
            // The id round-trips as text: a stored "42" becomes 42L, and a missing or empty value
            // gives 0L.
            userInfo.userid = TextUtils.isEmpty(UserPreference.getStringProfile("USER_USERID")) ? 0L : Long.parseLong(UserPreference.getStringProfile("USER_USERID"));
            userInfo.username = UserPreference.getStringProfile("USER_USERNAME");
            userInfo.face = UserPreference.getStringProfile("USER_FACE");
            userInfo.im_name = UserPreference.getStringProfile("USER_IM_NAME");
            userInfo.im_pwd = UserPreference.getStringProfile("USER_IM_PWD");
            userInfo.age = UserPreference.getStringProfile("USER_AGE");
            userInfo.sex = UserPreference.getIntProfile("USER_SEX");
            userInfo.status = UserPreference.getIntProfile("USER_STATUS");
            userInfo.is_auth = UserPreference.getIntProfile("USER_IS_AUTH");
            userInfo.is_video = UserPreference.getIntProfile("USER_IS_VIDEO");
            userInfo.is_block = UserPreference.getIntProfile("USER_IS_BLOCK");
            userInfo.is_face = UserPreference.getStringProfile("USER_IS_FACE");
            userInfo.is_member = UserPreference.getIntProfile("USER_IS_MEMBER");
        }
        return userInfo;
    }


    public void setIsMember(int is_member){
        // Storage is written even when the cache is null, so a later getUserInfo still picks up
        // the new value; the other setters below follow the same pattern.
        if(userInfo!=null){
            userInfo.is_member = is_member;
        }
        UserPreference.addCustomAppProfile("USER_IS_MEMBER",is_member);
    }

    public void setIsAuth(int is_auth){
        if(userInfo!=null){
            userInfo.is_auth = is_auth;
        }
        UserPreference.addCustomAppProfile("USER_IS_AUTH",is_auth);
    }
    public void setIsFace(String is_face){
        if(userInfo!=null){
            userInfo.is_face = is_face;
        }
        UserPreference.addCustomAppProfile("USER_IS_FACE",is_face);
    }
    public void setFace(String face){
        if(userInfo!=null){
            userInfo.face = face;
        }
        UserPreference.addCustomAppProfile("USER_FACE",face);
    }
    public void setIsVideo(int is_video){
        if(userInfo!=null){
            userInfo.is_video = is_video;
        }
        UserPreference.addCustomAppProfile("USER_IS_VIDEO",is_video);
    }
    public void setUserId(long userId){
        if(userInfo!=null){
            userInfo.userid = userId;
        }
        UserPreference.addCustomAppProfile("USER_USERID",String.valueOf(userId));
    }
    public void setUserName(String userName){
        if(userInfo!=null){
            userInfo.username = userName;
        }
        UserPreference.addCustomAppProfile("USER_USERNAME",userName);
    }
    public void setToken(String token){
        if(userInfo!=null){
            userInfo.token = token;
        }
        UserPreference.addCustomAppProfile("USER_TOKEN",token);
    }
    public void setImName(String imName){
        if(userInfo!=null){
            userInfo.im_name = imName;
        }
        UserPreference.addCustomAppProfile("USER_IM_NAME",imName);
    }
    /**
     * This flag is not part of UserInfo, so it is only stored and read straight from preferences.
     */
    public void setFinishMate(boolean finishMate){
        UserPreference.addCustomAppProfile("USER_FINISH_MATE",finishMate);
    }
    public boolean getFinishMate(){
        return UserPreference.getBooleanProfile("USER_FINISH_MATE");
    }
    /**
     * The cache is dropped before UserPreference.clear() runs, so the next getUserInfo builds a
     * fresh UserInfo from whatever storage then holds.
     */
    public void clear(){
        userInfo = null;
        UserPreference.clear();
    }

    public String getToken() {
        String token = null;
        if (userInfo != null) {
            token = userInfo.token;
        }

        // Prefers the cached token; a null cache or an empty cached token falls back to the stored
        // value without loading the whole profile.
        return TextUtils.isEmpty(token) ? UserPreference.getStringProfile("USER_TOKEN") : token;
    }

    /**
     * Flattens the purchase, the app's own order id, the product type and the consumed flag into
     * one JSON object under "purchase_json", replacing any purchase saved earlier.
     */
    public void savePurchase(Purchase info, String mOrderId, String productType, boolean isConsumed) {
        JSONObject object = new JSONObject();
        try {
            object.put("purchase_str",info.toString());
            object.put("purchase_token",info.getPurchaseToken());
            object.put("purchase_developer_payload",info.getDeveloperPayload());
            object.put("purchase_order_id",info.getOrderId());
            object.put("purchase_original_json",info.getOriginalJson());
            object.put("purchase_package_name",info.getPackageName());
            object.put("purchase_purchase_state",info.getPurchaseState());
            object.put("purchase_signature",info.getSignature());
            object.put("purchase_sku",info.getSkus().toString());
            object.put("mt_order_id",mOrderId);
            object.put("productType",productType);
            object.put("purchase_consumed",isConsumed);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the fields added before it are still saved.
        UserPreference.addCustomAppProfile("purchase_json",object.toString());
    }

    public JSONObject getPurchaseJson() {
        String purchaseJson = UserPreference.getStringProfile("purchase_json");
        // Empty, "{}" and unparsable values all give null, so callers only need a null check.
        if (!TextUtils.isEmpty(purchaseJson) && !TextUtils.equals(purchaseJson,"{}")){
            try {
                JSONObject   object = new JSONObject(purchaseJson);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void clearPurchase() {
        // An empty string is what getPurchaseJson treats as no saved purchase.
        UserPreference.addCustomAppProfile("purchase_json","");
    }
    /**
     * Only its constant's name, "SIGN_TAG", is used, as the key of the sign-in flag.
     */
    private enum SignTag {
        /**
         * 登录状态的key
         */
        SIGN_TAG
    }

    public static void setSignState(boolean signState) {
        UserPreference.setAppFlag(SignTag.SIGN_TAG.name(), signState);
    }

    public static boolean isSignIn() {
        return UserPreference.getAppFlag(SignTag.SIGN_TAG.name());
    }

    /**
     * Calls exactly one of the checker's two callbacks, chosen by the stored sign-in flag.
     */
    public static void checkAccount(IUserChecker checker) {
        if (isSignIn()) {
            checker.onSignIn();
        } else {
            checker.onNotSignIn();
        }
    }
}
