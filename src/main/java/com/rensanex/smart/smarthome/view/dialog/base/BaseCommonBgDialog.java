/*
 * Base for full-screen, transparent dialogs that place a subclass's layout inside a shared
 * background layout. The constructor inflates both layouts and sizes the window to fill the screen
 * without dimming. A tap on the background, or on an optional cancel view, dismisses the dialog.
 */
package com.rensanex.smart.smarthome.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rensanex.smart.smarthome.R;

public abstract class BaseCommonBgDialog extends Dialog {
	protected Context context;

	public BaseCommonBgDialog(final Context context) {
		super(context, R.style.baseDialog);
		this.context = context;
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout mLayout = (RelativeLayout) inflater.inflate(R.layout.layout_base_dialog, null, false);
		// getChildLayoutRes runs inside this constructor before any subclass field is set, so
		// implementations must return a constant resource id. Making the child clickable keeps
		// taps on it from reaching the background's dismiss listener.
		final View child = inflater.inflate(getChildLayoutRes(), mLayout, false);
		child.setClickable(true);
		mLayout.addView(child);
		setContentView(mLayout);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.setCancelable(true);

		setDialogSize();
		View basedialog_cancle = findViewById(R.id.basedialog_cancle);
		if (null != basedialog_cancle) {
			basedialog_cancle.setOnClickListener(view -> dismiss());
		}
		mLayout.setOnClickListener(view -> BaseCommonBgDialog.this.dismiss());
	}

	protected void setDialogSize() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.dimAmount = 0;
		getWindow().setAttributes(params);
	}

	protected abstract int getChildLayoutRes();


}
