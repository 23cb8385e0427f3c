package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 *  上传图片返回
 *
 */
public class UploadPicResponse extends IuwHttpResponse {

}
