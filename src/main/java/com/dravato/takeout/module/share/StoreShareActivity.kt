/*
 * Builds a store-promotion share screen. It loads a background image, the store's details and its
 * promotions, and draws each of them both into the on-screen layout and into a second, detached
 * inflation of a save layout held in viewToSave. Three network calls publish their results into
 * LiveData fields, and observers registered in onCreate turn those results into images, a rating
 * line, promotion rows and a QR code. The promotions call starts only after store details arrive,
 * because it needs the store's coordinates. Saving renders the on-screen pic_layout to a bitmap
 * once write permission is granted or not needed, and every subscription is cleared in onDestroy.
 */
package com.dravato.takeout.module.share

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.dravato.takeout.R
import com.dravato.takeout.Util.CodeUtils
import com.dravato.takeout.Util.FileUtil
import com.dravato.takeout.Util.LanguageUtils
import com.dravato.takeout.Util.ToastUtils
import com.dravato.takeout.base.BaseActivity
import com.dravato.takeout.base.CustomSubscriber
import com.dravato.takeout.base.DataLoader
import com.dravato.takeout.data.presenter.IPresenter
import com.dravato.takeout.module.share.bean.PromotionsBean
import com.dravato.takeout.module.store.bean.StoreInfoModel
import com.chaos.net_utils.net.BaseResponse
import com.chaos.rpc.utils.GlobalVarUtils
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.utils.SdkVersionUtils
import com.permissionx.guolindev.PermissionX

import io.reactivex.disposables.CompositeDisposable

import java.math.BigDecimal
import java.net.URLEncoder

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * Screen state lives in three LiveData fields, one per request, so every view update happens in an
 * observer tied to this activity's lifecycle.
 */
class StoreShareActivity : BaseActivity<IPresenter>() {

    /**
     * Inflated with a null parent and attach set to false, so it is never shown; each observer
     * writes the same data into it as into the visible layout.
     */
    lateinit var viewToSave: View
    /**
     * Holds the three request subscribers so that onDestroy can dispose any request still in
     * flight.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Query template with six %s slots filled in order: storeNo, lon, lat, language, fromId and
     * the URL-encoded routePath; it is appended to the store's shareLink before formatting.
     */
    private val SHARE_PAGE_LINk = "?storeNo=%s&lon=%s&lat=%s&language=%s&fromId=%s&routePath=%s"
    /**
     * Three slots: a prefix that must already end in "?", the store number and the share code. For
     * example, store "S1" and code "C9" give prefix + "storeNo=S1&shareCode=C9".
     */
    private var subRoutPath = "%sstoreNo=%s&shareCode=%s"
    /**
     * Read from the StoreInfoModel singleton when the activity object is constructed, before
     * onCreate, and used unchanged by every request and link below.
     */
    private val mStoreNo: String = StoreInfoModel.getmInstance().storeNo

    /**
     * Carries the background image URL; null or empty leaves both background images as they are.
     */
    private val shareBgEvent = MutableLiveData<String?>()
    private val storeInfoEvent = MutableLiveData<StoreInfoModel?>()
    private val storePromotionsEvent = MutableLiveData<PromotionsBean?>()
    /**
     * Starts empty and is filled only by the store-info observer, so a copy before store info
     * loads copies this initial value.
     */
    private var linkToPast = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_share)
        // Must be inflated before initObservable, because every observer writes into viewToSave.
        viewToSave = LayoutInflater.from(this).inflate(R.layout.layout_bmp_save, null, false)
        initView()
        // Observers are registered before the fetches start so that each result has a consumer.
        initObservable()
        initListener()
        fetchStoreShareBg()
        fetchStoreInfo()
    }

    private fun initView() {
        val mTVTitle = findViewById<TextView>(R.id.navigation_tv_title)
        // 标题修改
        mTVTitle.text = getString(R.string.store_promotion)
    }

    private fun initObservable() {
        shareBgEvent.observe(this) {
            // Loads the same URL into the visible background and the detached copy, each with a
            // 10dp corner and the pic_bg placeholder used both while loading and on error.
            if (it != null && it.isNotEmpty()) {
                findViewById<ImageView>(R.id.iv_share_bg).let { it1 ->
                    GlideLoadHelper
                        .getInstance(mContext, it1)
                        .setUrl(it)
                        .setPlaceholder(R.mipmap.pic_bg)
                        .setError(R.mipmap.pic_bg)
                        .setCircle(false)
                        .setCornerDp(10)
                        .loadImage()
                }
                viewToSave.findViewById<ImageView>(R.id.iv_share_bg).let { it2 ->
                    GlideLoadHelper
                        .getInstance(mContext, it2)
                        .setUrl(it)
                        .setPlaceholder(R.mipmap.pic_bg)
                        .setError(R.mipmap.pic_bg)
                        .setCircle(false)
                        .setCornerDp(10)
                        .loadImage()
                }
            }
        }

        // A null store info is ignored here; the error path of fetchStoreInfo handles the failure
        // case instead.
        storeInfoEvent.observe(this) {
            it?.run {
                GlideLoadHelper
                    .getInstance(mContext, findViewById<ImageView>(R.id.store_logo))
                    .setUrl(this.logo)
                    .setPlaceholder(R.mipmap.ic_launcher)
                    .setError(R.mipmap.ic_launcher)
                    .setCircle(true)
                    .loadImage()

                GlideLoadHelper
                    .getInstance(mContext, viewToSave.findViewById<ImageView>(R.id.store_logo))
                    .setUrl(this.logo)
                    .setPlaceholder(R.mipmap.ic_launcher)
                    .setError(R.mipmap.ic_launcher)
                    .setCircle(true)
                    .loadImage()

                // Any language other than "zh" gets the default tips image; the same language
                // value is also written into the share URL below.
                val language = LanguageUtils.getUserLanguage()
                if("zh" == language){
                    findViewById<ImageView>(R.id.tips).setImageResource(R.mipmap.wow_share_icon_zh)
                    viewToSave.findViewById<ImageView>(R.id.tips)?.setImageResource(R.mipmap.wow_share_icon_zh)
                }else{
                    findViewById<ImageView>(R.id.tips).setImageResource(R.mipmap.wow_share_icon)
                    viewToSave.findViewById<ImageView>(R.id.tips)?.setImageResource(R.mipmap.wow_share_icon)
                }

                findViewById<TextView>(R.id.store_info).text = this.storeName.localeName
                viewToSave.findViewById<TextView>(R.id.store_info).text = this.storeName.localeName

                // obj2Double yields 0.0 for null, empty or unparsable scores, so all of these show
                // the empty-score text instead of a number.
                val score = obj2Double(this.reviewScore)
                val averageScore = if(score == 0.00){
                    mContext.getResources().getString(R.string.group_on_score_empty)
                }else{
                    score.toString()
                }
                // Joins the store's classification names with "、", or gives "" when there are
                // none.
                val classification = getTypeClassificationV2(this.businessScopesV2)// 获取经营范围
                val preparationTime = this.mealPreparationTime.toString() + "mins"
                // Example: score "4.5", classification "Pizza、Drinks" gives "^ 4.5 · Pizza、Drinks
                // ·^", and "20mins" is appended after the spans are set.
                var newScoreClassTime = "^ " + averageScore + " · " + classification + " ·^"
                // the first and last "^" are replaced by the rating and delivery icons
                var shopScoreClassTimeStr = SpannableStringBuilder()
                shopScoreClassTimeStr.append(newScoreClassTime)
                // The spans cover index 0 and the last index of newScoreClassTime, which is
                // measured before preparationTime is appended, so both icons replace the two
                // carets.
                shopScoreClassTimeStr.setSpan(ImageSpan(mContext, R.mipmap.ic_rate_in_store), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shopScoreClassTimeStr.setSpan(ImageSpan(mContext,  R.mipmap.ic_home_yum), newScoreClassTime.length-1, newScoreClassTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Because the end span is EXCLUSIVE_EXCLUSIVE, text appended here stays plain and
                // is not pulled into the icon span.
                shopScoreClassTimeStr.append(preparationTime)
                findViewById<TextView>(R.id.tv_store_classif).let {
                    it.text = shopScoreClassTimeStr
                }
                viewToSave.findViewById<TextView>(R.id.tv_store_classif)?.let {
                    it.text = shopScoreClassTimeStr
                }

                // The detail route is URL-encoded before it fills the routePath slot, so its own
                // "?", "=" and "&" do not break up the outer query string.
                val detailRoutePath = String.format(subRoutPath, "SuperApp://YumNow/storeDetail?", mStoreNo, this.shareCode)
                // Encodes the full share URL into a 500-pixel QR code. The code just after this
                // call formats the same URL again into linkToPast; there the coordinates are
                // converted with toString first, which gives the same text as %s, so the QR code
                // and the copied link match.
                CodeUtils.createQRCode(mContext as Activity,
                    String.format(this.shareLink+SHARE_PAGE_LINk, mStoreNo
                    , this.longitude
                    , this.latitude, language, GlobalVarUtils.operatorNo, URLEncoder.encode(detailRoutePath, "utf-8")),
                    500, object : CodeUtils.IQRCallBack {
                        // The drawable gets 70dp bounds and is set on both the visible and the
                        // detached scan_tips images.
                        override fun onSuc(bmp: Bitmap) {
                            val drawable = BitmapDrawable(mContext.resources, bmp)
                            drawable.setBounds(UIUtil.dip2px(mContext, 0.0), UIUtil.dip2px(mContext, 0.0), UIUtil.dip2px(mContext, 70.0), UIUtil.dip2px(mContext, 70.0))
                            findViewById<ImageView>(R.id.scan_tips).let {
                                it.setImageDrawable(drawable)
                            }
                            viewToSave.findViewById<ImageView>(R.id.scan_tips).let {
                                it.setImageDrawable(drawable)
                            }
                        }
                        // On failure both scan_tips images keep whatever they showed before.
                        override fun onFail(error: String) {
                        }
                    })
                //分享链接
                // This is the value the copy-link button puts on the clipboard.
                this@StoreShareActivity.linkToPast = String.format(this.shareLink+SHARE_PAGE_LINk, mStoreNo
                    , this.longitude.toString()
                    , this.latitude.toString(), language, GlobalVarUtils.operatorNo, URLEncoder.encode(detailRoutePath, "utf-8"))
            }
        }

        // promotionLabel handles null itself by hiding the whole promotion block.
        storePromotionsEvent.observe(this) {
            promotionLabel(it)
        }
    }

    /**
     * The share-picture and cancel buttons swap visibility in opposite directions, so only one of
     * the two button sets shows at a time.
     */
    private fun initListener() {
        findViewById<ImageView>(R.id.navigation_back_btn).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_share_link).setOnClickListener {
            // The copy runs as a later message on the main looper and reads linkToPast at that
            // moment, not when the click happened.
            Handler(Looper.getMainLooper()).post {
                val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label", linkToPast)
                clipboard.setPrimaryClip(clipData)
                ToastUtils.showCenterToast(mContext, mContext.getString(R.string.share_copy_success))
            }
        }

        // Shows the share panel with its cancel button and hides both share buttons; cancel_tv
        // restores this.
        findViewById<TextView>(R.id.tv_share_pic).setOnClickListener {
            findViewById<TextView>(R.id.tv_share_link).visibility = View.GONE
            findViewById<TextView>(R.id.tv_share_pic).visibility = View.GONE
            findViewById<TextView>(R.id.cancel_tv).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.share_layout).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            findViewById<TextView>(R.id.tv_share_pic).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_share_link).visibility = View.VISIBLE
            findViewById<TextView>(R.id.cancel_tv).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.share_layout).visibility = View.GONE
        }

        // Writes the gallery image directly when checkWrite allows it; otherwise it asks for
        // WRITE_EXTERNAL_STORAGE.
        findViewById<TextView>(R.id.save_pic).setOnClickListener {
            val checkPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (checkWrite()){
                saveToPic()
            }else{
                PermissionX.init(mContext as FragmentActivity)
                    .permissions(checkPermissions.toList())
                    .request { allGranted, grantedList, deniedList ->
                        if (!(mContext as Activity).isFinishing){
                            // The save happens only if every requested permission was granted and
                            // the activity is not finishing; a denial does nothing.
                            if (allGranted) {
                                saveToPic()
                            }
                        }
                    }
            }

        }


    }

    /**
     * When isQ() is true the runtime storage check is skipped entirely; otherwise the result comes
     * from PermissionChecker.
     */
    private fun checkWrite(): Boolean {
        return if (SdkVersionUtils.isQ()) {
            true
        } else PermissionChecker.isCheckWriteExternalStorage(mContext)
    }
    /**
     * Captures the visible pic_layout, not viewToSave, and passes the bitmap to the gallery
     * helper.
     */
    fun saveToPic(){
            FileUtil.saveBitmapToGalleryWithPermission(mContext, captureView(findViewById<View>(R.id.pic_layout)),
                object : FileUtil.ISaveFileResult {
                    override fun onSuccess(strFilePath: String) {
                        // Posting through the view runs the toast on the UI thread whatever thread
                        // calls onSuccess; no toast appears if pic_layout is gone.
                        findViewById<ConstraintLayout>(R.id.pic_layout)?.post {
                            ToastUtils.showCenterToast(mContext, mContext.getString(R.string.save_pic_toast))
                        }
                    }

                    override fun onFail(error: String) {
                    }
                })

    }

    /**
     * Requires the view's layout params to be ConstraintLayout.LayoutParams; any other type throws
     * a ClassCastException on this cast.
     */
    private fun captureView(view: View) : Bitmap{
        // Zeroes the horizontal margins of the view passed in, and they stay zeroed after the
        // capture.
        val params = view.getLayoutParams() as ConstraintLayout.LayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        view.setLayoutParams(params)
        view.requestLayout()

        // The drawing cache has to be enabled and built before it is read into the bitmap below.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()

        // Measures at the view's current width and height, with EXACTLY in both directions, and
        // lays it out at its current x and y, so the measured size used for the bitmap equals the
        // on-screen size.
        view?.measure(
            View.MeasureSpec.makeMeasureSpec(
            view.width,
            View.MeasureSpec.EXACTLY
        ),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )
        view?.layout(
            view.getX().toInt(),
            view.getY().toInt(),
            view.getX().toInt() + view.getMeasuredWidth(),
            view.getY().toInt() + view.getMeasuredHeight()
        )


        // Copies the region starting at (0, 0) at the measured size out of the drawing cache.
        var bitmap : Bitmap = Bitmap.createBitmap(view.drawingCache, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())
        // The cache is destroyed only after createBitmap has read it.
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }

    private fun fetchStorePromotions(lat: String, lon: String) {
        // Success publishes the response data, which may be null; an error publishes null. Either
        // way the observer ends up in promotionLabel.
        val subscriber = CustomSubscriber<PromotionsBean>(object : CustomSubscriber.Listener<PromotionsBean>(){
            override fun onSuccess(t: BaseResponse<PromotionsBean>?) {
                storePromotionsEvent.value = t?.data
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                storePromotionsEvent.value = null
            }
        })
        // The subscriber is added to mDisposables after subscribe, so onDestroy can cancel a
        // request still pending.
        DataLoader.getInstance().queryStorePromotions(mStoreNo, lat, lon)
            .subscribe(subscriber)
        mDisposables.add(subscriber)
    }

    private fun fetchStoreShareBg() {
        val subscriber = CustomSubscriber<StoreShareImage>(object : CustomSubscriber.Listener<StoreShareImage>(){
            override fun onSuccess(response: BaseResponse<StoreShareImage>?) {
                // A missing response or data publishes null, which the observer ignores.
                shareBgEvent.value = response?.data?.appImagePath
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                shareBgEvent.value = null
            }
        })
        DataLoader.getInstance().storeShareImage.subscribe(subscriber)
        mDisposables.add(subscriber)
    }




    /**
     * The loading indicator is shown here and hidden on both success and error.
     */
    private fun fetchStoreInfo() {
        showLoading()
        val subscriber = CustomSubscriber<StoreInfoModel>(object : CustomSubscriber.Listener<StoreInfoModel>(){
            override fun onSuccess(response: BaseResponse<StoreInfoModel>?) {
                dissLoading()
                storeInfoEvent.value = response?.data
                // Promotions need coordinates, so they are fetched only after store info succeeds.
                // A null response or data turns each coordinate into the text "null".
                fetchStorePromotions(response?.data?.latitude.toString(),
                    response?.data?.longitude.toString()
                )
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dissLoading()
                ToastUtils.showBottomToast(mContext, e.toString())
                // Without store info there is no link or QR code to share, so both share buttons
                // are hidden.
                findViewById<TextView>(R.id.tv_share_link).visibility = View.GONE
                findViewById<TextView>(R.id.tv_share_pic).visibility = View.GONE
            }
        })
        DataLoader.getInstance().storeIdInfoV2(mStoreNo).subscribe(subscriber)
        mDisposables.add(subscriber)
    }

    /**
     * 获取经营范围
     */
    private fun getTypeClassificationV2(businessScopes: List<StoreInfoModel.BusiScopeV2>?): String { // 条目类型
        // Null and empty lists both give "".
        if (businessScopes == null || businessScopes.isEmpty()) {
            return ""
        }
        // Example: names "A" and "B" build "A、B、", and substringBeforeLast drops the final
        // separator, giving "A、B".
        var classification = ""
        for (scop in businessScopes) {
            classification += scop.classificationName+"、"
        }
        return classification.substringBeforeLast("、")
    }

    /**
     * Fills five promotion rows, each with a visible and a detached copy; a row whose text ends up
     * empty is hidden together with its title.
     */
    private fun promotionLabel(it: PromotionsBean?) {
        // Counts hidden rows; once it reaches five, the whole store_info_cl block is hidden in
        // both layouts.
        var hiddenRowCount = 0
        val cl = findViewById<ConstraintLayout>(R.id.store_info_cl)
        val clToSave = viewToSave.findViewById<ConstraintLayout>(R.id.store_info_cl)

        val offTV =  findViewById<TextView>(R.id.tv_store_flag_off)
        val offTVToSave =  viewToSave.findViewById<TextView>(R.id.tv_store_flag_off)
        val bestSaleTV =  findViewById<TextView>(R.id.tv_store_best_sale)
        val bestSaleTVToSave =  viewToSave.findViewById<TextView>(R.id.tv_store_best_sale)
        val couponTV =  findViewById<TextView>(R.id.tv_store_flag_coupon)
        val couponTVToSave =  viewToSave.findViewById<TextView>(R.id.tv_store_flag_coupon)
        val lessTV =  findViewById<TextView>(R.id.tv_store_flag_less)
        val lessTVToSave =  viewToSave.findViewById<TextView>(R.id.tv_store_flag_less)
        val firstTV =  findViewById<TextView>(R.id.tv_store_flag_first)
        val firstTVToSave =  viewToSave.findViewById<TextView>(R.id.tv_store_flag_first)
        // Null promotions hide the whole block in both layouts before any row is touched.
        if(it == null){
            cl.visibility = View.GONE
            clToSave.visibility = View.GONE
            return
        }
        // "km" and "zh" choose the Cb and Zh titles below; any other language uses the En titles.
        val language: String = LanguageUtils.getUserLanguage()
        // 优惠券
        val couponStr = toGetStoreCouponStr(it, mContext)
        couponTV.text = couponStr
        couponTVToSave?.text = couponStr

        //商家满减
        val fullReductionItems = it.fullReductionItems
        // Each full-reduction entry is followed by four spaces, for example "30 off 5    " for
        // threshold 30 and discount 5.
        var fullReductionStr = ""
        fullReductionItems?.let {now->
            now.forEach {item->
                fullReductionStr += "${getMoneyOff(item.discountAmt.amount, item.thresholdAmt.amount)}    "
            }
        }
        lessTV.text = fullReductionStr
        lessTVToSave?.text = fullReductionStr

        //首单立减
        val storeFirstItems = it.storeFirstItems
        // Only the first item's discount is shown, and only when the list has at least one item;
        // otherwise the text is left untouched.
        if(storeFirstItems?.size?:0>0){
            firstTV.text = String.format(getString(R.string.first_order_discount), it.storeFirstItems?.get(0)?.discountAmt?.amount)
            firstTVToSave?.text = String.format(getString(R.string.first_order_discount), it.storeFirstItems?.get(0)?.discountAmt?.amount)

        }
        //平台优惠
        val productDiscountItems = it.productDiscountItems
        // Concatenates the localized title of every platform discount, each followed by one space.
        var platformStr = ""
        productDiscountItems?.let {now->
            now.forEach {item->
                platformStr += if("km" == language) { item.activityTitleCb+" "
                } else if("zh" == language) { item.activityTitleZh+" "
                } else { item.activityTitleEn+" " }
            }
        }
        offTV.text = platformStr
        offTVToSave?.text = platformStr

        //最近热卖
        val bestSaleItems = it.bestSaleItems
        var saleStr = ""
        bestSaleItems?.let {now->
            now.forEach {item->
                saleStr += if("km" == language) { item.activityTitleCb+" "
                } else if("zh" == language) { item.activityTitleZh+" "
                } else { item.activityTitleEn+" " }
            }
        }
        bestSaleTV.text = saleStr
        bestSaleTVToSave.text = saleStr

        // Each of the five checks below reads the text that was just set, so a row is hidden only
        // when its source list produced nothing.
        if(offTV.text.isEmpty()){
            findViewById<TextView>(R.id.store_flag_off).visibility = View.GONE
            viewToSave.findViewById<TextView>(R.id.store_flag_off).visibility = View.GONE
            offTV.visibility = View.GONE
            offTVToSave?.visibility = View.GONE
            hiddenRowCount++
        }
        if(bestSaleTV.text.isEmpty()){
            findViewById<TextView>(R.id.store_best_sale).visibility = View.GONE
            viewToSave.findViewById<TextView>(R.id.store_best_sale).visibility = View.GONE
            bestSaleTV.visibility = View.GONE
            bestSaleTVToSave?.visibility = View.GONE
            hiddenRowCount++
        }
        if(lessTV.text.isEmpty()){
            findViewById<TextView>(R.id.store_flag_less).visibility = View.GONE
            viewToSave.findViewById<TextView>(R.id.store_flag_less).visibility = View.GONE
            lessTV.visibility = View.GONE
            lessTVToSave?.visibility = View.GONE
            hiddenRowCount++
        }

        if(firstTV.text.isEmpty()){
            findViewById<TextView>(R.id.store_flag_first).visibility = View.GONE
            viewToSave.findViewById<TextView>(R.id.store_flag_first).visibility = View.GONE
            firstTV.visibility = View.GONE
            firstTVToSave?.visibility = View.GONE
            hiddenRowCount++
        }
        if(couponTV.text.isEmpty()){
            findViewById<TextView>(R.id.store_flag_coupon).visibility = View.GONE
            viewToSave.findViewById<TextView>(R.id.store_flag_coupon).visibility = View.GONE
            couponTV.visibility = View.GONE
            couponTVToSave?.visibility = View.GONE
            hiddenRowCount++
        }

        // hide the whole block when every label is empty
        if(hiddenRowCount==5){
            // Both the visible and the detached blocks are hidden together, so the saved layout
            // matches the screen.
            cl.visibility = View.GONE
            clToSave.visibility = View.GONE
        }

    }

    /**
     *  获取打折的平台补贴用户实付
     */
    private fun getDiscountPlatform(
        discountRatio: Int // 商家补贴比例
    ): String { // 平台补贴
        // "km" and other languages fill the resource with the raw ratio; only "zh" converts it to
        // the tens-based figure.
        val language: String = LanguageUtils.getUserLanguage()
        return if ("km" == language) {
            val formatStr = getString(R.string.discount_off_platform)
            String.format(formatStr, discountRatio.toString())
        } else if ("zh" == language) {
            // Example: a ratio of 20 gives 80, which divides by 10 evenly and is shown as "8"; a
            // ratio of 15 gives 85, shown as 8.5.
            val discount = 100.0 - discountRatio
            val discountNow = divWithOneDot(discount, 10.0)
            if (discount.toInt() %10 ==0){
                val formatStr = getString(R.string.discount_off_platform)
                String.format(formatStr, (discount.toInt()/10).toString())
            }else{
                val formatStr = getString(R.string.discount_off_platform)
                String.format(formatStr, discountNow.toString())
            }
        } else {
            val formatStr = getString(R.string.discount_off_platform)
            String.format(formatStr, discountRatio.toString())
        }
    }


    /**
     * 除法，保留1位小数
     */
    private fun divWithOneDot(num: Double, divisor: Double): Double {
        // Division by 10 always terminates, so BigDecimal.divide does not throw here.
        // ROUND_CEILING then rounds up to one decimal, for example 12.5 / 10 = 1.25 becomes 1.3.
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(divisor)).setScale(1, BigDecimal.ROUND_CEILING).toDouble()
    }

    /**
     * 满...减...
     */
    private fun getMoneyOff(
        money: String,
        total: String
    ): String {
        // All three branches pass the threshold (total) first and the discount (money) second,
        // each with its trailing zeros trimmed. For example, discount "5.00" with threshold
        // "30.00" gives "30" and "5".
        val language: String = LanguageUtils.getUserLanguage()
        return if ("km" == language) {
            val formatStr = getString(R.string.money_off)
            String.format(formatStr, formatNumWithoutDot(total), formatNumWithoutDot(money))
        } else if ("zh" == language) {
            val formatStr = getString(R.string.money_off)
            String.format(formatStr, formatNumWithoutDot(total), formatNumWithoutDot(money))
        } else {
            val formatStr = getString(R.string.money_off)
            String.format(formatStr, formatNumWithoutDot(total), formatNumWithoutDot(money))
        }
    }

    /**
     * Null gives "0". Trailing zeros are stripped only when a dot is present, so "100" is kept as
     * "100" while "10.50" becomes "10.5" and "20.00" becomes "20".
     */
    private fun formatNumWithoutDot(numArg: String?): String? {
        var num: String?
        num = numArg ?: return "0"
        // strip trailing zeros after the decimal point, then a trailing dot
        if (num.contains(".")) {
            // Scans from the end for the first non-zero character; "20.00" stops at the dot,
            // leaving "20.".
            var trimmed = ""
            for (i in num.length - 1 downTo  0) {
                if (!num.get(i).toString().endsWith("0")) {
                    trimmed = num.substring(0, i + 1)
                    break
                }
            }
            num = trimmed
        }
        // Drops one trailing dot, so "20." becomes "20". An empty input skips this loop and
        // returns "".
        var result = ""
        // Every character other than "." ends the scan at once, so this loop at most removes a
        // single final dot.
        for (i in num.length - 1 downTo  0) {
            if (!num.get(i).toString().endsWith(".")) {
                result = num.substring(0, i + 1)
                break
            }
        }
        return result
    }

    /**
     * object转化为double
     */
    private fun obj2Double(obj: Any?): Double {
        // Null, empty and unparsable inputs all return 0.0, so callers cannot tell a score of zero
        // from a missing one.
        var dou = 0.00
        if (obj == null || obj.toString().length == 0) {
            return dou
        }
        // A parse failure is printed and swallowed, leaving dou at 0.0.
        try {
            dou = java.lang.Double.parseDouble(obj.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return dou
    }


    /**
     * 获取领取的优惠券列表
     */
    private fun toGetStoreCouponStr(storePromotions: PromotionsBean, context: Context): String {
        var storeCoupon = ""
        storePromotions.storeCouponItems?.let {
            // Sorts coupons by face value, largest first; for example amounts "5" and "10" are
            // listed as "10" then "5". Unparsable amounts count as 0, and each entry ends with one
            // space.
            it.sortedWith(Comparator { o1, o2 -> compareValues(obj2Double(o2.faceValue.amount), obj2Double(o1.faceValue.amount)) }).forEach {  item ->
                storeCoupon += context.getString(R.string.to_get_coupon).format(item.faceValue.amount)+" "
            }
        }
        return storeCoupon
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending request subscriber, so no callback updates views after the
        // activity is gone.
        mDisposables.clear()
    }
}
