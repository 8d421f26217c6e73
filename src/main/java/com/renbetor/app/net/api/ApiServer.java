/*
 * Retrofit interface of the app's server calls. Every call answers the envelope
 * {code, msg, data}; RetrofitManager.request reads the body and turns data into the type of the
 * callback it is given, so each method returns the raw ResponseBody. ParamsInterceptor adds the
 * common fields and __sig to each GET query and POST form.
 */
package com.renbetor.app.net.api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method only describes a request: through RxJava 2's call adapter, nothing goes out until
 * the returned Observable is subscribed, and every new subscription sends the request again.
 */
public interface ApiServer {

    /**
     * The literal path has no leading slash, so Retrofit resolves it against the base URL's path
     * rather than its host root.
     */
    @GET("api/wx/config")
    Observable<ResponseBody> wxConfig();

    @GET(NetApi.INDEX_NOTIFY)
    Observable<ResponseBody> indexNotify();

    /**
     * shouyeV2 and member send the same two queries to different paths; sortId is a long here,
     * while search takes it as an int.
     */
    @GET(NetApi.INDEX_RECOMMEND)
    Observable<ResponseBody> shouyeV2(@Query("sortId") long sortId, @Query("type") int type);

    @GET(NetApi.INDEX_VIP)
    Observable<ResponseBody> member(@Query("sortId") long sortId, @Query("type") int type);

    @GET(NetApi.X_INDEX_RECOMMEND)
    Observable<ResponseBody> recommendV2();

    @FormUrlEncoded
    @POST(NetApi.UPLOAD_IMEI)
    Observable<ResponseBody> addIdfa(@Field("idfa") String idfa);

    @FormUrlEncoded
    @POST("register/user/login-by-email")
    Observable<ResponseBody> loginByEmail(@Field("email") String email, @Field("password") String password);

    /**
     * purpose is a free String, also sent by verifyByMail, resetPasswordByMail, verifyCode and
     * addMobile, so each caller chooses its value.
     */
    @FormUrlEncoded
    @POST("email/verify-code")
    Observable<ResponseBody> sendEmail(@Field("email") String email, @Field("purpose") String purpose);

    /**
     * The argument order is email, code, password, purpose; resetPasswordByMail puts purpose
     * before password, and because all are Strings, a swapped call still compiles and sends each
     * value under the other's name.
     */
    @FormUrlEncoded
    @POST("email/verify")
    Observable<ResponseBody> verifyByMail(@Field("email") String email, @Field("code") String code,
                                          @Field("password") String password, @Field("purpose") String purpose);

    @FormUrlEncoded
    @POST("email/reset-password")
    Observable<ResponseBody> resetPasswordByMail(@Field("email") String email, @Field("code") String code,
                                                 @Field("purpose") String purpose, @Field("password") String password);

    /**
     * There are thirteen fields: sex and height are int, so they are always sent, whereas a null
     * String argument is left out of the form.
     */
    @FormUrlEncoded
    @POST(NetApi.REGISTER_DETAIL)
    Observable<ResponseBody> detailMailRegister(@Field("email") String email, @Field("password") String password,
                                                @Field("password2") String password2, @Field("face") String face,
                                                @Field("sex") int sex, @Field("address") String address,
                                                @Field("country") String country, @Field("username") String username,
                                                @Field("birthday") String birthday, @Field("height") int height,
                                                @Field("job") String job, @Field("income") String income,
                                                @Field("marry_time") String marryTime);

    @FormUrlEncoded
    @POST(NetApi.FACE_VERIFY)
    Observable<ResponseBody> faceverify(@Field("url") String url);

    /**
     * video and haiwaiVideo send the same url and type fields and differ only in path.
     */
    @FormUrlEncoded
    @POST(NetApi.MY_VIDEO)
    Observable<ResponseBody> video(@Field("url") String url, @Field("type") int type);

    @FormUrlEncoded
    @POST("my/haiwai-video")
    Observable<ResponseBody> haiwaiVideo(@Field("url") String url, @Field("type") int type);

    /**
     * The height argument travels as the form field hight, as in mateEdit; the annotation's name,
     * not the parameter's, is what goes into the form.
     */
    @FormUrlEncoded
    @POST(NetApi.SUB_INFO)
    Observable<ResponseBody> mateUpdate(@Field("age") String age, @Field("hight") String height,
                                        @Field("address") String address);

    /**
     * There are twelve String fields; any passed as null is dropped from the form, so only the
     * non-null ones are sent.
     */
    @FormUrlEncoded
    @POST(NetApi.MY_MATE_EDIT)
    Observable<ResponseBody> mateEdit(@Field("age") String age, @Field("hight") String height,
                                      @Field("weight") String weight, @Field("household") String household,
                                      @Field("income") String income, @Field("education") String education,
                                      @Field("marital") String marital, @Field("faith") String faith,
                                      @Field("is_smoke") String isSmoke, @Field("is_drink") String isDrink,
                                      @Field("is_child") String isChild, @Field("marry_time") String marryTime);

    @GET(NetApi.MY_INDEX)
    Observable<ResponseBody> userIndex();

    /**
     * touserid is a long here and in love, but a String in getPhoto and contentTip.
     */
    @GET(NetApi.DETAIL)
    Observable<ResponseBody> toUserIndex(@Query("touserid") long touserid);

    @GET(NetApi.GET_USER)
    Observable<ResponseBody> information();

    /**
     * userRegisterEdit and userRegisterEdit1 post to the same path: this one sends only face, the
     * other sends fifteen profile fields and no face.
     */
    @FormUrlEncoded
    @POST(NetApi.USER_REGISTER_EDIT)
    Observable<ResponseBody> userRegisterEdit(@Field("face") String face);

    @FormUrlEncoded
    @POST(NetApi.USER_REGISTER_EDIT)
    Observable<ResponseBody> userRegisterEdit1(@Field("username") String username, @Field("birthday") String birthday,
                                               @Field("height") String height, @Field("weight") String weight,
                                               @Field("constell") String constell, @Field("income") String income,
                                               @Field("country") String country, @Field("address") String address,
                                               @Field("household") String household, @Field("marital") String marital,
                                               @Field("job") String job, @Field("faith") String faith,
                                               @Field("is_smoke") String isSmoke, @Field("is_drink") String isDrink,
                                               @Field("is_child") String isChild);

    @FormUrlEncoded
    @POST(NetApi.EDIT_DESC)
    Observable<ResponseBody> description(@Field("description") String description, @Field("type") int type);

    /**
     * myLoveList, loveMeList and visitorLists each send only the page number and differ only in
     * path.
     */
    @GET(NetApi.MY_LOVE_LIST)
    Observable<ResponseBody> myLoveList(@Query("page") int page);

    @GET(NetApi.LOVE_ME_LIST)
    Observable<ResponseBody> loveMeList(@Query("page") int page);

    @GET(NetApi.VISITOR_LISTS)
    Observable<ResponseBody> visitorLists(@Query("page") int page);

    @FormUrlEncoded
    @POST(NetApi.USER_LOVE)
    Observable<ResponseBody> love(@Field("touserid") long touserid);

    @GET("user/love-count")
    Observable<ResponseBody> loveCount();

    @GET(NetApi.IS_CHAT)
    Observable<ResponseBody> isChat(@Query("im_name") String imName);

    /**
     * Like isChat, it is keyed by im_name; ChatDelegate calls it when the stored profile of the
     * peer is absent or incomplete, then saves the answer.
     */
    @GET(NetApi.IM_NAME)
    Observable<ResponseBody> imName(@Query("im_name") String imName);

    @GET(NetApi.FIND_DATA)
    Observable<ResponseBody> getPhoto(@Query("page") int page, @Query("touserid") String touserid);

    @GET(NetApi.PHOTO_LIST)
    Observable<ResponseBody> photoLists();

    /**
     * The parameter named thumbs is one String, sent as the single field thumb.
     */
    @FormUrlEncoded
    @POST(NetApi.PHOTO_ADD)
    Observable<ResponseBody> photoAdd(@Field("thumb") String thumbs);

    @FormUrlEncoded
    @POST(NetApi.PHOTO_DEL)
    Observable<ResponseBody> photoDel(@Field("photoid") String photoid);

    /**
     * Every filter except sortId is a String: a null one is left out of the query, and an empty
     * one is sent with an empty value.
     */
    @GET(NetApi.SEARCH)
    Observable<ResponseBody> search(@Query("height") String height, @Query("uid") String uid, @Query("age") String age,
                                    @Query("country") String country, @Query("address") String address,
                                    @Query("income") String income, @Query("video") String video,
                                    @Query("identity") String identity, @Query("sortId") int sortId);

    /**
     * Blocking is keyed by the chat name (ChatDelegate passes its imName), while blocksDel below
     * removes by the int blackid.
     */
    @FormUrlEncoded
    @POST(NetApi.BLOCK_ADD)
    Observable<ResponseBody> blocksAdd(@Field("im_name") String imName);

    @FormUrlEncoded
    @POST(NetApi.BLOCK_DEL)
    Observable<ResponseBody> blocksDel(@Field("blackid") int blackid);

    @GET(NetApi.BLOCK_LIST)
    Observable<ResponseBody> blocksLists(@Query("page") int page);

    /**
     * type is a String here but an int in contentV2Report; thumb carries the urls argument as one
     * String.
     */
    @FormUrlEncoded
    @POST(NetApi.REPORT)
    Observable<ResponseBody> contentTip(@Field("touserid") String touserid, @Field("type") String type,
                                        @Field("content") String content, @Field("thumb") String urls);

    @FormUrlEncoded
    @POST(NetApi.CONTENT_REPORT)
    Observable<ResponseBody> contentV2Report(@Field("content") String content, @Field("type") int type,
                                             @Field("contact") String contact, @Field("thumb") String photos);

    /**
     * MainDelegate takes the first template from this answer when the user has not picked a
     * greeting.
     */
    @GET(NetApi.HI_TEMPLATE)
    Observable<ResponseBody> hiNewTemp();

    @FormUrlEncoded
    @POST(NetApi.ADD_HELLO)
    Observable<ResponseBody> addHello(@Field("content") String content);

    /**
     * MainDelegate opens the welcome greeting dialog only when this answer has a non-empty list.
     */
    @GET(NetApi.HELLO_CONTENT)
    Observable<ResponseBody> helloLists();

    /**
     * targets goes out as the field target and content as content; MainDelegate passes the
     * dialog's JSON array and the chosen greeting.
     */
    @FormUrlEncoded
    @POST(NetApi.SAY_HELLO)
    Observable<ResponseBody> sayHello(@Field("target") String targets, @Field("content") String content);

    @FormUrlEncoded
    @POST(NetApi.LOGOUT)
    Observable<ResponseBody> logout(@Field("reason") String reason);

    @FormUrlEncoded
    @POST(NetApi.SEND_CODE)
    Observable<ResponseBody> verifyCode(@Field("mobile") String mobile, @Field("purpose") String purpose);

    /**
     * It carries the same mobile and purpose fields as verifyCode, plus the code.
     */
    @FormUrlEncoded
    @POST("user/add-mobile")
    Observable<ResponseBody> addMobile(@Field("mobile") String mobile, @Field("code") String code,
                                       @Field("purpose") String purpose);

    /**
     * addBaiduAuth and shiming send the same real_name and card_num fields; shiming also sends
     * thumb.
     */
    @FormUrlEncoded
    @POST(NetApi.AUTH_ADD)
    Observable<ResponseBody> addBaiduAuth(@Field("real_name") String realName, @Field("card_num") String cardNum);

    @FormUrlEncoded
    @POST(NetApi.REN_GONG)
    Observable<ResponseBody> shiming(@Field("real_name") String realName, @Field("card_num") String cardNum,
                                     @Field("thumb") String thumb);

    @GET(NetApi.VIP_CONFIG)
    Observable<ResponseBody> vipRen();

    @FormUrlEncoded
    @POST(NetApi.ADD_ORDER)
    Observable<ResponseBody> addOrder(@Field("product_id") String productId, @Field("type") String type,
                                      @Field("pay_type") String payType);

    /**
     * There are ten fields; purchase_state is an int and so always present, while null String
     * fields are omitted.
     */
    @FormUrlEncoded
    @POST("order/google-v3-check")
    Observable<ResponseBody> googleV3Check(@Field("purchase") String purchase, @Field("purchase_token") String purchaseToken,
                                           @Field("developer_payload") String developerPayload,
                                           @Field("order_id") String orderId, @Field("original_json") String originalJson,
                                           @Field("package_name") String packageName,
                                           @Field("purchase_state") int purchaseState, @Field("signature") String signature,
                                           @Field("skus") String skus, @Field("order_num") String orderNum);

    /**
     * It has the same path and fields as googleV3Check plus the int type, so type is sent only
     * when this variant is used.
     */
    @FormUrlEncoded
    @POST("order/google-v3-check")
    Observable<ResponseBody> googleV3CheckWithType(@Field("purchase") String purchase,
                                                   @Field("purchase_token") String purchaseToken,
                                                   @Field("developer_payload") String developerPayload,
                                                   @Field("order_id") String orderId,
                                                   @Field("original_json") String originalJson,
                                                   @Field("package_name") String packageName,
                                                   @Field("purchase_state") int purchaseState,
                                                   @Field("signature") String signature, @Field("skus") String skus,
                                                   @Field("order_num") String orderNum, @Field("type") int type);
}
