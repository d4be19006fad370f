/*
 * Lists previously connected printers by name. The row whose address equals PrintUtil's current
 * MAC address is labelled as connected, but only while PrintUtil also reports a live printer
 * connection.
 */
package com.dravato.takeout.module.mine.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.mine.activity.PrinterSettingActivity;
import com.dravato.takeout.module.printer.PrintUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class PreviousBluetoothDevicesAdapter extends BaseQuickAdapter<PrinterSettingActivity.DeviceModel, BaseViewHolder> {

   private List<PrinterSettingActivity.DeviceModel> data;
   public PreviousBluetoothDevicesAdapter(List<PrinterSettingActivity.DeviceModel> data) {
        super(R.layout.layout_preivous_connected_bluetooth_device_item,data);
        this.data =data;
     }


    @Override
    protected void convert(BaseViewHolder viewHolder, PrinterSettingActivity.DeviceModel item) {

        if (null != item) {
            viewHolder.setText(R.id.printer_tv_name, item.getDeviceName());
            // Objects.equals tolerates a null address on either side; both checks must pass, so a
            // matching address with a dropped link shows no status.
            if (Objects.equals(item.getDeviceAddress(), PrintUtil.getDeviceMacAddress()) && PrintUtil.isPrinterConnected()) {
                viewHolder.setText(R.id.tv_printer_status, getContext().getString(R.string.printer_connected));
            } else {
                // Passing null clears any status text a recycled holder still shows.
                viewHolder.setText(R.id.tv_printer_status, null);
            }
        }
    }

}
