/*
 * Callback interface that receives an error message string about a response's status.
 */
package garteno.iuv.network;

public interface NetWorkResponseListener {
	public void processResponseStatus(String errMsg);
}
