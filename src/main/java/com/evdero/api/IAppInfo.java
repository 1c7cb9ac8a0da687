/*
 * Plain holder for one share target: SharetoBaseAction fills it from a PackageManager query result
 * and SharetoAdapter reads it to draw a row. Every field stays null until its setter runs, and no
 * value is checked.
 */
package com.evdero.api;

import android.graphics.drawable.Drawable;

/**
 * 分享目标应用的信息
 * 
 */
public class IAppInfo
{
    /**
     * The package and activity class name make the component a share is sent to; the name and
     * icon are what the popup's row shows.
     */
    private String appPkgName;
    /**
     * SharetoBaseAction sets this to the name of the activity that answered ACTION_SEND, and the
     * tests expect that class to come back as the sent intent's component.
     */
    private String appLauncherClassName;
    private String appName;
    private Drawable appIcon;

    public String getAppPkgName()
    {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName)
    {
        this.appPkgName = appPkgName;
    }

    public String getAppLauncherClassName()
    {
        return appLauncherClassName;
    }

    public void setAppLauncherClassName(String appLauncherClassName)
    {
        this.appLauncherClassName = appLauncherClassName;
    }

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public Drawable getAppIcon()
    {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon)
    {
        this.appIcon = appIcon;
    }
}
