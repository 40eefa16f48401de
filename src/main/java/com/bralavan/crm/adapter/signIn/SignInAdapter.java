/*
 * Renders sign-in records as list rows showing the signing user, location offset, customer,
 * sign-in address and sign-in time. Each field is turned into display text here with a fixed
 * Chinese label, and rows are recycled through a holder kept in the view's tag.
 */
package com.bralavan.crm.adapter.signIn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.signIn.SignInRecordRsp;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.LatlngUtil;
import com.bralavan.crm.utils.StringUtil;

import java.util.List;

public class SignInAdapter extends BaseAdapter{

    private List<SignInRecordRsp> infos;
    private Context context;

    public SignInAdapter(Context context, List<SignInRecordRsp> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row needs its five text views looked up; recycled rows get them back from
        // the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sign_in_record_item,null);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.offset = convertView.findViewById(R.id.offset);
            viewHolder.companyName = convertView.findViewById(R.id.company_name);
            viewHolder.signLocation = convertView.findViewById(R.id.sign_location);
            viewHolder.time = convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The record is fetched once and used for all five fields.
        SignInRecordRsp signInRecordRsp = infos.get(position);
        viewHolder.name.setText(signInRecordRsp.getUser());
        // The deviation value goes through LatlngUtil.getDistance, and the result is appended
        // after the position-offset label.
        viewHolder.offset.setText("位置偏差: "+LatlngUtil.getDistance(signInRecordRsp.getDeviation()));
        // When StringUtil.isEmpty reports the enterprise as empty, the text shows the word for
        // unknown instead, so the customer label is not left bare.
        viewHolder.companyName.setText("客户: "+(StringUtil.isEmpty(signInRecordRsp.getEnterprise())?"未知":signInRecordRsp.getEnterprise()));
        viewHolder.signLocation.setText("签到位置: "+signInRecordRsp.getSingAddress());
        // The sign-in date is a timestamp, turned into display text by DateUtil.timestampToDate.
        viewHolder.time.setText(DateUtil.timestampToDate(signInRecordRsp.getSingDate()));
        return convertView;
    }

    class ViewHolder{
        TextView name;
        TextView offset;
        TextView companyName;
        TextView signLocation;
        TextView time;
    }
}
