/*
 * Shows paged follow-up records for the enterprise in entId, with pull-to-refresh, load-more and
 * inline comments. CURRENT_PAGE is the next page to request: it resets to 1 on resume and on
 * refresh, and it advances only when a page returns rows. getData appends each page to infos, the
 * list the adapter was built with, and toggles the no-data label. A comment is added to the tapped
 * record locally, then uploaded, and removed again if the upload fails; commentPosition carries
 * the row from the click to the dialog commit and the upload.
 */
package com.bralavan.crm.fragment.companyManager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordAdapter;
import com.bralavan.crm.bean.CommentBean;
import com.bralavan.crm.bean.CommentRsp;
import com.bralavan.crm.bean.companyManager.FollowRecordBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.listener.CommentsClickListener;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.view.CommentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FollowRecordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FollowRecordFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String entId;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView followRecordList;
    FollowRecordAdapter adapter;
    /**
     * Backs the adapter, so it is only cleared or appended to and never reassigned.
     */
    private List<FollowRecordBean.Data> infos = new ArrayList<>();
    /**
     * Starts at 1, and after each page that returns rows it holds the number of the page to fetch
     * next.
     */
    private int CURRENT_PAGE = 1;
    private FollowRecordBean bean = new FollowRecordBean();
    private CommentDialog commentDialog;
    /**
     * Set by the comment click and read by the dialog commit and by uploadComment to find the
     * record.
     */
    private int commentPosition;
    private TextView tvNoData;


    public FollowRecordFragment() {
        // Required empty public constructor
    }


    public static FollowRecordFragment newInstance(String param1, String param2) {
        FollowRecordFragment fragment = new FollowRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_follow_record, container, false);
        // A missing bundle or key leaves entId null, and that null is sent with the request
        // unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            entId = bundle.getString("entId");
        }

        initView(view);

        return view;
    }

    /**
     * The refresh listeners and the dialog are wired before the adapter exists, but they only act
     * after user input or a response.
     */
    private void initView(View view) {
        followRecordList = (ListView) view.findViewById(R.id.follow_record_list);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        setRefreshListener();
        initDialog();

        adapter = new FollowRecordAdapter(getActivity(), infos);
        followRecordList.setAdapter(adapter);

        tvNoData = (TextView) view.findViewById(R.id.no_data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from page 1, so returning to the fragment discards pages loaded
        // earlier.
        CURRENT_PAGE = 1;
        getData(CURRENT_PAGE, true);
    }

    private void setRefreshListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {   //下拉刷新
                CURRENT_PAGE = 1;
                getData(CURRENT_PAGE, true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {      //加载更多
                // After one successful page, CURRENT_PAGE is 2, so this requests page 2 and
                // appends it.
                getData(CURRENT_PAGE, false);
            }
        });
    }

    /**
     * Trace: a refresh returns rows, so CURRENT_PAGE becomes 2; a load-more on page 2 then returns
     * no rows, so the footer shows no-more-data and CURRENT_PAGE stays 2.
     */
    private void getData(int page, final boolean isRefresh) {

        if (isRefresh) {
            // Refresh empties the list before the request and notifies the adapter right away,
            // so the view never shows rows the list no longer holds.
            infos.clear();
            adapter.notifyDataSetChanged();
        }

        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequest.class).getFollowRecord(entId, page, 3), new HttpManager.ResponeListener() {

            @Override
            public void onSuccess(Object resultBean) {
                bean = (FollowRecordBean) resultBean;

                // An empty page does not advance CURRENT_PAGE, so a later load-more asks for the
                // same page again.
                if (bean.getList().size() > 0) {
                    CURRENT_PAGE += 1;
                    infos.addAll(bean.getList());
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(2000);
                        // Re-enables load-more after an earlier empty page had marked the list as
                        // having no more data.
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishLoadMore(2000);
                    }
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(2000);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // The no-data label is hidden when there are rows and shown when the list is empty.
                if (infos.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Re-attaches the comment click handler on the adapter after each successful load.
                setCommentListener();
            }

            @Override
            public void onFail(String result) {
                // A failed refresh leaves infos empty, because it was cleared before the request,
                // and the no-data label is not changed here.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);//传入false表示刷新失败
                } else {
                    smartRefreshLayout.finishLoadMore(false);//传入false表示加载失败
                }
            }
        });
    }

    private void initDialog() {
        commentDialog = new CommentDialog(getActivity());
        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
            @Override
            public void onCommit(final String com, View view) {
                // The local comment carries the content and the user's realName read from
                // SharedPreferences.
                CommentRsp rsp = new CommentRsp();
                rsp.setContent(com);
                rsp.setCreatedBy((String) SharedPreferenceUtil.getInstance().getParam("realName", 1, ""));
                // The comment is inserted at the top locally and shown before the upload. If the
                // upload fails, it is removed from the list again.
                infos.get(commentPosition).getCommentRsps().add(0, rsp);
                adapter.setCommentRefresh();
                // Must follow the insertion, because uploadComment takes index 0 of this record's
                // comments as the entry to roll back.
                uploadComment(com, infos.get(commentPosition).getId());
            }
        });
    }

    private void setCommentListener() {
        adapter.setCommentClick(new CommentsClickListener() {
            @Override
            public void commentClick(View view, int position) {
                commentDialog.show();
                commentDialog.setCanceledOnTouchOutside(true);
                // The dialog only commits after user input, so commentPosition is set before
                // onCommit reads it.
                commentPosition = position;
            }
        });
    }

    private void uploadComment(String content, String id) {
        CommentBean commentBean = new CommentBean();
        commentBean.setContent(content);
        commentBean.setObjId(id);
        // The list and the object are captured now, so a failure removes exactly this comment even
        // if commentPosition changes or a newer comment is inserted first.
        final List<CommentRsp> comments = infos.get(commentPosition).getCommentRsps();
        final CommentRsp added = comments.get(0);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequest.class).uploadComment(commentBean), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object resultBean) {

            }

            @Override
            public void onFail(String result) {
                // Removes the comment by identity rather than by index, so other comments added to
                // the same record stay in place.
                comments.remove(added);
                adapter.setCommentRefresh();
                Toast.makeText(getActivity(), "评论失败！", Toast.LENGTH_LONG).show();
            }
        });
    }
}
