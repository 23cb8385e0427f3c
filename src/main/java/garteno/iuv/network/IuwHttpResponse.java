package garteno.iuv.network;

/**
 * 所有返回的基类：{"status":int,"content":"message","data":...}
 * status 0 成功，1 拒绝（原因在 content），2 无数据，3 第三方账号未注册，4 第三方账号需设置密码
 */
public class IuwHttpResponse {

    protected int status;
    protected String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
