package com.dalribex.nationillegal.base;

/**
 * 所有请求实体类的基类
 */
public class BaseRequest {
}
