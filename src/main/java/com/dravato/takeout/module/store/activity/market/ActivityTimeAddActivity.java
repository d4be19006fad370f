/*
 * Edits a list of daily promotion time ranges (ActivityTime rows with HH:mm start and end) and
 * returns the list to the caller. The list comes in as the Serializable extra "timeList". A
 * RecyclerView shows it, and its row buttons add rows, delete rows or open a TimeDialog for one
 * row's start or end. The chosen time is written straight into the shared ActivityTime object.
 * Confirm checks every row in order and returns the same list under "timeList" with RESULT_OK.
 */
package com.dravato.takeout.module.store.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.module.store.adapter.ActivityTimeAdapter;
import com.dravato.takeout.module.store.bean.ActivityTime;
import com.dravato.takeout.module.store.view.TimeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动时间选择页面
 */
public class ActivityTimeAddActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter is built on this same list object, so add, remove and edits here become visible
     * after a notify call.
     */
    private List<ActivityTime> mData;
    private ActivityTimeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_time_add);
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.promotion_time));
        mData = (List<ActivityTime>) getIntent().getSerializableExtra("timeList");
        // A missing or empty list is replaced by one blank row, so the screen always opens with at
        // least one row to fill in.
        if (mData == null || mData.isEmpty()) {
            mData = new ArrayList<>();
            mData.add(new ActivityTime());
        }
        initView();
    }

    private void initView() {
        mAdapter = new ActivityTimeAdapter(mData);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add:
                        // A new blank row is appended at the end, whichever row's add button was
                        // pressed.
                        mData.add(new ActivityTime());
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_delete:
                        // The row at the adapter position is removed. Deleting every row leaves an
                        // empty list, which confirm then passes through unchanged, because the
                        // loop has no rows to check.
                        mData.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_start_time:
                        // Flag 0 selects the start time and 1 the end time. showSelectTimeDialog
                        // writes into this row object rather than into a copy.
                        showSelectTimeDialog(mData.get(position), 0);
                        break;
                    case R.id.tv_end_time:
                        showSelectTimeDialog(mData.get(position), 1);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.navigation_back_btn, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.tv_confirm:
                // Validation stops at the first failing row and shows a single toast: a missing
                // start is reported before a missing end, and both before the order check.
                boolean isAllTimeExist = true;
                for (int i = 0; i < mData.size(); i++) {
                    ActivityTime timeBean = mData.get(i);
                    if (TextUtils.isEmpty(timeBean.getStartTime())) {
                        isAllTimeExist = false;
                        ToastUtils.showCenterToast(mContext.getString(R.string.activity_management_store_store_add_empty_start_time));
                        break;
                    } else if (TextUtils.isEmpty(timeBean.getEndTime())) {
                        isAllTimeExist = false;
                        ToastUtils.showCenterToast(mContext.getString(R.string.activity_management_store_store_add_empty_end_time));
                        break;
                    } else {
                        // Both times are parsed with the same HH:mm pattern, so only the time of
                        // day is compared. For example, 22:00 to 08:00 is rejected because start >
                        // end. Equal times pass.
                        long start = Long.parseLong(DateUtils.date2TimeStamp(timeBean.getStartTime(), "HH:mm"));
                        long end = Long.parseLong(DateUtils.date2TimeStamp(timeBean.getEndTime(), "HH:mm"));
                        if (start > end) {
                            isAllTimeExist = false;
                            ToastUtils.showCenterToast(mContext.getString(R.string.end_time_must_be_later_than_start_time));
                            break;
                        }
                    }
                }
                if (!isAllTimeExist) {
                    return;
                }
                Intent intent = new Intent();
                // The same edited list is returned under the key it was read from, so the caller
                // can send it back in on the next visit.
                intent.putExtra("timeList", (Serializable) mData);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * A null row is ignored, and flag chooses the field: 0 for start, any other value for end.
     */
    private void showSelectTimeDialog(ActivityTime activityTimeBean, int flag) {
        if (activityTimeBean == null) {
            return;
        }
        TimeDialog timeDialog = new TimeDialog();
        // When the chosen field already holds an "H:M" time, the dialog opens preset to that hour
        // and minute. Otherwise the dialog keeps its own default.
        String time = flag == 0 ? activityTimeBean.getStartTime() : activityTimeBean.getEndTime();
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            timeDialog.setDefalut(hour, minute);
        }
        timeDialog.setChooseDialogListener(new ChooseListener() {
            @Override
            public void Choose(String result) {
                ChooseListener.super.Choose(result);
                // Each part of the "hour:minute" result is zero-padded to two digits, so "9:5"
                // becomes "09:05". This matches the HH:mm pattern used on confirm and the preset
                // split above.
                String hour = result.split(":")[0];
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                String minute = result.split(":")[1];
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }
                if (flag == 0) {
                    activityTimeBean.setStartTime(hour + ":" + minute);
                } else {
                    activityTimeBean.setEndTime(hour + ":" + minute);
                }
                // A full refresh is used because only the row object was changed and its position
                // is not passed in here.
                mAdapter.notifyDataSetChanged();
            }
        });
        timeDialog.show(getSupportFragmentManager(), "TimeDialog");
    }
}
