/*
 * Builds a translucent, dimmed AlertDialog holding a title, a cancel button and a ListView backed
 * by an EvListAdapter. Callers add row views through addView and then call show. Clicking a row
 * logs it and hides the dialog.
 */
package com.cynonex.EvFramework.EvUIKit.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynonex.EvFramework.util.EvLog;

public class EvListDialog {
	private static final float ALPHA = 0.6f;
	private static final float BRINGHTNESS = 0.5f;
	private AlertDialog mDialog;
	private ListView mListView;
	private EvListAdapter mListAdapter;

	public EvListDialog(Context context) {
		init(context);
	}

	protected void init(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Pick one");

		mListView = new ListView(context);
		mListAdapter = new EvListAdapter();
		mListView.setAdapter(mListAdapter);
		mListView.setScrollingCacheEnabled(false);
		builder.setView(mListView);

		// The negative button only logs; the dialog closes itself after the click.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				EvLog.d("negative button click");
			}
		});

		mDialog = builder.create();

		// The window is 60% opaque, sizes to its content, and requests half screen brightness
		// while shown.
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.alpha = ALPHA;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.screenBrightness = BRINGHTNESS;
		mDialog.getWindow().setAttributes(lp);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EvLog.e(view.toString()+" "+position+" "+id+"clicked!");
				// hide keeps the dialog and its rows, so a later show displays them again.
				mDialog.hide();
			}});
	}

	public void show() {
		mDialog.show();
	}

	public void addView(View view) {
		mListAdapter.addView(view);
		// Refreshes the list so the new row appears while the dialog is open.
		mListAdapter.notifyDataSetChanged();
	}

	public void removeAllViews() {
		mListAdapter.removeAll();
		mListAdapter.notifyDataSetChanged();
	}

}
