/*
 * Turns an integer error code from the server into a message string to show the user.
 * getBackString is the only public entry point. It sends codes below 1000 to getNewApiErrorMsg and
 * matches all other codes in its own switch. In both tables each code gets either a fixed English
 * literal or a localized string read through the Context's resources, using an id from
 * SrcStringManager or this module's R.string. Any code that matches no case gets the localized
 * unknown-error string. The class keeps no state, so calls need no order and don't depend on each
 * other.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 服务器错误码转字符串
 */
public class ServerErrorCodeToString {
    /**
     * Looks up the message with a single switch and no caching, so every call reads the resources
     * again for the branches that use them. The Context is dereferenced only in branches that read
     * resources, so codes mapped to literals never touch it. Passing null makes those resource
     * branches throw a NullPointerException, while the literal branches still return normally.
     */
    public static String getBackString(Context context, int errorNum) {
        // Every code below 1000 goes to the other table, including zero and negative values. For
        // example, 305 returns "Token is out of date" from getNewApiErrorMsg, and -1 matches
        // nothing there and gets the unknown-error text. A code of 1000 or more, such as 3001,
        // stays in the switch below. Because of this split, the same number can never be looked up
        // in both tables.
        if (errorNum < 1000) {
            return getNewApiErrorMsg(context, errorNum);
        }

        // Every case and the default assign this variable before their break, so the compiler sees
        // it as definitely assigned at the single return.
        String errorMsg;
        // Codes are grouped by thousands and hundreds (30xx, 31xx, 32xx up to 38xx), and the
        // numbering has gaps. Any unlisted code, such as 3011, 3301, 3404 or 3727, goes to the
        // default branch.
        switch (errorNum) {
            case 3001:
                errorMsg = "Invalid parameters"; //参数非法;
                break;

            case 3002:
                errorMsg = "Invalid token"; //Token非法;
                break;

            case 3003:
                errorMsg = "Internal fault";//内部错误
                break;

            // 3004 returns the same literal as 3003, so a caller cannot tell these two codes apart
            // from the text alone.
            case 3004:
                errorMsg = "Internal fault";//内部错误
                break;

            case 3005:
                errorMsg = "Invalid method";//错误的方法名
                break;

            case 3006:
                errorMsg = "Invalid verify";//参数校验非法
                break;

            case 3007:
                // This is the first resource-backed case. It reads the same SrcStringManager id as
                // code 3210, so both codes show the same localized text.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_login_user_does_not_exist); //用户不存在;
                break;

            case 3008:
                errorMsg = "Invalid nonce"; //无效nonce
                break;

            case 3009:
                errorMsg = "Miss parameters"; //缺少参数
                break;

            case 3010:
                errorMsg = "parameters is empty"; //参数为空;
                break;

            // 第三方平台授权相关
            case 3101:
                errorMsg = "User or password not match"; //用户名或密码不正确;
                break;

            case 3102:
                errorMsg = "User not login"; //用户未登录;
                break;

            case 3103:
                errorMsg = "Authorize code not generated";//授权码没生成;
                break;

            case 3104:
                // This is the only code in the 31xx block that is localized. Every other 31xx code
                // returns an English literal whatever the device language is.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_authorization_fail);//授权失败;
                break;

            case 3105:
                errorMsg = "Expired Authoirze code"; //授权码过期;
                break;

            case 3106:
                errorMsg = "Access token not generate"; //access_token没生成;
                break;

            case 3107:
                errorMsg = "Get third user id failed"; //获取第三方用户id失败;
                break;

            case 3108:
                errorMsg = "Invalid redirect uri"; //非法的redirect_uri
                break;

            case 3109:
                errorMsg = "Obtain unionid fail"; //获取微信unionid失败
                break;

            case 3110:
                errorMsg = "Obtain developer info fail"; //获取开发者信息失败
                break;
            // 第三方平台授权相关 end

            case 3201:
                // The 32xx account block mixes localized resources with literals. Which form a
                // code uses decides whether the user sees translated text.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_invalid_format_emailAndNumber);//非法邮件或电话格式
                break;

            case 3202:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_send_email_failure);//发送验证邮件失败
                break;

            case 3203:
                errorMsg = "Active code out of date"; //激活码过期;
                break;

            case 3204:
                // Codes 3204, 3208 and 3209 all read SRC_password_not_match, so the three server
                // conditions give the same message on screen.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_password_not_match);//原密码不符;
                break;

            case 3205:
                errorMsg = "Mail address not matching";//发送的邮箱和验证邮箱不匹配;
                break;

            case 3206:
                // Codes 3206 and 3216 read the same verify-code resource, and 624 in the other
                // table does too. Code 3217 returns a fixed English literal for a similar case.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_verify_code_error);//验证码错误;
                break;

            case 3207:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_login_user_registered);//用户已被注册
                break;

            case 3208:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_password_not_match); //密码错误;
                break;

            case 3209:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_password_not_match); //用户名或密码错误;
                break;

            case 3210:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_login_user_does_not_exist); //用户名不存在;
                break;

            case 3211:
                errorMsg = "clouddisk already bind"; //云盘已被绑定
                break;

            case 3212:
                errorMsg = "no clouddisk bind"; //未绑定云盘;
                break;

            case 3213:
                errorMsg = "bundle is not exist"; //Bundle不存在;
                break;

            case 3214:
                errorMsg = "Mobile phone format is not correct"; //手机号格式不正确
                break;

            case 3215:
                errorMsg = "Mobile phone number has been binding"; //手机号已被绑定
                break;

            case 3216:
                // This reads the same resource as 3206. Keep the two in step if the wording of
                // that resource changes.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_verify_code_error);//验证码错误;
                break;

            case 3217:
                // Unlike 3216, this code is not localized, so it shows in English on every locale.
                errorMsg = "Verification code error"; //验证码错误
                break;

            case 3218:
                errorMsg = "Mobile phone is not registered"; //手机号未注册
                break;

            case 3219:
                errorMsg = "Mobile device idie not exists"; //手机设备不存在
                break;

            case 3220:
                errorMsg = "remove permission not enough"; //没有解除绑定的权限
                break;

            case 3221:
                errorMsg = "please Remove binding mobile phone"; //请解除绑定的手机号
                break;

            case 3222:
                errorMsg = "Message number is not greater than 5 times"; //信息数已经大于5次;
                break;

            case 3223:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_password_bindingFailed_email);//这个邮箱已被绑定或别人的注册
                break;

            case 3224:
                errorMsg = "please Remove binding email"; //请解除绑定的邮箱
                break;

            case 3225:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_password_not_bindingFailed_email);//你没有绑定这个邮箱
                break;

            case 3226:
                errorMsg = "unusual login"; //异地登录;
                break;

            case 3227:
                errorMsg = "The user has been activated"; //用户已激活;
                break;

            case 3228:
                errorMsg = "The user is not activated"; //用户未激活;
                break;

            case 3229:
                // The same SRC_often resource is used by 629 in the other table, so old-style and
                // new-style codes for this case give the same text.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_often);//操作太频繁;
                break;

            case 3230:
                errorMsg = "Mobile number exists"; //手机号已存在
                break;

            // This case sits out of numeric order. A switch matches by value and not by position,
            // so 3238 works as written. Codes 3235 to 3237, 3239 and 3240 have no case and get the
            // default text.
            case 3238:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_Register_verification_failed);//手机注册时验证不通过
                break;

            case 3231:
                // This case reads a resource with no trailing comment. Its text comes entirely
                // from the SrcStringManager id.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_userInfo_no_binding_emailAndPhone);
                break;

            case 3232:
            // 3840 has no statement of its own, so it shares the branch of 3232 and returns the
            // same send-verify-fail resource. A new line added between the two labels would
            // separate them.
            case 3840:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_send_verify_fail); //发送验证码失败;
                break;

            case 3233:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_password_not_bindingFailed_phone);//你没有绑定这个手机号
                break;

            case 3234:
                errorMsg = "this email has been bound or register by someone"; //邮箱被绑定或者被人家注册了
                break;

            case 3241:
                // This reads this module's own R.string instead of SrcStringManager. Code 622 in
                // the other table reads the same resource, so both code ranges give the same
                // daily-limit message.
                errorMsg = context.getResources().getString(R.string.login_verifica_today_upper_limit);
                break;

            // The 33xx block starts at 3302. 3301 and anything past 3311 have no case and fall to
            // the default.
            case 3302:
                errorMsg = "Device already exists"; //创建设备已存在
                break;

            case 3303:
                errorMsg = "Esee ID not exists"; //EseeID不存在;
                break;

            case 3304:
                errorMsg = "Esee ID already exists"; //EseeID已存在
                break;

            case 3305:
                errorMsg = "Channel ID not exists"; //ChannelID不存在;
                break;

            case 3306:
                errorMsg = "Channel ID already exists"; //ChannelID已存在
                break;

            case 3307:
                errorMsg = "Cam ID not exists"; //camID不存在;
                break;

            case 3308:
                errorMsg = "Cam ID already exists"; //camID已经存在
                break;

            case 3309:
                errorMsg = "Group not exists"; //群组不存在;
                break;

            case 3310:
                errorMsg = "Group already exists"; //群组已存在
                break;

            // This is the last of the 33xx device codes. Anything above 3311 in this hundred
            // returns the unknown-error text.
            case 3311:
                errorMsg = "Exceed cam number in group"; //群组内cam数量超过限制
                break;

            case 3401:
                errorMsg = "In deadtime"; //在免打扰区
                break;

            case 3402:
                errorMsg = "Invalid xml format"; //XML无效格式
                break;

            case 3403:
                errorMsg = "URL not exists"; //URL不存在;
                break;

            // 3404 and 3408 have no case, so the numbers between 3403 and 3409 are not all
            // covered.
            case 3405:
                errorMsg = "Upload failed"; //上传失败
                break;

            case 3406:
                errorMsg = "Lost images path"; //缺少图片路径
                break;

            case 3407:
                errorMsg = "Invaild cipher"; //密文无效，无法解析
                break;

            case 3409:
                errorMsg = "alarmswitch off"; //告警开关为关闭状态;
                break;

            case 3501:
                errorMsg = "Share not exists"; //分享记录不存在;
                break;

            case 3502:
                errorMsg = "Share already exists"; //分享记录已存在
                break;

            case 3503:
                errorMsg = "Comment not exists"; //评论不存在;
                break;

            case 3504:
                errorMsg = "Comment already exists"; //评论已存在
                break;

            case 3505:
                errorMsg = "Reply not exists"; //回复不存在;
                break;

            case 3506:
                errorMsg = "Reply already exists"; //回复已存在
                break;

            case 3507:
                errorMsg = "Cannot reply to yourself"; //不能回复自己;
                break;

            case 3508:
                errorMsg = "Treasure not exists"; //收集记录不存在;
                break;

            case 3509:
                errorMsg = "Treasure already exists"; //收集记录已存在
                break;

            case 3510:
                errorMsg = "Authorize not exists"; //授权记录不存在;
                break;

            case 3511:
                errorMsg = "Authorize already exists";// 授权记录已存在
                break;

            case 3512:
                errorMsg = "Can not authorize to yourself"; //不能授权自己;
                break;

            case 3513:
                errorMsg = "Praise not exists"; //点赞记录不存在;
                break;

            case 3514:
                errorMsg = "Praise already exists"; //点赞记录已存在
                break;

            case 3515:
                errorMsg = "Report not exists"; //举报不存在;
                break;

            case 3516:
                errorMsg = "Report already exists"; //举报已存在
                break;

            case 3517:
                errorMsg = "collection not exists"; //收藏不存在;
                break;

            // The 35xx block jumps from 3517 to 3520. 3518 and 3519 get the default text.
            case 3520:
                errorMsg = "Invalid permission";//没有权限操作
                break;

            case 3521:
                errorMsg = "The eseeid not exist";//eseeid不存在
                break;

            case 3522:
                errorMsg = "Invalid get share token";//错误的token获取分享信息
                break;

            case 3523:
                errorMsg = "The qrcode url is expired";//分享二维码地址已经失效
                break;

            case 3524:
                errorMsg = "The share already exist";//已经分享过了
                break;

            case 3525:
                errorMsg = "The user already had the device";//用户已有该设备
                break;

            case 3526:
                errorMsg = "The share not exist";//分享不存在
                break;

            case 3601:
                errorMsg = "openid already bind";//已绑定
                break;

            case 3602:
                errorMsg = "service already exist";//服务器已存在
                break;

            case 3603:
                errorMsg = "The srs server is not open";//服务器未开启
                break;

            case 3604:
                errorMsg = "shareid eseeid has close";//分享关闭
                break;

            case 3605:
                errorMsg = "Share the source does not exist";//分享源不存在
                break;

            case 3606:
                errorMsg = "Extract the code error";//提取码错误
                break;

            case 3607:
                errorMsg = "The SRS server user permissions";//服务器用户权限
                break;

            case 3608:
                errorMsg = "Invalid ip format";//无效ip格式
                break;

            case 3609:
                errorMsg = "ip already exist";//ip已存在
                break;

            case 3610:
                errorMsg = "ip not exist";//ip不存在
                break;

            case 3611:
                errorMsg = "oauth type not bind ";//类型未绑定
                break;

            case 3612:
                errorMsg = "The oauth user not exists";//用户未存在
                break;

            // The 36xx codes jump from 3612 to 3650 and then from 3652 to 3660. Codes in those
            // gaps use the default branch.
            case 3650:
                errorMsg = "Already bound";//已经绑定
                break;

            case 3651:
                errorMsg = "bound fail";//绑定失败
                break;

            case 3652:
                errorMsg = "Can not help yourself"; //不能帮自己;
                break;

            case 3660:
                errorMsg = "Unable to tie up";//无法绑定
                break;

            case 3661:
                errorMsg = "Untie failure";//解除绑定失败
                break;

            case 3662:
                errorMsg = "This WeChat has been occupied";//该微信已被占用
                break;

            case 3663:
                errorMsg = "app or appsecret is null";//app或者appsecret为空
                break;

            case 3664:
                errorMsg = "unionid is null";//unionid为空
                break;

            case 3701:
                errorMsg = "share time is out date";//分享时间过期
                break;

            case 3702:
                errorMsg = "deviceCloud is not binding";//云服务未绑定
                break;

            case 3703:
                errorMsg = "deviceCloud can’t share";//云服务不能分享
                break;

            case 3704:
                errorMsg = "shareCode is matching";//分享码存在
                break;

            case 3705:
                errorMsg = "sign is matching";//签名存在
                break;

            case 3706:
                errorMsg = "shareCloud is not exists";//分享记录不存在
                break;

            case 3707:
                // 3707 and 3708 return an empty string, not the unknown-error resource. Callers
                // get a non-null, zero-length result for these two codes.
                errorMsg = "";
                break;

            case 3708:
                errorMsg = "";
                break;

            case 3709:
                errorMsg = "alipay is empty";//支付宝结果为空
                break;

            case 3710:
                errorMsg = "order_num is matching";//订单号存在
                break;

            case 3711:
                errorMsg = "alipay pay failed";//支付失败
                break;

            case 3712:
                errorMsg = "alipay sign error";//支付宝结果签名非法
                break;

            case 3713:
                errorMsg = "json format error";//json数据格式错误
                break;

            case 3714:
                errorMsg = "deviceCloud is binding";//云服务已绑定
                break;

            case 3715:
                errorMsg = "Pay does not support";//暂不支持该支付方式
                break;

            case 3716:
                // This is the first of three localized cloud-order cases (3716, 3721, 3722). The
                // other 37xx codes return English literals.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_cloud_order_paid);//订单已支付
                break;

            case 3717:
                errorMsg = "alipay result format error";//支付结果数据格式异常
                break;

            case 3718:
                errorMsg = "share the url has expired";
                break;

            case 3719:
                errorMsg = "goods language is not exists";
                break;

            case 3720:
                errorMsg = "goods_id is not exists";
                break;

            case 3721:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_cloud_insufficient);//商品库存不足
                break;

            case 3722:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_cloud_removed);//商品下架
                break;

            case 3723:
                errorMsg = "redeem code is not exists"; //兑换码不存在
                break;

            case 3724:
                errorMsg = "redeem code has expire"; //兑换码已过期
                break;

            case 3725:
                errorMsg = "redeem code type is mismatching"; //兑换码类型非法
                break;

            case 3726:
                errorMsg = "cloud type is mismatching"; //云服务类型非法
                break;

            // The 38xx block covers only 3801 to 3804, plus 3840, which is handled together with
            // 3232 above. 3803 has the same English text as 603 in the other table.
            case 3801:
                errorMsg = "Invalid sign";//签名无效。
                break;

            case 3802:
                errorMsg = "Miss PublicKey";//缺少PublicKey。
                break;

            case 3803:
                errorMsg = "Device already be monopolized";//当前设备已被他人独占。
                break;

            case 3804:
                errorMsg = "Device has a mark";//设备已被标记。
                break;

            // This catches every code of 1000 or more that no case lists, for example 1000, 3999
            // or Integer.MAX_VALUE, and returns the localized unknown-error string.
            default:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_an_unknown_error);
                break;
        }
        // This is the single exit point. Every path through the switch reaches it with errorMsg
        // set.
        return errorMsg;
    }


    /**
     * This is reached only from getBackString, which makes sure errorNum is below 1000. It works
     * the same way: one switch, a literal or resource string per case, and the localized
     * unknown-error text as the fallback. The Context is dereferenced only in the few resource
     * cases (622 to 625 and 629), so for all other codes a null Context is never used.
     */
    private static String getNewApiErrorMsg(Context context, int errorNum) {
        String errorMsg;
        // The cases cover 300 to 308, 501 to 630 and 701 to 704. Inside 501 to 630, the numbers
        // 520, 566 and 567 are missing. Any code outside these sets, such as 0, 200, 309 or 999,
        // falls to the default.
        switch (errorNum) {
            case 300:
                // Code 300 and code 516 differ only in the capital letter at the start. The two
                // codes lead to the same wording with different case.
                errorMsg = "The goods have been laid off"; //该商品已下架
                break;

            case 301:
                // This text is the same as the literal for 3720 in the main table, so both the old
                // and the new goods-not-found codes read alike.
                errorMsg = "goods_id is not exists"; //无法查找到有效的商品信息
                break;

            case 302:
                errorMsg = "please login first"; //请先登录
                break;

            case 303:
                errorMsg = "incorrect account or password"; //帐号或密码错误
                break;

            case 304:
                errorMsg = "you have no privilege"; //没有相关操作权限
                break;

            case 305:
                errorMsg = "Token is out of date"; //Token过期
                break;

            case 306:
                errorMsg = "Invalid mail format"; //邮箱格式不正确
                break;

            case 307:
                errorMsg = "Please try again after delete device"; //请删除设备后重试
                break;

            case 308:
                errorMsg = "current language is not supported"; //当前语言不支持
                break;

            case 501:
                errorMsg = "parameter empty"; //参数为空
                break;

            case 502:
                errorMsg = "lack parameter"; //缺少参数
                break;

            case 503:
                errorMsg = "param illegal"; //参数非法
                break;

            case 504:
                errorMsg = "sign error"; //签名错误
                break;

            case 505:
                errorMsg = "Image upload error"; //图片上传错误
                break;

            case 506:
                errorMsg = "The picture format is wrong"; //图片格式错误
                break;

            case 507:
                errorMsg = "The location where the picture is saved is not set correctly"; //图片保存的位置设置有误
                break;

            case 508:
                errorMsg = "param must be 1 or 2"; //参数只能为1或2
                break;

            case 509:
                errorMsg = "cannot exceed 3 digits"; //不能超过三位
                break;

            case 510:
                errorMsg = "param exceed 3 digits"; //参数不能超过三位
                break;

            case 511:
                errorMsg = "pass cannot be modified"; //已通过，不能再修改
                break;

            case 512:
                errorMsg = "Do not add data repeatedly"; //不要重复添加数据
                break;

            case 513:
                errorMsg = "order_id is not exists"; //订单不存在
                break;

            case 514:
                errorMsg = "order has been paid"; //该订单已支付
                break;

            case 515:
                errorMsg = "pay does not support"; //暂不支持该支付方式
                break;

            case 516:
                errorMsg = "the goods have been laid off"; //该商品已下架
                break;

            case 517:
                errorMsg = "unable to buy this goods"; //无法购买此商品
                break;

            case 518:
                errorMsg = "device or channel not bound"; //设备或通道未绑定
                break;

            case 519:
                errorMsg = "other user who is using cloud of this device";//该设备正在被其他用户使用云服务
                break;

            // 520 has no case between 519 and 521, so a server reply of 520 shows the
            // unknown-error text.
            case 521:
                errorMsg = "Device not exists";//设备不存在
                break;

            case 522:
                errorMsg = "app Bundle error";//app Bundle错误
                break;

            case 523:
                errorMsg = "cloud is binding";//云服务已经绑定
                break;

            case 524:
                errorMsg = "cloudoss error";//云服务OSS服务器异常
                break;

            case 525:
                errorMsg = "User not exists";//用户不存在
                break;

            case 526:
                errorMsg = "read app info fail";//read app info fail
                break;

            case 527:
                errorMsg = "not set accessToken or accessToken overduel";//not set accessToken or accessToken overduel
                break;

            case 528:
                errorMsg = "Third pay config does not exist";//第三方支付配置不存在
                break;

            case 529:
                errorMsg = "Method does not support";//方法不支持
                break;

            case 530:
                errorMsg = "device not use iccid";//设备没有使用物联网卡
                break;

            case 531:
                errorMsg = "get card package failed";//获取套餐失败
                break;

            case 532:
                errorMsg = "the iccid lenght is 19 or 20";//iccid长度不正确
                break;

            case 533:
                errorMsg = "iccid not bind device";//物联网未绑定设备
                break;

            case 534:
                errorMsg = "receive cloud failed";//领取云服务失败
                break;

            case 535:
                errorMsg = "pay query result failed";//查询支付结果失败
                break;

            case 536:
                errorMsg = "get device trial status failed";//获取设备试用状态失败
                break;

            case 537:
                errorMsg = "create lkv order failed";//创建lkv订单失败
                break;

            case 538:
                errorMsg = "cancel lkv order failed";//lkv订单取消失败
                break;

            case 539:
                errorMsg = "get ossCloud list failed";//获取OSS商品失败
                break;

            case 540:
                errorMsg = "get lkv goods list failed";//获取lkv商品列表失败
                break;

            case 541:
                errorMsg = "get lkv goods detail failed";//获取lkv商品详情失败
                break;

            case 542:
                errorMsg = "get lkv free goods list failed";//获取lkv商品免费列表失败
                break;

            case 543:
                errorMsg = "get lkv cloud service list failed";//lkv 获取服务订单商品列表失败
                break;

            case 544:
                errorMsg = "check lkv goods limit failed";//检查lkv商品限制失败
                break;

            case 545:
                errorMsg = "bind lkv device failed";//绑定设备失败
                break;

            case 546:
                errorMsg = "untie lkv device failed";//解绑失败
                break;

            case 547:
                errorMsg = "open lkv device status failed";//开启lkv设备状态失败
                break;

            case 548:
                errorMsg = "cloud sign error";//签名错误
                break;

            case 549:
                errorMsg = "cloud contract order sign error";//合同订单签名错误
                break;

            case 550:
                errorMsg = "query contract failed";//查询合同失败
                break;

            case 551:
                errorMsg = "apply stop contract failed";//申请停止合同失败
                break;

            case 552:
                errorMsg = "deduction result query failed";//扣款结果查询失败
                break;

            case 553:
                errorMsg = "get lkv order list failed";//获取lkv订单列表失败
                break;

            case 554:
                errorMsg = "get lkv order detail failed";//获取lkv订单详情失败
                break;

            case 555:
                errorMsg = "oss cloud call back failed";//oss回调失败
                break;

            case 556:
                errorMsg = "lkv cloud call back failed";//lkv回调失败
                break;

            case 557:
                errorMsg = "weChat sign or cancel call back result failed";//微信签约或者取消回调结果失败
                break;

            case 558:
                errorMsg = "weChat deduct call back result failed";//微信扣款回调失败
                break;

            case 559:
                errorMsg = "advertisment push has finished";//广告投放已结束
                break;

            case 560:
                errorMsg = "modify app ad failed";//app广告修改失败
                break;

            case 561:
                errorMsg = "insert app ad failed";//app广告插入失败
                break;

            case 562:
                errorMsg = "Cannot create or modify Lumora platform advertisement";//无法创建或修改平台广告
                break;

            case 563:
                errorMsg = "In this area, the advertisement of the app version of the mobile phone system already exists";//在该区域，手机系统app版本的广告已存在
                break;

            case 564:
                errorMsg = "service message add is failed";//消息新增失败
                break;

            case 565:
                errorMsg = "service message edit is failed";//消息编辑失败
                break;

            // 566 and 567 have no case between 565 and 568, so those two codes fall to the
            // default.
            case 568:
                errorMsg = "append feedback failed";//附加反馈失败
                break;

            case 569:
                errorMsg = "add user reply failed";//添加用户回复失败
                break;

            case 570:
                errorMsg = "Customer evaluation failed";//客户评价失败
                break;

            case 571:
                errorMsg = "Device has been contracted";//设备已被签约
                break;

            case 572:
                errorMsg = "delete device history warning message fail";//删除设备历史告警消息失败
                break;

            case 573:
                errorMsg = "Independent category list fail";//独立部分分类列表获取失败
                break;

            case 574:
                errorMsg = "Independent document index list fail";//独立部分文档索引列表获取失败
                break;

            case 575:
                errorMsg = "Independent document detail fail";//独立部分文档详情获取失败
                break;

            case 576:
                errorMsg = "Independent document category more fail";//独立部分文档分类更多获取失败
                break;

            case 577:
                errorMsg = "Independent common question detail fail";//独立部分常见问题详情获取失败
                break;

            case 578:
                errorMsg = "Independent download content list fail";//独立部分下载内容列表获取失败
                break;

            case 579:
                errorMsg = "Independent download file fail";//独立部分下载文件获取失败
                break;

            case 580:
                errorMsg = "Independent company business list fail";//独立部分公司业务列表获取失败
                break;

            case 581:
                errorMsg = "Crontab script execution error";//crontab脚本执行错误
                break;

            case 582:
                errorMsg = "Independent category product List fail";//独立部分分类商品列表获取失败
                break;

            case 583:
                errorMsg = "Preentrust call back result failed";//预授权回调失败
                break;

            case 584:
                errorMsg = "get local group fail";//获取本地群组失败
                break;

            case 585:
                errorMsg = "Independent download content detail fail";//独立部分下载内容详情获取失败
                break;

            case 586:
                errorMsg = "Independent area list fail";//独立部分区域列表获取失败
                break;

            case 587:
                errorMsg = "Independent device owner list fail";//独立部分设备所有者列表获取失败
                break;

            case 588:
                errorMsg = "get device belong fail";//获取设备所属信息失败
                break;

            case 589:
                errorMsg = "get saas app service fail";//获取saas app服务失败
                break;

            case 590:
                errorMsg = "Push binding failed";//推送绑定失败
                break;

            case 591:
                errorMsg = "get warning voice list failed";//获取告警语音列表失败
                break;

            case 592:
                errorMsg = "get user jwt failed";//获取用户jwt失败
                break;

            case 593:
                errorMsg = "Send mail failed";//发送邮件失败
                break;

            case 594:
                errorMsg = "Please try again later";//请稍后重试
                break;

            case 595:
                errorMsg = "get third auth config failed";//获取第三方授权配置失败
                break;

            case 596:
                errorMsg = "auth call back handle failed";//授权回调处理失败
                break;

            case 597:
                errorMsg = "edit yc user info failed";//编辑yc用户信息失败
                break;
            // From here on the cases have no blank lines between them. Grouping is by value only,
            // and the layout has no effect.
            case 598:
                errorMsg = "app count low stocks";//app计数库存低
                break;
            case 599:
                errorMsg = "This device has already enjoyed the first purchase discount";//该设备已经享受第一次购买折扣
                break;
            case 600:
                errorMsg = "Invalid goods price";//无效的商品价格
                break;
            case 601:
                errorMsg = "create order failed";//创建订单失败
                break;
            case 602:
                errorMsg = "Invalid channel amount";//无效的通道量
                break;
            case 603:
                // This is the same English text as 3803 in the main table. Changing one does not
                // change the other.
                errorMsg = "Device already be monopolized";//设备已被独占
                break;
            case 604:
                errorMsg = "Add device failed";//添加设备出错
                break;
            case 605:
                errorMsg = "Send sms failed";//发送短信失败
                break;
            case 606:
                errorMsg = "iot Card Pkg call back failed";//物联网卡套餐回调失败
                break;
            case 607:
                errorMsg = "app does not set payment configuration";//app未设置支付配置
                break;
            case 608:
                errorMsg = "get wechat openid failed";//获取微信openid失败
                break;
            case 609:
                errorMsg = "delete user failed";//删除用户失败
                break;
            case 610:
                errorMsg = "get apple pay result fail";//获取apple pay 支付结果失败
                break;
            case 611:
                errorMsg = "contract order failed";//合约单失败
                break;
            case 612:
                errorMsg = "failed to set device third iot platform param";//设置第三方物联网平台参数失败
                break;
            case 613:
                errorMsg = "goods description not configured";//未配置商品描述
                break;
            case 614:
                errorMsg = "failed to apply order refund";//申请订单退款失败
                break;
            case 615:
                errorMsg = "order apply refund info does not exist";//订单申请退款信息不存在
                break;
            case 616:
                errorMsg = "failed to cancel order refund apply";//取消订单退款申请失败
                break;
            case 617:
                errorMsg = "failed to get estimated refund amount";//获取预估退款金额失败
                break;
            case 618:
                errorMsg = "operate false";//操作错误
                break;
            case 619:
                errorMsg = "get goods list failed";//获取商品列表失败
                break;
            case 620:
                errorMsg = "mobile not limit send sms";//手机不限制发送短信
                break;
            case 621:
                errorMsg = "captcha error";//验证码错误
                break;
            // This case and the next three read localized resources, unlike the literals around
            // them. 622 shares its resource with 3241, and 624 shares the verify-code resource
            // with 3206 and 3216.
            case 622:
                errorMsg = context.getResources().getString(R.string.login_verifica_today_upper_limit);
                break;
            case 623:
                // This reads this module's R.string, not SrcStringManager. No other code in either
                // table points to this resource.
                errorMsg = context.getResources().getString(R.string.register_numberExist);
                break;
            case 624:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_verify_code_error);
                break;
            case 625:
                // This reads this module's R.string login-failed text. Only this code in the file
                // uses it.
                errorMsg = context.getResources().getString(R.string.login_failed);
                break;
            case 626:
                errorMsg = "The phone has already been bound or registered as an account, and cannot be bound";//手机已经被绑定或注册为账号，无法绑定
                break;
            case 627:
                errorMsg = "The current account is already bound to a mobile phone, please unbind it first";//当前账号已经绑定手机,请先解绑
                break;
            case 628:
                errorMsg = "bind mobile failed";//绑定手机失败
                break;
            case 629:
                // This uses the same SRC_often resource as 3229, so the too-frequent message is
                // the same for both code ranges.
                errorMsg = context.getResources().getString(SrcStringManager.SRC_often);
                break;
            case 630:
                errorMsg = "unable to refresh access token";//无法刷新访问令牌
                break;
            // The 70x codes follow straight after 630. Every code from 631 to 700 has no case and
            // returns the unknown-error text.
            case 701:
                errorMsg = "db error";//数据库错误
                break;
            case 702:
                errorMsg = "env not set";//env 没有设置
                break;
            case 703:
                errorMsg = "redis error";//redis错误
                break;
            case 704:
                errorMsg = "curl error";//curl error
                break;
            // A code below 1000 that no case above lists ends here with the same localized
            // unknown-error string as the main table's default. Examples are any negative number,
            // 0, 309, 520 or 705.
            default:
                errorMsg = context.getResources().getString(SrcStringManager.SRC_an_unknown_error);
                break;
        }

        // This is the only exit. getBackString returns this value unchanged.
        return errorMsg;
    }
}
