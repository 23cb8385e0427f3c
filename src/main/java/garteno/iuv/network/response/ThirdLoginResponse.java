/*
 * Reply carrying one user record in data. It holds the id, login name, creation, modification and
 * operation times, and the status, type, activation, admin and source fields, all as strings.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

public class ThirdLoginResponse extends IuwHttpResponse {
	public ThirdLoginData data;
	public static class ThirdLoginData{
		public String ctime ;  		// 创建时间 
		public String mtime;  		// 修改时间 
		public String id; 			// id
		public String userName; 		// 用户名(登录名)
		public String status;  		// 用户状态
		public String type;  		// 用户类型
		public String activateStatus;//  激活状态
		public String adminStatus; 	//  超级管理员状态
		public String sourceType;  	// 来源类型
		public String optTime;  		//  操作时间  
	}
}
