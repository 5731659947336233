package com.dalvafen.http.api.base;

/**
 * Contract of the third-party sign-in (OAuth) requests. The sign-in calls themselves go through the
 * user controller; this controller only stands for the provider.
 */
public abstract class BaseOAuthController extends BaseAPI {
}
