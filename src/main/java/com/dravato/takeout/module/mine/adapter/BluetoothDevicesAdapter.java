/*
 * Binds each BluetoothDevice in the supplied list to a layout_bluetooth_device_item row, filling
 * in its address and its name, with a fixed placeholder label when the device reports no name.
 */
package com.dravato.takeout.module.mine.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dravato.takeout.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BluetoothDevicesAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

   private List<BluetoothDevice> data;
   public BluetoothDevicesAdapter(List<BluetoothDevice> data) {
        super(R.layout.layout_bluetooth_device_item,data);
        this.data =data;
     }


    @Override
    protected void convert(BaseViewHolder viewHolder, BluetoothDevice bluetoothDevice) {

        // Null entries are skipped, so the row keeps whatever text its holder was last bound with.
        if (null != bluetoothDevice) {
            int boundState = bluetoothDevice.getBondState();
            String address = bluetoothDevice.getAddress();
            String name = bluetoothDevice.getName();
            viewHolder.setText(R.id.tv_address, address);
            // TextUtils.isEmpty treats a null name and an empty name alike, so both fall through
            // to the placeholder label.
            if (!TextUtils.isEmpty(name)) {
                viewHolder.setText(R.id.tv_name,name);
            } else {
                viewHolder.setText(R.id.tv_name, "unknow_device");
            }

        }
    }

}
