package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * 获取验证码返回
 *
 */
public class GetCodeResponse extends IuwHttpResponse {
}
