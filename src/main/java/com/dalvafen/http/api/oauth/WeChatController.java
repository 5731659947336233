package com.dalvafen.http.api.oauth;

import com.dalvafen.http.api.base.BaseOAuthController;

/**
 * WeChat as the OAuth provider. WeChat sign-in and binding requests are sent by
 * EseeUserController (loginByOAuth, weChatOperation).
 */
public class WeChatController extends BaseOAuthController {
}
