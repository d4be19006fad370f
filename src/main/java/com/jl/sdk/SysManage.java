/*
 * Drives a secondary controller over a serial link. Each public call packs its arguments into
 * bytes and sends them with a command constant. It then waits for the shared reply buffer
 * PosAPI.backbufferDatas to fill and reads a status code or payload from it. The three private
 * senders differ in the read routine they start and how long they wait: 6000 ms for the first two
 * and 100 ms for the raw-frame sender. Kernel download chains updatekernelstart, initUpdateFile,
 * readDataFromSD, setData, updatekerneling and updatekernelend, which share the file stream,
 * counters and volatile loop flags. Callers must read the reply buffer right after a send, since
 * the next send clears it.
 */
package com.jl.sdk;

import android.os.Environment;
import android.serialport.api.BytesUtil;
import android.serialport.api.CmdUtil;
import android.serialport.api.LrcUtil;
import android.serialport.api.SerialCmds;
import android.util.Log;

import com.mediatek.engineermode.io.EmGpioAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SysManage {

	// 公共单例对象
	public static SysManage sysmanageinstance;
	/**
	 * Status code from the most recent send, shared by every call on the single instance, so calls
	 * from different threads overwrite each other's value.
	 */
	private int returncodeint;


	/*
	 * 构造函数区
	 */
	private SysManage() {
		// The instance is published before the serial set-up below, so the static field is already
		// non-null while PosAPI and the serial channel are being initialised.
		sysmanageinstance = this;

		// Makes sure the PosAPI singleton exists before the channel is opened, because every
		// sender reads PosAPI.backbufferDatas and PosAPI.Debug.
		PosAPI.posAPIinstance = PosAPI.getInstance();
		CmdUtil.initSerial();

	}

	/*
	 * 开放方法区
	 */
	public static synchronized SysManage getInstance() {
		// Creates lazily under the class lock, so only the first call opens the serial channel and
		// later calls get the same object.
		if (sysmanageinstance == null) {
			sysmanageinstance = new SysManage();
		}
		return sysmanageinstance;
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
	 * @param oper_cmd           发送的指令
	 * @param AIdatas            发送的数据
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
		// Polls without sleeping until a reply lands in the shared buffer or 6000 ms pass; on
		// timeout the buffer stays null, and that null is what returnBackCodeInt receives.
		boolean issuccess = true;
		while (PosAPI.backbufferDatas == null && issuccess) {
			if (System.currentTimeMillis() - starttime > 6000) {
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

		// Runs after parsing; the reply stays in PosAPI.backbufferDatas for the caller and is
		// cleared only at the start of the next send.
		CmdUtil.closeRun();

		return returncodeint;
	}

	/**
	 * Same send, wait and parse cycle as getretfromserial but starts the reader with doReadData2;
	 * updateBoot and updateKernel, which send a whole image in one frame, go through here.
	 */
	private int getretfromserial2(int oper_cmd,byte[] AIdatas, byte[] datas_add ) {
		// 设置接收前清空接受返回数据
		PosAPI.backbufferDatas = null;

		// 将读取指令送到指定通道
		CmdUtil.doWriteCmd(oper_cmd, AIdatas, datas_add);

		// 启动返回数据接受线程
		CmdUtil.doReadData2();

		// 8、开辟循环等待至数据返回.
		long starttime = System.currentTimeMillis();
		boolean issuccess = true;
		while (PosAPI.backbufferDatas == null && issuccess) {
			if (System.currentTimeMillis() - starttime > 6000) {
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
			Log.e("getretfromserial 测试", "hasPosAttack =" + returncodeint);
		}

		CmdUtil.closeRun();

		return returncodeint;
	}


	/**
	 * Sends an already framed array with doWriteCmd1 and waits only 100 ms; the result is -1 when
	 * nothing arrived and 0 otherwise, with no status parsing, so callers inspect
	 * PosAPI.backbufferDatas themselves.
	 */
	private int getretfromserial3(byte[] data) {
		// 设置接收前清空接受返回数据
		PosAPI.backbufferDatas = null;

		// 将读取指令送到指定通道
		CmdUtil.doWriteCmd1(data);

		// 启动返回数据接受线程
		CmdUtil.doReadData4();

		// 8、开辟循环等待至数据返回.
		long starttime = System.currentTimeMillis();
		boolean issuccess = true;
		while (PosAPI.backbufferDatas == null && issuccess) {
			if (System.currentTimeMillis() - starttime > 100) {
				issuccess = false;
			}
		}
		if (PosAPI.Debug) {
			Log.e("",
					"返回的完整报文 :"
							+ ((PosAPI.backbufferDatas == null) ? "" : BytesUtil.Bytes2HexString(PosAPI.backbufferDatas)));
		}

		// 然后对接收到的数据进行解析
		returncodeint = PosAPI.backbufferDatas == null ? -1 : 0;

		if (PosAPI.Debug) {
			Log.e("", "returncodeint =" + returncodeint);
		}

		CmdUtil.closeRun();

		return returncodeint;
	}

	/*
	 * 开放方法区
	 */
	/**
	 * 本方法实现对于声音开头的控制
	 *
	 * @param buzzerduration_int 大于零，为鸣动时间，小于零，为音频指示灯亮灭
	 * @return 是否成功 0x00 成功 0x01 失败形式-1,-1  对应返回- 不定义   其他
	 */
	public int sysBuzzerControl(int buzzerduration_int) {

		// 将int类型转为byte【】
		byte[] data = BytesUtil.intToByte4(buzzerduration_int);

		final int oper_cmd = 1;
		// The command constant goes in the AIdatas slot and the four-byte duration in datas_add,
		// the layout every public method here uses.
		return getretfromserial(oper_cmd, SerialCmds.A1_13_A101, data);
	}

	/**
	 * 读取系统时间
	 *
	 * @param systemdatas_bytess 长度六 其中分别是年占两位，月，日，时，分，秒
	 * @return 是否成功 0x00 成功 0x01 失败
	 */
	public int getSystemClock(byte[] systemdatas_bytess) {

		final int oper_cmd = 1;
		int gettime_int = getretfromserial(oper_cmd, SerialCmds.E1_2_A102, null);
		// The payload is read only on status 0; on any other code the caller's array is left
		// untouched.
		if (gettime_int == 0) {

			// 然后取完整报文中的可变数据略过变动，重合的进行赋值获取闪回
			byte[] bDateChangedatas = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);

			// Copies exactly systemdatas_bytess.length bytes from the variable data, so a six-byte
			// array receives the year pair plus month to second; a reply with less data than the
			// array makes arraycopy throw.
			if (bDateChangedatas != null) {
				if (PosAPI.Debug) {
					Log.e("", "getretfromserial 返回的可变数据 :"
							+ ((bDateChangedatas == null) ? "" : BytesUtil.Bytes2HexString(bDateChangedatas)));
				}
				// 然后截取数据
				System.arraycopy(bDateChangedatas, 0, systemdatas_bytess, 0, systemdatas_bytess.length);
			}
		}
		return gettime_int;
	}


	/**
	 * 设置系统时间 年占两位，月，日，时，分，秒
	 *
	 * @return 是否成功 0x00 成功 0x01 失败
	 */
	public int setSystemClock(int year, int month, int day, int hour,
							  int minute, int second) {

		// The year is the only two-byte field; month to second are cast to byte and keep only
		// their low eight bits, so any of them above 255 would wrap.
		byte[] year_s = BytesUtil.intToBytes2(1, year);
		byte[] month_s = {(byte) month};
		byte[] day_s = {(byte) day};
		byte[] hour_s = {(byte) hour};
		byte[] minute_s = {(byte) minute};
		byte[] second_s = {(byte) second};

		// Parts are passed to fileContent in the order year, month, day, hour, minute, second, the
		// layout getSystemClock reads back.
		byte[] data = BytesUtil.fileContent(year_s, month_s, day_s, hour_s,
				minute_s, second_s);

		final int oper_cmd = 1;
		return getretfromserial(oper_cmd, SerialCmds.E1_2_A103, data);

	}

	/**
	 * 设置本机硬件号，比如收银机，就是机器号,只能写一次
	 *
	 * @param serialnum_len     0-32字节 结束符号00
	 * @param serialnum_bytess  版本号
	 * @return 是否成功  返回标识 0x00 设置成功 0x01 未授权 （已经被设置过了）错误码+1 设置失败  -1直接返回
	 */
	public int setTerminalHWSerialNum(int serialnum_len, String serialnum_bytess) {

		// The length byte comes from the caller and is not checked against the string, and the
		// cast keeps only the low eight bits, so 256 would be sent as 0.
		byte[] serialnum_len_byte = {(byte) serialnum_len};
		byte[] serialnum_bytess_s = BytesUtil
				.string2bytearray(serialnum_bytess);

		// 拼装，长度在前，序列号在后
		byte[] data = BytesUtil.byteMerger(serialnum_len_byte,
				serialnum_bytess_s);

		final int oper_cmd = 1;
		return getretfromserial(oper_cmd, SerialCmds.E1_4_A104, data);
	}


	/**
	 * 读取本机硬件号，比如收银机，就是机器号,只能写一次
	 *
	 * @return 是否成功  0x01 未获取版本号 其他 成功
	 */
	public byte[] getTerminalHWSerialNum() {
		final int oper_cmd = 1;
		int ret = getretfromserial(oper_cmd, SerialCmds.E1_4_A105, null);
		// Any code other than -1 returns the response data, including failure codes such as 0x01,
		// so callers must judge the bytes themselves; null is returned directly only for -1.
		if (ret != -1) {

			// 然后，取出合法数据数据
			byte[] ResponseMessagedatas = CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("", "getretfromserial 返回的响应报文数据 :"
						+ ((ResponseMessagedatas == null) ? "" : BytesUtil.Bytes2HexString(ResponseMessagedatas)));
			}
			return ResponseMessagedatas;
		}

		return null;
	}


	/**
	 * 在线升级 boot
	 *
	 * @param start_add     升级起始地址（96K）
	 * @param datas_len     升级数据长度（0~524288）
	 * @param datas_bytes   升级数据
	 * @param run_chooshead 运行系统选择
	 * @return 是否成功  ：未知
	 */
	public int updateBoot(int start_add, int datas_len, byte[] datas_bytes,
						  int run_chooshead) {

		// The frame is a four-byte start address, a four-byte length, the image and one byte
		// selecting the system to run, in that order; datas_len is sent as given, not taken from
		// datas_bytes.length.
		byte[] start_add_byte = BytesUtil.intToByte4(start_add);
		byte[] datas_len_len_byte = BytesUtil.intToByte4(datas_len);
		byte[] run_chooshead_byte = {(byte) run_chooshead};

		byte[] upbootdatas = BytesUtil.fileContent(start_add_byte,
				datas_len_len_byte, datas_bytes, run_chooshead_byte);

		final int oper_cmd = 1;
		return getretfromserial2(oper_cmd, SerialCmds.A1_1_A106,
				upbootdatas);

	}

	/**
	 * 在线升级 Kernel
	 *
	 * @param start_add     升级起始地址（160K）
	 * @param datas_len     升级数据长度（小于等于1846872）
	 * @param datas_bytes   升级数据
	 * @param run_chooshead 运行系统选择
	 * @return 是否成功  ：未知
	 */
	public int updateKernel(int start_add, int datas_len, byte[] datas_bytes,
							int run_chooshead) {
		// Same frame layout and sender as updateBoot; only the command constant differs.
		byte[] start_add_byte = BytesUtil.intToByte4(start_add);
		byte[] datas_len_len_byte = BytesUtil.intToByte4(datas_len);
		byte[] run_chooshead_byte = {(byte) run_chooshead};

		byte[] upKerneldatas = BytesUtil.fileContent(start_add_byte,
				datas_len_len_byte, datas_bytes, run_chooshead_byte);

		final int oper_cmd = 1;
		return getretfromserial2(oper_cmd, SerialCmds.A1_1_A107,
				upKerneldatas);
	}


	/**
	 * 在线升级 Kernel
	 *
	 * @return 是否成功  ：未知
	 */
	public byte[] updateKernel(byte[] dataByte) {
		// The status from getretfromserial3 is dropped and the reply array itself is returned,
		// null when nothing arrived within 100 ms, because the sender cleared the buffer first.
		getretfromserial3(dataByte);
		return PosAPI.backbufferDatas;
	}

	/**
	 * Clears all four flags; with isupdate false, readDataFromSD sends no further chunk, and the
	 * flags are volatile so a call from another thread is seen.
	 */
	public void closeUpdateKernel() {
		updateforstart = false;
		updateforing = false;
		updateforend = false;
		isupdate = false;
	}

	/**
	 * Volatile because closeUpdateKernel may change these loop flags from another thread while a
	 * send loop runs.
	 */
	public volatile boolean updateforstart = true;
	/**
	 * Returned by updatekernelstart: -1 until set, 1 when the image file is missing, 0 once
	 * updatekernelend gets its acknowledgement; nothing resets it between runs.
	 */
	private int updatekernelresult = -1;
	public volatile boolean updateforing = true;
	public volatile boolean updateforend = true;
	/**
	 * chunkIndex numbers the chunk being sent, starting at 1; lengths is the running byte total
	 * compared with the file size.
	 */
	int chunkIndex = 0, lengths = 0;

	/**
	 * Repeats the start frame every 100 ms until a reply's second byte is 0, then runs the whole
	 * transfer synchronously through initUpdateFile, so it returns only after the end frame is
	 * acknowledged or the file is found missing.
	 */
	public int updatekernelstart() {
		Log.e("", "");
		// m allows a single reset, and n records that at least one start frame went unanswered.
		int m = 1;
		int n = 0;
		updateforstart = true;
		while (updateforstart){
			byte[] dataKernelStartByte = new byte[]{};
			Log.e("", "" + BytesUtil.byte2HexString(BytesUtil.intToByte(LrcUtil.xor16(dataKernelStartByte, 2, 14L))));
			byte[] getstart = updateKernel(dataKernelStartByte);
			Log.e("", (getstart == null) + "");
			// A reply needs at least two bytes, since byte 1 is read; a null reply or a non-zero
			// byte 1 keeps the loop going.
			updateforstart = !(getstart != null && getstart[1] == BytesUtil.intToByte(0));

			if (!updateforstart){
				Log.e("","1---");
				isupdate = true;
				initUpdateFile();
			} else {
				n = 1;
			}

			// 未收到应答时复位一次
			if (m == 1 && n == 1){
				Log.e("","");
				// Runs on its own thread so the retry loop keeps sending while the line is
				// toggled.
				new Thread(resetRunnable).start();
				m = 0;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.e("","updatekernelstart 结束");
		return updatekernelresult;
	}

	/**
	 * Frames one chunk, then resends it every 100 ms until the reply echoes the chunk index; it
	 * returns 0 in every case, which setData takes as success.
	 */
	public int updatekerneling(byte[] filecontent, int chunkindexs) {
		Log.e("", chunkindexs+"");
		byte[] dataKernelIngByte = new byte[]{};
		//pack head
		dataKernelIngByte = BytesUtil.byteMerger(dataKernelIngByte, BytesUtil.intToByte(chunkindexs), 1);
		dataKernelIngByte = BytesUtil.byteMerger(dataKernelIngByte, (byte) 2, 1);
		dataKernelIngByte = BytesUtil.byteMerger(dataKernelIngByte, BytesUtil.intToByte(chunkindexs), 0);
		Log.e("", "" + BytesUtil.Bytes2HexString(dataKernelIngByte));
		//content
		dataKernelIngByte = BytesUtil.fileContent(dataKernelIngByte, new byte[]{}, filecontent);
		//xor
		byte xors = BytesUtil.intToByte(LrcUtil.xor16(dataKernelIngByte, 2, 2058L));
		Log.e("", "" + BytesUtil.byte2HexString(xors));
		// The xor16 result over the frame from offset 2 is appended as a check byte, then 64
		// closes the frame, so the check covers header and content but not itself or the end byte.
		dataKernelIngByte = BytesUtil.byteMerger(dataKernelIngByte, xors, 0);
		//end
		dataKernelIngByte = BytesUtil.byteMerger(dataKernelIngByte, (byte) 64, 0);
		StringBuffer ff = new StringBuffer();
		// Logs the last ten bytes as unsigned decimals, which shows the tail of the chunk, the
		// check byte and the end byte.
		for (int i=dataKernelIngByte.length-10;i<dataKernelIngByte.length;i++){
			ff.append((dataKernelIngByte[i]&0xFF)+" ");
		}
		Log.e("", ff+"");
		updateforing = true;
		while (updateforing) {
			byte[] gets = updateKernel(dataKernelIngByte);
			if (gets == null) {
				updateforing = true;
			} else {
				// A null reply retries; otherwise the loop ends only when byte 1 of the reply
				// equals this chunk index as a byte.
				updateforing = gets[1] != BytesUtil.intToByte(chunkindexs);
			}
			Log.e("",updateforing+"");
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Repeats the end frame every 100 ms until a reply's second byte is 0, then records 0 in
	 * updatekernelresult; its own return value is always 0 and setData ignores it.
	 */
	public int updatekernelend() {
		Log.e("","");
		updateforend = true;
		while (updateforend){
			byte[] dataKernelEndByte = new byte[]{};
			byte[] getend = updateKernel(dataKernelEndByte);
			Log.e("", (getend == null) + "");
			updateforend = !(getend != null && getend[1] == BytesUtil.intToByte(0));

			if (!updateforend){
				updatekernelresult = 0;
				Log.e("","下载结束---成功");
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Resets the counters, opens the image at the root of external storage and starts the chunk
	 * chain; the stream stays in fis until setData closes it after the last chunk.
	 */
	public void initUpdateFile() {
		isupdate = true;
		bytesRead = 0;
		chunkIndex = 0;
		size = 0;
		lengths = 0;
		File deafaultFile = new File(Environment.getExternalStorageDirectory(), "JP800Kernel.bin");
		try {
			if (deafaultFile.exists()){
				fis = new FileInputStream(deafaultFile);
				// available() on the freshly opened stream is taken as the file length for the end
				// test in readDataFromSD.
				size = fis.available();
				readDataFromSD();
			} else {
				// A missing file sends nothing, so updatekernelstart returns this 1.
				updatekernelresult = 1;
				Log.e("","");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One 2048-byte buffer is reused for every chunk, so each chunk has to be acknowledged before
	 * the next read overwrites it.
	 */
	byte[] readBuffer = new byte[2048];
	FileInputStream fis;
	int bytesRead, size;
	private volatile boolean isupdate = true;
	/**
	 * Reads one chunk and hands it to setData, which calls back here for the next, so the transfer
	 * runs as nested calls two frames deep per chunk. An empty file reads -1 at once and never
	 * reaches updatekernelend.
	 */
	public void readDataFromSD() throws IOException {
		if(fis.read(readBuffer) != -1 && isupdate){
			// lengths grows by the full buffer size, not by the count read. With size 5000, chunks
			// 1 and 2 bring lengths to 2048 and 4096, both below 5000, so more follow. Chunk 3
			// brings it to 6144, so it is sent as the last.
			bytesRead = readBuffer.length;
			lengths = lengths + bytesRead;
			if (lengths<size){
				chunkIndex++;
				setData(0);
			} else {
				chunkIndex++;
				setData(1);
			}
		}
	}

	/**
	 * isend 1 closes the stream and sends the end frame after this chunk is acknowledged; isend 0
	 * reads the next chunk.
	 */
	public void setData(int isend) throws IOException {
		if (updatekerneling(readBuffer, chunkIndex) == 0){
			if (isend == 1) {
				Log.e("","");
				fis.close();
				updatekernelend();
			} else readDataFromSD();
		} else {
			setData(isend);
		}
	}

	/**
	 * Pulls GPIO 71 low, then high, with no wait between the two calls, and logs both results.
	 */
	Runnable resetRunnable = new Runnable() {
		@Override
		public void run() {
			EmGpioAPI gpio = new EmGpioAPI();
			boolean power1 = false,power2 = false;
			power1 = gpio.setGpioDataLow(71);
			power2 = gpio.setGpioDataHigh(71);
			Log.e("","powerOff71=="+power1);
			Log.e("","powerOn71=="+power2);
		}
	};


	/**
	 * 获取BOOT版本号
	 *
	 * @return 是否成功 0x00 成功 0x01 boot 未升级
	 */
	public byte[] getBootVersion() {
		byte[] Bootversionsdatas = null;

		final int oper_cmd = 1;
		int getsystemversion_int = getretfromserial(oper_cmd, SerialCmds.E1_3_A108, null);
		// As with the serial number, any code but -1 returns the response data, so the bytes may
		// belong to a failure reply.
		if (getsystemversion_int != -1) {

			// 然后取完整报文中的可变数据略过变动，重合的进行赋值获取闪回
			Bootversionsdatas = CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);

			if (PosAPI.Debug) {
				Log.e("", "getretfromserial 返回的响应报文数据 :"
						+ ((Bootversionsdatas == null) ? "" : BytesUtil.Bytes2HexString(Bootversionsdatas)));
			}
		}

		return Bootversionsdatas;
	}

	/**
	 * 获取Kernel版本号
	 *
	 * @return 是否成功 0x00 成功 0x01 boot 未升级
	 */
	public byte[] getKernelVersion() {
		byte[] Kernelversionsdatas = null;
		final int oper_cmd = 1;
		int getsystemversion_int = getretfromserial(oper_cmd, SerialCmds.E1_3_A109, null);
		// Same rule as getBootVersion: null comes back directly only when the send returns -1.
		if (getsystemversion_int != -1) {

			// 然后取完整报文中的可变数据略过变动，重合的进行赋值获取闪回
			Kernelversionsdatas = CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);

			if (PosAPI.Debug) {
				Log.e("", "getretfromserial 返回的响应报文数据 :"
						+ ((Kernelversionsdatas == null) ? "" : BytesUtil.Bytes2HexString(Kernelversionsdatas)));
			}
		}
		return Kernelversionsdatas;
	}

	/**
	 * 获取Hw版本号
	 *
	 * @return 是否成功 0x00 成功
	 */
	public byte[] getHWVersion() {
		byte[] Kernelversionsdatas = null;
		final int oper_cmd = 1;
		int getsystemversion_int = getretfromserial(oper_cmd, SerialCmds.E1_3_A10A, null);
		// Same rule again for the hardware version: only -1 skips reading the response data.
		if (getsystemversion_int != -1) {
			// 然后取完整报文中的可变数据略过变动，重合的进行赋值获取闪回
			Kernelversionsdatas = CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);

			if (PosAPI.Debug) {
				Log.e("", "getretfromserial 返回的响应报文数据 :"
						+ ((Kernelversionsdatas == null) ? "" : BytesUtil.Bytes2HexString(Kernelversionsdatas)));
			}
		}
		return Kernelversionsdatas;
	}


	/**
	 * 获取RTC电池电量
	 *
	 * @param systemdatas_bytess 定长两位，返回没有的话就是零
	 * @return 是否成功 0x00 成功 0x01 失败
	 */
	public int getButtonBatteryVol(byte[] systemdatas_bytess) {
		final int oper_cmd = 1;
		int gettime_int = getretfromserial(oper_cmd, SerialCmds.E1_3_A10B, null);
		if (gettime_int == 0) {

			// 然后取完整报文中的可变数据略过变动，重合的进行赋值获取闪回
			byte[] bDateChangedatas = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);

			// Runs only on status 0 and copies as many bytes as the caller's array holds; a reply
			// with less variable data makes arraycopy throw.
			if (bDateChangedatas != null) {
				if (PosAPI.Debug) {
					Log.e("", "getretfromserial 返回的可变数据 :"
							+ ((bDateChangedatas == null) ? "" : BytesUtil.Bytes2HexString(bDateChangedatas)));
				}
				// 然后截取数据
				System.arraycopy(bDateChangedatas, 0, systemdatas_bytess, 0, systemdatas_bytess.length);
			}
		}
		return gettime_int;

	}


	/**
	 * 重启K21
	 *
	 * @return 是否成功 0x00 成功 0x01 失败
	 */
	public int resetK21() {
		final int oper_cmd = 1;
		// No payload is sent; the result is the parsed status code alone.
		return getretfromserial(oper_cmd, SerialCmds.E1_3_A10C, null);
	}

	/**
	 * 清除终端攻击标志
	 * <p>
	 * 是否成功
	 *
	 * @return 0x00 成功 0x01 失败
	 */
	public int clearPOSAttacks() {
		final int oper_cmd = 1;
		return getretfromserial(oper_cmd, SerialCmds.E1_3_A10D, null);
	}

	/**
	 * 设置低功耗模式
	 *
	 * @param mode_len 模式
	 * @return 是否成功 0x00 成功 0x01 失败
	 */
	public int setPowerDownMode(int mode_len) {
		// mode_len is sent as one byte, keeping only its low eight bits.
		byte[] data = {(byte) mode_len};
		final int oper_cmd = 1;
		return getretfromserial(oper_cmd, SerialCmds.E1_3_A10E, data);
	}

	/**
	 * 开关电容触屏等
	 *
	 * @return 是否成功
	 */
	public int switchTP(int ison) {
		// ison is sent as one byte, keeping only its low eight bits.
		byte[] data = {(byte) ison};
		final int oper_cmd = 1;
		return getretfromserial(oper_cmd, SerialCmds.E1_3_A10F, data);

	}
}
