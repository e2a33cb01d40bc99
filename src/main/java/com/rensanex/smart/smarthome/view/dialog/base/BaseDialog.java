/*
 * Base for full-screen dialogs that nest a subclass layout inside a shared background layout and
 * can show a text message. The constructor inflates and sizes everything, then calls initView,
 * which must assign tvContent before the message constructors set its text. Tapping the background
 * dismisses the dialog only while it is cancelable, because setCancelable also enables or disables
 * that layout.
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
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;

public abstract class BaseDialog extends Dialog {
	protected Context context;
	protected RelativeLayout relativeLayout;
	protected TextView tvContent;

	public BaseDialog(final Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_base_dialog, null, false);
		final View child = inflater.inflate(getChildLayoutRes(), relativeLayout, false);
		child.setClickable(true);
		relativeLayout.addView(child);
		setContentView(relativeLayout);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.setCancelable(true);

		relativeLayout.setOnClickListener(v -> BaseDialog.this.dismiss());
		setDialogSize();
		// initView runs before the subclass constructor body, so it cannot rely on subclass fields
		// that are initialised there.
		initView();
	}

	/**
	 * Takes a string resource id. If initView left tvContent null, this line throws
	 * NullPointerException.
	 */
	public BaseDialog(final Context context, final int content) {
		this(context);
		tvContent.setText(content);
	}

	protected BaseDialog(final Context context, final String content) {
		this(context);
		tvContent.setText(content);
	}

	protected void setDialogSize() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.dimAmount = 0;
		getWindow().setAttributes(params);
	}

	protected abstract void initView();

	protected abstract int getChildLayoutRes();

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		// The null check covers calls made before the background layout exists. A disabled layout
		// ignores clicks, so a non-cancelable dialog cannot be closed by tapping outside its
		// content.
		if (relativeLayout != null) {
			relativeLayout.setEnabled(flag);
		}
	}
}
