/*
 * Lets the user gather picked files as grid tiles ahead of an "add" tile. Tapping "add" opens the
 * system content picker. The returned Uri becomes a path, which is inserted at the front. Tapping
 * a file tile passes it to FileUtil.downloadFile, and long-pressing removes it. The shared
 * addFileTypes list holds the tiles. onCreateView must run before a pick result arrives, because
 * addFile uses the adapter it creates.
 */
package com.bralavan.crm.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件传输标签页：与SendFileActivity相同，选取的文件排在四列网格中，最后一格是"add"。
 */
public class SendFileFragment extends Fragment {
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    public static final int CHOOSE_FILE_CODE = 19;
    private RecyclerView recyFile;
    /**
     * The list belongs to the fragment, not the view, so picked files outlive view recreation.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, then builds the grid so that fileAdapter exists before any result
        // arrives.
        View view = inflater.inflate(R.layout.activity_send_file, container, false);
        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        initFileAdapter();
        return view;
    }

    /**
     * 选择文件
     */
    public void chooseFile(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // The chooser lists every app that can handle the intent. If there is none, the
            // exception below shows a toast instead of crashing.
            startActivityForResult(Intent.createChooser(intent, "Choose File"), requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "设备没有文件管理器!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when the request code matches and an Intent came back.
        if (requestCode == CHOOSE_FILE_CODE && data != null) {
            addFile(FileChooseUtil.getPath(getActivity(), data.getData()));
        }
    }

    /**
     * Appends the placeholder tile named "add", which the click handlers tell apart by name.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType addType = new FilesType();
        addType.setName("add");
        list.add(addType);
    }

    /**
     * 新文件插在最前，"add"始终在最后
     */
    private void addFile(String path) {
        // For example, [add] becomes [a, add] after picking a, then [b, a, add] after picking b.
        // The path is stored as the name and the id stays null.
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        // onCreateView may run again after the view is destroyed; the list keeps its files and
        // gets its "add" tile only once.
        if (addFileTypes.isEmpty()) {
            setAddPic(addFileTypes);
        }
        fileAdapter = new FollowRecordPictureAdapter(getActivity(), addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Four columns, so the fifth tile starts a new row.
        recyFile.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The tile's name decides what a tap does: "add" opens the picker, and any other
                // name is handed to the download helper.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadFile(getActivity(), addFileTypes.get(position));
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The "add" tile ignores long presses, so it can never be removed and the grid
                // always keeps a way to pick.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
