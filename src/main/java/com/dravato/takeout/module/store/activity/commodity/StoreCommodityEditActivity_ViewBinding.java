/*
 * Connects StoreCommodityEditActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor finds each required view by id, puts most of them into activity fields, and attaches
 * debounced click listeners that all forward to the activity's single onClick. Twenty-three views
 * get listeners: fifteen also land in an activity field, and eight are held only by this class.
 * Every view with a listener is also kept in a private field here so unbind can detach it.
 * Bindings must be made after the layout is set, and unbind is allowed exactly once.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class StoreCommodityEditActivity_ViewBinding implements Unbinder {
    /**
     * The anonymous listeners capture the constructor's final parameter, not this field. Nulling
     * this field alone would therefore not release the activity from the views; the listeners must
     * also be removed.
     */
    private StoreCommodityEditActivity target;

    /**
     * Each View field below mirrors one view that received a click listener, so unbind can clear
     * that listener.
     */
    private View navigationRightBtnView;

    private View igvCoverView;

    private View igvCoverDelView;

    private View txtNameView;

    private View ivReduceView;

    private View ivAddView;

    private View recommendSwitchView;

    private View txtClassifyView;

    private View txtSpecificationAddView;

    private View igvNewItemView;

    private View igvTimeView;

    private View igvRecommendationSwitchView;

    private View btnDeleteView;

    private View resetBtnView;

    private View igvAutoSwitchView;

    /**
     * This field and the seven after it belong to clickable views that have no activity field.
     * They are the only stored references to those views and exist so unbind can remove their
     * listeners.
     */
    private View navigationBackBtnView;

    private View igvCoverAddView;

    private View txtRecommendationSwitchView;

    private View ivScanBarCodeView;

    private View txtStockClearView;

    private View txtStockFullView;

    private View clGoodsCategoryView;

    private View txtPackageFeeSubtitleView;

    /**
     * Uses the window's decor view as the search root, so it works only after the activity's
     * content layout is set; before that the first required lookup throws.
     */
    public StoreCommodityEditActivity_ViewBinding(StoreCommodityEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view whose subtree holds all the listed ids. The first missing id or wrong
     * class aborts the constructor with IllegalStateException naming the quoted field, and every
     * later field stays unset.
     */
    public StoreCommodityEditActivity_ViewBinding(final StoreCommodityEditActivity target,
                                                  View source) {
        this.target = target;

        View view;
        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        // navigation_right_btn is both stored and clickable. The same four steps repeat for each
        // such view below: find into view, cast into the field, remember in the listener field,
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.navigation_right_btn, "field 'navigation_right_btn' and method 'onClick'");
        target.navigation_right_btn = Utils.castView(view, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
        navigationRightBtnView = view;
        // The debounce flag in ButterKnife's DebouncingOnClickListener is shared by all its
        // listeners, so a tap on any other bound view just after this one is also ignored until
        // the posted reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // igv_cover and igv_cover_del have no handler of their own; both reach the same onClick
        // and are told apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.igv_cover, "field 'igv_cover' and method 'onClick'");
        target.igv_cover = Utils.castView(view, R.id.igv_cover, "field 'igv_cover'", AppCompatImageView.class);
        igvCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.igv_cover_del, "field 'igv_cover_del' and method 'onClick'");
        target.igv_cover_del = Utils.castView(view, R.id.igv_cover_del, "field 'igv_cover_del'", AppCompatImageView.class);
        igvCoverDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_review_title = Utils.findRequiredViewAsType(source, R.id.txt_review_title, "field 'txt_review_title'", TextView.class);
        // txt_name is an editable AppCompatEditText that also carries a click listener, so each
        // tap on it is forwarded to onClick as well.
        view = Utils.findRequiredView(source, R.id.txt_name, "field 'txt_name' and method 'onClick'");
        target.txt_name = Utils.castView(view, R.id.txt_name, "field 'txt_name'", AppCompatEditText.class);
        txtNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivReduce and ivAdd are bound the same way; changing the type in the layout to something
        // other than an ImageView subclass fails the cast at bind time.
        view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onClick'");
        target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        ivReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a listener go straight into their field through findRequiredViewAsType,
        // which checks the class. Nothing is remembered here for them because unbind has no
        // listener to detach.
        target.txt_package_share = Utils.findRequiredViewAsType(source, R.id.txt_package_share, "field 'txt_package_share'", AppCompatEditText.class);
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDescribe'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.recommend_switch, "field 'recommend_switch' and method 'onClick'");
        target.recommend_switch = Utils.castView(view, R.id.recommend_switch, "field 'recommend_switch'", ImageView.class);
        recommendSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_classify, "field 'txt_classify' and method 'onClick'");
        target.txt_classify = Utils.castView(view, R.id.txt_classify, "field 'txt_classify'", TextView.class);
        txtClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.igv_right_icon_classify = Utils.findRequiredViewAsType(source, R.id.igv_right_icon_classify, "field 'igv_right_icon_classify'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_specification_add, "field 'txt_specification_add' and method 'onClick'");
        // The view with id txt_specification_add is cast to AppCompatImageView, so the layout must
        // put that id on that class or a subclass; a text view there fails the cast.
        target.txt_specification_add = Utils.castView(view, R.id.txt_specification_add, "field 'txt_specification_add'", AppCompatImageView.class);
        txtSpecificationAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_new_item_title = Utils.findRequiredViewAsType(source, R.id.txt_new_item_title, "field 'txt_new_item_title'", TextView.class);
        // Fetched with findRequiredView and no class argument, so any view type with this id is
        // accepted; cl_stock and statusBar below are bound the same way.
        target.cl_new_item = Utils.findRequiredView(source, R.id.cl_new_item, "field 'cl_new_item'");
        view = Utils.findRequiredView(source, R.id.igv_new_item, "field 'igv_new_item' and method 'onClick'");
        target.igv_new_item = Utils.castView(view, R.id.igv_new_item, "field 'igv_new_item'", ImageView.class);
        igvNewItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txt_time is only bound, while igv_time next to it gets the listener, so taps on the text
        // itself are not forwarded to onClick.
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.igv_time, "field 'igv_time' and method 'onClick'");
        target.igv_time = Utils.castView(view, R.id.igv_time, "field 'igv_time'", ImageView.class);
        igvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_new_item = Utils.findRequiredViewAsType(source, R.id.txt_new_item, "field 'txt_new_item'", TextView.class);
        target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
        target.spe_recycler = Utils.findRequiredViewAsType(source, R.id.spe_recycler, "field 'spe_recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.igv_recommendation_switch, "field 'igv_recommendation_switch' and method 'onClick'");
        target.igv_recommendation_switch = Utils.castView(view, R.id.igv_recommendation_switch, "field 'igv_recommendation_switch'", ImageView.class);
        igvRecommendationSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_btn, "field 'reset_btn' and method 'onClick'");
        target.reset_btn = Utils.castView(view, R.id.reset_btn, "field 'reset_btn'", Button.class);
        resetBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three must be EditText or a subclass, so an AppCompatEditText in the layout also
        // passes the check.
        target.txt_package_fee = Utils.findRequiredViewAsType(source, R.id.txt_package_fee, "field 'txt_package_fee'", EditText.class);
        target.txt_max_stock = Utils.findRequiredViewAsType(source, R.id.txt_max_stock, "field 'txt_max_stock'", EditText.class);
        target.txt_stock = Utils.findRequiredViewAsType(source, R.id.txt_stock, "field 'txt_stock'", EditText.class);
        view = Utils.findRequiredView(source, R.id.igv_auto_switch, "field 'igv_auto_switch' and method 'onClick'");
        target.igv_auto_switch = Utils.castView(view, R.id.igv_auto_switch, "field 'igv_auto_switch'", ImageView.class);
        igvAutoSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cl_stock = Utils.findRequiredView(source, R.id.cl_stock, "field 'cl_stock'");
        target.txt_package_fee_currency = Utils.findRequiredViewAsType(source, R.id.txt_package_fee_currency, "field 'txt_package_fee_currency'", TextView.class);
        target.tvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'tvActivityStatus'", AppCompatTextView.class);
        target.radioGroupLanguage = Utils.findRequiredViewAsType(source, R.id.radioGroup_language, "field 'radioGroupLanguage'", RadioGroup.class);
        target.ivNameIc = Utils.findRequiredViewAsType(source, R.id.iv_name_ic, "field 'ivNameIc'", AppCompatImageView.class);
        target.ivDecIc = Utils.findRequiredViewAsType(source, R.id.iv_desc_ic, "field 'ivDecIc'", AppCompatImageView.class);
        target.editBarCode = Utils.findRequiredViewAsType(source, R.id.edit_bar_code, "field 'editBarCode'", EditText.class);
        // The field statusBar reads the id fake_status_bar, so a search for either name alone will
        // not find the pair.
        target.statusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'statusBar'");
        // From here on each view is clickable but has no activity field. The description string
        // names only the method, and the listener field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        navigationBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.igv_cover_add, "method 'onClick'");
        igvCoverAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_recommendation_switch, "method 'onClick'");
        txtRecommendationSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan_bar_code, "method 'onClick'");
        ivScanBarCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_stock_clear, "method 'onClick'");
        txtStockClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_stock_full, "method 'onClick'");
        txtStockFullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_goods_category, "method 'onClick'");
        clGoodsCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last listener-only binding. Adding a clickable view needs a new field and a matching
        // clear in unbind; otherwise its listener, and through it the activity, stays attached to
        // the view.
        view = Utils.findRequiredView(source, R.id.txt_package_fee_subtitle, "method 'onClick'");
        txtPackageFeeSubtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and nulls target first, so a repeated call sees null and throws
        // IllegalStateException instead of clearing twice.
        StoreCommodityEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every one of the thirty-seven fields the constructor assigned is nulled here in the same
        // order; activity code reading them after unbind gets null.
        target.navigation_tv_title = null;
        target.navigation_right_btn = null;
        target.igv_cover = null;
        target.igv_cover_del = null;
        target.txt_review_title = null;
        target.txt_name = null;
        target.ivReduce = null;
        target.ivAdd = null;
        target.txt_package_share = null;
        target.etDescribe = null;
        target.recommend_switch = null;
        target.txt_classify = null;
        target.igv_right_icon_classify = null;
        target.txt_specification_add = null;
        target.txt_new_item_title = null;
        target.cl_new_item = null;
        target.igv_new_item = null;
        target.txt_time = null;
        target.igv_time = null;
        target.txt_new_item = null;
        target.txt_category = null;
        target.spe_recycler = null;
        target.igv_recommendation_switch = null;
        target.btnDelete = null;
        target.reset_btn = null;
        target.txt_package_fee = null;
        target.txt_max_stock = null;
        target.txt_stock = null;
        target.igv_auto_switch = null;
        target.cl_stock = null;
        target.txt_package_fee_currency = null;
        target.tvActivityStatus = null;
        target.radioGroupLanguage = null;
        target.ivNameIc = null;
        target.ivDecIc = null;
        target.editBarCode = null;
        target.statusBar = null;

        // Detaching each listener drops the view's reference to the anonymous listener and, with
        // it, the captured activity. No field here can be null, because a constructor that fails
        // to set one throws before the object exists.
        navigationRightBtnView.setOnClickListener(null);
        navigationRightBtnView = null;
        igvCoverView.setOnClickListener(null);
        igvCoverView = null;
        igvCoverDelView.setOnClickListener(null);
        igvCoverDelView = null;
        txtNameView.setOnClickListener(null);
        txtNameView = null;
        ivReduceView.setOnClickListener(null);
        ivReduceView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        recommendSwitchView.setOnClickListener(null);
        recommendSwitchView = null;
        txtClassifyView.setOnClickListener(null);
        txtClassifyView = null;
        txtSpecificationAddView.setOnClickListener(null);
        txtSpecificationAddView = null;
        igvNewItemView.setOnClickListener(null);
        igvNewItemView = null;
        igvTimeView.setOnClickListener(null);
        igvTimeView = null;
        igvRecommendationSwitchView.setOnClickListener(null);
        igvRecommendationSwitchView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        resetBtnView.setOnClickListener(null);
        resetBtnView = null;
        igvAutoSwitchView.setOnClickListener(null);
        igvAutoSwitchView = null;
        // The eight listener-only views are cleared the same way; these fields are the only
        // references this class keeps to them.
        navigationBackBtnView.setOnClickListener(null);
        navigationBackBtnView = null;
        igvCoverAddView.setOnClickListener(null);
        igvCoverAddView = null;
        txtRecommendationSwitchView.setOnClickListener(null);
        txtRecommendationSwitchView = null;
        ivScanBarCodeView.setOnClickListener(null);
        ivScanBarCodeView = null;
        txtStockClearView.setOnClickListener(null);
        txtStockClearView = null;
        txtStockFullView.setOnClickListener(null);
        txtStockFullView = null;
        clGoodsCategoryView.setOnClickListener(null);
        clGoodsCategoryView = null;
        // Nulling each view field after detaching means this binding object, if still referenced,
        // no longer keeps the views alive.
        txtPackageFeeSubtitleView.setOnClickListener(null);
        txtPackageFeeSubtitleView = null;
    }
}
