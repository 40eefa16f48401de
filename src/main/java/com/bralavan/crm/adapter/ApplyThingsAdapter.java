/*
 * Lists apply-type to-do items in a ListView, one row per ApplyBean. getView inflates the row
 * layout only for a new view and caches its child views in a ViewHolder stored as the view's tag.
 * It then fills in the status, a content line prefixed with the priority, the creation date, and
 * the responsible staff member's name and circular avatar. The RequestOptions built in the
 * constructor are reused for every avatar load.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralavan.crm.R;
import com.bralavan.crm.bean.waitDeal.ApplyBean;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class ApplyThingsAdapter extends BaseAdapter {
    private List<ApplyBean> beans;
    private Context mContext;
    private String type;
    private RequestOptions options;

    public ApplyThingsAdapter(List<ApplyBean> beans, Context mContext, String type) {
        this.beans = beans;
        this.mContext = mContext;
        this.type = type;
        // Built once and applied to each Glide load: the avatar is cropped to a circle, and the
        // head drawable shows while loading and if loading fails.
        options = new RequestOptions()
                .circleCrop()
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the adapter can be attached before any data is
        // set.
        if(beans == null) {
            return 0;
        }
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (view == null){
            mHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.apply_things_item, null);
            mHolder.head = view.findViewById(R.id.head);
            mHolder.name= view.findViewById(R.id.name);

            mHolder.status = view.findViewById(R.id.status);
            mHolder.remake = view.findViewById(R.id.remake);
            mHolder.date = view.findViewById(R.id.date);

            // The holder rides on the view's tag, so a recycled view skips the findViewById
            // lookups.
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        ApplyBean bean = beans.get(i);
        mHolder.status.setText(bean.getSolveStatus());
        // The priority is bracketed ahead of the content; priority "High" with content "Call back"
        // gives "[ High ] Call back".
        mHolder.remake.setText("[ " + bean.getPriorityStatus() + " ] " + bean.getContent());
        mHolder.date.setText(DateUtil.timestampToDate(bean.getCreatedDate(),"yyyy-MM-dd"));

        String url = bean.getDutyStaffAvatar();
        mHolder.name.setText(bean.getDutyStaff());

        // The avatar value is appended to a fixed server base path, so it is treated as a relative
        // path; each bind loads into the ImageView and replaces the image a recycled row held.
        Glide.with(mContext).load("https://api.example/oa-api/" + url).apply(options).into(mHolder.head);
        return view;
    }

    class ViewHolder {
        ImageView head;
        TextView name;
        TextView status;
        TextView remake;
        TextView date;
    }
}
