// Plays the Unity game's part, which is not rebuilt: Robolectric builds the game's current Activity
// and the plugin's static methods are called as the game's C# calls them.
//   mvn -q test -Dtest=UnityGameExample -Dtoast=TEXT -Dimages=a.png,b.png
package com.melletro.ntv.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import com.melletro.ntv.AndroidNative;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() {
        // setup() takes the Activity through create, start and resume, so it is live like the
        // game's current Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String toast = System.getProperty("toast");
        // Each step runs only when its system property is set; with neither set, only the album
        // listing below runs, and it prints nothing.
        if (toast != null) {
            AndroidNative.ShowToast(activity, toast);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        String images = System.getProperty("images");
        if (images != null) {
            // split(",") keeps an empty middle entry, so "a.png,,b.png" also calls
            // CopyImageToAlbum with ""; trailing empty entries are dropped.
            for (String path : images.split(",")) {
                AndroidNative.CopyImageToAlbum(activity, path);
                // Reads the latest toast after each copy, so every image's outcome is printed in
                // turn.
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        // Prints every insert the shadow content resolver recorded across all the copies above,
        // one line per album row.
        for (ShadowContentResolver.InsertStatement row : shadowOf(activity.getContentResolver()).getInsertStatements()) {
            ContentValues values = row.getContentValues();
            System.out.println("album row: " + row.getUri() + ", " + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
                    + ", " + values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        }
    }
}
