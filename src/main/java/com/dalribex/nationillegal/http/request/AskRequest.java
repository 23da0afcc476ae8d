package com.dalribex.nationillegal.http.request;

/**
 * 登录后上传本地车辆，和ObtainCarInfoRequest的字段一样
 */
public class AskRequest extends ObtainCarInfoRequest {
}
