/*
 * Shows one message's title, formatted send time and content, from values that startActivity packs
 * into Intent extras. onCreate picks one of two layouts depending on whether a bizNo extra is
 * present, binds the views, then initData reads the extras back. The content is coloured around
 * the bizNo, turned into a tappable link for message code PM_TW_001, or shown as it is. A second
 * line offers a suspension or holiday setup shortcut, but only while the message's end time is
 * still in the future.
 */
package com.dravato.takeout.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LanguageChangeUtil;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.StringDesignUtil.LanguageString;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.store.activity.DeliveryInformationActivity;
import com.dravato.takeout.module.store.activity.HolidayPlanActivity;
import com.dravato.takeout.module.store.activity.SuspensionPlanActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineMessageDetailActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_other)
    TextView txt_other;

    /**
     * orderNo and messageNo are put only when non-null, so a null orderNo is what later makes
     * onCreate choose the plain layout. linkAddress and endTime are always put, even when null.
     */
    public static void startActivity(Activity activity, String title, String time, String content,String orderNo,String messageNo,String linkAddress,String endTime) {
        Intent intent = new Intent(activity, MineMessageDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        if (orderNo!=null){
            intent.putExtra("bizNo",orderNo);
        }
        if(messageNo!=null){
            intent.putExtra("messageNo",messageNo);
        }
        intent.putExtra("linkAddress",linkAddress);
        intent.putExtra("endTime",endTime);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain every view the binding class looks up, because ButterKnife's
        // required lookups throw when an id is missing.
        if(getIntent().hasExtra("bizNo")){
            setContentView(R.layout.mine_mess_detail2_activity);
        }else{
            setContentView(R.layout.mine_mess_detail_activity);
        }
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.message_details));
        initData();
    }

    private void initData() {
        String bizNo = getIntent().getStringExtra("bizNo");
        String messageNo = getIntent().getStringExtra("messageNo");
        String linkAddress = getIntent().getStringExtra("linkAddress");
        String endTime = getIntent().getStringExtra("endTime");
        // With no endTime this stays 0, so both currentTimeMillis() < endmsTime tests fail and
        // txt_other keeps its layout state. A non-empty value must be a number of epoch
        // milliseconds, or Long.parseLong throws NumberFormatException.
        long endmsTime = 0;
        if(!TextUtils.isEmpty(endTime)){
            endmsTime = Long.parseLong(endTime);
        }

        String content = LanguageChangeUtil.changeString(getIntent().getStringExtra("content"));
        if(bizNo!=null){
            // A bizNo takes priority over the message code, so a PM_TW_001 message that carries a
            // bizNo gets the coloured bizNo, not the link.
            txt_content.setText(StringDesignUtil.getSpanned(content,bizNo,"#4877F4"));
        }else if("PM_TW_001".equals(messageNo)){
            // The full sentence and the clickable phrase each come in three language variants.
            // Tapping the phrase opens DeliveryInformationActivity with a null argument.
            LanguageString languageString = new LanguageString(content+",查看紧急范围", content+",Check urgency area",
                    content+",ពិនិត្យតំបន់បន្ទាន់");
            LanguageString language = new LanguageString("紧急范围", "urgency area", "តំបន់បន្ទាន់");
            StringDesignUtil.setClickableSpan(txt_content, languageString, language
                    , Color.parseColor("#F7505E"), () -> DeliveryInformationActivity.startActivity(mContext, null));
        }else{
            txt_content.setText(content);
        }
        txt_title.setText(LanguageChangeUtil.changeString(getIntent().getStringExtra("title")));
        // The time extra must be a numeric millisecond string, or Long.valueOf throws. The pattern
        // gives a two-digit day and month, a four-digit year and a 24-hour clock, in the device's
        // default time zone.
        txt_time.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(Long.valueOf(getIntent().getStringExtra("time")))));
        // Each branch needs both its exact link string and a future end time. If neither matches,
        // txt_other is not touched.
        if ("Takeaway://suspensionPlan".equals(linkAddress)&&System.currentTimeMillis()<endmsTime) {
            txt_other.setVisibility(View.VISIBLE);
            String string = getString(R.string.message_detail_suspension_tip);
            String button = getString(R.string.suspension_business_setup);
            // getString already returns the localized text, so the same string fills all three
            // language slots.
            LanguageString languageString = new LanguageString(string, string, string);
            LanguageString language = new LanguageString(button, button, button);
            StringDesignUtil.setClickableSpan(txt_other, languageString, language
                    , Color.parseColor("#F7505E"), true, true, () -> SuspensionPlanActivity.startActivity(this, true));
        } else if ("Takeaway://holidayPlan".equals(linkAddress) && System.currentTimeMillis() < endmsTime) {
            txt_other.setVisibility(View.VISIBLE);
            String string = getString(R.string.message_detail_holiday_tip);
            String button = getString(R.string.holiday_accept_setup);
            LanguageString languageString = new LanguageString(string, string, string);
            LanguageString language = new LanguageString(button, button, button);
            // Unlike the suspension branch, this callback passes the message's own messageNo to
            // HolidayPlanActivity.
            StringDesignUtil.setClickableSpan(txt_other, languageString, language
                    , Color.parseColor("#F7505E"), true, true, () -> HolidayPlanActivity.startActivity(this,messageNo));
        }
    }

    /**
     * Bound to the back button by the generated binding class, which forwards its debounced clicks
     * here.
     */
    @OnClick(R.id.navigation_back_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_btn) {
            finish();
        }
    }
}
