/*
 * Carries the user's profile for the personal center: record id, user id, login name, nickname and
 * phone, all as strings with plain accessors.
 */
package garteno.iuv.network.model;

/**
 * 个人中心信息
 */
public class QueryMyInfo {

	/**
	 * id and userId are separate fields, so keep them apart when matching a user.
	 */
	private String id;
	private String userId;
	private String userName;	//登录名（手机号）
	private String nickName;	//昵称
	private String phone;	//手机号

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
