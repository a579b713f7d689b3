/*
 * Shows a non-cancelable progress dialog and starts an AppDownloadUtil download of the given URL,
 * feeding its progress callbacks into the dialog's ProgressBar. startUpdate builds and shows the
 * dialog before creating the downloader, so mProgress exists before any progress can arrive. The
 * dialog's cancel button both dismisses it and cancels the download.
 */
package com.ixrador.commonlibrary.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.ixrador.commonlibrary.R;
import com.ixrador.commonlibrary.util.AppDownloadUtil;

/**
 * App更新预设器<br>
 * 下载最新版本的安装包，并在对话框中显示下载进度
 */
public class AppUpdatePresenter {
	private Context context;
	/**
	 * Assigned only in createDialog, so the progress listener depends on the dialog having been
	 * built first.
	 */
	private ProgressBar mProgress;
	private AppDownloadUtil mDownloadUtil;
	private AppDownloadUtil.onDownloadProgressChangedListener mOnDownloadProgressChanged = new AppDownloadUtil.onDownloadProgressChangedListener() {
		@Override
		public void onDownloadProgressChanged(int progress) {
			mProgress.setProgress(progress);
		}
	};
	
	public AppUpdatePresenter(Context context) {
		this.context = context;
	}
	
	public void startUpdate(String download_url) {
		createDialog().show();
		mDownloadUtil = new AppDownloadUtil(context, download_url,
				mOnDownloadProgressChanged);
		mDownloadUtil.startUpdate();
	}
	
	private AlertDialog createDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.update_dialog_title);
		
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_progress, null);
		mProgress = (ProgressBar) view.findViewById(R.id.progress);
		builder.setView(view);

		builder.setNegativeButton(R.string.update_dialog_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// mDownloadUtil is assigned in startUpdate right after the dialog is
						// shown, so it is set by the time the button can be pressed.
						mDownloadUtil.cancelUpdate();
					}
				});
		
		// The back button and outside taps cannot close the dialog, so the cancel button is the
		// only way to stop the download from the UI.
		builder.setCancelable(false);
		
		return builder.create();
	}
}
