/*
 * Shows the page behind the home-screen horn. The host fragment sends the request from
 * initRequest, and when the reply arrives the progress dialog is closed and the returned URL is
 * loaded into the WebView.
 */
package garteno.iuv.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import garteno.iuv.R;
import garteno.iuv.activity.MainActivity;
import garteno.iuv.annotation.ContentView;
import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.request.SosRequest;
import garteno.iuv.network.response.SosResponse;
import garteno.iuv.util.Utils;

import com.android.volley.Response;

/**
 * 首页小喇叭：SosRequest 返回的页面地址，在 WebView 中显示
 */
@ContentView(R.layout.fragment_sos)
public class SosFragment extends BaseFragment {

    protected WebView wv_sos;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) mContext).setHomeBarSytle(getString(R.string.sos_title), true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void successViewCompleted(View successView) {
        // The response listener in initRequest writes into this field, so it must be set before
        // any reply arrives.
        wv_sos = (WebView) successView.findViewById(R.id.wv_sos);
    }

    @Override
    protected IuwHttpJsonRequest initRequest() {
        return new SosRequest(new Response.Listener<SosResponse>() {
            @Override
            public void onResponse(SosResponse response) {
                Utils.closeDialog();
                wv_sos.loadUrl(response.data.url);
            }
        }, (Response.ErrorListener) getActivity());
    }
}
