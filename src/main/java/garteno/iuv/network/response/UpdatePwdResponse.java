package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * 修改密码返回
 *
 */
public class UpdatePwdResponse extends IuwHttpResponse {
}
