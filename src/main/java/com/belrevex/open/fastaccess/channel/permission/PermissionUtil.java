package com.belrevex.open.fastaccess.channel.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks for the dangerous permissions the SDK uses that are not yet granted: the phone state for
 * the device id and storage for the device id file.
 */
public class PermissionUtil {
	static final String TAG = "belrevex_permission";
	private static final String[][] PERMISSIONS = {
			{ Manifest.permission.READ_PHONE_STATE, "读取设备标识" },
			{ Manifest.permission.WRITE_EXTERNAL_STORAGE, "保存设备标识文件" } };

	/** Calls back at once when nothing is missing, else once the user has answered. */
	public static void requestPermissions(Activity activity, Permission permission) {
		Map<String, String> missing = new LinkedHashMap<String, String>();
		for (String[] entry : PERMISSIONS) {
			if (activity.checkSelfPermission(entry[0]) != PackageManager.PERMISSION_GRANTED) {
				missing.put(entry[0], entry[1]);
			}
		}
		if (missing.isEmpty()) {
			permission.callBack();
			return;
		}
		permission.setPermissionsDetails(missing);
		RequestFragment fragment = new RequestFragment();
		fragment.permission = permission;
		fragment.permissions = missing.keySet().toArray(new String[0]);
		activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
	}

	/** Receives the answer to the request on the game's activity. */
	public static class RequestFragment extends Fragment {
		Permission permission;
		String[] permissions;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestPermissions(permissions, 1);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			permission.callBack();
		}
	}
}
