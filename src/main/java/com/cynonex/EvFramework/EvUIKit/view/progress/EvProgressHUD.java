package com.cynonex.EvFramework.EvUIKit.view.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.R;

/**
 * Modal "HUD" dialog: a centered frame-animation spinner and an optional message under it.
 */
public class EvProgressHUD extends Dialog {

	public EvProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Shows the message; a null or empty message keeps the text hidden.
	 */
	public void setMessage(CharSequence message) {
		if (message != null && message.length() > 0) {
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setVisibility(View.VISIBLE);
			txt.setText(message);
		}
	}

	/**
	 * Builds the HUD, shows it and returns it. indeterminate has no visible effect: the spinner
	 * always runs.
	 */
	public static EvProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		EvProgressHUD dialog = new EvProgressHUD(context, R.style.EvStyleProgressHUD);
		dialog.setTitle("");
		dialog.setContentView(R.layout.common_evprogress_hud);

		TextView txt = (TextView) dialog.findViewById(R.id.message);
		if (message == null || message.length() == 0) {
			txt.setVisibility(View.GONE);
		} else {
			txt.setVisibility(View.VISIBLE);
			txt.setText(message);
		}

		ImageView spinner = (ImageView) dialog.findViewById(R.id.spinnerImageView);
		spinner.setBackgroundResource(R.anim.common_loading1);

		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);

		dialog.show();
		// start() before the view is drawn is kept: the frames run once the spinner is visible.
		((AnimationDrawable) spinner.getBackground()).start();
		return dialog;
	}
}
