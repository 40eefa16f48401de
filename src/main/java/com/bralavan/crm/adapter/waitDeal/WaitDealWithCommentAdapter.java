/*
 * Lists the comments on a pending item. Each row shows the author, content and creation time, plus
 * a five-column grid of the comment's pictures. getView builds the row and hands the picture list
 * to setFileAdapter, which creates a picture adapter for that row's grid and makes taps open the
 * tapped picture in ShowPictureActivity. The comment list and the context are the only state the
 * adapter holds.
 */
package com.bralavan.crm.adapter.waitDeal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.ShowPictureActivity;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.waitDeal.ApplyBean;
import com.bralavan.crm.bean.waitDeal.WaitDealCommentBean;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class WaitDealWithCommentAdapter extends BaseAdapter {

    private Context context;
    private List<WaitDealCommentBean> commentBeans;

    public WaitDealWithCommentAdapter(List<WaitDealCommentBean> commentBeans, Context context) {
        this.commentBeans = commentBeans;
        this.context = context;
    }

    public void setApplyBeans(List<ApplyBean> applyBeans) {
        this.commentBeans = commentBeans;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return commentBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return commentBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView. Each row therefore gets its own
        // holder and its own picture adapter rather than rebinding a recycled one.
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_wait_deal_comment_item,null);
        viewHolder.tvName = convertView.findViewById(R.id.tv_name);
        viewHolder.tvContent = convertView.findViewById(R.id.tv_content);
        viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
        viewHolder.recyPic = convertView.findViewById(R.id.recy_comment_picture);

        WaitDealCommentBean commentBean = commentBeans.get(position);
        viewHolder.tvTime.setText(DateUtil.timestampToDate(commentBean.getCreatedDate()));
        viewHolder.tvContent.setText(commentBean.getContent());
        // The creator name is followed by a colon, so it reads as a prefix to the content.
        viewHolder.tvName.setText(commentBean.getCreatedBy()+" : ");

        // Passing true marks the files as pictures, which turns on the tap-to-view handler.
        setFileAdapter(context,commentBean.getPictureFiles(),viewHolder.recyPic,true);
        return convertView;
    }

    /**
     * isPicture is inverted before it reaches FollowRecordPictureAdapter, so picture lists pass
     * false there. The grid always has five columns. When isPicture is false, taps are received
     * but do nothing.
     */
    private void setFileAdapter(Context context, List<FilesType> filesTypes, RecyclerView recyclerView, boolean isPicture){
        final FollowRecordPictureAdapter pictureAdapter = new FollowRecordPictureAdapter(context,filesTypes,!isPicture);
        recyclerView.setAdapter(pictureAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                if (isPicture){
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    // The viewer gets the file id, the file name under the path key, and isLocal
                    // set to false.
                    intent.putExtra("id",filesTypes.get(position).getId());
                    intent.putExtra("path",filesTypes.get(position).getName());
                    intent.putExtra("isLocal",false);
                    context.startActivity(intent);
                }
            }
        });
    }

    class ViewHolder{
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        RecyclerView recyPic;
    }
}
