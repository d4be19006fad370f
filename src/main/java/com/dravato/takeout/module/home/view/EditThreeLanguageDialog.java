/*
 * Shows a dialog with three text boxes that hold the same text in English, Chinese and Khmer,
 * prefilled from setters called before the dialog is shown. onActivityCreated applies the stored
 * title, texts, hint, colors, editable flag and optional length limits to the bound views; setters
 * called after that point do not change the open dialog. Confirm requires at least one non-empty
 * box, fills the empty boxes from a filled one, and passes the three values joined with commas to
 * the listener's Right. Cancel passes an empty string to Left.
 */
package com.dravato.takeout.module.home.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.base.DialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带取消、确认按钮的对话框fragment
 */
public class EditThreeLanguageDialog extends BaseDialogFragment {


    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.txt_hine)
    TextView txt_hine;
    @BindView(R.id.edit_zh)
    EditText edit_zh;
    @BindView(R.id.edit_en)
    EditText edit_en;
    @BindView(R.id.edit_km)
    EditText edit_km;
    @BindView(R.id.img_center_line)
    ImageView img_center_line;

    @BindView(R.id.txt_title)
    TextView txt_title;

    public String getmHintStr() {
        return mHintStr;
    }

    public void setmHintStr(String mHintStr) {
        this.mHintStr = mHintStr;
    }

    /**
     * A null title hides both the title and the hint line; a null text or hint leaves the layout's
     * value in the box.
     */
    String mTitle;
    String mZhStr;
    String mEnStr;
    String mKmStr;
    String mHintStr;
    /**
     * Chooses between the two hint and length-limit sets in specificationsNameEng, and only has an
     * effect after enableSpecificationsNameEng.
     */
    Boolean isLongTextMode = false;
    /**
     * False greys the three boxes and disables them, so the dialog becomes read-only.
     */
    boolean mIsEdit = true;
    private Boolean isEnableSpecificationsNameEng = false;

    public boolean ismIsEdit() {
        return mIsEdit;
    }

    public void setmIsEdit(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmEnStr() {
        return mEnStr;
    }

    public void setmEnStr(String mEnStr) {
        this.mEnStr = mEnStr;
    }

    public String getmZhStr() {
        return mZhStr;
    }

    public void setmZhStr(String mZhStr) {
        this.mZhStr = mZhStr;
    }

    public String getmKmStr() {
        return mKmStr;
    }

    public void setmKmStr(String mKmStr) {
        this.mKmStr = mKmStr;
    }

    public void setLongText(Boolean longText) {
        isLongTextMode = longText;
    }

    /**
     * Color resource ids applied in the order English, Chinese, Khmer. A shorter list colors only
     * the first boxes, and these colors override the read-only grey.
     */
    private List<Integer> mEditTextColors = new ArrayList<Integer>();

    public void setEditTextColors(List<Integer> editTextColors) {
        mEditTextColors = editTextColors;
    }

    public void enableSpecificationsNameEng() {
        isEnableSpecificationsNameEng = true;
    }

    /**
     * When set, the dialog keeps only the cancel button, restyled to fill the button row.
     */
    private boolean hideHintAndConfirmButton = false;

    public void setHideHintAndConfirmButton() {
        hideHintAndConfirmButton = true;
    }

    DialogListener.IDialogListener iDialogListener;

    /**
     * Replaces the hints and caps each box's length: 100 characters with the long-text flag set,
     * 2000 without it. This runs last in onActivityCreated, so these hints take precedence over
     * mHintStr.
     */
    private void specificationsNameEng() {
        if (!isEnableSpecificationsNameEng) {
            return;
        }

        if (isLongTextMode) {
            this.edit_en.setHint(getString(R.string.input_hint_eng_specifications_name));
            this.edit_en.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            this.edit_zh.setHint(getString(R.string.input_hint_zh_specifications_name));
            this.edit_zh.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            this.edit_km.setHint(getString(R.string.input_hint_kh_specifications_name));
            this.edit_km.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        } else {
            this.edit_en.setHint(getString(R.string.input_hint_eng_description));
            this.edit_en.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
            this.edit_zh.setHint(getString(R.string.input_hint_zh_description));
            this.edit_zh.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
            this.edit_km.setHint(getString(R.string.input_hint_kh_description));
            this.edit_km.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.edit_three_language_dialog, container);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireContext and getResources below need an attached fragment, so nothing is applied
        // without a context.
        if (getContext() == null) {
            return;
        }
        if (mTitle == null) {
            txt_hine.setVisibility(View.GONE);
            txt_title.setVisibility(View.GONE);
        } else {
            txt_title.setText(mTitle);
        }

        if (hideHintAndConfirmButton) {
            txt_hine.setVisibility(View.GONE);
            btn_sure.setVisibility(View.GONE);
            img_center_line.setVisibility(View.GONE);
            btn_cancle.setBackground(getResources().getDrawable(R.drawable.view_radio_phone_left_all_bg));
        }

        if (mEnStr != null) {
            edit_en.setText(mEnStr);
        }

        if (mZhStr != null) {
            edit_zh.setText(mZhStr);
        }

        if (mKmStr != null) {
            edit_km.setText(mKmStr);
        }

        if (mHintStr != null) {
            edit_en.setHint(mHintStr);
            edit_zh.setHint(mHintStr);
            edit_km.setHint(mHintStr);
        }
        if (!mIsEdit) {
            edit_en.setTextColor(requireContext().getResources().getColor(R.color.text_color_666));
            edit_zh.setTextColor(requireContext().getResources().getColor(R.color.text_color_666));
            edit_km.setTextColor(requireContext().getResources().getColor(R.color.text_color_666));
        }
        // Runs after the read-only grey, so custom colors take priority.
        if (!mEditTextColors.isEmpty()) {
            int size = mEditTextColors.size();
            //英文字体颜色
            edit_en.setTextColor(requireContext().getResources().getColor(mEditTextColors.get(0)));
            //中文字体颜色
            if (mEditTextColors.size() > 1) {
                edit_zh.setTextColor(requireContext().getResources().getColor(mEditTextColors.get(1)));
            }
            //高棉文字体颜色
            if (mEditTextColors.size() > 2) {
                edit_km.setTextColor(requireContext().getResources().getColor(mEditTextColors.get(2)));
            }
        }
        edit_en.setEnabled(mIsEdit);
        edit_zh.setEnabled(mIsEdit);
        edit_km.setEnabled(mIsEdit);

        specificationsNameEng();
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancle) {
            dismissDialog();
            if (iDialogListener != null) {
                iDialogListener.Left("");
            }
        } else if (id == R.id.btn_sure) {

            // At least one box must contain text; otherwise a toast asks for one language and the
            // dialog stays open. The text is not trimmed here, so spaces count as input.
            if (edit_en.getText().length() == 0 && edit_zh.getText().length() == 0 && edit_km.getText().length() == 0) {
                ToastUtils.showCenterToast(getContext(), getString(R.string.public_input_onelanguage));
                return;
            }
            dismissDialog();
            // The fallback is the first non-empty box in the order English, Khmer, Chinese, and it
            // fills every empty box. Example: English empty, Chinese "A" and Khmer "B" give the
            // fallback "B" and the result "B,A,B".
            String fallbackText;
            if (iDialogListener != null) {
                if (edit_en.getText().length() != 0) {
                    fallbackText = edit_en.getText().toString();
                } else {
                    if (edit_km.getText().length() != 0) {
                        fallbackText = edit_km.getText().toString();
                    } else {
                        fallbackText = edit_zh.getText().toString();
                    }
                }
                String enString = edit_en.getText().length() == 0 ? fallbackText : edit_en.getText().toString();
                String kmString = edit_km.getText().length() == 0 ? fallbackText : edit_km.getText().toString();
                String zhString = edit_zh.getText().length() == 0 ? fallbackText : edit_zh.getText().toString();

                // The joined string is ordered English, Chinese, Khmer, which differs from the
                // fallback search order.
                iDialogListener.Right(enString + "," + zhString + "," + kmString);
            }

        }
    }

    public void setDialogListener(DialogListener.IDialogListener dialogListener) {
        this.iDialogListener = dialogListener;
    }

    //设置窗口宽度
    @Override
    public double getWindowWidthRatio() {
        return 0.9;
    }


}
