/*
 * Reply type whose only addition to IuwHttpResponse is a constant TAG string.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

/**
 * app  版本更新返回
 *
 */
public class AppUrlResponse extends IuwHttpResponse {
	public static final String TAG =  "AppUrlResponse";
}
