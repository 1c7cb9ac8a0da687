/*
 * Shows a popup list of apps that can receive a shared string and sends the string to the app
 * whose row is tapped. goShareto builds the list with getDataLst, which uses getCustomizeApp and
 * getShareAppList from SharetoBaseAction. It then sets the adapter and click handler, and sizes
 * and places a PopupWindow relative to the anchor view.
 */
package com.evdero.shareto;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evdero.adapter.SharetoAdapter;
import com.evdero.api.IAppInfo;
import com.example.commonfactory.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享操作
 */
@SuppressLint("InflateParams")
public class FancyTextShartoAction extends SharetoBaseAction implements ISharetoAction
{
    
    /**
     * 构造函数
     * 
     */
    public FancyTextShartoAction()
    {
        
    }
    
    @Override
    public void goShareto(View parent, final Context ctx, final String msg)
    {
        float sharetoBarHeight;
        float sharetoBarWidth;
        float density; // 密度
        
        /** 设置弹出分享条的高度和宽度 **/
        sharetoBarHeight = 200;
        sharetoBarWidth = 200;
        
        float displayWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        
        density = ctx.getResources().getDisplayMetrics().density;
        
        ListView shareListView = null;
        PopupWindow pop = null;
        View popupView = null;
        
        // pop was just set to null, so this branch runs on every call and each call inflates a new
        // popup.
        if (null == pop)
        {
            popupView = LayoutInflater.from(ctx).inflate(R.layout.commonf_sharetto, null);
            shareListView = (ListView)popupView.findViewById(R.id.share_list);
            List<IAppInfo> shareAppInfos = getDataLst(ctx);
          
            final SharetoAdapter adapter = new SharetoAdapter(ctx, shareAppInfos);
            shareListView.setAdapter(adapter);
            
            shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    IAppInfo appInfo = (IAppInfo) adapter.getItem(position);
                    shareIntent.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));
                    
                    if (appInfo.getAppPkgName().indexOf("instagram") > -1)
                    {
                        shareIntent.setType("image/*");
                    }
                    else
                    {
                        shareIntent.setType("text/plain");
                    }
                    
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    // NEW_TASK is needed because ctx may be a non-Activity Context, which cannot
                    // start an activity without it.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(shareIntent);
                }
            });
            
            // Both sizes are in dp and are converted here, so at density 2.0 the popup is 400 x
            // 400 px.
            pop = new PopupWindow(popupView, (int)(sharetoBarWidth * density), (int)(sharetoBarHeight * density));
        }
        
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // A non-null background is what lets an outside touch or the back key dismiss the popup on
        // older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        
        // Offsets are measured from the anchor's bottom-left corner. With a 1080 px wide display
        // and density 2, x = 540 - 200 = 340, which centres the popup on screen only when the
        // anchor starts at x 0. y = -400 lifts the popup by its own height.
        pop.showAsDropDown(parent, (int)displayWidth / 2 - (int)(sharetoBarWidth / 2 * density), (-(int)(sharetoBarHeight * density)));
    }
    
    private List<IAppInfo> getDataLst(final Context ctx) {
        IAppInfo info = null;
        List<IAppInfo> shareAppInfos = new ArrayList<IAppInfo>();
        // The instagram entry, when getCustomizeApp returns one, is added to the list before
        // getShareAppList gathers the text/plain apps into that same list.
        info = getCustomizeApp(ctx, "instagram", "image/*");
        
        if (null != info)
        {
            shareAppInfos.add(info);
        }
        
        getShareAppList(ctx, shareAppInfos, "text/plain");
        return shareAppInfos;
    }
    
}
