/*
 * Shows follow-up records as list rows. Each row has its time, type, detail, person and next
 * follow date, plus a grid of picture attachments, a grid of file attachments and a nested comment
 * list. setFileAdapter attaches a FollowRecordPictureAdapter in a four-column grid and routes its
 * taps. A picture tap opens ShowPictureActivity, while a file tap is posted as a message to the
 * handler, which calls FileUtil.downloadFile. The comment icon passes the row position to the
 * listener set through setCommentClick. setCommentRefresh notifies the comment adapter most
 * recently created by setCommentAdapter.
 */
package com.bralavan.crm.adapter.companyManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.ShowPictureActivity;
import com.bralavan.crm.adapter.CommentAdapter;
import com.bralavan.crm.bean.CommentRsp;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.companyManager.FollowRecordBean;
import com.bralavan.crm.listener.CommentsClickListener;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyListView;

import java.util.List;

public class FollowRecordAdapter extends BaseAdapter {

    private Context context;
    private List<FollowRecordBean.Data> beans;
    private CommentsClickListener listener;
    /**
     * Replaced on every bind by setCommentAdapter, so it refers to the CommentAdapter of the
     * latest getView call; setCommentRefresh acts on that one.
     */
    CommentAdapter adapter;


    public FollowRecordAdapter(Context context, List<FollowRecordBean.Data> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // No null check is made here, so the constructor's list must be non-null.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int currentPosition, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_follow_record_item, null);

            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.record = (TextView) convertView.findViewById(R.id.record);
            holder.followPerson = (TextView) convertView.findViewById(R.id.tv_follow_person);
            holder.recyFile = (RecyclerView) convertView.findViewById(R.id.recy_file);
            holder.recyPicture = (RecyclerView) convertView.findViewById(R.id.recy_picture);
            holder.unloadFile = (TextView) convertView.findViewById(R.id.tv_unload_file);
            holder.unloadPic = (TextView) convertView.findViewById(R.id.tv_unload_pic);
            holder.nextTime = (TextView) convertView.findViewById(R.id.tv_next_follow_time);
            holder.commentsList = (MyListView) convertView.findViewById(R.id.list_comments);
            holder.comment = (ImageView) convertView.findViewById(R.id.comments);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText(DateUtil.timestampToDate(beans.get(currentPosition).getCreatedDate()));
        holder.type.setText(beans.get(currentPosition).getFollowType());
        holder.record.setText(beans.get(currentPosition).getRecordDetail());
        holder.followPerson.setText(beans.get(currentPosition).getFollowPerson());

        // The picture list is dereferenced directly, so each record must supply a non-null list.
        // An empty list hides the grid and shows the placeholder text. Both branches set both
        // visibilities, so a recycled row never keeps the previous row's state.
        if (beans.get(currentPosition).getPictureFiles().size() > 0) {
            holder.unloadPic.setVisibility(View.GONE);
            holder.recyPicture.setVisibility(View.VISIBLE);
            setFileAdapter(context, beans.get(currentPosition).getPictureFiles(), holder.recyPicture, true);

        } else {
            holder.recyPicture.setVisibility(View.GONE);
            holder.unloadPic.setVisibility(View.VISIBLE);
        }

        // Same toggle for file attachments; when shown, the grid gets a new adapter on every bind.
        if (beans.get(currentPosition).getFileFiles().size() > 0) {
            holder.unloadFile.setVisibility(View.GONE);
            holder.recyFile.setVisibility(View.VISIBLE);
            setFileAdapter(context, beans.get(currentPosition).getFileFiles(), holder.recyFile, false);
        } else {
            holder.recyFile.setVisibility(View.GONE);
            holder.unloadFile.setVisibility(View.VISIBLE);
        }

        holder.nextTime.setText(DateUtil.timestampToDate(beans.get(currentPosition).getNextFollowDate()));
        // The listener field is read at click time, so setCommentClick may be called before or
        // after rows are displayed.
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.commentClick(v, currentPosition);
                }
            }
        });
        // A new CommentAdapter is built for this row's comments and stored in the shared field.
        setCommentAdapter(context, beans.get(currentPosition).getCommentRsps(), holder.commentsList);

        return convertView;
    }

    public void setCommentClick(CommentsClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        TextView time, type, record, followPerson;
        RecyclerView recyPicture, recyFile;
        TextView unloadPic, unloadFile, nextTime;
        MyListView commentsList;
        ImageView comment;

    }

    /**
     * isPicture is inverted into the child adapter's isFile flag, so file tiles get the file icon.
     * A picture tap starts ShowPictureActivity with the attachment's id, its name under "path",
     * and isLocal false. A file tap sends a message with what 0 carrying the FilesType to the
     * handler.
     */
    private void setFileAdapter(final Context context, final List<FilesType> types, final RecyclerView view, final boolean isPicture) {
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(context, types, !isPicture);
        view.setAdapter(adapter);
        view.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                if (isPicture) {
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    intent.putExtra("id", types.get(position).getId());
                    intent.putExtra("path", types.get(position).getName());
                    intent.putExtra("isLocal", false);
                    context.startActivity(intent);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = types.get(position);
                    handler.sendMessage(message);
                }
            }
        });

    }

    private void setCommentAdapter(Context context, List<CommentRsp> list, ListView view) {
        adapter = new CommentAdapter(context, list);
        view.setAdapter(adapter);
    }

    /**
     * Does nothing until at least one row has been bound and has created a comment adapter.
     */
    public void setCommentRefresh(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this adapter, so
     * downloads start on that thread. What 0 is the only code handled, and msg.obj must be the
     * FilesType posted by setFileAdapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                FilesType filesType = (FilesType) msg.obj;
                FileUtil.downloadFile(context, filesType);
            }
        }
    };


}
