package garteno.iuv.callback;

import garteno.iuv.network.model.UserInfo;

import java.util.HashMap;

public interface OnLoginListener {

    /**
     * 登录
     * @param userName  用户名
     * @param pwd     登录参数
     */
    boolean onSignin(String userName, HashMap<String, Object> pwd);

    /**
     * 注册
     *
     * @param userInfo 用户信息
     */
    boolean onSignUp(UserInfo userInfo);
}
