/*
 * Chooses the response for a failed permission check by sending the annotation's request kind to
 * the subclass's data or view response.
 */
package vip.wangjc.permission.error;

import vip.wangjc.permission.annotation.Permission;

/**
 * 權限不足時返回的組件
 */
public abstract class AbstractPermissionError {

    /**
     * 數據 返回
     */
    public abstract Object data();

    /**
     * 視圖 返回
     */
    public abstract Object view();

    /**
     * 判斷錯誤 的結果
     */
    public Object error(Permission permission) {
        switch (permission.request()) {
            case DATA:
                return data();
            case VIEW:
                return view();
            // Any request kind other than DATA or VIEW gets a generic error result from
            // PermissionErrorResult instead of a subclass response.
            default:
                //抽象，不該走到這裡
                return PermissionErrorResult.error("AbstractPermissionError decide error!please check it");
        }
    }
}
