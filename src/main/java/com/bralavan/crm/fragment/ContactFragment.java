/*
 * Shows a searchable list of users loaded from the server and lets the user phone one of them.
 * Every query goes through getOaUserInfo with the current search text: first with an empty string,
 * then after each text change and on each pull-to-refresh. A successful reply is applied only if
 * its key still equals the key field. It then replaces the contents of the single list the adapter
 * reads, sorted with PinyinComparator. Tapping a row opens a confirmation dialog, and confirming
 * dials through ACTION_CALL when CALL_PHONE is granted; otherwise it asks for that permission.
 */
package com.bralavan.crm.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.ContactAdapter;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.PermissionsUtils;
import com.bralavan.crm.utils.PinyinComparator;
import com.bralavan.crm.view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactFragment extends Fragment implements View.OnClickListener {



    /**
     * Current search text. It starts as "" to match the first getOaUserInfo("") call, so that
     * reply is not dropped as stale.
     */
    private String key = "";

    private RecyclerView recyContact;
    private EditText etSearch;
    private TextView tvCancel;
    private ImageView imgClear;
    private TextView tvNoData;

    private SmartRefreshLayout smartRefreshLayout;
    private ContactAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Passed to PermissionsUtils when a call is attempted without the phone permission.
     */
    String[] permissions = {Manifest.permission.CALL_PHONE};

    /**
     * The adapter is given this same list instance. Updates must therefore change it in place
     * (clear and addAll) and then notify the adapter; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<OaUserInfoBean> oaUserInfoBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, before onCreateView starts the first query whose reply is sorted
        // with it.
        pinyinComparator = new PinyinComparator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // The request starts before the views are bound. Its callbacks use adapter and
        // smartRefreshLayout, so this relies on the reply arriving after initView has run.
        getOaUserInfo("");
        initView(view);
        return view;
    }

    private void initView(View view) {

        recyContact = (RecyclerView) view.findViewById(R.id.recy_contact);
        etSearch = (EditText) view.findViewById(R.id.et_search_key);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        imgClear = (ImageView) view.findViewById(R.id.img_clear);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);

        tvCancel.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        setAdapter();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key field is updated before the request starts, so the stale check compares
                // replies with the newest text. For example, if "a" becomes "ab", a late reply for
                // "a" is dropped.
                key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
                // Each edit sends its own query, with no delay or batching.
                getOaUserInfo(key);
            }
        });
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh repeats the query for whatever text is currently in the search box.
                getOaUserInfo(key);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.img_clear:
                // Clearing the text fires afterTextChanged, which resets key to "", hides the
                // clear icon and reloads the full list.
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    private void setAdapter() {
        adapter = new ContactAdapter(getActivity(), oaUserInfoBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyContact.setAdapter(adapter);
        recyContact.setLayoutManager(layoutManager);
        // The position indexes oaUserInfoBeans, the same sorted list the adapter draws from, so
        // rows and entries line up.
        adapter.setListener(new ContactAdapter.RecyOnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {

                // A null or empty phone number opens an informational dialog in which confirming
                // only closes it.
                if (!TextUtils.isEmpty(oaUserInfoBeans.get(position).getPhone())) {
                    showCallDialog("确定拨打号码 " + oaUserInfoBeans.get(position).getPhone(), false, position);
                } else {
                    showCallDialog("通讯录中没有保存该联系人号码", true, position);
                }
            }
        });
    }

    private void getOaUserInfo(final String key) {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getOaUserInfo(false, false, key), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // A reply for a key that is no longer the current search text is ignored.
                if (!key.equals(ContactFragment.this.key)) {
                    return;
                }
                List<OaUserInfoBean> infoBeanList = ((BasePagingBean) data).getList();
                // Cleared and refilled in place because the adapter holds this exact list.
                oaUserInfoBeans.clear();
                oaUserInfoBeans.addAll(infoBeanList);
                //根据a-z进行排序源数据
                Collections.sort(oaUserInfoBeans, pinyinComparator);
                adapter.notifyDataSetChanged();

                // Ends the refresh animation even when the load was triggered by typing rather
                // than by a pull.
                smartRefreshLayout.finishRefresh(600);
                // The empty-state label is shown only when the reply holds no users.
                if (oaUserInfoBeans.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errMsg) {
                LogUtils.e(errMsg);
                // On failure the refresh is marked as failed, and the list keeps its previous
                // contents.
                smartRefreshLayout.finishRefresh(false);
                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * When isNil is true, the contact has no phone number and the positive button only closes the
     * dialog. Otherwise it dials the number at position, which is read when the dialog opens.
     */
    private void showCallDialog(String message, final boolean isNil, final int position) {
        // With isNil true, the phone number is never read, so an entry without a number is not
        // looked up again.
        final String phone = isNil ? null : oaUserInfoBeans.get(position).getPhone();
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .setMessage(message)
                .setStyle(7)
                .setOutSide(true)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isNil) {
                            dialog.dismiss();
                        } else {

                            dialog.dismiss();
                            call(phone);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Builds a tel: Intent for ACTION_CALL. Without the CALL_PHONE grant, it only requests the
     * permission and does not dial. Because passPermissons does nothing, no call follows a grant.
     */
    private void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        //检查权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Callbacks handed to PermissionsUtils. Only a refusal produces visible feedback, a toast.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {

        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(getActivity(), "如需使用该功能请同意权限申请", Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's answer so PermissionsUtils can call back into permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }
}
