/*
 * Collects the server endpoint addresses the app requests, each as a public static String. Nearly
 * every endpoint is formed by appending a resource name ending in ".rm" to Base_IpXX. The carousel
 * address LunBo is instead a complete query address on a different host. All strings are built
 * once, when the class is initialized, in declaration order, so Base_IpXX must stay declared above
 * every field that reads it. Some names share one path: Buy and Pay, MineService and MyService,
 * XiaoFeiHistory and MyOrder, and HeathyList and NoticeList.
 */
package share;

/**
 * Holds no instance state; callers read the fields directly. For example, HttpIP.Login resolves to
 * Base_IpXX followed by "login_sub.rm". None of the fields is final, so any code may reassign one
 * at run time, and later readers see the new value. Reassigning one field changes no other.
 */
public class HttpIP {


    /**
     * Base for the API endpoints. It ends in a slash so each resource name can be appended with no
     * separator. The derived strings are concatenated during static initialization, so assigning a
     * new value to Base_IpXX afterwards leaves GetMa, Login and every other derived field holding
     * the old base. To switch servers at run time, each derived field would have to be reassigned
     * as well.
     */
    public static String Base_IpXX = "http://www.rehab-app.example/api/";
    /**
     * Site root without the "api/" segment that Base_IpXX carries. No endpoint in this class is
     * built from it, so changing it affects only code that reads this field directly.
     */
    public static String Base_IpIMage = "http://www.rehab-app.example/";

    //轮播图
    public static String LunBo = "http://carousel-host.example/app/Public/sz/?service=Carousel.Index&type=1";

    //获取验证码
    public static String GetMa = Base_IpXX + "identify_get.rm";
    //获取验证码(找回密码)
    public static String FindPswGetMa = Base_IpXX + "identify_getbyforget.rm";
    //注册提交
    public static String ZhuCe = Base_IpXX + "register_sub.rm";
    //忘记密码重置-提交
    public static String ForgetPswLofgin = Base_IpXX + "pwd_forget_sub.rm";
    //登录提交
    public static String Login = Base_IpXX + "login_sub.rm";
    //首页数据
    public static String SY = Base_IpXX + "chome_data.rm";


    //修改密码
    public static String ChangePsw = Base_IpXX + "updatepwd_sub.rm";
    //康复评定列表
    public static String KFPDList = Base_IpXX + "assess_clist.rm";
    //标记位置
    public static String MarkPlace = Base_IpXX + "painsite_set.rm";
    //获取标记位置
    public static String GetPointPlace = Base_IpXX + "painsite_list.rm";
    //删除标记点
    public static String DelPointPlace = Base_IpXX + "painsite_del.rm";
    //开始康复评定
    public static String CreateKFPD = Base_IpXX + "cassess_add.rm";
    //康复评定题目
    public static String TiMuList = Base_IpXX + "timu_list.rm";
    //做题选答案
    public static String ChooseAnswer = Base_IpXX + "userInfoTimu_add.rm";
    //禁忌动作列表
    public static String JinJIList = Base_IpXX + "contrtion_list.rm";
    //保存禁忌动作
    public static String JinJISave = Base_IpXX + "contrtion_sub.rm";
    //历史调理报告数据
    public static String JCReportsList = Base_IpXX + "zhidao_clist.rm";
    //调理报告详情
    public static String JCReportsXQ = Base_IpXX + "zhidao_detail.rm";
    //发起指导
    public static String StartTrain = Base_IpXX + "zhidao_start.rm";
    //视频列表
    public static String VideoList = Base_IpXX + "course_list.rm";
    //咨询问答列表
    public static String ZiXunList = Base_IpXX + "question_clist.rm";
    //发布咨询
    public static String FaBuZiXun = Base_IpXX + "question_sub.rm";
    //发布论坛
    public static String FaBuLunTan = Base_IpXX + "lunan_sub.rm";
    //论坛列表
    public static String LunTanList = Base_IpXX + "luntan_list.rm";
    //论坛详情
    public static String LunTanXQ = Base_IpXX + "reply_list.rm";
    //回复论坛
    public static String HFLunTan = Base_IpXX + "reply_sub.rm";
    // 获取咨询发消息接收人列表
    public static String nameList = Base_IpXX + "question_receivers.rm";


    //修改个人信息提交
    public static String UpdatePerMess = Base_IpXX + "userinfo_update_sub.rm";

    //获取个人信息
    public static String PerMess = Base_IpXX + "userinfo.rm";
    //我的单位列表
    public static String DWList = Base_IpXX + "company_list.rm";
    //行业资讯列表
    public static String HeathyList = Base_IpXX + "notice_list.rm";
    //获取关于我们信息
    public static String AboutUs = Base_IpXX + "aboutus_data.rm";
    ///头像修改
    public static String TouXiang = Base_IpXX + "userinfo_uploadhead_sub.rm";
    ///意见反馈
    public static String FanKui = Base_IpXX + "feedback_sub.rm";
    ///隐私政策
    public static String YinSi = Base_IpXX + "pripol.rm";
    ///选择服务列表
    public static String BuyService = Base_IpXX + "product_list.rm";
    ///我的服务列表
    public static String MineService = Base_IpXX + "userinfoproduct_list.rm";
    ///消费记录列表
    public static String XiaoFeiHistory = Base_IpXX + "order_list.rm";
    ///获取个人二维码
    public static String ErWeiMa = Base_IpXX + "myqrcode.rm";
    //购买商品
    public static String Buy = Base_IpXX + "pay_sub.rm";
    //公司签到
    public static String QD = Base_IpXX + "sign_sub.rm";
    //服务详情
    public static String Service_detail = Base_IpXX + "otorecord_detail.rm";

    //调理结束
    public static String Stop_DL = Base_IpXX + "zhidao_end.rm";
    //赞
    public static String Zan = Base_IpXX + "praise_sub.rm";
    //取消赞
    public static String CancelZan = Base_IpXX + "praise_cancel.rm";
    //收藏
    public static String Collection = Base_IpXX + "add_collect.rm";
    //取消收藏
    public static String CancelCollection = Base_IpXX + "cancel_collect.rm";
    //我的收藏列表
    public static String MineCollection = Base_IpXX + "my_collect.rm";

    // 视频详情
    public static String XQ = Base_IpXX + "course_detail.rm";

    // "行业资讯"页的请求
    public static String NoticeList = Base_IpXX + "notice_list.rm";

    //更新版本号
    public static String UpdateVersion = Base_IpXX + "get_version.rm";

    //验证旧手机号
    public static String ChangePhone_psw = Base_IpXX + "mobile_update_verify.rm";
    //发送验证码
    public static String ChangePhone_getma = Base_IpXX + "mobile_update_getcode.rm";
    //最后提交换绑手机号
    public static String ChangePhone_sure = Base_IpXX + "mobile_update_sub.rm";
    //点击服务提交
    public static String TiJiao = Base_IpXX + "order_sub.rm";

    //支付
    public static String Pay = Base_IpXX + "pay_sub.rm";
    //我的服务
    public static String MyService = Base_IpXX + "userinfoproduct_list.rm";
    //我的订单
    public static String MyOrder = Base_IpXX + "order_list.rm";
    //我的订单详情
    public static String MyOrderdetails = Base_IpXX + "order_detail.rm";

    //产品二维码
    public static String ServiceErWeiMa = Base_IpXX + "userinfoproduct_qcode.rm";

    //转发
    public static String Report = Base_IpXX + "assess_report_turn.rm";
    //点击服务--一对一服务列表
    public static String ServiceList = Base_IpXX + "oto_clist.rm";

    //添加心率
    public static String ADDXL = Base_IpXX + "heart_add.rm";

    //获取最近一次心率
    public static String GetLastXL = Base_IpXX + "heart_last.rm";


}
