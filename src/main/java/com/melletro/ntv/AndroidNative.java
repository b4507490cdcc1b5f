package com.melletro.ntv;

import android.app.Activity;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

@SuppressWarnings("unused")
public class AndroidNative {
    private static String Tag = "Unity-Native";
	public static void CopyImageToAlbum(Activity activity, final String imagePath){
		Log.i(Tag, "CopyImageToAlbum");
		// Posted to the UI thread so the toasts can show; imagePath is a local file path,
		// and any exception or a null result from insertImage shows the failure toast.
		activity.runOnUiThread(new  Runnable() {
		@Override
		public void run() {
	        try {
	    	   String l_url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), imagePath,"occupy-2D-code" , "关注抢地盘大作战公众号");
			   Toast.makeText(activity, l_url != null ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
	        } catch (Exception e) {
		      Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	        }
		}});
    }
	
	public static void ShowToast(Activity activity, String str) {
		Log.i(Tag, "ShowToast");
	    // This is not posted, so the caller must already be on the UI thread.
	    Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
	}
}
