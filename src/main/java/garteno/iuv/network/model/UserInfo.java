/*
 * Carries the logged-in user's identifiers, token and names as plain strings; every field starts
 * null and changes only through its setter.
 */
package garteno.iuv.network.model;

/**
 * 登录用户：id 为账号 id，userId 为用户 id（存于 prefs 的 "id"），ssid 为 token
 */
public class UserInfo {

	private String id;
	private String userId;
	private String ssid;
	private String userName;	//登录名（手机号）
	private String nickName;	//昵称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Nothing in this class checks or clears the token, so an old value stays until setSsid
	 * replaces it.
	 */
	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
