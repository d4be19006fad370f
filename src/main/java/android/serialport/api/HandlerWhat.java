/*
 * Defines int codes, one per screen, popup step, timeout, error, result or key event described in
 * their comments, to be compared against incoming codes. Many section-numbered values repeat the
 * digits of their name in hex. A few pairs share a value, so code that compares or switches on
 * them cannot tell those names apart. The class holds only constants and has no state or methods.
 */
package android.serialport.api;

public class HandlerWhat {

    // ----主页面----
    public static final int A1_12_E11A = 0x0043;   //调用电子签名

    // 章节（第一个数字）
    public static final int A1_1_1_3 = 0x0113;   // 身份选择
    /**
     * The hex digits follow the name after its first part: A1_1_1_1 becomes 0x0111, and five-part
     * names such as A1_1_3_2_1 fill all four digits as 0x1321.
     */
    public static final int A1_1_1_1 = 0x0111;   // 第一屏被按下

    public static final int A1_1_1_4 = 0x0114;    // 未出示身份证

    public static final int A1_1_1_0 = 0x0110;   //启动，开机画面，有人脸

    public static final int A1_1_2_0 = 0x0120;   // 读卡界面出现

    /**
     * Popup codes carry a fourth name digit, so they start at 0x1310 and stay clear of the 0x01xx
     * codes above.
     */
    public static final int A1_1_3_1_0 = 0x1310;   // 弹窗出现
    public static final int A1_1_3_1_1 = 0x1311;   // 弹窗处于“未知”
    public static final int A1_1_3_1_2 = 0x1312;   // 弹窗处于“无权限”
    public static final int A1_1_3_2_0 = 0x1320;   // 弹窗出现“初始状态”
    public static final int A1_1_3_2_1 = 0x1321;   // “刷脸过程加载动画”经过第一次
    public static final int A1_1_3_2_2 = 0x1322;   // “刷脸过程加载动画”经过第二次
    public static final int A1_1_3_2_3 = 0x1323;   // “刷脸过程加载动画”经过最后一次
    public static final int A1_1_3_3_0 = 0x1330;   // 弹窗出现“人脸获取失败 认证失败”
    public static final int A1_1_3_3_1 = 0x1331;   // “人脸获取失败”经过第一次
    public static final int A1_1_3_3_2 = 0x1332;   // “人脸获取失败”经过第二次
    public static final int A1_1_3_3_3 = 0x1333;       // “人脸获取失败”经过最后一次
    public static final int A1_1_3_4_0 = 0x1340;   // 弹窗出现“已通过/已关闭”
    public static final int A1_1_3_4_1 = 0x1341;   // 人脸已通过 经过第一次
    public static final int A1_1_3_4_2 = 0x1342;   // 人脸已通过 经过第二次
    public static final int A1_1_3_4_3 = 0x1343;   // 人脸已通过 经过最后一次

    public static final int A1_1_4_0 = 0x0140;               // 人脸识别超时
    public static final int A1_1_4_1 = 0x0141;            // 老人长时间无操作会在5秒站外语音提示“按下屏幕”
    /**
     * The only five-part timeout code, 0x1410, sits apart from the 0x0140 to 0x0147 range of its
     * group.
     */
    public static final int A1_1_4_1_0 = 0x1410;
    public static final int A1_1_4_2 = 0x0142;            // 存在老人超时5秒未进行按压屏幕，触发站外引导机
    public static final int A1_1_4_3 = 0x0143;            // 人脸识别失败，转入该超时处理，结束进程返回首页（摄像头越来越暗）
    public static final int A1_1_4_4 = 0x0144;            // 人脸识别失败，转入该超时处理，结束进程返回首页（摄像头越来越暗）
    public static final int A1_1_4_5 = 0x0145;            // 人脸识别失败，转入该超时处理，结束进程返回首页（摄像头越来越暗）
    public static final int A1_1_4_6 = 0x0146;
    public static final int A1_1_4_7 = 0x0147;

    public static final int A1_1_5_0 = 0x0150;           // 后台对应异常报错，转到这个异常
    public static final int A1_1_5_1 = 0x0151;           // 对应异常报错“已通过”经过第一个描述框
    public static final int A1_1_5_2 = 0x0152;           // 对应异常报错“已通过”经过第二个描述框
    public static final int A1_1_5_3 = 0x0153;           // 对应异常报错“抱歉，无法获取自助认证条件，正在转入窗口认证”(线程100)
    public static final int A1_1_5_4 = 0x0154;           // 对应异常报错”死亡无法办理“ (线程101)

    public static final int A1_1_7_0 = 0x0170;           // 系统界面
    public static final int A1_1_7_1 = 0x0171;           // 系统界面选择了“取消”
    public static final int A1_1_7_2 = 0x0172;           // 系统界面选择了“退出”

    /**
     * Equal to A1_12_1 below, and A1_1_2_3 and A1_1_2_4 equal A1_12_3 and A1_12_4. A switch can
     * hold only one name of each pair, and a test for one also matches the other.
     */
    public static final int A1_1_2_1 = 0x0121;   // 读卡界面点击返回
    public static final int A1_1_2_3 = 0x0123;           // 身份证未放回

    public static final int A1_1_2_4 = 0x0124;           // 身份证有问题。进行复位操作

    public static final int A1_13_0 = 0x0130;            // 综合按钮
    public static final int A1_13_1 = 0x0131;            // 综合按钮

    /**
     * Only A1_12_2 at 0x0122 and A1_12_5 at 0x0125 have values that no other name in this group of
     * five shares.
     */
    public static final int A1_12_1 = 0x0121;            // 手写签名
    public static final int A1_12_2 = 0x0122;            // 手写签名
    public static final int A1_12_3 = 0x0123;            // 手写签名
    public static final int A1_12_4 = 0x0124;            // 手写签名
    public static final int A1_12_5 = 0x0125;            // 手写签名

    /**
     * The two-digit section 10 is written as 0x10, giving 0x1010 and 0x1040 to 0x1042.
     */
    public static final int A1_10_1_0 = 0x1010;
    public static final int A1_10_4_0 = 0x1040;
    public static final int A1_10_4_1 = 0x1041;
    public static final int A1_10_4_2 = 0x1042;


    /**
     * Section 7 codes keep only the section and step digits, giving 0x0070 to 0x0073.
     */
    public static final int A1_7_0 = 0x0070;             // 系统界面选择了“取消”
    public static final int A1_7_1 = 0x0071;             // 系统界面选择了“出口”
    public static final int A1_7_2 = 0x0072;             // 系统界面选择了“出口”
    public static final int A1_7_3 = 0x0073;             // 系统界面选择了“出口”

    public static final int A1_8_0 = 0x0080;     // 20秒无操作处理，6秒弹
    public static final int A1_8_1 = 0x0081;     // 20秒无操作处理，

    public static final int A1_9_0 = 0x0090;     // 签名 12
    public static final int A1_9_1 = 0x0091;     // 签名 12
    public static final int A1_9_2 = 0x0092;     // 签名 12

    /**
     * E1 codes sit below 0x0100, with E1_3_x at 0x0030 to 0x0032 and E1_4_x at 0x0040 to 0x0042.
     * E1_4_2 at 0x0042 is one below A1_12_E11A at 0x0043.
     */
    public static final int E1_3_0 = 0x0030;     // 死亡无法办理过程（42）
    public static final int E1_3_1 = 0x0031;     // 死亡无法办理过程（43）
    public static final int E1_3_2 = 0x0032;     // 死亡无法办理过程（44）

    public static final int E1_4_0 = 0x0040;     // 网关断线，服务无响应等服务器问题。
    public static final int E1_4_1 = 0x0041;     // 服务器问题弹窗加载过程
    public static final int E1_4_2 = 0x0042;     // 服务器问题弹窗加载结束

    /**
     * These take longer values, 0x0040020 to 0x0040022, which keeps them distinct from E1_4_0 at
     * 0x0040.
     */
    public static final int E1_2_0 = 0x0040020;     // 加载动画
    public static final int E1_2_1 = 0x0040021;     // 告知用户无网络问题，结束线程程序
    public static final int E1_2_2 = 0x0040022;     // 确认结束线程程序，用户自己按下按键，关闭本软件

    /**
     * The value spells the name in hex, 0xA10D.
     */
    public static final int A10D = 0xA10D;     // 设备在断续线状态了


    /**
     * Result codes repeat one hex digit: SUCCESS is 0x055555, and FAIL, CONFIRM, CANCEL and FINISH
     * use 6, 1, 2 and 3, with FUNC below using 4.
     */
    public static final int SUCCESS = 0x055555;     // 成功了
    public static final int FAIL = 0x066666;     // 失败了
    public static final int CONFIRM = 0x011111;     // 人脸识别确认
    public static final int CANCEL = 0x022222;     // 人脸识别取消
    public static final int FINISH = 0x033333;     // 线程结束


    /**
     * Key codes put the key number in the third byte, so KEY_1 is 0x010000 and KEY_3 is 0x030000,
     * none equal to a result code.
     */
    public static final int KEY_1 = 0x010000;     // 按键1 死亡编号下一个
    public static final int KEY_2 = 0x020000;     // 按键2
    public static final int KEY_3 = 0x030000;     // 按键3 死亡编号上一个


    public static final int FUNC = 0x044444;// 框架的方法
}
