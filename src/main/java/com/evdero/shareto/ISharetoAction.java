package com.evdero.shareto;

import android.content.Context;
import android.view.View;

/**
 * 分享操作接口
 * 
 * @Title ISharetoAction
 */
public interface ISharetoAction
{
    /**
     * 分享操作方法
     * 
     * @param parent
     * @param ctx
     * @param msg
     */
    public void goShareto(View parent, final Context ctx, final String msg);
}
