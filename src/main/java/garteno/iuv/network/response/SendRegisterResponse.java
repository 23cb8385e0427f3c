package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * 发送邮箱注册返回
 *
 */
public class SendRegisterResponse extends IuwHttpResponse {
}
