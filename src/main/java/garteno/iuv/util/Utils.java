/*
 * Gathers static helpers for navigation, one shared progress dialog, phone-number checks, screen
 * metrics and short toasts. The dialog lives in a single static field, so showing a new one first
 * closes any earlier one, and closeDialog is harmless to call repeatedly or when nothing is shown.
 */
package garteno.iuv.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import garteno.iuv.R;
import garteno.iuv.fragment.BaseFragment;

import java.util.regex.Pattern;

/**
 * 通用工具：跳转、进度框、屏幕尺寸、Toast
 */
public class Utils {

    /** 当前显示的进度框 */
    private static ProgressDialog progressDialog;

    /**
     * 跳转到 Activity
     */
    public static void moveTo(Context from, Class<?> to) {
        from.startActivity(new Intent(from, to));
    }

    /**
     * 跳转到 Fragment：立即创建 target（它在构造器里注册 EventBus，调用者随后 post 事件），
     * 加到 MainActivity 的容器，隐藏 from，加入回退栈。
     */
    public static void moveToFragment(Class<? extends BaseFragment> target, BaseFragment from, String tag) {
        BaseFragment fragment;
        try {
            // newInstance needs a public constructor with no arguments; any failure to create the
            // fragment is rethrown unchecked.
            fragment = target.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        FragmentActivity activity = from.getActivity();
        // 事件在 commit 执行前就会到达，先给它 Context
        fragment.setContext(activity);
        // hide keeps the previous fragment alive beneath the new one, and the back stack entry
        // reverses both steps on Back; commitAllowingStateLoss lets this run even after state is
        // saved, at the risk of losing the change.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, fragment, tag)
                .hide(from)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public static void showProgressDialog(Context context) {
        closeDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
    }

    public static void closeDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkPhoneNum(String phone) {
        // Example: "15912345678" matches; "12912345678" fails because the second digit must be 3
        // to 9; null returns false instead of throwing.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5, plus 0.5 is
        // 5.0, so 5 instead of 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void makeToastAndShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
