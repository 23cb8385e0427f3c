/*
 * Wraps the returned user data in one UserInfo object reached through getData and setData.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;
import garteno.iuv.network.model.UserInfo;

/**
 * 登录返回（手机号登录、第三方登录）
 *
 */
public class LoginResponse extends IuwHttpResponse {

	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

}
