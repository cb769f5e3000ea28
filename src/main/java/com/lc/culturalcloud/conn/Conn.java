package com.lc.culturalcloud.conn;

import com.lc.culturalcloud.base.BaseConn;

public interface Conn extends BaseConn {
    //登录
    String JK_LOGIN = "jk/xin/login.php";

    //注册
    String JK_REGISTER = "jk/xin/register_member.php";

    //发送短信接口
    String JK_TELCODE = "jk/xin/telcode.php";

    //发送修改密码
    String JK_BACKPWD = "jk/xin/backpwd.php";

    //微信登录接口
    String JK_WEIXIN_LOGIN = "jk/xin/wxAddMember.php";

    //首页接口
    String JK_INDEX = "jk/xin/index.php";

    //搜索（展览，资讯）
    String JK_SEARCH = "jk/xin/search.php";

    //更新
    String JK_PWDUPDATE = "jk/xin/pwd_update.php";

    //  签到
    //  uid 8
    //  signdate(yyyymmdd) 20160217
    //  sigin type  在册
    String JK_SIGN = "jk/xin/sign.php";

    //  签到详情
    //  uid 8
    //  month 201604
    //  sigin type  在册
    String JK_SIGN_DETAILS = "jk/xin/sign_details.php";

    //修改头像接口
    String JK_HEADIMGURL_UPDATE = "jk/xin/headimgurl_update.php";

    //反馈接口
    String JK_FEEDBACK = "jk/xin/feedback.php";

    //     类别名称ID
    //    id_filter  展览39          乡镇55  活动 37  非物质遗产74    历史文化 38  川剧88
    //         下载    列表     show_class_list
    String JK_SHOWCLASS = "jk/xin/show_class.php";
    //  下载展览列表
    String JK_DOCKETLIST = "jk/xin/docket_list.php";

    //展览详情
    String DOCKET_SHOW = "jk/xin/docket_show.php";

    //下载资讯列表
    //api_oauth.php
    String TEXT = "jk/xin/api_oauth.php";

    //资讯
    String JK_INFORMATION = "jk/xin/information.php";

    //地区
    String JK_REGION = "jk/xin/region.php";


    //领取我的卡卷列表
    String CARD_RECEVIE = "card_recevie";



    //删除卡包
    String CARD_DEL_API = "jk/xin/card_del_api.php";

    //   手机端分类:展览,音频,视频,非物质遗产,古籍,文物,乡镇,历史文化,好书伴你读,艺术体验,名人名言,璀璨成就,积分商城,书籍分类,全民艺术: 39, 40,50,74,69,70,55,38,75,82,51,89,93,87,99
    //    infoid   不传默认39   展览
    //    pageindex  23
    //    id_filter    最新  不传
    String JK_SHOWCLASS_LIST = "jk/xin/show_class_list.php";

    //服务热线
    String JK_REPAIR = "jk/xin/repair.php";


    //会员中心优惠券列表
    String JK_CARD_MEMBER = "jk/xin/card_member.php";

    //收藏列表
    String JK_USERFAVORITE = "jk/xin/userfavorite_member.php";

    //我的积分 兑换
    String JK_INTEGRAL = "jk/xin/integral_member.php";

    //书籍的积分兑换（领取）
    String JK_CARD_RECEVIE = "jk/xin/card_recevie.php";

    //积分商城书籍列表
    String JK_STORE_LIST = "jk/xin/book_list.php";

    //优惠卡
    String MEMEBER_CARD_API = "jk/xin/memeber_card_api.php";

    // 用户 id
    // 展览/活动详情 ？ showsid
    //资讯详情  ekanid
    //藏品详情 collectionid
    String COLLECTION = "jk/xin/collection.php";


    //详情
    String SHOW_DETAILS = "jk/xin/show_details.php";


    //专题活动列表
    String JK_ACTIVE_SPECIAL = "jk/xin/activity_special.php";

    //游览历史活动列表
    String JK_HISTORY_ACTIVE = "jk/xin/activity_history.php";

    //修改用户信息
    String SETTINGINFO = "jk/xin/updateUser.php";

    //场馆预约 首页
    String JK_VENUE_TYPE = "jk/xin/venue_type.php";

    //场馆预约  场馆列表
    String JK_VENUE_DETAILS = "jk/xin/venue_details.php";

    //场馆评论
    String USER_COMMENT_VENUE = "jk/xin/user_comment_venue.php";

    //资讯评论
    //活动评论
    String JK_USER_COMMENT = "jk/xin/user_comment.php";

    //掌上禪博
    String JK_ARTIVITY = "jk/xin/artivity.php";

    //场馆点赞
    String VENUES_ZAN = "jk/xin/venues_zan.php";

    //场馆评价 list   type 3为场馆   4为活动
    String VENUE_PJ = "jk/xin/venue_pj.php";

    //文化圈登录接口
    String FACELOG = "jk/xin/aiFaceLogin.php";

    //文化圈注册接口
    String FACEREG = "jk/xin/aiFaceAdd.php";

    //下载搜索热点
    String HOT_SEARCH = "jk/xin/hot_search.php";

    //福利
    //优惠卡
    String JK_BENEFIT_CARD = "jk/xin/benefit_card_list.php";

    //文化日历

    String CALENDAR = "jk/xin/calendar.php";

    //日历分类
    String JK_CALEN = "jk/xin/calen.php";

}
