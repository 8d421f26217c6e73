/*
 * Runs a paid certification screen: it shows promotional text and a member count, then sells a
 * one-off in-app product through the Play Billing library and has the app's server verify each
 * purchase. A tap on the commit button connects the billing client, consumes any purchases still
 * owned, creates a server order, looks up the product and opens the purchase sheet. The client's
 * purchase listener then consumes the new purchase and posts it to the server. AccountManager
 * keeps a saved copy of the purchase between these steps, so an interrupted verification can be
 * retried later. The flag mIsPaying, the order number mOrderId and the single shared BillingClient
 * tie these asynchronous callbacks together.
 */
package com.renbetor.app.delegates.auth

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.iu.love.local.LeftPreference
import com.maning.mndialoglibrary.MProgressDialog
import com.renbetor.app.AccountManager
import com.renbetor.app.LogUtils
import com.renbetor.app.MyApplication
import com.renbetor.app.R
import com.renbetor.app.activity.LauncherActivity
import com.renbetor.app.bean.AddOrder
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.bean.VipRen
import com.renbetor.app.databinding.FragmentAuthPaymentBinding
import com.renbetor.app.delegates.WebDelegate
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.AuthPaymentTipsDialog
import com.renbetor.app.dialog.IPaymentTipsDialogListener
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.renbetor.love.common.utils.DisplayUtil
import com.yy.common.net.RetrofitManager
import com.yy.common.net.life.RXLifecycleOwner

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class AuthPaymentFragment : LeftDelegate() {

    /**
     * Assigned in setLayout and cleared in onDestroyView; mBinding asserts non-null, so it may
     * only be read between those two calls.
     */
    var _binding: FragmentAuthPaymentBinding? = null
    private val mBinding get() = _binding!!
    private var popupWindow: PopupWindow? = null
    private var userInfo: UserInfo? = null
    /**
     * Set to true just before a server order is created and reset on failure, cancel and success.
     * Its check in the setup callback keeps a second order from being created while one is in
     * progress.
     */
    var mIsPaying = false
    /**
     * Product id sent to addOrder; it stays "1" unless vipRen returns a non-empty product_id
     * before the user pays.
     */
    var mProductId = "1"

    private var mBillingClient: BillingClient? = null
    /**
     * Play product id passed to inquireCommodity; the order callback assigns this same value again
     * before each query.
     */
    var mGoogleCommodityId = "certify_member"
    /**
     * Server order number from addOrder. It is stored with the saved purchase and sent to
     * verification so the server can pair the Play purchase with its own order. It stays empty
     * until the first order succeeds.
     */
    var mOrderId = ""


    override fun setLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = FragmentAuthPaymentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        if (arguments != null) {
            // Reads the UserInfo stored by newInstance; the nullable cast leaves userInfo null if
            // the key holds nothing.
            userInfo = arguments!!.getSerializable("user_info") as UserInfo?
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener {
            showTipsDialog()
        }
        mBinding.titlebar.tvTitle.setText(R.string.certificate_request)
        try {
            // Colours one word of the slogan. The span is 9 characters long for English and 2
            // otherwise, starting where the word is found; if the word starts at index 10 in
            // English, the span covers 10 to 19. If the word is absent, indexOf gives -1, setSpan
            // throws, and the catch shows the plain text instead.
            val spannableString = SpannableString(getString(R.string.text_pursuit_happiness))
            val indexStart =
                spannableString.indexOf(if (!MyApplication.getInstance().isEnglish) "幸福" else "happiness")
            val indexEnd = if (!MyApplication.getInstance().isEnglish) indexStart + 2 else {
                indexStart + 9
            }
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FA689F")),
                indexStart,
                indexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.tvInfo.text = spannableString
        } catch (e: Exception) {
            mBinding.tvInfo.text = getString(R.string.text_pursuit_happiness)
        }
        // Makes the original price text draw with a strike-through line.
        mBinding.tvOriginal.paint.isAntiAlias = true
        mBinding.tvOriginal.paint.flags = mBinding.tvOriginal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        mBinding.btnCommit.setOnClickListener {
            handlerPayParamsRequest()
        }
        mBinding.tvCopy.setOnClickListener {
            // In English the copy button puts a fixed support mail address on the clipboard;
            // otherwise it copies the "wechat" value from the custom app profile.
            if (MyApplication.getInstance().isEnglish) {
                GenderUtils.copyToClipboard(context, "support@app.example")
            } else {
                GenderUtils.copyToClipboard(
                    context,
                    LeftPreference.getCustomAppProfile("wechat")
                )
            }
        }
        mBinding.tvUser.setOnClickListener {
            // Pushes a WebDelegate page with the user agreement onto the fragment stack; the
            // privacy link below works the same way.
            _mActivity.start(
                WebDelegate.newInstance(
                    resources.getString(R.string.user_licenses),
                    "https://cdn.app.example/html/#/en/agreement"
                )
            )
        }
        mBinding.tvPrivacy.setOnClickListener {
            _mActivity.start(
                WebDelegate.newInstance(
                    resources.getString(R.string.privacy_licenses),
                    "https://cdn.app.example/html/#/en/privacy"
                )
            )
        }
        // Only non-English users see the contact line built from the "wechat" profile value.
        if (!MyApplication.getInstance().isEnglish)
            mBinding.tvPaymentWechat.text = resources.getString(
                R.string.login_service_info,
                LeftPreference.getCustomAppProfile("wechat")
            )
        // Must run before the tvWhy listener can fire, because showDialog dereferences popupWindow
        // with !!.
        initDialog()
        mBinding.tvWhy.setOnClickListener {
            showDialog()
        }
        // Both calls start asynchronous work: initData loads the count and product id, and
        // chechOrder retries a verification left unfinished earlier.
        initData()
        chechOrder()
    }


    /**
     * The title bar arrow and the system back key both go through this dialog; the fragment is
     * popped only when the dialog reports its click.
     */
    private fun showTipsDialog() {
        context?.let {
            AuthPaymentTipsDialog(it, object : IPaymentTipsDialogListener {
                override fun onClick() {
                    pop()
                }
            }).show()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        showTipsDialog()
        // Returning true consumes the back press, so the fragment stays until the dialog confirms.
        return true
    }

    /**
     * Builds the explanation popup once, 230dp wide with wrapped height. Because it is
     * outside-touchable, a tap outside closes it.
     */
    private fun initDialog() {
        val popWidth = DisplayUtil.dp2px(_mActivity, 230f)
        val inflate = View.inflate(_mActivity, R.layout.dialog_auth_payment_reason, null)
        popupWindow = PopupWindow(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.contentView = inflate
    }

    /**
     * Centres the popup horizontally and places its top 250dp above tvWhy. For example, on a
     * 1080px screen where 230dp is 690px and 250dp is 750px, x = 540 − 345 = 195 and y = tvWhy's
     * window y − 750.
     */
    private fun showDialog() {
        // Returns early while the popup is open so that a second tap does not move it.
        if (popupWindow!!.isShowing) {
            return
        }
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        var location = IntArray(2)
        mBinding.tvWhy.getLocationInWindow(location)
        val y = location[1]
        popupWindow!!.showAtLocation(
            mBinding.tvWhy,
            Gravity.NO_GRAVITY,
            width / 2 - DisplayUtil.dp2px(_mActivity, 230f) / 2,
            y - DisplayUtil.dp2px(context, 250f)
        )
    }

    private fun initData() {
        // Shows a fixed count until loveCount answers. A non-empty reply replaces it, and the row
        // is made visible in every outcome, including a failure.
        mBinding.tvPeopleNum.text = getString(R.string.people_num, "4161507")

        RetrofitManager.request<String>(
            RetrofitManager.getService(ApiServer::class.java).loveCount(),
            this@AuthPaymentFragment,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if (!TextUtils.isEmpty(data)) {
                        mBinding.tvPeopleNum.text = getString(R.string.people_num, data)
                        mBinding.layoutPersonCount.visibility = View.VISIBLE
                    } else {
                        mBinding.layoutPersonCount.visibility = View.VISIBLE
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    mBinding.layoutPersonCount.visibility = View.VISIBLE
                }
            })

        // Loads the product id used by addOrder. A failure or an empty product_id keeps the
        // current mProductId.
        RetrofitManager.request<VipRen>(
            RetrofitManager.getService(ApiServer::class.java).vipRen(),
            this@AuthPaymentFragment,
            object : NetCallBack<VipRen>() {
                override fun onSuccess(data: VipRen?) {
                    super.onSuccess(data)
                    if (data != null && !TextUtils.isEmpty(data.product_id)) {
                        mProductId = data!!.product_id
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                }
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closes the Play Billing connection along with the view; a later tap builds a new
        // connection through handlerGooglePay.
        mBillingClient?.endConnection()
    }

    companion object {

        @JvmStatic
        fun newInstance(userInfo: UserInfo?): AuthPaymentFragment {
            val args = Bundle()
            args.putSerializable("user_info", userInfo)
            val fragment = AuthPaymentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun chechOrder() {
        // Runs when the screen opens. A saved certify purchase marked consumed means the purchase
        // was consumed but its server check never succeeded, because clearPurchase runs only after
        // a successful check. It is sent again with type 1. Unconsumed saved purchases are handled
        // in advanceConsumePurchase with type 2.
        val purchaseJson = AccountManager.getInstance().getPurchaseJson()
        if (purchaseJson != null) {
            if (TextUtils.equals(
                    purchaseJson.getString("productType"),
                    "certify"
                )
            ) {
                if (purchaseJson.getBoolean("purchase_consumed")) {
                    checkOrderGoogle(purchaseJson, 1)
                }
            }
        }
    }

    /**
     * Sends a saved purchase to the server for verification, reading the keys savePurchase wrote.
     * org.json getString and getInt throw JSONException when a key is missing. On success the
     * saved record is cleared and the app relaunches into "main". On failure the record stays, so
     * the next visit retries.
     */
    fun checkOrderGoogle(json: JSONObject, type: Int) {
        MProgressDialog.showProgress(_mActivity, "")
        RetrofitManager.request<String>(RetrofitManager.getService(ApiServer::class.java)
            .googleV3CheckWithType(
                json.getString("purchase_str"),
                json.getString("purchase_token"),
                json.getString("purchase_developer_payload"),
                json.getString("purchase_order_id"),
                json.getString("purchase_original_json"),
                json.getString("purchase_package_name"),
                json.getInt("purchase_purchase_state"),
                json.getString("purchase_signature"),
                json.getString("purchase_sku"),
                json.getString("mt_order_id"),
                type
            ), this as RXLifecycleOwner,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String?) {
                    AccountManager.getInstance().clearPurchase()
                    MProgressDialog.dismissProgress()
                    mIsPaying = false
                    toast(R.string.payment_success)
                    LauncherActivity.reStart(_mActivity, "main")
                }

                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    MProgressDialog.dismissProgress()
                    mIsPaying = false
                }
            })
    }

    /**
     * Shows the progress dialog here; whichever branch ends the flow dismisses it.
     */
    private fun handlerPayParamsRequest() {
        MProgressDialog.showProgress(_mActivity, "")
        handlerGooglePay()
    }

    /**
     * Builds the client only once; the listener given to the builder receives every purchase
     * result for the client's life. startConnection runs on every tap, and its setup callback
     * continues the flow.
     */
    private fun handlerGooglePay() {
        if (context != null) {
            if (mBillingClient == null) {
                this.mBillingClient = BillingClient.newBuilder(
                    context!!
                ).setListener { billingResult, list ->
                    LogUtils.e(
                        "onPurchasesUpdated responseCode = " + billingResult.responseCode +
                                "   " + billingResult.debugMessage + "  purchases == " + list.toString()
                    )
                    // Each purchase is saved with consumed=false before consuming and again with
                    // consumed=true after consumption succeeds, and only then verified. After an
                    // interruption, the saved flag shows the last step done: false is picked up by
                    // advanceConsumePurchase, and true by chechOrder.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                        for (purchase in list) {
                            AccountManager.getInstance()
                                .savePurchase(purchase, mOrderId, "certify", false)
                            consumeRequest(false, purchase, object : ConsumeCallback {
                                override fun onCallBack(responseCode: Int) {
                                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                                        LogUtils.e("onConsumeResponse: 消耗商品成功")
                                        AccountManager.getInstance()
                                            .savePurchase(purchase, mOrderId, "certify", true)
                                        // Shows progress again, because inquireCommodity dismissed
                                        // it once the purchase sheet opened.
                                        MProgressDialog.showProgress(_mActivity, "")
                                        RetrofitManager.request<String>(
                                            RetrofitManager.getService(ApiServer::class.java)
                                                .googleV3Check(
                                                    purchase.toString(),
                                                    purchase.purchaseToken,
                                                    purchase.developerPayload,
                                                    purchase.orderId,
                                                    purchase.originalJson,
                                                    purchase.packageName,
                                                    purchase.purchaseState,
                                                    purchase.signature,
                                                    purchase.skus.toString(),
                                                    mOrderId
                                                ),
                                            this@AuthPaymentFragment as RXLifecycleOwner,
                                            object : NetCallBack<String>() {
                                                // Success clears the saved record, so neither
                                                // chechOrder nor advanceConsumePurchase will send
                                                // this purchase again.
                                                override fun onSuccess(data: String?) {
                                                    AccountManager.getInstance().clearPurchase()
                                                    MProgressDialog.dismissProgress()
                                                    mIsPaying = false
                                                    toast(R.string.payment_success)
                                                    LauncherActivity.reStart(_mActivity, "main")
                                                }

                                                override fun onFailed(code: String?, msg: String?) {
                                                    super.onFailed(code, msg)
                                                    MProgressDialog.dismissProgress()
                                                    mIsPaying = false
                                                }
                                            })
                                    } else {
                                        mIsPaying = false
                                        LogUtils.e("onConsumeResponse: 消耗商品失败")
                                    }
                                }
                            })
                        }
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // The user closed the purchase sheet; the flag is reset so the next tap
                        // can create a new order.
                        toast(R.string.payment_cancel)
                        // Handle an error caused by a user cancelling the purchase flow.
                        mIsPaying = false
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        // The item is still owned, so it is consumed to allow a later purchase.
                        // The callback is empty, so no new order starts from here.
                        mIsPaying = false
                        advanceConsumePurchase(object : ConsumeCallback {
                            override fun onCallBack(responseCode: Int) {
                            }
                        })
                        toast(R.string.payment_pending)
                    } else {
                        mIsPaying = false
                        toast(R.string.payment_failure)
                        // Handle any other error codes.
                    }
                }.enablePendingPurchases().build()
            }
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    LogUtils.e("billingResult.responseCode " + billingResult.responseCode)
                    // Owned purchases are cleared first, and only the callback after that creates
                    // a new server order.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        advanceConsumePurchase(object : ConsumeCallback {
                            override fun onCallBack(responseCode: Int) {
                                // advanceConsumePurchase can call back once per owned purchase;
                                // after the first call sets the flag, the later calls create no
                                // further orders.
                                if (!mIsPaying) {
                                    mIsPaying = true
                                    RetrofitManager.request<AddOrder>(
                                        RetrofitManager.getService(ApiServer::class.java)
                                            .addOrder(mProductId, "0", "google"),
                                        this@AuthPaymentFragment as RXLifecycleOwner,
                                        object : NetCallBack<AddOrder>() {
                                            override fun onSuccess(data: AddOrder?) {
                                                super.onSuccess(data)
                                                if (data != null) {
                                                    // Stores the order number before the product query,
                                                    // so the purchase listener can save and verify the
                                                    // purchase under this order.
                                                    mOrderId = data.order_num
                                                    mGoogleCommodityId = "certify_member"
                                                    inquireCommodity(mGoogleCommodityId);
                                                } else {
                                                    MProgressDialog.dismissProgress()
                                                    mIsPaying = false
                                                }
                                            }

                                            override fun onFailed(code: String?, msg: String?) {
                                                super.onFailed(code, msg)
                                                MProgressDialog.dismissProgress()
                                                mIsPaying = false
                                            }
                                        })
                                }
                            }
                        })
                    } else {
                        // Setup failed: the flag and progress are reset, so the user can tap
                        // again.
                        toast(R.string.connection_failed)
                        mIsPaying = false
                        MProgressDialog.dismissProgress()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // When the connection drops, the flag and progress are reset; a later tap
                    // calls startConnection again.
                    toast(R.string.payment_failure)
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                    mIsPaying = false
                    MProgressDialog.dismissProgress()
                }
            })
        }
    }

    /**
     * Queries the owned in-app purchases and consumes each one. An empty list calls back once with
     * OK. Otherwise the callback runs once per purchase after its consume, unless that purchase
     * matches a saved unconsumed certify record, which goes to server verification instead.
     */
    private fun advanceConsumePurchase(callback: ConsumeCallback) {
        mBillingClient!!.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, mutableList ->
            if (mutableList.size > 0) {
                for (purchase in mutableList) {
                    consumeRequest(true, purchase, object : ConsumeCallback {
                        override fun onCallBack(responseCode: Int) {
                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                LogUtils.e("onConsumeResponse: 消耗商品成功")
                                val purchaseJson =
                                    AccountManager.getInstance().getPurchaseJson()
                                if (purchaseJson != null) {
                                    if (TextUtils.equals(
                                            purchaseJson.getString("productType"),
                                            "certify"
                                        )
                                    ) {
                                        // If the saved record is an unconsumed certify purchase
                                        // with the same order id as the one just consumed, it is
                                        // verified with type 2. No callback follows, so this pass
                                        // creates no new order.
                                        if (!purchaseJson.getBoolean("purchase_consumed")) {
                                            if (TextUtils.equals(
                                                    purchase.orderId,
                                                    purchaseJson.getString("purchase_order_id")
                                                )
                                            ) {
                                                checkOrderGoogle(purchaseJson, 2)
                                            } else {
                                                callback.onCallBack(responseCode)
                                            }
                                        } else {
                                            callback.onCallBack(responseCode)
                                        }
                                    } else {
                                        callback.onCallBack(responseCode)
                                    }
                                } else {
                                    callback.onCallBack(responseCode)
                                }
                            } else {
                                // A failed consume still calls back with its code; the setup
                                // callback ignores the code, so an order can still be created.
                                callback.onCallBack(responseCode)
                                LogUtils.e("onConsumeResponse: 消耗商品失败")
                            }
                        }
                    })
                }
            } else {
                callback.onCallBack(BillingClient.BillingResponseCode.OK)
            }
        }
    }

    /**
     * Consumes a purchase by its token and passes only the response code to the callback.
     */
    private fun consumeRequest(
        advance: Boolean,
        purchase: Purchase,
        callback: ConsumeCallback
    ) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        mBillingClient!!.consumeAsync(
            consumeParams
        ) { billingResult, s ->
            callback.onCallBack(billingResult.responseCode)
        }
    }

    /**
     * Carries a billing response code from an asynchronous consume step back to the caller.
     */
    interface ConsumeCallback {
        fun onCallBack(responseCode: Int)
    }

    /**
     * Queries details for one in-app product and opens the purchase sheet for the entry whose id
     * matches; the result arrives in the listener set in handlerGooglePay. With an OK result,
     * progress is dismissed whether or not a match was found. A non-OK result also resets
     * mIsPaying.
     */
    fun inquireCommodity(googleCommodityId: String) {
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(googleCommodityId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
        mBillingClient!!.queryProductDetailsAsync(
            queryProductDetailsParams.build()
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (i in productDetailsList.indices) {
                    // Stops at the first entry whose productId matches, so at most one purchase
                    // sheet opens per query.
                    if (googleCommodityId == productDetailsList[i].productId) {
                        val commodity: MutableList<BillingFlowParams.ProductDetailsParams> =
                            ArrayList()
                        commodity.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetailsList[i])
                                .build()
                        )
                        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(commodity)
                            .build()
                        mBillingClient!!.launchBillingFlow(
                            _mActivity, billingFlowParams
                        )
                        break
                    }
                }
                MProgressDialog.dismissProgress()
            } else {
                MProgressDialog.dismissProgress()
                mIsPaying = false
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Restores this screen's status bar style each time it becomes visible again.
        setStatusBarStyle(true)
    }
}
