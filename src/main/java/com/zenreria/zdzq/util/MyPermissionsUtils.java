/*
 * Wraps XXPermissions so that a caller's action runs only once every requested permission is
 * granted. Both requestPermissionsTurn overloads first check the current grant and call the
 * listener at once; otherwise they start a request through a PermissionInterceptor built from the
 * feature text. The overload taking spKey also marks a refusal under that key through CommonUtil
 * and, on later calls, shows a toast instead of asking again. hasPermission only reports the
 * current grant state.
 */
package com.zenreria.zdzq.util;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import java.util.List;

public class MyPermissionsUtils {
    /**
     * Action run for the caller once all permissions are held; a null listener is skipped.
     */
    public interface HavePermissionListener{
        void havePermission();
    }

    /**
     * 请求权限(每次都会提示去设置权限)
     *
     * @param context 上下文
     * @param cont    功能说明
     * @param havePermissionListener 拥有权限后的操作
     * @param permission 权限列表
     *   获取权限成功后会执行 havePermissionListener 中的操作
     */
    public static void requestPermissionsTurn(Context context, String cont, HavePermissionListener havePermissionListener, String... permission){
        if(XXPermissions.isGranted(context,permission)) {
            if (havePermissionListener != null) {
                havePermissionListener.havePermission();
            }
        }else {
            XXPermissions.with(context)
                    .permission(permission)
                    // 设置权限请求拦截器（局部设置）
                    .interceptor(new PermissionInterceptor(cont))
                    .request((permissions, all) -> {
                        // A partial grant (all is false) does nothing here, so the listener is not
                        // called and no message is shown.
                        if (all) {
                            if (havePermissionListener != null) {
                                havePermissionListener.havePermission();
                            }
                        }
                            });

        }
    }
    /**
     * 已设置项不再提示
     */
    public static void requestPermissionsTurn(Context context, String cont, String spKey,HavePermissionListener havePermissionListener, String... permission){
        if(XXPermissions.isGranted(context,permission)) {
            if (havePermissionListener != null) {
                havePermissionListener.havePermission();
            }
        }else if(CommonUtil.INSTANCE.getSP(context,spKey)){
            Toaster.show("您拒绝该功能需要的权限，想要使用，请去设置中打开权限~");
        }else {
            XXPermissions.with(context)
                    .permission(permission)
                    // 设置权限请求拦截器（局部设置）
                    .interceptor(new PermissionInterceptor(cont))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant counts as a refusal: spKey is marked and the
                            // listener is not run.
                            if (!all) {
                                CommonUtil.INSTANCE.setSp(context,spKey);
                                Toaster.showShort("您拒绝该功能需要的权限，想要使用，请去设置中打开权限~");
                                return;
                            }
                            if (all) {
                                if (havePermissionListener != null) {
                                    havePermissionListener.havePermission();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Any denial, permanent or not, marks spKey, so later calls with this
                            // key skip the request.
                            CommonUtil.INSTANCE.setSp(context,spKey);
                            Toaster.showShort("您拒绝该功能需要的权限，想要使用，请去设置中打开权限~");
                        }
                    });


        }
    }

    public static Boolean hasPermission(Context context, String... permission){
        return XXPermissions.isGranted(context,permission);
    }


}
