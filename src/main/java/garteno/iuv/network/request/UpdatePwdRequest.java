/*
 * Describes the POST that changes a password, sending the account name with the old and new
 * passwords and parsing the reply as UpdatePwdResponse. The three fields are set through the
 * setters, and nothing here checks that the new password is non-empty or differs from the old one.
 */
package garteno.iuv.network.request;

import garteno.iuv.network.IuwHttpJsonRequest;
import garteno.iuv.network.response.UpdatePwdResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码，username 填手机号
 */
public class UpdatePwdRequest extends IuwHttpJsonRequest<UpdatePwdResponse>{

    private static final String APIPATH="mobi/adminuser/updatePwd";
    private String username;
    private String oldPassword;
    private String newPassword;

    public UpdatePwdRequest(
            Response.Listener<UpdatePwdResponse> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> params = new HashMap<String, String>();
        // The key strings, not the field names, decide what is sent, so renaming a field changes
        // nothing on the wire while editing a key here does.
        params.put("username", username);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        return params;
    }

    @Override
    public Class<UpdatePwdResponse> getResponseClass() {
        return UpdatePwdResponse.class;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
