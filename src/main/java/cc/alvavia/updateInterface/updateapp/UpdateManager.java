/*
 * Downloads an APK from a URL into the app's external files directory behind a progress dialog,
 * then asks the system to install it. checkUpdateInfo shows the dialog on the calling UI thread
 * and runs downloadApk on a new thread. Progress updates and the final dismiss-and-install step
 * are posted back with runOnUiThread, so mProgress is assigned before the thread starts.
 */
package cc.alvavia.updateInterface.updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import cc.alvavia.csairpub.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 apk：显示进度对话框，下载完成后请求系统安装
 */
public class UpdateManager {
	private Activity mActivity;
	private String apkUrl;
	private String fileName;
	private ProgressBar mProgress;
	/** 下载进度对话框 */
	public AlertDialog downloadDialog;

	public UpdateManager(Activity activity, String apkUrl, String fileName) {
		this.mActivity = activity;
		this.apkUrl = apkUrl;
		this.fileName = fileName;
	}

	/**
	 * 显示下载对话框并开始下载
	 */
	public void checkUpdateInfo() {
		View v = mActivity.getLayoutInflater().inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		downloadDialog = new AlertDialog.Builder(mActivity)
				.setTitle(R.string.soft_update_title)
				.setMessage(R.string.soft_updating).setView(v)
				.setCancelable(false).create();
		downloadDialog.show();
		new Thread() {
			@Override
			public void run() {
				final File apkFile = downloadApk();
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						downloadDialog.dismiss();
						// A failed download only closes the dialog; nothing is installed and no
						// error is shown.
						if (apkFile != null) {
							installApk(apkFile);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * 下载到应用的存储目录，失败时返回 null
	 */
	private File downloadApk() {
		File apkFile = new File(mActivity.getExternalFilesDir(null), fileName);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			// getContentLength returns -1 when the server sends no length, and the bar is then
			// never updated.
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(apkFile);
			byte[] buf = new byte[1024];
			int count = 0;
			int numread;
			while ((numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
				count += numread;
				if (length > 0) {
					// Multiplying as long keeps count * 100 from overflowing int above about 21
					// MB; for example, 512000 of 2048000 bytes gives 25.
					final int progress = (int) (count * 100L / length);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mProgress.setProgress(progress);
						}
					});
				}
			}
			fos.close();
			is.close();
			return apkFile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void installApk(File apkFile) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the package installer start as its own task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(i);
	}
}
