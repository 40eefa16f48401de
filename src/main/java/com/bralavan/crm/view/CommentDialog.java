/*
 * Dialog subclass for typing a comment of at most 255 characters and passing it to an
 * OnCommitListener. onCreate sets the layout, then initView binds the buttons and text field, and
 * initListener attaches the key, text and click handlers. Publish rejects empty or too-long text
 * with a toast and keeps the dialog open; otherwise it calls the listener and dismisses.
 */
package com.bralavan.crm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.utils.StringUtil;

public class CommentDialog extends Dialog implements View.OnClickListener {

	private Button cancle;
	private Button publish;
	private OnCommitListener listener;
	private EditText commentContent;
	private boolean isShow = false;
	private Context context;

	public CommentDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Without a theme argument, the inputDialog style is used.
	 */
	public CommentDialog(Context context) {
		this(context, R.style.inputDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_comment_dialog);
		initView();
		// Must follow initView, because the listeners are attached to the views that initView
		// finds.
		initListener();
	}

	private void initView() {
		cancle = (Button) findViewById(R.id.cancle);
		publish = (Button) findViewById(R.id.publish);
		commentContent = (EditText) findViewById(R.id.comment_content);

	}

	private void initListener() {

		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only the first back event triggers cancel, not auto-repeats; returning false
				// lets the default back handling run as well.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					cancel();
				}
				return false;
			}
		});

		commentContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// This sees the text before the edit, so at 255 or more characters any change
				// warns, including a deletion. For example, typing into a 255-character field
				// warns, but the character is still accepted.
				if (s.length() >= 255 && !isShow) {
					Toast.makeText(context, "评论内容最多只能255个字", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		cancle.setOnClickListener(this);
		publish.setOnClickListener(this);
	}

	public void setOnCommitListener(OnCommitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle:
			dismiss();
			break;
		case R.id.publish:
			String text = commentContent.getText().toString();
			// Blank input keeps the dialog open with a toast.
			if (StringUtil.isEmpty(text)) {
				Toast.makeText(context, "内容不能为空!", Toast.LENGTH_LONG).show();
				return;
			}
			// A 256-character comment is rejected here; 255 characters pass.
			if (text.length() > 255) {
				Toast.makeText(context, "评论内容最多只能255个字", Toast.LENGTH_LONG).show();
				return;
			}
			if (listener != null) {
				listener.onCommit(commentContent.getText().toString(), v);
				// The field is cleared only when a listener received the text; the dialog is
				// dismissed in both cases.
				commentContent.setText("");
			}

			dismiss();
			break;

		default:
			break;
		}

	}

	public interface OnCommitListener {
		public void onCommit(String comment, View v);
	}

}
