/*
 * Reads the device's housing keys over the same serial channel as SysManage. Each call sends a
 * command constant, waits up to 6000 ms for PosAPI.backbufferDatas to fill, and returns the status
 * parsed from it. On status 0, waitToClick also copies key codes from the reply's variable data
 * into the caller's array.
 */
package com.jl.sdk;

import android.serialport.api.BytesUtil;
import android.serialport.api.CmdUtil;
import android.serialport.api.SerialCmds;
import android.util.Log;

public class TouchKey {

	// 公共单例对象
	public static TouchKey touchkeyinstance;
	/**
	 * Last parsed status, overwritten by each call on the shared instance.
	 */
	private int returncodeint;

	/*
	 * 构造函数区
	 */
	private TouchKey() {
		// Publishes the instance, then makes sure PosAPI exists and the serial channel is set up
		// before any command is sent.
		touchkeyinstance = this;

		PosAPI.posAPIinstance = PosAPI.getInstance();
		CmdUtil.initSerial();
	}

	/*
	 * 开放方法区
	 */
	public static synchronized TouchKey getInstance() {
		if (touchkeyinstance == null) {
			touchkeyinstance = new TouchKey();
		}
		return touchkeyinstance;
	}

	/*
	 * 私有的内部使用方法
	 */

	/**
	 * 主要是将业务功能方法剥离出来的公共内部程序，方便后续的修改和调试
	 * <p>
	 * <p>
	 * <p>
	 * <p>
	 * 方法内是用来将指令和数据发送出去，然后，接受对应的串口返回数据，然后，进行组包，提取出数据体，返回给上级接口
	 * </p>
	 * 然后再被第一级做提取，解析
	 * </p>
	 * </p>
	 *
	 * @param oper_cmd 发送的指令
	 * @param AIdatas  发送的数据
	 * @param datas_add          长度1，-2长度2,-4长度4,-1就不加入
	 * @return 长度一个int数, 返回的是三十二位的打包起来的错误号
	 */
	private int getretfromserial(int oper_cmd, byte[] AIdatas, byte[] datas_add) {

		// 设置接收前清空接受返回数据
		PosAPI.backbufferDatas = null;

		// 将读取指令送到指定通道
		CmdUtil.doWriteCmd(oper_cmd, AIdatas, datas_add);

		// 启动返回数据接受线程
		CmdUtil.doReadData();


		// 8、开辟循环等待至数据返回.
		long starttime = System.currentTimeMillis();
		boolean issuccess = true;
		// Busy-polls until the reply buffer fills or 6000 ms pass; a timeout leaves it null for
		// returnBackCodeInt.
		while (PosAPI.backbufferDatas == null && issuccess) {
			if (System.currentTimeMillis() - starttime >6000) {
				issuccess = false;
			}
		}
		if (PosAPI.Debug) {
			Log.e("",
					"getretfromserial 返回的完整报文 :"
							+ ((PosAPI.backbufferDatas == null) ? "" : BytesUtil.Bytes2HexString(PosAPI.backbufferDatas)));
		}

		// 然后对接收到的数据进行解析
		returncodeint = CmdUtil.returnBackCodeInt(PosAPI.backbufferDatas);

		if (PosAPI.Debug) {
			Log.e("getretfromserial 测试", "returncodeint =" + returncodeint);
		}

		CmdUtil.closeRun();

		return returncodeint;
	}

	public int hasKey() {

		final int oper_cmd = 1;
		return getretfromserial(oper_cmd, SerialCmds.KEY_A201, null);
	}

	public int emptyKeyBuffer() {

		final int oper_cmd = 1;
		return getretfromserial(oper_cmd, SerialCmds.KEY_A202, null);
	}

	/**
	 * 等待壳体按键
	 *
	 * @param timeout_int 超时时间
	 * @return 是否成功 0x00 成功
	 */
	public int waitToClick(int timeout_int, byte[] keycodes) {

		// timeout_int goes to the device as four bytes, but the local wait still ends after 6000
		// ms, so with a longer device timeout the wait here stops first.
		byte[] data = BytesUtil.intToByte4(timeout_int);

		final int oper_cmd = 1;
		int waittoclick_int = getretfromserial(oper_cmd, SerialCmds.KEY_A203, data);
		if (waittoclick_int == 0) {


			// 然后取完整报文中的可变数据略过变动，重合的进行赋值获取闪回
			byte[] bDateChangedatas = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);

			// keycodes.length decides how many bytes are copied; a reply with less variable data
			// than that makes arraycopy throw.
			if (bDateChangedatas != null) {
				if (PosAPI.Debug) {
					Log.e("", "getretfromserial 返回的可变数据 :"
							+ ((bDateChangedatas == null) ? "" : BytesUtil.Bytes2HexString(bDateChangedatas)));
				}
				// 然后截取数据
				System.arraycopy(bDateChangedatas, 0, keycodes, 0, keycodes.length);
			}

		}
		return waittoclick_int;
	}

}
