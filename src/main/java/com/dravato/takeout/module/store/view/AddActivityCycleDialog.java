/*
 * Shows a popup of seven weekday toggles that edits the weekdays held in the given request object.
 * The constructor preselects toggles from reqDTO's current weekdays, and each tap flips one
 * toggle. On confirm, the selected positions become the strings "1" to "7" stored back into
 * reqDTO. A comma-joined label of the matching day names then goes to the listener, and the popup
 * closes.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.databinding.DialogAddActivityCycleBinding;
import com.dravato.takeout.module.store.bean.CreateProductPromotionReqDTO;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddActivityCycleDialog extends BasePopupWindow {

    /**
     * Day toggles in Monday-to-Sunday order, where index i stands for weekday string i + 1; until
     * confirm, each view's selected state is the only record of the choice.
     */
    private List<View> viewList;

    public AddActivityCycleDialog(Context context, CreateProductPromotionReqDTO reqDTO, OnAddActivityCycleListener listener) {
        super(context);
        DialogAddActivityCycleBinding binding = DialogAddActivityCycleBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setBackgroundColor(Color.TRANSPARENT);
        // Taps on binding.view and on cancel close the popup without touching reqDTO.
        binding.view.setOnClickListener(v -> dismiss());
        // A no-op listener on the content container makes taps there do nothing, so only
        // binding.view and cancel dismiss.
        binding.linearLayoutCompat.setOnClickListener(v -> {});
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            List<String> listWeek = new ArrayList<>();
            StringBuffer s = new StringBuffer();
            // Walks the toggles in order, so both list and label come out Monday first; e.g. with
            // Monday and Wednesday selected the list is ["1", "3"] and the label holds the
            // public_mon then public_wed strings, each followed by a comma.
            for (int i = 0; i < viewList.size(); i++) {
                if (viewList.get(i).isSelected()){
                    listWeek.add(i + 1 + "");
                    switch (i){
                        case 0 :
                            s.append(context.getString(R.string.public_mon) + ",");
                            break;
                        case 1 :
                            s.append(context.getString(R.string.public_tue) + ",");
                            break;
                        case 2 :
                            s.append(context.getString(R.string.public_wed) + ",");
                            break;
                        case 3 :
                            s.append(context.getString(R.string.public_thu) + ",");
                            break;
                        case 4 :
                            s.append(context.getString(R.string.public_fri) + ",");
                            break;
                        case 5 :
                            s.append(context.getString(R.string.public_sat) + ",");
                            break;
                        case 6 :
                            s.append(context.getString(R.string.public_sun) + ",");
                            break;
                    }
                }
            }
            // The list is stored before the empty check, so confirming with nothing selected
            // leaves reqDTO holding an empty list while the toast asks for a choice.
            reqDTO.setWeekdays(listWeek);
            if (reqDTO.getWeekdays().isEmpty()){
                ToastUtils.showCenterToast(context.getString(R.string.public_input_hine_choose));
                return;
            }
            // Removes the comma after the last day, so names end up separated by single commas.
            if (s.length() > 0){
                s.deleteCharAt(s.length()-1);
            }
            if (null != listener){
                listener.onAddActivityCycle(s.toString());
            }
            dismiss();
        });

        viewList = new ArrayList<>();
        viewList.add(binding.ll01);
        viewList.add(binding.ll02);
        viewList.add(binding.ll03);
        viewList.add(binding.ll04);
        viewList.add(binding.ll05);
        viewList.add(binding.ll06);
        viewList.add(binding.ll07);

        // Restores an earlier choice: any toggle whose weekday string is already in reqDTO starts
        // selected, and a null list leaves all unselected.
        for (int i = 0; i < viewList.size(); i++) {
            View weekView = viewList.get(i);
            if (null != reqDTO.getWeekdays() && reqDTO.getWeekdays().contains("" + (i + 1))){
                weekView.setSelected(true);
            }
            viewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = weekView.isSelected();
                    weekView.setSelected(!selected);
                }
            });
        }

    }

    /**
     * Gets only the display label; callers read the weekday numbers from reqDTO.
     */
    public interface OnAddActivityCycleListener {
        void onAddActivityCycle(String activityCycle);
    }

}
