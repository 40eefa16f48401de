/*
 * Builds the follow-up record list. Each row shows the company, consultant, follow type, record
 * text, follow person, the creation and next-follow dates, grids of attached pictures and files,
 * and a nested list of comments. Every bind creates a fresh FollowRecordPictureAdapter for each
 * non-empty attachment grid and a fresh CommentAdapter for the comment list. Tapping a picture
 * opens ShowPictureActivity, tapping a file starts a download through FileUtil, and tapping the
 * comment icon reports the row to a CommentsClickListener. setCommentRefresh notifies only the
 * comment adapter kept from the latest bind.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.bean.CommentRsp;
import com.bralavan.crm.bean.FollowRecordListBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.listener.CommentsClickListener;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyListView;

import java.util.List;

public class FollowRecordListAdapter extends BaseAdapter {
    private Context context;
    private List<FollowRecordListBean.FollowRecordBeanRsp> beans;

    public FollowRecordListAdapter(Context context, List<FollowRecordListBean.FollowRecordBeanRsp> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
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

    /**
     * currentPosition is final so that the click listener created below can capture it.
     */
    @Override
    public View getView(final int currentPosition, View view, ViewGroup parent) {
        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_follow_record_item1, null);
            mHolder.company = view.findViewById(R.id.company_name);
            mHolder.time = view.findViewById(R.id.time);
            mHolder.acceptor = view.findViewById(R.id.acceptor);
            mHolder.type = view.findViewById(R.id.type);
            mHolder.record = view.findViewById(R.id.record);
            mHolder.followPerson = view.findViewById(R.id.tv_follow_person);
            mHolder.recyFile = view.findViewById(R.id.recy_file);
            mHolder.recyPicture = view.findViewById(R.id.recy_picture);
            mHolder.unloadFile = view.findViewById(R.id.tv_unload_file);
            mHolder.unloadPic = view.findViewById(R.id.tv_unload_pic);
            mHolder.nextTime = view.findViewById(R.id.tv_next_follow_time);
            mHolder.listComment = view.findViewById(R.id.list_comments);
            mHolder.comment = view.findViewById(R.id.comments);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // Uses DateUtil's single-argument overload, so both dates take whatever format that
        // overload produces.
        mHolder.time.setText(DateUtil.timestampToDate(beans.get(currentPosition).getCreatedDate()));
        mHolder.company.setText(beans.get(currentPosition).getEntName());
        mHolder.acceptor.setText(beans.get(currentPosition).getConsultant());
        mHolder.type.setText(beans.get(currentPosition).getFollowType());
        mHolder.record.setText(beans.get(currentPosition).getRecordDetail());
        mHolder.followPerson.setText(beans.get(currentPosition).getFollowPerson());
        // Each branch sets both the grid and its placeholder text, because a recycled row may
        // still carry the previous row's visibility; an empty attachment list shows the
        // placeholder instead of the grid.
        if(beans.get(currentPosition).getPictureFiles().size() > 0){
            mHolder.unloadPic.setVisibility(View.GONE);
            mHolder.recyPicture.setVisibility(View.VISIBLE);
            setFileAdapter(context,beans.get(currentPosition).getPictureFiles(),mHolder.recyPicture,true);
        }else{
            mHolder.recyPicture.setVisibility(View.GONE);
            mHolder.unloadPic.setVisibility(View.VISIBLE);
        }
        if(beans.get(currentPosition).getFileFiles().size() > 0){
            mHolder.unloadFile.setVisibility(View.GONE);
            mHolder.recyFile.setVisibility(View.VISIBLE);
            setFileAdapter(context,beans.get(currentPosition).getFileFiles(),mHolder.recyFile,false);
        }else{
            mHolder.recyFile.setVisibility(View.GONE);
            mHolder.unloadFile.setVisibility(View.VISIBLE);
        }
        mHolder.nextTime.setText(DateUtil.timestampToDate(beans.get(currentPosition).getNextFollowDate()));
        // A new listener replaces the previous one on each bind, so the position it reports
        // belongs to the row currently shown.
        mHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.commentClick(view,currentPosition);
                }
            }
        });

        setCommentAdapter(context,beans.get(currentPosition).getCommentRsps(),mHolder.listComment);
        return view;
    }

    /**
     * Null until setCommentClick is called; comment taps are ignored while it is null.
     */
    private CommentsClickListener listener;
    public void setCommentClick(CommentsClickListener listener) {
        this.listener = listener;
    }
    /**
     * The grid always has four columns. The adapter receives the negated picture flag, and the
     * click handler branches on the same flag. Entries are looked up by index at click time in the
     * list captured here.
     */
    private void setFileAdapter(final Context context, final List<FilesType> files,RecyclerView recyclerView,final boolean isPicture){
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(context,files, !isPicture);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int poi, View view) {
                if(isPicture){
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    // Passes the file's id and name to the viewer, with the isLocal extra set to
                    // false.
                    intent.putExtra("id",files.get(poi).getId());
                    intent.putExtra("path",files.get(poi).getName());
                    intent.putExtra("isLocal",false);
                    context.startActivity(intent);
                }else{
                    FileUtil.downloadFile(context,files.get(poi));
                }
            }
        });
    }
    /**
     * Reassigned on every getView call, so it ends up holding the comment adapter of whichever row
     * was bound last.
     */
    CommentAdapter adapter;
    private void setCommentAdapter(Context context, List<CommentRsp> commentRsps,ListView listView){
        adapter = new CommentAdapter(context,commentRsps);
        listView.setAdapter(adapter);
    }
    /**
     * Refreshes only that last-bound comment list; other rows' comment lists redraw only when the
     * outer list rebinds them.
     */
    public void setCommentRefresh(){
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    class ViewHolder {
        ImageView comment;
        TextView company;
        TextView time;
        TextView acceptor;
        TextView type;
        TextView record;//跟进记录
        TextView followPerson;//跟进人
        TextView nextTime;//下次跟进时间
        RecyclerView recyFile;
        RecyclerView recyPicture;
        TextView unloadPic;
        TextView unloadFile;
        MyListView listComment;
    }
}
