/*
 * Holds the client's shared network constants: input-validation regexes, a bucket name, the
 * success code with two fallback error messages, and relative endpoint paths grouped by server
 * module. The paths have no leading slash, and their case and separators vary between modules
 * (indexv2 and indexV2, hyphens and underscores), so each must be kept exactly as written. Some
 * names share one path, so editing one leaves its twin unchanged.
 */
package com.renbetor.app.net.api;

public interface NetApi {

    /**
     * pass校验中的正则表达式
     */
    String PASSWORD_PATTERN = "^(?![0-9]+$)(?![a-zA-Z]+$)[a-zA-Z0-9]{8,16}";
    /**
     * Matches a whole eleven-digit number: one of the listed three-digit prefixes followed by
     * exactly eight digits, so a 139 prefix plus eight digits passes while a ten-digit number
     * fails.
     */
    String PHONE_PATTERN = "^((12[0-9])|(13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";


    String BUCKET_NAME = "yueyuan-bucket";

    /**
     * Kept as a string; ParamsInterceptor compares the numeric code field of each response with
     * 200 and posts a CodeEvent for anything else.
     */
    String SUCCESS_CODE = "200";
    /**
     * Fallback user-facing messages in Chinese: this one means data error, the next network error.
     */
    String DATA_FAILURE = "数据异常";
    String NET_FAILURE = "网络错误";


    /**
     * register中接口
     **/

    String EDIT_HOBBY = "user/hobby-up";

    String ONECLICK_LOGIN = "one-click/login";
    String LOGIN_MOBILE = "register/user/login-by-sms";
    String SEND_CODE = "sms/verify-code";
    String REGISTER_DETAIL = "register/my/detail-by-register";

    /**
     * my中接口
     **/
    String AUTH_ADD = "my/auth-add";
    /**
     * The only my/ path nested with a second slash; its siblings use hyphens or underscores.
     */
    String CLOSE_FANGPIAN = "my/add/security";
    String OCR_CARD = "my/orc-shiming";
    String REN_GONG = "my/shiming";
    String USER_REGISTER = "my/user_register";
    String USER_REGISTER_EDIT = "my/user_register_edit";
    String USER_DETAIL = "my/details-by-improve";
    String CAR_ADD = "my/cart/add";
    String HOUSE_ADD = "my/house/add";
    String CAR_LISTS = "my/cart/cartlists";
    String BLOCK_ADD = "blocks/blocks-add";
    String BLOCK_DEL = "blocks/blocks-del";
    String BLOCK_LIST = "blocks/blocks-lists";
    //检查APP是否需要更新
    String CHECK_UPDATE = "basic/check-update";

    String GET_CODE = "user/get-code";
    String ADD_CODE = "user/add-code";


    /**
     * user中的接口
     **/
    String GET_USER = "user/information";
    String SUB_INFO = "user/add-mate";
    String GET_CREDIT = "user/get-credit";
    String MY_HOBBY = "user/myhobbylists";
    String ZEDIT = "user/zedit";


    String USER_TASK = "user/user-task";
    String USER_LOVE = "user/love";
    String IM_NAME = "user/im-name";
    String GET_MEMBER = "user/get-member";
    String HOBBY_LIST = "hobby/lists";
    String GET_SHARE = "user/get-share";
    /**
     * 登出
     */
    String LOGOUT = "user/logout";

    /**
     * face中的接口
     **/
    String FACE_VERIFY = "index/faceverify";


    /**
     * my中的接口
     **/
    String MY_INDEX = "my/user_index";
    String MY_MATE = "my/mate";
    String MY_MATE_EDIT = "my/mate-edit";
    String EDIT_DESC = "my/description";
    String MY_VIDEO = "my/video";

    /**
     * index中的接口
     **/
    String INDEX_RECOMMEND = "indexv2/shouyeV2";
    String X_INDEX_RECOMMEND = "indexv2/recommendV2";
    String X_XIE_HOU = "indexv2/nearby";
    /**
     * Spelled indexV2 with a capital V, unlike every other indexv2 path here; keep the case as
     * written.
     */
    String INDEX_VIP = "indexV2/member";
    /**
     * Same path as SELECTION_DATA on the next line, so both names reach one endpoint.
     */
    String INDEX_MEMBER = "indexv2/selection";
    String SELECTION_DATA = "indexv2/selection";
    String INDEX_INDEX = "indexv2/top-index";
    String INDEX_NOTIFY = "index/notify";
    String IS_CHAT = "index/is-chat";
    String XIE_HOU = "indexv2/xiehou";
    String INDEX_HI = "index/index-hi";
    String INDEX_BROWSE = "index/browse";
    String INDEX_CHAT = "index/chat";
    String TOUSER_CODE = "chatcode/towxcode";
    String w_DETAIL = "index/user-details";
    //详情数据
    String DETAIL = "user/touser_index";
    /**
     * Same path as VISITOR_LISTS below.
     */
    String POPULARITY_DATA = "user/visitor-lists";

    String VISITOR_LISTS = "user/visitor-lists";

    String VIP_CONFIG = "vip/config";

    /**
     * hi中的接口
     **/
    String HI_TEMPLATE = "hi/template";
    String ADD_HELLO = "hi/add-hello";
    String HELLO_CONTENT = "hi/hello-lists";
    String SAY_HELLO = "hi/say-hello";
    String LOVE_ME_LIST = "hi/love-me-list";
    String LOVE_DEL = "hi/love-del";

    String MY_LOVE_LIST = "hi/my-love-list";
    /**
     * content中的接口
     **/
    String REPORT_LIST = "contentv2/report-type-list";

    /**
     * Sits under content/, while REPORT_LIST and CONTENT_REPORT use contentv2/.
     */
    String REPORT = "content/tip";

    //举报 contentv2/report
    String CONTENT_REPORT = "contentv2/report";
    String PHOTO_ADD = "photo/photo-add";
    String PHOTO_DEL = "photo/photo-del";
    String PHOTO_LIST = "photo/photo-lists";
    String FIND_DATA = "photo/get-photo";

    String NEW_SEARCH = "search/get-search";

    String SEARCH = "search/search";
    /**
     * 微信同步
     */
    String MY_CODE = "chatcode/mycode";
    String CHECK_CHATDOWN = "chatcode/chatdown";
    String CHATCODE_ADD = "chatcode/add";
    String CHATCODE_EDIT = "chatcode/edit";
    String CHATCODE_LISTS = "chatcode/lists";
    String UPDATE_WECHAT = "chatcode/edit-wx";
    String DOWN_WECHAT_CHARS = "chatcode/wx-down";
    String DOWN_SUCCESS = "chatcode/downSuccess";
    String CHATCODE_UPPER = "chatcode/upper";
    String CHATCODE_TOLISTS = "chatcode/tolists";
    /**
     * Despite sitting in the chatcode block, this and TOPADD are user/ paths.
     */
    String CHAT_TOPLIST = "user/is-read";
    String TOPADD = "user/top-add";

    /**
     * 上传IMEI
     */
    String UPLOAD_IMEI = "index/addIdfa";


    /***
     * order
     */

    String ADD_ORDER = "order/add-order";

    /**
     * ordersanhe
     */
    String ADD_ORDER_SANHE = "ordersanhe/add-order";
}
