/*
 * Lets the user gather files in a four-column grid that ends with an "add" tile. The chooser
 * result, or the inherited photo path, is turned into a FilesType and inserted ahead of that tile.
 * A tap on a picked file opens it through FileUtil.downloadFile, and a long press removes it. The
 * grid adapter and addFileTypes are shared by every handler, and each change is followed by a full
 * refresh.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class SendFileActivity extends BaseActivity {
    private RecyclerView recyFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_send_file);
        setTitle("发送文件");
        initView();
        // Must run after initView, since it binds the adapter to recyFile.
        initFileAdapter();
    }

    private void initView() {
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // -1 is Activity.RESULT_OK; the photo path comes from the inherited path field.
                if (resultCode == -1) {
                    addFile(path);
                }
                break;
            // file picked through chooseFile(CHOOSE_FILE_CODE)
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        // A cancelled chooser returns no data, so nothing is added.
        if (data != null) {
            String path = FileChooseUtil.getPath(SendFileActivity.this, data.getData());
            addFile(path);
        }
    }

    // Trailing "add" tile that opens the file chooser
    private void setAddPic(List<FilesType> list) {
        FilesType addType = new FilesType();
        addType.setName("add");
        list.add(addType);
    }

    /**
     * Inserting at index 0 keeps the "add" sentinel as the last tile.
     */
    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadFile(SendFileActivity.this, addFileTypes.get(position));
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The sentinel is never removed, so the add tile stays available.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
