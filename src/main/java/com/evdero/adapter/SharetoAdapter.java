/*
 * Feeds a list one row for each IAppInfo in the list it was given, showing the app's icon and
 * label in the share item layout. The list is kept by reference rather than copied, so later
 * changes to it appear once the adapter is notified.
 */
package com.evdero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdero.api.IAppInfo;
import com.example.commonfactory.R;

import java.util.List;

/**
 * 分享列表的适配器: one row an app, its icon and name.
 */
public class SharetoAdapter extends BaseAdapter
{
    private Context ctx;
    private List<IAppInfo> appInfos;
    
    public SharetoAdapter(Context ctx, List<IAppInfo> appInfos)
    {
        this.ctx = ctx;
        this.appInfos = appInfos;
    }
    
    @Override
    public int getCount()
    {
        return appInfos.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return appInfos.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The row position is also the id, so an id stays stable only while the list order does
        // not change.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is, but both the icon and the name are set again on every
        // call, so nothing from the row's previous item is left over.
        if (null == convertView)
        {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.commonf_sharetto_item, parent, false);
        }
        IAppInfo appInfo = appInfos.get(position);
        ((ImageView)convertView.findViewById(R.id.share_item_icon)).setImageDrawable(appInfo.getAppIcon());
        ((TextView)convertView.findViewById(R.id.share_item_name)).setText(appInfo.getAppName());
        return convertView;
    }
}
