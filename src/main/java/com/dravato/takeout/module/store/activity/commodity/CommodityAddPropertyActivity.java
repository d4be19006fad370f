/*
 * Screen for creating or editing one product property, which is a named group of selectable
 * options with a required or optional selection count, and for handing the result back through
 * MessageEvent posts. onCreate fills mProductBean and dataList from a parcelable intent extra, or
 * else makes a fresh bean with one blank option. It then calls initView to wire the option list
 * and save button, handleOptionSelect to bind the required/optional toggles and count fields
 * straight onto mProductBean, and initData to show the name. Save runs checkValidateInput, writes
 * dataList into the bean and posts an update or add event; delete posts a delete event; both then
 * close the screen.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.Util.UiUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.store.adapter.PropertyAddAdapter;
import com.dravato.takeout.module.store.bean.CommodityPropertyModel;
import com.dravato.takeout.module.store.bean.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class CommodityAddPropertyActivity extends BaseActivity {

    /**
     * Intent extra key for the property bean; REQUIRED_TRUE and REQUIRED_FALSE are the string
     * values kept in the bean's required field and compared with equals.
     */
    public static String PRODUCT_INTENT = "ProductBean";
    public static String REQUIRED_TRUE = "true";
    public static String REQUIRED_FALSE = "false";

    /**
     * Property being edited; name dialogs, toggles and count fields all write into this object,
     * and save gives it dataList as its selections, so whatever it holds at save time is what gets
     * posted.
     */
    private GoodsModel.ProductProDetailRespDTOListBean mProductBean;

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_add_option)
    TextView txt_add_option;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.del_btn)
    Button del_btn;

    private PropertyAddAdapter mPropertyAdapter;
    /**
     * Working option list, shared by reference with PropertyAddAdapter, so any add, remove or
     * reorder here must be followed by a notify call; showOrDismissAddBtn keeps it at 20 entries
     * or fewer through the UI.
     */
    private List<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean>
            dataList = new ArrayList<>();

    public static String PRODUCT_EDIT_POS_INTENT = "product_edit_pos";
    /**
     * Position of this property in the caller's list; the default -1 means a new property, so save
     * posts an add event instead of an update.
     */
    private int editPosInCommodityProperty = -1;
    public static String PRODUCT_HAS_ACTIVITY = "product_has_activity";
    /**
     * When true, the add-option and delete buttons are hidden and the adapter is told, so the
     * option set cannot be grown or the property removed.
     */
    private boolean hasActivity = false;

    /**
     * With a null bean no extra is put, so onCreate takes the new-property branch; with a bean but
     * no position, the edit position stays -1 and save posts an add event.
     */
    public static void startActivity(Context context,GoodsModel.ProductProDetailRespDTOListBean bean){
        Intent intent = new Intent(context, CommodityAddPropertyActivity.class);
        if(bean != null){
            intent.putExtra(PRODUCT_INTENT, bean);
        }
        context.startActivity(intent);
    }

    /**
     * Position and hasActivity are only put alongside a non-null bean, so a null bean here opens
     * the same empty new-property screen as the shorter overload.
     */
    public static void startActivity(Context context,GoodsModel.ProductProDetailRespDTOListBean bean, int pos, boolean hasActivity){
        Intent intent = new Intent(context, CommodityAddPropertyActivity.class);
        if(bean != null){
            intent.putExtra(PRODUCT_INTENT, bean);
            intent.putExtra(PRODUCT_EDIT_POS_INTENT, pos);
            intent.putExtra(PRODUCT_HAS_ACTIVITY, hasActivity);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window size and pans it so a focused count field stays above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.commodity_add_property_activity);
        ButterKnife.bind(this);
        // A bean extra means edit mode; its absence means a brand new property.
        if (getIntent().hasExtra(PRODUCT_INTENT)) {
            mProductBean = getIntent().getParcelableExtra(PRODUCT_INTENT);
            if (mProductBean != null) {
                // dataList is its own ArrayList, so removing or reordering options leaves the
                // bean's list alone until save writes dataList back.
                dataList.addAll(mProductBean.getProductPropertySelections());
                editPosInCommodityProperty = getIntent().getIntExtra(PRODUCT_EDIT_POS_INTENT, -1);
            }
            hasActivity = getIntent().getBooleanExtra(PRODUCT_HAS_ACTIVITY, false);
            if(hasActivity){
                txt_add_option.setVisibility(View.GONE);
                del_btn.setVisibility(View.GONE);
            }else {
                txt_add_option.setVisibility(View.VISIBLE);
                del_btn.setVisibility(View.VISIBLE);
            }
        } else {
            // A new property has nothing to delete, and one blank option is added so the list
            // never starts empty.
            del_btn.setVisibility(View.GONE);
            mProductBean = new GoodsModel.ProductProDetailRespDTOListBean();
            addOneSubList();
        }
        // The title is the same create string in both modes.
        navigation_tv_title.setText(getString(R.string.create_property));
        initView();
        // Must run after mProductBean is set, because the toggle and field listeners capture that
        // object and write into it.
        handleOptionSelect(mProductBean);
        initData();
    }

    private void initData() {
        // The layout's default text stays when the bean has no locale name yet.
        if (!TextUtils.isEmpty(mProductBean.getLocaleName())){
            txt_name.setText(mProductBean.getLocaleName());
        }
    }

    private void initView() {
        navigation_right_btn.setVisibility(View.VISIBLE);
        UiUtil.setImageWithColor(CommodityAddPropertyActivity.this,navigation_right_btn,R.mipmap.ic_save,R.color.black_color_first_level);
        // Save: checkValidateInput may also rewrite the bean's counts and default blank option
        // prices before the bean is posted.
        navigation_right_btn.setOnClickListener(view -> {
            if (!checkValidateInput(true)){
                return;
            }
            // 给 共享数据 赋值
            mProductBean.setProductPropertySelections(dataList);
            if(editPosInCommodityProperty >= 0){
                // The update carries the edit position so the receiver can replace that entry
                // rather than append.
                MessageEvent.post("commodity_property_update", new CommodityPropertyModel(mProductBean, editPosInCommodityProperty));
            }else {
                MessageEvent.post("commodity_property_add", mProductBean);
            }
            onBackPressed();
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        mPropertyAdapter = new PropertyAddAdapter(dataList, hasActivity);
        recycler.setAdapter(mPropertyAdapter);
        // Row child clicks are dispatched by view id: delete, move to top, or rename.
        mPropertyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.txt_delete:
                    // After a removal the add button is re-evaluated, because dropping below 20
                    // options shows it again.
                    dataList.remove(position);
                    adapter.notifyDataSetChanged();
                    showOrDismissAddBtn();
                    break;
                case R.id.layout_top:
                    // Moves the tapped option to the front, e.g. [A, B, C] with position 2 tapped
                    // becomes [C, A, B].
                    GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean bean = dataList.get(position);
                    dataList.remove(position);
                    dataList.add(0, bean);
                    mPropertyAdapter.notifyDataSetChanged();
                    break;
                case R.id.txt_option_name:
                    // The dialog is prefilled with whichever of the option's three names are set.
                    EditThreeLanguageDialog mEditThreeLanguageDialog = new EditThreeLanguageDialog();
                    GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean item = dataList.get(position);
                    if (item != null){
                        if (item.getName() != null){
                            mEditThreeLanguageDialog.setmEnStr(item.getName());
                        }
                        if (item.getNameZh() != null){
                            mEditThreeLanguageDialog.setmZhStr(item.getNameZh());
                        }
                        if (item.getNameKm() != null){
                            mEditThreeLanguageDialog.setmKmStr(item.getNameKm());
                        }
                    }
                    mEditThreeLanguageDialog.setDialogListener(new DialogListener.IDialogListener() {
                        @Override
                        public void Right(String reason) {
                            // The dialog result is split on commas into name, nameZh and nameKm in
                            // that order; missing trailing parts leave those fields unchanged,
                            // e.g. a result with two parts sets only the first two names.
                            String[] array = reason.split(",");
                            if (array.length ==0){
                                return;
                            }
                            item.setName(array[0]);
                            if (array.length > 1) {
                                item.setNameZh(array[1]);
                            }
                            if (array.length > 2) {
                                item.setNameKm(array[2]);
                            }
                            // Only the edited row is redrawn.
                            adapter.notifyItemChanged(position);
                            // Clears focus left on a view after the dialog closes.
                            if (getWindow().getCurrentFocus() != null){
                                getWindow().getCurrentFocus().clearFocus();
                            }
                        }
                    });
                    mEditThreeLanguageDialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
                    break;
            }
        });
    }

    /**
     * Click handler for the four bound views; the binding class routes their clicks here.
     */
    @OnClick({R.id.navigation_back_btn, R.id.txt_add_option,  R.id.txt_name, R.id.del_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.txt_add_option:
                // addOneSubList already updates the add button; the adapter still needs a refresh
                // to show the new row.
                addOneSubList();
                mPropertyAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_name:
                //三语名称
                EditThreeLanguageDialog mEditThreeLanguageDialog = new EditThreeLanguageDialog();
                GoodsModel.ProductProDetailRespDTOListBean item = mProductBean;
                if (item != null) {
                    if (item.getName() != null) {
                        mEditThreeLanguageDialog.setmEnStr(item.getName());
                    }
                    if (item.getNameZh() != null) {
                        mEditThreeLanguageDialog.setmZhStr(item.getNameZh());
                    }
                    if (item.getNameKm() != null) {
                        mEditThreeLanguageDialog.setmKmStr(item.getNameKm());
                    }
                }
                mEditThreeLanguageDialog.setmTitle(getResources().getString(R.string.name));
                mEditThreeLanguageDialog.setDialogListener(new DialogListener.IDialogListener() {
                    @Override
                    public void Right(String reason) {
                        // Same comma split as for options, applied to the property's own three
                        // names, after which the label shows the locale name.
                        String[] array = reason.split(",");
                        if (array.length > 0) {
                            mProductBean.setName(array[0]);
                        }
                        if (array.length > 1) {
                            mProductBean.setNameZh(array[1]);
                        }
                        if (array.length > 2) {
                            mProductBean.setNameKm(array[2]);
                        }

                        txt_name.setText(mProductBean.getLocaleName());
                    }
                });
                mEditThreeLanguageDialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
                break;

            case R.id.del_btn:
                //有id时按id删除
                if(!TextUtils.isEmpty(mProductBean.getId())){
                    MessageEvent.post("commodity_property_delete", mProductBean.getId());
                }else {//没有id时按编辑位置删除
                    MessageEvent.post("commodity_property_delete_by_edit_pos", editPosInCommodityProperty);
                }
                onBackPressed();
                break;
        }
    }

    /**
     * Appends an option with no name, which checkValidateInput rejects until it is named.
     */
    private void addOneSubList() {
        GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean bean = new GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean();
        dataList.add(bean);
        showOrDismissAddBtn();
    }

    /**
     * At 20 or more options the add button is hidden; deleting one brings it back.
     */
    private void showOrDismissAddBtn() {
        if (dataList.size() >= 20) {
            txt_add_option.setVisibility(View.GONE);
        } else {
            txt_add_option.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects every failure into result instead of returning at the first one, so one save can
     * show several toasts; it also has side effects, resetting the unused count and defaulting
     * blank prices.
     */
    private boolean checkValidateInput(boolean isToast) {
        boolean result = true;
        if (mProductBean.getName() != null && !mProductBean.getName().isEmpty()) {
            result = true;
        } else {
            if (isToast) {
                ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, getResources().getString(R.string.commdity_add_error_name_pro));
            }
            result = false;
        }
        // Empty count strings count as 0, which fails the non-zero checks below.
        double mandatoryData =  TextUtils.isEmpty(mProductBean.getRequiredSelection()) ? 0 : Double.parseDouble(mProductBean.getRequiredSelection());
        double optionalSelectData = TextUtils.isEmpty(mProductBean.getMaxSelection()) ? 0 : Double.parseDouble(mProductBean.getMaxSelection());
        // Required mode needs a non-zero required count no larger than the option count, e.g. 3
        // required with 2 options fails; max selection is reset to "0" whether or not that check
        // passes.
        if (mProductBean.getRequired().equals(REQUIRED_TRUE)) {
            if (mandatoryData != 0) {
                if(dataList != null && mandatoryData > dataList.size()){
                    if (isToast) {
                        ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, getString(R.string.madatory_reqired_must_less_or_equal_property_options));
                    }
                    result = false;
                }
                mProductBean.setMaxSelection("0");
            } else {
                if (isToast) {
                    ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, "Please input option quality");
                }
                result = false;
            }
        } else {
            // Optional mode needs a non-zero maximum no larger than the option count, e.g. a
            // maximum of 2 with 2 options passes; required selection is then set to "1".
            if (optionalSelectData != 0) {
                if(dataList != null && optionalSelectData > dataList.size()){
                    if (isToast) {
                        ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, getString(R.string.optional_select_up_must_less_or_equal_property_options));
                    }
                    result = false;
                }
                mProductBean.setRequiredSelection("1");
            } else {
                if (isToast) {
                    ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, "Please input option quality");
                }
                result = false;
            }
        }
        // Each option must have a name, and the loop stops at the first one without a name; a
        // named option with no price gets 0.00, and a price above 100.00 fails, so 100 passes and
        // 120 fails.
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getName() != null && !dataList.get(i).getName().isEmpty()) {
                    if (dataList.get(i).getAdditionalPrice() == null){
                        MoneyBean moneyBean = OrderUtil.getMoneyBean("0.00");
                        dataList.get(i).setAdditionalPrice(moneyBean);
                    }else {
                        double additionPrice = Double.parseDouble(dataList.get(i).getAdditionalPrice().getAmount());
                        if (additionPrice > 100.00){//加钱 不能大于100
                            ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, String.format("%s$0.00~$100.00", getString(R.string.extra_price)));
                            result = false;
                        }
                    }
                } else {
                    if (isToast) {
                        ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, getResources().getString(R.string.commdity_add_error_name_pro_select));
                    }
                    result = false;
                    break;
                }
            }
        } else {
            if (isToast) {
                ToastUtils.showCenterToast(CommodityAddPropertyActivity.this, getResources().getString(R.string.commdity_add_error_name_pro_select));
            }
            result = false;
        }
        // On failure the list is redrawn so the rows match the data, including any prices just
        // defaulted to 0.00.
        if (!result){
            mPropertyAdapter.notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Binds the mandatory and optional buttons and their count fields to item. For a non-null item
     * exactly one mode starts selected, and later clicks and typing write straight into item with
     * no separate apply step.
     */
    private void handleOptionSelect(GoodsModel.ProductProDetailRespDTOListBean item) {
        final Button radio_mandatory = (Button) findViewById(R.id.radio_mandatory);
        final Button radio_optional_select = (Button) findViewById(R.id.radio_optional_select);
        final EditText edt_mandatory = (EditText) findViewById(R.id.edt_mandatory);
        final EditText edt_optional_select = (EditText) findViewById(R.id.edt_optional_select);
        if (item == null) {
            radio_mandatory.setSelected(false);
            radio_optional_select.setSelected(false);
            edt_optional_select.setText(null);
            edt_mandatory.setText(null);
        }else{
            // Any required value other than "true", including null, is normalised to "false" in
            // the else branch, and the unused count is zeroed for whichever mode is active.
            if(REQUIRED_TRUE.equals(item.getRequired())){
                edt_mandatory.setText(item.getRequiredSelection());
                item.setRequired(REQUIRED_TRUE);
                item.setRequiredSelection(item.getRequiredSelection());
                item.setMaxSelection("0");
                radio_mandatory.setSelected(true);
            }else {
                item.setRequired(REQUIRED_FALSE);
                radio_optional_select.setSelected(true);
                edt_optional_select.setText(item.getMaxSelection());
                item.setRequiredSelection("0");
                item.setMaxSelection(item.getMaxSelection());
            }
        }
        // Only the selected mode's count field is visible; INVISIBLE keeps its layout space, so
        // the row does not shift when switching.
        edt_mandatory.setVisibility(radio_mandatory.isSelected() ? View.VISIBLE: View.INVISIBLE);
        edt_optional_select.setVisibility(radio_optional_select.isSelected() ? View.VISIBLE: View.INVISIBLE);
        // handleMandatory flips the pair first, then the required flag follows the mandatory
        // button's new state, so tapping an already selected mandatory button switches to
        // optional.
        radio_mandatory.setOnClickListener(view -> {
            handleMandatory(view, radio_optional_select, edt_mandatory, edt_optional_select);
            if (item != null) {
                item.setRequired(view.isSelected() ? REQUIRED_TRUE : REQUIRED_FALSE);
            }
        });
        radio_optional_select.setOnClickListener(view -> {
            handleOptional(view, radio_mandatory, edt_mandatory, edt_optional_select);
            if (item != null) {
                item.setRequired(view.isSelected() ? REQUIRED_FALSE : REQUIRED_TRUE);
            }
        });

        // Empty text is ignored, so clearing a field keeps the previous count in item; typing in
        // either field also forces the required flag to that field's mode.
        CustomTextWatcher mandatoryWatcher = new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String newText) {
                if(!TextUtils.isEmpty(newText)){
                    if(item != null){
                        item.setRequiredSelection(newText);
                        item.setRequired(REQUIRED_TRUE);
                    }
                }
            }
        });
        CustomTextWatcher optionalWatcher = new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String newText) {
                if(!TextUtils.isEmpty(newText)){
                    if(item != null){
                        item.setMaxSelection(newText);
                        item.setRequired(REQUIRED_FALSE);
                    }
                }
            }
        });
        // Watchers are added after the fields were filled above, so that initial setText does not
        // run them.
        edt_mandatory.addTextChangedListener(mandatoryWatcher);
        edt_optional_select.addTextChangedListener(optionalWatcher);
    }

    /**
     * Toggles the pair so the two buttons always end up opposite, e.g. tapping an already selected
     * optional button selects mandatory and shows its field.
     */
    private void handleOptional(View view, Button radio_mandatory, EditText edt_mandatory, EditText edt_optional_select) {
        if (view.isSelected()) {
            view.setSelected(false);
            radio_mandatory.setSelected(true);
            edt_mandatory.setVisibility(View.VISIBLE);
            edt_optional_select.setVisibility(View.INVISIBLE);
        } else {
            view.setSelected(true);
            radio_mandatory.setSelected(false);
            edt_mandatory.setVisibility(View.INVISIBLE);
            edt_optional_select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of handleOptional for the mandatory button, again leaving the two buttons in opposite
     * states.
     */
    private void handleMandatory(View view, Button radio_optional_select, EditText edt_mandatory, EditText edt_optional_select) {
        if (view.isSelected()) {
            view.setSelected(false);
            edt_mandatory.setVisibility(View.INVISIBLE);
            edt_optional_select.setVisibility(View.VISIBLE);
            radio_optional_select.setSelected(true);
        } else {
            view.setSelected(true);
            edt_mandatory.setVisibility(View.VISIBLE);
            edt_optional_select.setVisibility(View.INVISIBLE);
            radio_optional_select.setSelected(false);
        }
    }
}
