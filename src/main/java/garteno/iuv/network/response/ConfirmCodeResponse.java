package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * 校验验证码返回
 *
 */
public class ConfirmCodeResponse extends IuwHttpResponse {
}
