/*
 * Sends PED (PIN entry device) commands over a serial link and returns a status code for each.
 * Each public method packs its arguments into a byte payload and sends it with a command constant
 * through getretfromserial or getretfromserial2. Those helpers clear the shared static
 * PosAPI.backbufferDatas, start the write and the read through CmdUtil, then spin until another
 * thread fills that field or a time limit passes. On status 0, most getters extract the
 * variable-data part of the same field and copy it into an array the caller supplies. Only one
 * command should be in flight at a time, because every call clears and reads that single static
 * field.
 */
package com.jl.sdk;

import android.os.Handler;
import android.serialport.api.BytesUtil;
import android.serialport.api.CmdUtil;
import android.serialport.api.SerialCmds;
import android.util.Log;

/**
 * PED实现类
 *
 */
public class Ped {
    /**
     * Values for writeKey's encryMode. Each one selects a different write-key command constant,
     * and any other value makes writeKey return -1.
     */
    public final static int PED_TMK = 0;
    public final static int PED_TPK = 1;
    public final static int PED_TMACK = 2;
    public final static int PED_TDK = 3;

    /**
     * Status of the latest serial exchange. Each helper call overwrites it and also returns it.
     */
    private int returncodeint;
    /**
     * Singleton reference. The constructor sets it as well, and it is public and not final, so
     * other code can replace it.
     */
    public static Ped pedinstance;

    /**
     * Assigns pedinstance before any setup, so the field already points here if setup throws. Then
     * it creates the PosAPI singleton if needed, which builds its SerialPortAPI, and calls
     * CmdUtil.initSerial.
     */
    private Ped() {
        pedinstance = this;
        if (null == PosAPI.posAPIinstance)
            PosAPI.posAPIinstance = PosAPI.getInstance();
        CmdUtil.initSerial();
    }

    /**
     * 获取实例方法
     *
     * @return 返回内部单例对象
     */
    public synchronized static Ped getInstance() {
        // Creation happens under the class lock, so concurrent first calls through this method
        // build one Ped and run initSerial once.
        if (null == pedinstance) {
            pedinstance = new Ped();
        }
        return pedinstance;
    }


    /**
     * Runs one request and reply with a 30000 ms limit: clear the reply field, write the command
     * and payload, start the read, wait for a reply, decode the status with
     * CmdUtil.returnBackCodeInt, then call CmdUtil.closeRun. _waitSeconds is only passed on to
     * doWriteCmd.
     */
    private int getretfromserial(int _waitSeconds, byte[] _sendCmds,
                                 byte[] _sendDatas) {
        // Clearing must come before the write, or a reply left over from the previous command
        // would end the wait below at once and be decoded as this command's answer.
        PosAPI.backbufferDatas = null;// 串口返回column 为空
        CmdUtil.doWriteCmd(_waitSeconds, _sendCmds, _sendDatas);
        CmdUtil.doReadData();
        long debugTime = System.currentTimeMillis();
        long timeout = 30 * 1000;
        boolean flag = true;
        // Exits when another thread stores a reply in the volatile field, or on the first check
        // after more than 30000 ms. A timeout leaves the field null, and that null is passed to
        // returnBackCodeInt.
        while (PosAPI.backbufferDatas == null && flag) {
            if ((System.currentTimeMillis() - debugTime) > timeout) {
                //超时控制
                flag = false;
            }
        }
        if (PosAPI.Debug) {
            Log.e("jhz", "getretfromserial 返回的完整报文 :" + (PosAPI.backbufferDatas == null ? "返回为空" : BytesUtil.Bytes2HexString(PosAPI.backbufferDatas)));
        }
        // Callers treat 0 as success. getPedKeyStatistic instead accepts any value other than -1.
        returncodeint = CmdUtil.returnBackCodeInt(PosAPI.backbufferDatas);
        if (PosAPI.Debug) {
            Log.e("getretfromserial 测试", "returncodeint =" + returncodeint);
        }
        // Called on every path, timeout included, after the reply has been read from the field.
        CmdUtil.closeRun();
        return returncodeint;
    }

    /**
     * Same flow as getretfromserial, but the limit is 120000 ms. Only getPinBlock and
     * getPinBlockDukpt use it.
     */
    private int getretfromserial2(int _waitSeconds, byte[] _sendCmds,
                                  byte[] _sendDatas) {
        PosAPI.backbufferDatas = null;// 串口返回column 为空
        CmdUtil.doWriteCmd(_waitSeconds, _sendCmds, _sendDatas);
        CmdUtil.doReadData();
        long debugTime = System.currentTimeMillis();
        long timeout = 120 * 1000;
        boolean flag = true;
        while (PosAPI.backbufferDatas == null && flag) {
            if ((System.currentTimeMillis() - debugTime) > timeout) {
                //超时控制
                flag = false;
            }
        }
        if (PosAPI.Debug) {
            Log.e("jhz", "getretfromserial 返回的完整报文 :" + (PosAPI.backbufferDatas == null ? "返回为空" : BytesUtil.Bytes2HexString(PosAPI.backbufferDatas)));
        }
        returncodeint = CmdUtil.returnBackCodeInt(PosAPI.backbufferDatas);
        if (PosAPI.Debug) {
            Log.e("getretfromserial 测试", "returncodeint =" + returncodeint);
        }
        CmdUtil.closeRun();
        return returncodeint;
    }

    /**
     * 取PED状态配置参数
     *
     * @param config 最大长度 32
     */
    public int getPedConfig(byte[] config) {
        // Sends no payload. On status 0 it copies exactly config.length bytes of variable data
        // into config. config must not be longer than that data, or System.arraycopy throws
        // IndexOutOfBoundsException.
        int status = getretfromserial(1, SerialCmds.A1_12_E101, null);
        if (status == 0) {
            // If extraction yields null, config is left unchanged and status 0 is still returned.
            // The same holds in every getter below that follows this pattern.
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                System.arraycopy(returnCmds, 0, config, 0, config.length);
            }
        }
        return status;
    }

    /**
     * 取随机数
     *
     * @param random 最大长度 8
     */
    public int getPedRandom(byte[] random) {
        // Same flow as getPedConfig. random.length decides how many bytes are copied.
        int status = getretfromserial(1, SerialCmds.A1_12_E102, null);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                System.arraycopy(returnCmds, 0, random, 0, random.length);
            }
        }
        return status;
    }

    /**
     * 获得使用密钥次数
     */
    public byte[] getPedKeyStatistic(int index) {
        byte[] SendCmd = new byte[1];
        byte[] returnCmds = null;
        // The index is cut to its low 8 bits, so 258 is sent as 2.
        SendCmd[0] = (byte) index;
        int status = getretfromserial(1, SerialCmds.A1_12_E103, SendCmd);
        // Unlike the other getters, this proceeds on any status except -1. It returns the
        // response-message part rather than the variable data, and it returns null when the status
        // is -1 or extraction gives null.
        if (status != -1) {
            returnCmds = CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
            if (PosAPI.Debug) {
                Log.e("jhz", "getretfromserial 返回的响应报文数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
            }
        }
        return returnCmds;
    }

    /**
     * PED重新生成
     */
    public int recreatePed() {
        // Sends no payload and returns the status as is.
        return getretfromserial(1, SerialCmds.A1_12_E104, null);
    }

    /**
     * PED写密钥
     *
     * @param encryMode  加密方式
     * @param keyType    密钥类型
     * @param index      索引
     * @param groupIndex 主索引
     * @param Version    版本
     * @param KeyLRC     LRC校验域
     * @return 未知加密方式返回 -1
     */
    public int writeKey(int encryMode, int keyType, int index, int groupIndex, int Version, byte[] KeyLRC) {
        // The payload is keyType, index, groupIndex and Version, one low-order byte each, followed
        // by KeyLRC. It is built before encryMode is checked.
        byte[] SendCmds = BytesUtil.fileContent(new byte[]{(byte) keyType}, new byte[]{(byte) index}, new byte[]{(byte) groupIndex}, new byte[]{(byte) Version},
                KeyLRC);
        // Each known mode maps to its own command. Any other mode falls through to -1 without
        // touching the serial port.
        switch (encryMode) {
            case Ped.PED_TPK:
                return getretfromserial(1, SerialCmds.A1_12_E106, SendCmds);
            case Ped.PED_TMACK:
                return getretfromserial(1, SerialCmds.A1_12_E107, SendCmds);
            case Ped.PED_TDK:
                return getretfromserial(1, SerialCmds.A1_12_E108, SendCmds);
            case Ped.PED_TMK:
                return getretfromserial(1, SerialCmds.A1_12_E105, SendCmds);
        }
        return -1;
    }

    /**
     * 擦除密钥
     *
     * @param encryMode 设置加密模式
     * @param keyType   设置密钥类型
     * @return 错误码
     */
    public int eraseKey(int encryMode, int keyType) {
        // Two-byte payload: encryMode, then keyType, each cut to one byte.
        byte[] SendCmds = BytesUtil.byteMerger(new byte[]{(byte) encryMode}, new byte[]{(byte) keyType});

        return getretfromserial(1, SerialCmds.A1_12_E109, SendCmds);
    }

    /**
     * 取PINBlock
     *
     * @param index        索引
     * @param groupIndex   群索引
     * @param allowlen     显示PIN数目
     * @param EncryPINMode 加密模式
     * @param other        卡号
     * @param flag         模式，默认0
     * @param pinBlock     返回pinBlock
     */
    public int getPinBlock(int index, int groupIndex, String allowlen, int EncryPINMode, String other, int flag, byte[] pinBlock) {
        byte[] indexbyte = new byte[1];
        byte[] groupIndexbyte = new byte[1];
        byte[] encrytypebyte = new byte[1];
        byte[] flagbyte = new byte[1];
        indexbyte[0] = (byte) index;
        groupIndexbyte[0] = (byte) groupIndex;
        encrytypebyte[0] = (byte) EncryPINMode;
        flagbyte[0] = (byte) flag;
        // allowlen is a comma-separated string that divisionStr2byteArray turns into bytes. How
        // each item is encoded is decided by that helper.
        byte[] allowlenbyte = BytesUtil.divisionStr2byteArray(allowlen, ",");
        if (PosAPI.Debug) {
            Log.e("jhz", "allowlenbyte  :" + BytesUtil.Bytes2HexString(allowlenbyte));
        }
        byte[] cardnumbyte = BytesUtil.string2bytearray(other);
        if (PosAPI.Debug) {
            Log.e("jhz", "cardnumbyte  :" + BytesUtil.Bytes2HexString(cardnumbyte));
        }

        // Payload order is index, groupIndex, allowlen bytes, EncryPINMode, card-number bytes,
        // flag. All the int fields are single truncated bytes.
        byte[] getpinblocksendcmds = BytesUtil.fileContent(indexbyte, groupIndexbyte, allowlenbyte, encrytypebyte, cardnumbyte, flagbyte);
        // Uses the 120000 ms helper, so this call can block the caller for up to two minutes.
        int status = getretfromserial2(1, SerialCmds.A1_12_E10A, getpinblocksendcmds);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                // Fills exactly pinBlock.length bytes, so the returned data must be at least that
                // long.
                System.arraycopy(returnCmds, 0, pinBlock, 0, pinBlock.length);
            }
        }
        return status;
    }

    /**
     * 获取mac
     *
     * @param index    密钥索引
     * @param MacIndex mac索引
     * @param mabdata  mac输入数据
     * @param flag     模式，默认0
     * @param macResp  返回mac
     */
    public int getMac(int index, int MacIndex, byte[] mabdata, int flag, byte[] macResp) {
        byte[] indexbyte = new byte[1];
        byte[] macIndexbyte;
        byte[] flagbyte = new byte[1];
        indexbyte[0] = (byte) index;
        // MacIndex is encoded by BytesUtil.intToBytes2(1, MacIndex). index and flag, by contrast,
        // are single truncated bytes.
        macIndexbyte = BytesUtil.intToBytes2(1, MacIndex);
        flagbyte[0] = (byte) flag;
        // Payload order is index, encoded MacIndex, mabdata, flag. mabdata is inserted as given,
        // with no length added here.
        byte[] macsendcmds = BytesUtil.fileContent(indexbyte, macIndexbyte, mabdata, flagbyte);
        int status = getretfromserial(1, SerialCmds.A1_12_E10B, macsendcmds);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                // Copies macResp.length bytes of the variable data.
                System.arraycopy(returnCmds, 0, macResp, 0, macResp.length);
            }
        }
        return status;
    }

    /**
     * 数据加密
     *
     * @param index   密钥索引
     * @param enc     两字节索引
     * @param flag    加密输入数据
     * @param encMode 模式
     * @param dec     加密结果
     */
    public int encryption(int index, int enc, byte[] flag, int encMode, byte[] dec) {
        // The input data is the array parameter named flag. encMode is sent as one byte.
        byte[] indexbyte = new byte[1];
        byte[] encryptionIndexbyte;
        byte[] encMode1 = new byte[1];
        indexbyte[0] = (byte) index;
        encryptionIndexbyte = BytesUtil.intToBytes2(1, enc);
        encMode1[0] = (byte) encMode;
        // Payload order is index byte, enc encoded by intToBytes2(1, enc), the flag data array,
        // then the encMode byte.
        byte[] encryptionsendcmds = BytesUtil.fileContent(indexbyte, encryptionIndexbyte, flag, encMode1);

        int status = getretfromserial(1, SerialCmds.A1_12_E10C, encryptionsendcmds);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                // dec.length sets how many result bytes are copied.
                System.arraycopy(returnCmds, 0, dec, 0, dec.length);
            }
        }
        return status;
    }

    /**
     * 设置PED IV
     *
     * @return 长度不为8时返回 -1
     */
    public int setPedInitVector(byte[] data) {
        // Rejects any length other than 8 locally and returns -1 with no serial traffic. A null
        // data throws NullPointerException here.
        if (data.length != 8) {
            return -1;
        }
        return getretfromserial(1, SerialCmds.A1_12_E10D, data);
    }

    /**
     * 获取PED IV
     *
     * @param initVector 初始向量，8个字节
     */
    public int getPedInitVector(byte[] initVector) {
        // Same pattern as getPedConfig. With an 8-byte initVector, the first 8 bytes of variable
        // data are copied.
        int status = getretfromserial(1, SerialCmds.A1_12_E10E, null);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                System.arraycopy(returnCmds, 0, initVector, 0, initVector.length);
            }
        }
        return status;
    }

    /**
     * 设置pin连续输入间隔
     *
     * @param pinInputInterval 连续输入间隔
     */
    public int setPinInputInterval(int pinInputInterval) {
        // The interval is sent as the 4 bytes produced by BytesUtil.intToByte4. That helper sets
        // the byte order.
        byte[] pinInputIntervalBytes = BytesUtil.intToByte4(pinInputInterval);

        return getretfromserial(1, SerialCmds.A1_12_E10F, pinInputIntervalBytes);
    }

    /**
     * 获取pin剩余连续输入间隔
     *
     * @param interval 输入间隔
     */
    public int getPinInputRemainInterval(byte[] interval) {
        // interval.length bytes of variable data are copied on status 0.
        int status = getretfromserial(1, SerialCmds.A1_12_E110, null);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                System.arraycopy(returnCmds, 0, interval, 0, interval.length);
            }
        }
        return status;
    }

    // 以下为dukpt


    /**
     * 加载初始化秘钥 dukpt
     *
     * @param ksn        source key identify
     * @param keyDukpt   密钥 dukpt
     */
    public int loadInitKeyDukpt(byte[] ksn, byte[] keyDukpt) {
        // The payload is ksn immediately followed by keyDukpt. No separator or length is added
        // here.
        byte[] merge = BytesUtil.byteMerger(ksn, keyDukpt);
        return getretfromserial(1, SerialCmds.A1_12_E111, merge);
    }


    /**
     * getPinBlockDukpt
     *
     * @param pinlentype PIN类型，10：随机键盘获得，01：固定键盘获得
     * @param allowlen   显示PIN数目
     * @param other      卡号
     * @param flag       模式，默认0
     * @param ksnResp    返回数据的前8个字节
     * @param pinBlock   返回数据其后的10个字节
     */
    public int getPinBlockDukpt(int pinlentype, String allowlen, int flag, String other, int EncryPINMode, byte[] ksnResp, byte[] pinBlock) {
        byte[] pinlenTypebyte = new byte[1];
        byte[] flagbyte = new byte[1];
        byte[] encrytypebyte = new byte[1];

        pinlenTypebyte[0] = (byte) pinlentype;
        flagbyte[0] = (byte) flag;
        encrytypebyte[0] = (byte) EncryPINMode;

        byte[] allowlenbyte = BytesUtil.divisionStr2byteArray(allowlen, ",");
        byte[] cardnumbyte = BytesUtil.string2bytearray(other);
        // The field order differs from getPinBlock: pin length type, allowlen bytes, flag, card
        // number, then EncryPINMode last.
        byte[] getpinblocksendcmds = BytesUtil.fileContent(pinlenTypebyte, allowlenbyte, flagbyte, cardnumbyte, encrytypebyte);
        // Like getPinBlock, this waits up to 120000 ms.
        int status = getretfromserial2(1, SerialCmds.A1_12_E112, getpinblocksendcmds);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                // The reply is split at fixed offsets: bytes 0–7 go to ksnResp and bytes 8–17 go
                // to pinBlock. The data must hold at least 18 bytes, and the arrays at least 8 and
                // 10, or arraycopy throws.
                System.arraycopy(returnCmds, 0, ksnResp, 0, 8);
                System.arraycopy(returnCmds, 8, pinBlock, 0, 10);
            }
        }
        return status;
    }

    /**
     * 获取mac dukpt
     *
     * @param index    密钥索引
     * @param mabdata  mac输入数据
     * @param flag     模式，默认0
     * @param ksnResp  返回数据的前8个字节
     * @param macResp  返回数据其后的10个字节
     */
    public int getMacDukpt(int index, byte[] mabdata, int flag, byte[] ksnResp, byte[] macResp) {
        byte[] macIndexbyte;
        byte[] flagbyte = new byte[1];
        // index is encoded with intToBytes2(1, index), as getMac encodes MacIndex. No separate key
        // index byte is sent.
        macIndexbyte = BytesUtil.intToBytes2(1, index);
        flagbyte[0] = (byte) flag;
        // Payload order is encoded index, mabdata, flag byte.
        byte[] macsendcmds = BytesUtil.fileContent(macIndexbyte, mabdata, flagbyte);
        int status = getretfromserial(1, SerialCmds.A1_12_E113, macsendcmds);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                // Same fixed split as getPinBlockDukpt: 8 bytes into ksnResp, then 10 bytes into
                // macResp.
                System.arraycopy(returnCmds, 0, ksnResp, 0, 8);
                System.arraycopy(returnCmds, 8, macResp, 0, 10);
            }
        }
        return status;
    }

    /**
     * 数据加密
     *
     * @param index 密钥索引
     * @param enc   加密输入数据
     * @param flag  模式，默认0
     * @param dec   加密结果
     */
    public int encryptionDukpt(int index, byte[] enc, int flag, int groupIndex, byte[] dec) {
        byte[] encryptionIndexbyte;
        encryptionIndexbyte = BytesUtil.intToBytes2(1, index);

        byte[] encMode = new byte[1];
        encMode[0] = (byte) flag;

        byte[] dukptIndex = new byte[1];
        dukptIndex[0] = (byte) groupIndex;

        // Payload order is encoded index, enc data, flag byte, then groupIndex byte.
        byte[] encryptionsendcmds = BytesUtil.fileContent(encryptionIndexbyte, enc, encMode, dukptIndex);
        int status = getretfromserial(1, SerialCmds.A1_12_E114, encryptionsendcmds);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                System.arraycopy(returnCmds, 0, dec, 0, dec.length);
            }
        }
        return status;
    }


    /**
     * 获取PED随机数
     */
    public int getKeyRandom(byte[] random) {
        // Same flow as getPedRandom but with its own command constant. random.length sets the copy
        // size.
        int status = getretfromserial(1, SerialCmds.A1_12_E118, null);
        if (status == 0) {
            byte[] returnCmds = CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
            if (null == returnCmds) {
            } else {
                if (PosAPI.Debug) {
                    Log.e("jhz", "getretfromserial 返回的可变数据 :" + (returnCmds == null ? "返回为空" : BytesUtil.Bytes2HexString(returnCmds)));
                }
                System.arraycopy(returnCmds, 0, random, 0, random.length);
            }
        }
        return status;
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public int setPassword(String password) {
        // The password string is converted by BytesUtil.string2bytearray and sent as the whole
        // payload.
        byte[] passwordBytes = BytesUtil.string2bytearray(password);
        return getretfromserial(1, SerialCmds.A1_12_E119, passwordBytes);
    }

    /**
     * 设置密码键盘输入密码长度
     *
     * @param passwordLength 密码长度
     */
    public int setPasswordLength(int passwordLength) {
        // Single-byte payload, so values above 255 wrap: 256 is sent as 0.
        byte[] passwordBytes = new byte[]{(byte) passwordLength};
        return getretfromserial(1, SerialCmds.A1_12_E119, passwordBytes);
    }

    /**
     * 获取密码输入次数
     *
     * @param dataReadSerial 接收返回数据
     */
    public void getPasswordCount(Handler dataReadSerial) {
        // Asynchronous, unlike every other command here. It does not clear backbufferDatas, wait
        // or return a status. It sets item code 67, writes the command and hands the read to the
        // given Handler.
        CmdUtil.setItemWhat(67);
        CmdUtil.doWriteCmd(1, SerialCmds.A1_12_E11A, null);
        CmdUtil.doReadData(dataReadSerial);
    }

    /**
     * 关闭线程
     */
    public void closeread() {
        // Calls the same CmdUtil.closeRun that the blocking helpers call after each exchange, such
        // as after getPasswordCount.
        CmdUtil.closeRun();
    }
}
