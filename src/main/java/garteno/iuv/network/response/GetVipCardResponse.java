/*
 * Reply type that adds no fields beyond those of IuwHttpResponse.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

public class GetVipCardResponse extends IuwHttpResponse {
	
}
