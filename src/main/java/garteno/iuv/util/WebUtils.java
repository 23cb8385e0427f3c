/*
 * Queues a request on the application's RequestQueue; the HTTP method is whatever the request
 * itself carries, as doPost sets none.
 */
package garteno.iuv.util;

import garteno.iuv.app.IuwApplication;
import garteno.iuv.network.IuwHttpJsonRequest;

/**
 * 网络请求：交给 IuwApplication 持有的唯一 RequestQueue
 */
public class WebUtils {

    public static void doPost(IuwHttpJsonRequest<?> request) {
        IuwApplication.getInstance().getRequestQueue().add(request);
    }
}
