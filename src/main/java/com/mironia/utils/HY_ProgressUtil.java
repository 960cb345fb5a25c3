/*
 * Shows and hides progress dialogs; callers keep the returned dialog and pass it back to dismiss.
 */
package com.mironia.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class HY_ProgressUtil {
	public static ProgressDialog showByString(Context context, String msg,
			DialogInterface.OnCancelListener cancelListener) {
		return showByString(context, null, msg, cancelListener);
	}

	public static ProgressDialog showByString(Context context, String title, String msg,
			DialogInterface.OnCancelListener cancelListener) {
		// The two trues make the dialog indeterminate and cancelable, so the back key can cancel
		// it and trigger cancelListener.
		return ProgressDialog.show(context, title, msg, true, true, cancelListener);
	}

	public static void dismiss(ProgressDialog dialog) {
		// A null or already hidden dialog is ignored, so a second call does nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
