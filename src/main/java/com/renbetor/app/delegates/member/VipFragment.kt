/*
 * Shows a membership purchase screen: the user's profile and VIP badge are fetched from the
 * server, three price tiles choose a store product and a server product id, and the open button
 * runs a one-time in-app purchase through the Play Billing client. A purchase goes through several
 * steps, each waiting for the one before: connect the billing client, consume any purchases left
 * over from earlier runs, create a server order, look up product details, launch the billing flow,
 * consume the new purchase, then report it to the server for checking. The purchase is saved
 * through AccountManager before and after consumption so that chechOrder can resend a consumed but
 * unreported purchase the next time the screen opens. mIsPaying is shared by every callback in
 * this sequence and stops a second server order from being created while one is in progress.
 */
package com.renbetor.app.delegates.member

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.iu.love.local.LeftPreference
import com.maning.mndialoglibrary.MProgressDialog
import com.renbetor.app.AccountManager
import com.renbetor.app.LogUtils
import com.renbetor.app.MyApplication
import com.renbetor.app.R
import com.renbetor.app.activity.LauncherActivity
import com.renbetor.app.adapter.OnItemClickListener
import com.renbetor.app.adapter.VipAdapter
import com.renbetor.app.bean.AddOrder
import com.renbetor.app.bean.ProductBean
import com.renbetor.app.bean.VipPrice
import com.renbetor.app.databinding.FragmentMemberBinding
import com.renbetor.app.delegates.WebDelegate
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.yy.common.net.RetrofitManager
import org.json.JSONObject

/**
 * Each server request passes this fragment to RetrofitManager.request along with a NetCallBack,
 * and the flow ends by restarting LauncherActivity on the "main" route once the server accepts a
 * purchase.
 */
class VipFragment : LeftDelegate() {
    /**
     * Set in setLayout(inflater, container) and cleared in onDestroyView; mBinding force-unwraps
     * it, so views may only be read between those two calls.
     */
    var _binding: FragmentMemberBinding? = null

    override fun setLayout(): Any {
        return R.layout.fragment_member
    }

    /**
     * Throws if read before inflation or after onDestroyView, because it unwraps _binding with !!.
     */
    private val mBinding: FragmentMemberBinding
        get() {
            return _binding!!
        }
    /**
     * Tier amounts that the tile click copies into mAmount; initData fills them before any click
     * can happen.
     */
    var mProductPriceMonth = 0.0
    var mProductPriceYear = 0.0
    var mProductPriceHalfYear = 0.0
    /**
     * Amount of the selected tier; it starts at the yearly 149.99 to match the tile that is
     * preselected.
     */
    var mAmount = 0.0
    /**
     * Set to true only once a server order is about to be requested, and set back to false on
     * every failure, cancel or success path, so at most one order is in progress at a time.
     */
    var mIsPaying: Boolean = false
    /**
     * Created lazily by handlerGooglePay on the first click and kept for the fragment's lifetime;
     * advanceConsumePurchase, consumeRequest and inquireCommodity all unwrap it with !!, so they
     * must only run after handlerGooglePay has assigned it.
     */
    private var mBillingClient: BillingClient? = null

    /**
     * Inflates through view binding and returns its root, which gives _binding its value before
     * onActivityCreated reads mBinding.
     */
    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMemberBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
    }

    /**
     * Sets up the header, loads the profile, checks for an unreported purchase, then builds the
     * tier list and wires the click handlers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Glide.with(this)
            .load(R.mipmap.bg_home_top)
            .into(mBinding.ivVipTopBg)
        mBinding.tvTitle.text = getString(R.string.member_center)
        mBinding.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        initData()
        // Runs on every open, so a purchase that was consumed but whose server check failed gets
        // sent again before the user can buy anything new.
        chechOrder()
        // The middle tile is created with selected = true, which matches the defaults mProductId =
        // 4 and mGoogleCommodityId = "vip_member_12m", so tapping open without choosing a tile
        // buys the yearly tier.
        var list = arrayListOf<VipPrice>()
        list.add(VipPrice(false, "$46.99", "Total: \$46.99"))
        list.add(VipPrice(true, "$12.49", "Total: \$149.99"))
        list.add(VipPrice(false, "$19.99", "Total: \$119.99"))
        // Three columns, one tile per tier, all on a single row.
        mBinding.rvPrice.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        mBinding.rvPrice.adapter = context?.let {
            VipAdapter(it, list, object : OnItemClickListener {
                // Clears every flag, then redraws only the newly chosen tile and the previously
                // chosen one, because the other tiles did not change.
                override fun onItemClick(position: Int, lastPosition: Int) {
                    for (i in list) {
                        i.selected = false
                    }
                    list[position].selected = true
                    mBinding.rvPrice.adapter?.notifyItemChanged(position)
                    mBinding.rvPrice.adapter?.notifyItemChanged(lastPosition)

                    // Maps the tile index to the server product id, the store product id and the
                    // amount; for example, tapping index 2 gives mProductId 3, "vip_member_6m" and
                    // 119.99. Any other index leaves the previous choice in place.
                    when (position) {
                        0 -> {
                            mProductId = 2
                            mGoogleCommodityId = "vip_member_1m"
                            mAmount = mProductPriceMonth
                        }
                        1 -> {
                            mProductId = 4
                            mGoogleCommodityId = "vip_member_12m"
                            mAmount = mProductPriceYear
                        }
                        2 -> {
                            mProductId = 3
                            mGoogleCommodityId = "vip_member_6m"
                            mAmount = mProductPriceHalfYear
                        }
                    }
                }
            })
        }
        // Starts the purchase sequence using whatever tier is selected at this moment.
        mBinding.btnOpen.setOnClickListener {
            handlerPayParamsRequest()
        }
        // English locales copy a fixed support address, and other locales copy the "wechat" custom
        // profile value.
        mBinding.tvCopy.setOnClickListener {
            if(MyApplication.getInstance().isEnglish()){
                GenderUtils.copyToClipboard(context, "service@contact.example")
            }else{
                GenderUtils.copyToClipboard(context, LeftPreference.getCustomAppProfile("wechat"))
            }
        }
        mBinding.btnUserLicenses.setOnClickListener {
            _mActivity.start(
                WebDelegate.newInstance(
                    resources.getString(R.string.user_licenses),
                    "https://cdn.member.example/html/#/en/agreement"
                )
            )
        }
        mBinding.btnPrivacyLicenses.setOnClickListener {
            _mActivity.start(
                WebDelegate.newInstance(
                    resources.getString(R.string.privacy_licenses),
                    "https://cdn.member.example/html/#/en/privacy"
                )
            )
        }
        // The service text is filled in only for non-English locales; in English the layout's
        // default text is kept.
        if (!MyApplication.getInstance().isEnglish()) {
            mBinding.tvVipWechat.text = resources.getString(
                R.string.login_service_info,
                LeftPreference.getCustomAppProfile("wechat")
            )
        }
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    /**
     * Sets local default prices first, so the tiles work even if the profile request fails, then
     * asks the server for the user's profile.
     */
    private fun initData() {
        mProductPriceMonth = 46.99
        mProductPriceHalfYear = 119.99
        mProductPriceYear = 149.99
        mAmount = 149.99
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).userIndex(),
            this,
            object : NetCallBack<ProductBean>() {
                override fun loadingActivity(): Activity {
                    return _mActivity
                }

                override fun onSuccess(data: ProductBean?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // Returns without touching any view when the layoutInfo view is absent.
                        if (mBinding.layoutInfo == null) {
                            return
                        }
                        mBinding.layoutInfo.visibility = View.VISIBLE
                        mBinding.tvName.text = data.username + "," + data.age
                        // Only is_member == 2 gets the ic_vip badge; any other value shows
                        // ic_vip_invalid to the right of the name.
                        if (data.is_member != 2) {
                            mBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.mipmap.ic_vip_invalid,
                                    null
                                ),
                                null
                            )
                        } else {
                            mBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ResourcesCompat.getDrawable(resources, R.mipmap.ic_vip, null),
                                null
                            )
                        }
                        // When end_time is empty, the info text keeps its layout default.
                        if (!TextUtils.isEmpty(data.end_time)) {
                            mBinding.tvVipInfo.text =
                                getString(R.string.member_end_time, data.end_time)
                        }
                        // The image is loaded only while the fragment is attached, since Glide
                        // needs a context.
                        context?.let {
                            Glide.with(it)
                                .load(data.face)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                .into(mBinding.ivFace)
                        }
                    }
                }
            })
    }

    /**
     * Reads the saved purchase and resends it only when it is a "vip" purchase already marked as
     * consumed, which means the consume step succeeded but the server check never completed.
     */
    private fun chechOrder() {
        var it = AccountManager.getInstance().getPurchaseJson()
        LogUtils.e("Purchase = $it")
        if (it != null) {
            if (TextUtils.equals(
                    it.getString("productType"),
                    "vip"
                ) && it.getBoolean("purchase_consumed")
            ) {
                checkOrderGoogle(it, 1)
            }
        }
    }

    /**
     * Sends the fields saved by AccountManager.savePurchase to the server along with a type flag:
     * chechOrder passes 1 and advanceConsumePurchase passes 2. Every key read here must be in the
     * saved JSON, or getString and getInt will throw.
     */
    private fun checkOrderGoogle(it: JSONObject, type: Int) {
        MProgressDialog.showProgress(_mActivity, "")
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).googleV3CheckWithType(
                it.getString("purchase_str"),
                it.getString("purchase_token"),
                it.getString("purchase_developer_payload"),
                it.getString("purchase_order_id"),
                it.getString("purchase_original_json"),
                it.getString("purchase_package_name"),
                it.getInt("purchase_purchase_state"),
                it.getString("purchase_signature"),
                it.getString("purchase_sku"),
                it.getString("mt_order_id"),
                type
            ),
            this, object : NetCallBack<String>() {
                // The saved purchase is cleared only after the server accepts it, so a failure
                // leaves it stored for the next chechOrder.
                override fun onSuccess(data: String?) {
                    AccountManager.getInstance().clearPurchase()
                    MProgressDialog.dismissProgress()
                    mIsPaying = false
                    toast(R.string.payment_success)
                    LauncherActivity.reStart(_mActivity, "main")
                }

                // The saved purchase is kept, so the check is tried again the next time the screen
                // opens.
                override fun onFailed(code: String?, msg: String?) {
                    super.onFailed(code, msg)
                    MProgressDialog.dismissProgress()
                    mIsPaying = false
                }
            })
    }

    /**
     * Ends the billing connection together with the view; the client object is kept, so a later
     * click reconnects it through startConnection.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * The progress dialog shown here is dismissed by inquireCommodity, by a connection failure or
     * by a disconnect.
     */
    private fun handlerPayParamsRequest() {
        MProgressDialog.showProgress(_mActivity, "")
        handlerGooglePay()
    }

    /**
     * Defaults match the preselected yearly tile; the tile click handler overwrites them.
     */
    private var mGoogleCommodityId = "vip_member_12m"
    private var mProductId = 4
    /**
     * Server order number from addOrder; it is saved with the purchase and sent with the server
     * check, so it must be set before the billing flow is launched.
     */
    private var mOrderId = "";

    /**
     * Creates and initializes Billing Client
     */
    private fun handlerGooglePay() {
        // Does nothing while the fragment is detached, because the builder needs a context.
        context?.let {
            // The purchases listener is attached only once, when the client is built, so it reads
            // mOrderId and the other fields at the moment each result arrives, not at build time.
            if (mBillingClient == null) {
                mBillingClient =
                    BillingClient.newBuilder(it).setListener { billingResult, purchases ->
                        LogUtils.e("onPurchasesUpdated responseCode = " + billingResult.responseCode + "   " + billingResult.debugMessage +
                                "  purchases == " + purchases)
                        // Each purchase is saved with consumed = false before it is consumed, so a
                        // crash between the two steps still leaves a record of it.
                        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                            for (purchase in purchases) {
                                AccountManager.getInstance().savePurchase(purchase,mOrderId,"vip",false)
                                // Consuming lets the same one-time product be bought again later;
                                // the server check only runs after the consume succeeds.
                                consumeRequest(false,purchase, object : ConsumeCallback{
                                    override fun onCallBack(responseCode: Int) {
                                        if (responseCode == BillingResponseCode.OK) {
                                            LogUtils.e("onConsumeResponse: 消耗商品成功")
                                            // The purchase is marked as consumed before the server
                                            // call, which is the state chechOrder looks for if
                                            // this request fails.
                                            AccountManager.getInstance().savePurchase(purchase,mOrderId,"vip",true)
                                            MProgressDialog.showProgress(_mActivity, "")
                                            // skus is sent in its list toString form, and
                                            // purchase.toString() is sent as the first field.
                                            RetrofitManager.request(
                                                RetrofitManager.getService(ApiServer::class.java).googleV3Check(purchase.toString(),purchase.purchaseToken,purchase.developerPayload,purchase.orderId,
                                                    purchase.originalJson,purchase.packageName,purchase.purchaseState,purchase.signature,purchase.skus.toString(),mOrderId),this@VipFragment,object:
                                                    NetCallBack<String>(){
                                                    override fun onSuccess(data: String?) {
                                                        super.onSuccess(data)
                                                        mIsPaying = false
                                                        AccountManager.getInstance().clearPurchase()
                                                        MProgressDialog.dismissProgress()
                                                        toast(R.string.payment_success)
                                                        LauncherActivity.reStart(_mActivity, "main")
                                                    }

                                                    override fun onFailed(code: String?, msg: String?) {
                                                        super.onFailed(code, msg)
                                                        MProgressDialog.dismissProgress()
                                                        mIsPaying  = false
                                                    }
                                                }
                                            )
                                        } else {
                                            // When the consume fails, nothing is sent to the
                                            // server and the purchase stays saved as unconsumed.
                                            mIsPaying  = false
                                            LogUtils.e("onConsumeResponse: 消耗商品失败")
                                        }
                                    }
                                })

                            }
                        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
                            // A cancel only resets the flag; the server order created earlier is
                            // left as it is.
                            toast(R.string.payment_cancel)
                            mIsPaying  = false
                        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
                            mIsPaying  = false
                            // Consumes the item that is already owned so that a later attempt can
                            // succeed; the callback does nothing because the user has to tap open
                            // again.
                            advanceConsumePurchase(object : ConsumeCallback{
                                override fun onCallBack(responseCode: Int) {
                                }

                            })
                            toast(R.string.payment_pending)
                        } else {
                            mIsPaying  = false
                            toast(R.string.payment_failure)
                        }
                    }.enablePendingPurchases().build()
            }
            // Called on every click; the purchase sequence only continues once setup reports OK.
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The billing client is ready. You can query purchases here.
                    LogUtils.e("billingResult.responseCode " + billingResult.responseCode)
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // Old purchases are consumed before a new order is created. The callback
                        // can run once for each leftover purchase, and the mIsPaying check below
                        // lets only the first run request an order.
                        advanceConsumePurchase(object : ConsumeCallback {
                            override fun onCallBack(responseCode: Int) {
                                if(mIsPaying){
                                    return
                                }
                                mIsPaying = true
                                // Requests a server order with quantity "1" and channel "google"
                                // for the selected product id; only a non-null result moves on to
                                // the store lookup.
                                RetrofitManager.request(
                                    RetrofitManager.getService(ApiServer::class.java).addOrder(mProductId.toString(), "1",
                                        "google"),this@VipFragment,object:NetCallBack<AddOrder>(){
                                        override fun onSuccess(data: AddOrder?) {
                                            super.onSuccess(data)
                                            if(data!=null){
                                                // Stores the order number before the billing flow
                                                // starts, so the purchases listener can link the
                                                // purchase to this order.
                                                mOrderId  = data.order_num
                                                inquireCommodity(mGoogleCommodityId)
                                            }else{
                                                MProgressDialog.dismissProgress()
                                                mIsPaying = false
                                            }
                                        }

                                        override fun onFailed(code: String?, msg: String?) {
                                            super.onFailed(code, msg)
                                            MProgressDialog.dismissProgress()
                                            mIsPaying = false
                                        }
                                    }
                                )
                            }
                        })
                    } else {
                        // The progress is dismissed here because no later step will run to dismiss
                        // it.
                        MProgressDialog.dismissProgress()
                        toast(R.string.connection_failed)
                        mIsPaying  = false
                    }
                }

                // Also fires if the connection drops later, so any purchase that is in progress is
                // treated as failed.
                override fun onBillingServiceDisconnected() {
                    MProgressDialog.dismissProgress()
                    toast(R.string.payment_failure)
                    mIsPaying  = false
                }
            })
        }
    }
    /**
     * 提前消耗购买（防止上次以后购买未登记的商品）
     */
    private fun advanceConsumePurchase(callback: ConsumeCallback) {
        // Looks only at in-app purchases. If none are owned, the callback runs once with OK;
        // otherwise it runs once per purchase, after that purchase's consume finishes.
        mBillingClient!!.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, mutableList ->
            if (mutableList.size > 0) {
                // Each owned purchase is consumed separately.
                for (purchase in mutableList) {
                    consumeRequest(true,purchase,object :ConsumeCallback{
                        override fun onCallBack(responseCode: Int) {
                            if (responseCode == BillingResponseCode.OK) {
                                LogUtils.e("onConsumeResponse: 消耗商品成功")
                                // After a successful consume, a stored "vip" purchase that is
                                // not marked as consumed and whose order id matches this purchase
                                // is sent to the server with type 2. In that case the callback is
                                // not called, so no new order is started.
                                val it = AccountManager.getInstance().getPurchaseJson()
                                if (it != null) {
                                    if ( TextUtils.equals(
                                            it.getString("productType"),
                                            "vip"
                                        ) && !it.getBoolean("purchase_consumed")) {
                                        //当前商品未消耗
                                        if(TextUtils.equals(purchase.orderId,it.getString("purchase_order_id"))){
                                            //未处理的订单 和购买订单一致
                                            checkOrderGoogle(it,2)

                                        }else{
                                            // In every other case the callback gets the consume
                                            // result, which lets handlerGooglePay go on to create
                                            // an order.
                                            callback.onCallBack(responseCode)
                                        }
                                    }else{
                                        callback.onCallBack(responseCode)
                                    }
                                }else{
                                    callback.onCallBack(responseCode)
                                }
                            } else {
                                LogUtils.e("onConsumeResponse: 消耗商品失败")
                                callback.onCallBack(responseCode)
                            }
                        }
                    })
                }
            } else {
                // No leftover purchases, so the callback is told OK right away.
                callback.onCallBack(BillingResponseCode.OK)
            }
        }
    }
    /**
     * Consumes by purchase token alone and passes only the response code to the callback; the
     * advance flag does not change what it does.
     */
    private fun consumeRequest(advance: Boolean,it: Purchase, callback: ConsumeCallback) {
        mBillingClient!!.consumeAsync(
            ConsumeParams.newBuilder()
                .setPurchaseToken(it.purchaseToken).build()
        ) { billingResult1, s ->
            callback.onCallBack(billingResult1.responseCode)
        }
    }
    /**
     * Queries one in-app product by id and launches the billing flow for the matching entry; the
     * result then arrives in the listener set in handlerGooglePay.
     */
    fun inquireCommodity(googleCommodityId:String) {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(googleCommodityId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
        mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams.build(),
            object : ProductDetailsResponseListener{
                override fun onProductDetailsResponse(
                    billingResult: BillingResult,
                    productDetailsList: MutableList<ProductDetails>
                ) {
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        for (i in productDetailsList.indices){
                            // The product id is checked again, because the launch needs the
                            // details object for exactly this product.
                            if(googleCommodityId == productDetailsList[i].productId){
                                val productDetailsParamsList = listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetailsList[i])
                                        .build()
                                )
                                val billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build()

                                // Opens the store's purchase screen over the hosting activity; the
                                // result arrives in the purchases listener, not here.
                                mBillingClient!!.launchBillingFlow(_mActivity, billingFlowParams)
                                // At most one flow is launched, even if duplicate entries come
                                // back.
                                break
                            }
                        }
                        // When OK returns no matching product, the dialog closes but mIsPaying
                        // stays true, so another tap is ignored by the check in handlerGooglePay.
                        MProgressDialog.dismissProgress()
                    } else {
                        // A failed lookup clears the flag so the user can try again.
                        MProgressDialog.dismissProgress()
                        mIsPaying = false
                    }
                }

            }
        )
    }
    /**
     * Reports a billing response code back to whichever step started the consume or the consume
     * sweep.
     */
    interface ConsumeCallback {
        fun onCallBack(responseCode: Int)
    }

    /**
     * Creates the fragment with no arguments; all state is set up in onActivityCreated.
     */
    companion object {
        @JvmStatic
        fun newInstance(): VipFragment {
            return VipFragment()
        }
    }
}
