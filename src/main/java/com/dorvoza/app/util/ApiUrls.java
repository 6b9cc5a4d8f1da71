/*
 * Holds the complete request address for every remote API call the app makes, as public static
 * string constants. Each constant comes from String.format filling one dotted method name, such as
 * si.doctor.list, into one shared query template. The constants therefore differ only in the
 * method parameter; the host, path, akey and skey parts are the same in all of them. All values
 * are computed once when the class is initialised and never change afterward. Some names share a
 * method string: validCodeUrl and validCodeAltUrl both format si.common.validcode and so hold
 * equal strings, while loginUrl and userLoginUrl use different methods.
 */
package com.dorvoza.app.util;

public class ApiUrls {

    // 查看医生案例
    public static final String doctorCaseListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.doctor.caselist");
    // 医生列表,搜索医生
    public static final String doctorListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.doctor.list");
    // 提交点评
    public static final String doctorAddCommentUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.doctor.addcomment");
    // 获取医生评价列表
    public static final String doctorCommentListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.doctor.commentlist");
    // 查看医生粉丝
    public static final String doctorFansUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.doctor.fans");
    // 获取医生详细信息
    public static final String doctorDetailsUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.doctor.details");
    // 添加医生评价点
    public static final String doctorAddCommentMetaUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.doctor.addcommentmeta");
    // 得到医院列表
    public static final String hospitalListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.hospital.list");
    // 添加医院评论
    public static final String hospitalAddCommentUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.hospital.addcomment");
    // 获取医院案例列表
    public static final String hospitalCaseListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.hospital.caselist");
    // 获取医院下的医生列表
    public static final String hospitalDoctorUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.hospital.doctor");
    // 获取医院详情
    public static final String hospitalDetailsUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.hospital.details");
    // 获取医院评论列表
    public static final String hospitalCommentListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.hospital.commentlist");
    // 案例列表
    public static final String snsCaseListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.sns.caselist");
    // 案例项目
    public static final String caseProUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.case.casepro");
    // 获取案例详情
    public static final String snsCaseInfoUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.sns.caseinfo");
    // 案例评论列表
    public static final String snsCaseCommentListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.sns.casecommentlist");
    // 添加案例评论
    public static final String snsAddCaseCommentUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.sns.addcasecomment");
    // 获取用户参与的案例
    public static final String userPartakeListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.mypartakelist");
    // 用户发布案例
    public static final String userPublishCaseUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.publishcase");
    // 得到APP涉及的项目
    public static final String projectUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.project");
    // 得到APP涉及的项目（一次性给出）
    public static final String projectOneAllUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.projectoneall");
    // 用户关注项目
    public static final String userConcernProjectUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.concernproject");
    // 得到项目介绍详情
    public static final String projectIntroDetailsUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.projectintrodetails");
    // demo
    public static final String demoUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.demo.getdemo");
    // 得到手机验证码
    public static final String validCodeUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.validcode");
    // 获取公用列表
    public static final String commonListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.commonlist");
    // 收藏
    public static final String collectUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.collect");
    // 获取是否已开通城市列表
    public static final String openCityListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.opencitylist");
    // 点赞与取消点赞
    public static final String goodUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.good");
    // 获取地区列表
    public static final String areaListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.arealist");
    //医生预约
    public static final  String appointmentUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.appointment");
    // 获取首页活动或项目
    public static final String activityListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.activity.list");
    // 获取活动或项目详情
    public static final String activityDetailedUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.activity.detailed");
    // 对评论点赞与取消点赞
    public static final String commentGoodOrBadUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.commentgoodorbad");
    // 获取App版本
    public static final String appVersionUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.getappversion");
    // 用户取消关注
    public static final String cancelUserFocusUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.canceluserfocus");
    // 发送验证码
    public static final String validCodeAltUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.validcode");
    // 编辑用户资料
    public static final String editUserInfoUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.editinfo");
    // 向用户发送系统消息
    public static final String sendSysUserMessageUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.sysusersendmessage");
    // 判断用户是否关注了其他用户
    public static final String focusCheckUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.focuscheck");
    // 用户注册
    public static final String registerUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.register");
    // 用户找回密码
    public static final String findPasswordUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.findpwd");
    // 用户第三方登录
    public static final String oauthLoginUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.oauthlogin");
    // 用户关注
    public static final String userFocusUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.userfocus");
    // 用户登录
    public static final String userLoginUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.userlogin");
    // 获得用户发布的案例
    public static final String userCaseUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.mycase");
    // 获取用户消息
    public static final String userMessageUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.usermessage");
    // 获取用户操作记录
    public static final String userOperationListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.myoperationlist");
    // 获取用户收藏列表
    public static final String userCollectUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.collect");
    // 获得用户的粉丝列表
    public static final String snsFansListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.sns.myfanslist");
    // 获取用户所关注案例
    public static final String userFocusCaseUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.focuscase");
    // 获取用户关注列表
    public static final String snsFocusListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.sns.myfocuslist");
    // 用户登录
    public static final String loginUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.login");
    // 获取用户信息
    public static final String userInfoUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.info");
    // 用户通知列表
    public static final String userNoticeUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.usernotice");
    // 获得用户私信列表
    public static final String privateMessageUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.privatemessage");
    // 获取用户资料
    @Deprecated
    public static final String snsUserInfoUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.sns.userinfo");
    //添加用户反馈意见
    public static final String addFeedbackUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.feedback.add");
    //删除用户的收藏
    public static final String deleteUserCollectUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.usercollect.delete");
    //查看用户的收藏状态
    public static final String userCollectStateUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.usercollectstate");
    // 修改用户登录密码
    public static final String editUserPasswordUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.edituserpwd");
    // 获取APP涉及的三级项目
    public static final String projectThreeLevelUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.projectthreelevel");
    // 获取广告列表
    public static final String adsListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.adslist");
    // 注册游客
    public static final String createTouristUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.tourists.create");
    // 用户发布问题
    public static final String publishQuestionUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.publishquestion");
    // 文章列表
    public static final String articleListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.articlein.list");
    // 文章详情
    public static final String articleDetailedUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.articlein.detailed");
    // 医生问答列表
    public static final String doctorQuestionsListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.qa.doctorquestionslist");
    // 热门医生问答列表
    public static final String doctorTopQuestionsListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.qa.doctortopquestionslist");
    // 案例反馈
    public static final String caseReportUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.common.casereport");
    // 医生问答详情
    public static final String doctorQuestionsInfoUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.qa.doctorquestionsinfo");
    // 医生问答回复列表
    public static final String doctorAnswerListUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.qa.doctoranswerlist");
    //获取会话口令
    public static final String tokenUrl = String.format("http://api.service.example/api/?akey=2&method=%s&skey=YOUR_SKEY",
            "si.user.gettoken");
}
