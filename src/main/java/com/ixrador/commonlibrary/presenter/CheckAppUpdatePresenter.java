/*
 * Asks the server whether a newer app version exists. startCheckAppUpdate sends the subclass's URL
 * and parameters, and a successful result is parsed into BaseAppUpdateInfo. If an update is
 * needed, a non-cancelable dialog offers it and hands the download URL to OnUpdateClickListener.
 * If not, the pass-update Runnable runs. A null parse result does nothing.
 */
package com.ixrador.commonlibrary.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixrador.commonlibrary.R;
import com.ixrador.commonlibrary.data.BaseAppUpdateInfo;
import com.ixrador.commonlibrary.net.okhttp.Result;
import com.ixrador.laizhegou.utils.JsonUtil;

public abstract class CheckAppUpdatePresenter extends BaseHttpPresenter implements BaseHttpPresenter.IRequest {
	private OnUpdateClickListener mOnUpdateClickListener;
	/**
	 * Optional; runs only after a parsed response says no update is needed.
	 */
	private Runnable mOnPassUpdateCallback;
	
	public CheckAppUpdatePresenter(Context context) {
		super(context, null);
	}
	
	public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
		this.mOnUpdateClickListener = onUpdateClickListener;
	}
	
	public void setOnPassUpdateCallback(Runnable onPassUpdateCallback) {
		this.mOnPassUpdateCallback = onPassUpdateCallback;
	}
	
	public void startCheckAppUpdate() {
		sendRequest(getRequestURL(), getRequestParams());
	}

	@Override
	public void onRequestSuccessful(Result result) {
		// The result payload is turned into a string and parsed. A null from json2Entity takes the
		// silent null-response path.
		BaseAppUpdateInfo response = JsonUtil.json2Entity(result.getResult().toString(), BaseAppUpdateInfo.class);
		onCheckAppUpdateResponse(response);
	}
	
	private void onCheckAppUpdateResponse(BaseAppUpdateInfo response) {
		if (response == null) {
			onErrorOrNullResponse();
			return;
		}
		
		// isNeedUpdate shows the dialog as a side effect. When no update is needed, the pass-update
		// callback runs.
		if (isNeedUpdate(response)) {
			return;
		}
		if (mOnPassUpdateCallback != null) {
			mOnPassUpdateCallback.run();
		}

	}

	/**
	 * Returns the response's flag unchanged. Because the dialog is shown here, callers must not
	 * show it again.
	 */
	private boolean isNeedUpdate(BaseAppUpdateInfo response) {
		boolean isNeedUpdate = response.isNeedUpdate();
		if (isNeedUpdate) {
			showAppUpdateDialog(response);
		}
		return isNeedUpdate;
	}
	
	private void showAppUpdateDialog(final BaseAppUpdateInfo response) {
		new AlertDialog.Builder(context)
		.setTitle(R.string.update_check_dialog_title)
		.setMessage(R.string.update_check_dialog_message)
		.setPositiveButton(R.string.update_check_dialog_confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onUpdateClick(response.getVersionUrl());
					}
				})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Only dismisses the dialog. The pass-update callback does not run, so declining
				// does not continue to whatever that callback would start.
				onCancelClick(0);
			}
		}).setCancelable(false)
		.show();
	}
	
	private void onUpdateClick(String download_url) {
		// Without a listener, the confirm button just dismisses the dialog.
		if (mOnUpdateClickListener != null) {
			mOnUpdateClickListener.onUpdateClick(download_url);
		}
	}
	
	private void onCancelClick(int which) {
		
	}
	
	/**
	 * 空response时调用<br>
	 * 不做处理，不提示
	 */
	private void onErrorOrNullResponse() {
		
	}
	
	public static interface OnUpdateClickListener {
		public void onUpdateClick(String download_url);
	}
	
	
}
