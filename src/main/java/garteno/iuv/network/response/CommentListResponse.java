/*
 * Holds one page of comments, each with id, author, content and time as strings, plus the server's
 * page number.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

/**
 * 评论列表返回
 *
 */
public class CommentListResponse extends IuwHttpResponse {

	public CommentListData data;

	public static class CommentListData {

		/**
		 * 返回服务器页数减一（从0开始），同 SearchBrandListData.getCurrentpage()
		 */
		public String getCurrentpage() {
			// Example: a server page of "3" returns "2"; a null or non-numeric currentpage makes
			// Integer.parseInt throw NumberFormatException.
			return String.valueOf(Integer.parseInt(currentpage) - 1);
		}

		public String currentpage;
		public ArrayList<CommentDto> info = new ArrayList<CommentDto>();
	}

	public static class CommentDto {
		public String id;
		public String userName;		//评论人
		public String content;		//评论内容
		public String createTime;	//评论时间
	}
}
