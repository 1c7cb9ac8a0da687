/*
 * Asks the PackageManager which activities accept ACTION_SEND of a given MIME type and turns each
 * result into an IAppInfo. Subclasses call getCustomizeApp to pick one app by its package name, or
 * getShareAppList to collect every such app. Both run the query again on each call, so the result
 * matches what is installed at that moment.
 */
package com.evdero.shareto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.evdero.api.IAppInfo;

import java.util.List;

/**
 * 分享操作基类: finds the apps that take a share through the PackageManager.
 */
public abstract class SharetoBaseAction
{
    /**
     * Returns the first app whose package name contains keyword among the activities that answer
     * ACTION_SEND of mimeType, or null when there is none.
     */
    protected IAppInfo getCustomizeApp(Context ctx, String keyword, String mimeType)
    {
        // contains is a substring test, so the keyword chat would also match a package such as
        // com.example.chatter; the first match in the PackageManager's order wins.
        for (ResolveInfo resolveInfo : querySendActivities(ctx, mimeType))
        {
            if (resolveInfo.activityInfo.packageName.contains(keyword))
            {
                return toAppInfo(ctx.getPackageManager(), resolveInfo);
            }
        }
        return null;
    }
    
    /**
     * Adds every activity that answers ACTION_SEND of mimeType to list.
     */
    protected void getShareAppList(Context ctx, List<IAppInfo> list, String mimeType)
    {
        for (ResolveInfo resolveInfo : querySendActivities(ctx, mimeType))
        {
            // Appends without clearing list or skipping entries already in it, so two calls with
            // the same list add each app twice.
            list.add(toAppInfo(ctx.getPackageManager(), resolveInfo));
        }
    }
    
    private List<ResolveInfo> querySendActivities(Context ctx, String mimeType)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        // queryIntentActivities returns an empty list, not null, when nothing matches, so the
        // loops above then run zero times.
        return ctx.getPackageManager().queryIntentActivities(intent, 0);
    }
    
    private IAppInfo toAppInfo(PackageManager pm, ResolveInfo resolveInfo)
    {
        IAppInfo info = new IAppInfo();
        info.setAppPkgName(resolveInfo.activityInfo.packageName);
        info.setAppLauncherClassName(resolveInfo.activityInfo.name);
        // The label and icon are loaded once here, so the adapter draws from these values and does
        // not query the PackageManager for each row.
        info.setAppName(resolveInfo.loadLabel(pm).toString());
        info.setAppIcon(resolveInfo.loadIcon(pm));
        return info;
    }
}
