/*
 * Tests AndroidNative's static toast and album-copy methods under Robolectric, each against a
 * fresh Activity. Results are read back from the shadow toast and from the insert and delete
 * statements that the shadow content resolver records, not from a device. The failure tests reach
 * the error path in two ways: the album's output stream throws, or the source file does not exist.
 * Each successful or stream-failure copy first writes a small PNG into the Activity's files
 * directory.
 */
package com.melletro.ntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidNativeTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A new Activity per test gives each test its own content resolver shadow, so recorded
        // inserts start from zero.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showToastShowsTheText() {
        AndroidNative.ShowToast(activity, "你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyImageToAlbumSavesThePicture() throws Exception {
        AndroidNative.CopyImageToAlbum(activity, writePng().getPath());

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver album = shadowOf(activity.getContentResolver());
        List<ShadowContentResolver.InsertStatement> rows = album.getInsertStatements();
        // Exactly one insert and, below, no delete: the success path adds one album row and leaves
        // it in place.
        assertEquals(1, rows.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(0).getUri());
        // The display name is the fixed value AndroidNative sets, not the source file's name
        // "code.png".
        assertEquals("occupy-2D-code", rows.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(album.getDeleteStatements().isEmpty());
    }

    @Test
    public void copyImageToAlbumFailsWhenTheAlbumCannotOpenIt() throws Exception {
        ShadowContentResolver album = shadowOf(activity.getContentResolver());
        // Makes the next insert return id 1, so EXTERNAL_CONTENT_URI with "/1" appended is the row
        // URI that AndroidNative then opens for writing.
        album.setNextDatabaseIdForInserts(1);
        album.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
            // Opening that row's output stream throws, and the copy must turn this into the
            // failure toast.
            throw new IllegalStateException("no room in the album");
        });
        AndroidNative.CopyImageToAlbum(activity, writePng().getPath());

        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyImageToAlbumFailsWithoutAFile() {
        AndroidNative.CopyImageToAlbum(activity, new File(activity.getFilesDir(), "missing.png").getPath());

        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // A missing source file fails before any album row is inserted.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    private File writePng() throws IOException {
        File png = new File(activity.getFilesDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 ARGB bitmap compressed to PNG gives a real decodable image; PNG is
            // lossless, so the quality value 100 is ignored.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
