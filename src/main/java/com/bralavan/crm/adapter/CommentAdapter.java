/*
 * Renders a follow-up record's comments, one row per CommentRsp, as the author's name followed by
 * a colon, with the comment text beside it. FollowRecordListAdapter builds one of these for each
 * record row and attaches it to that row's nested list.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.CommentRsp;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentRsp> commentRsps;

    public CommentAdapter(Context context, List<CommentRsp> commentRsps) {
        this.commentRsps = commentRsps;
        this.context = context;
    }
    @Override
    public int getCount() {
        return commentRsps.size();
    }

    @Override
    public Object getItem(int i) {
        return commentRsps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_comment_item, null);
            holder.commentContent = view.findViewById(R.id.comment_content);
            holder.name = view.findViewById(R.id.tv_name);
            // The tag keeps the holder so recycled rows reuse the two TextView references.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The separator is appended here, so author "admin" shows as "admin : ", and the content
        // goes in its own view.
        holder.name.setText(commentRsps.get(i).getCreatedBy() + " : ");
        holder.commentContent.setText(commentRsps.get(i).getContent());
        return view;
    }
    class ViewHolder {
        TextView commentContent;
        TextView name;
    }
}
