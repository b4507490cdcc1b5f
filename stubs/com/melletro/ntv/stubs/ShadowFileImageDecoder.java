// Stand-in, not the project's code: a Robolectric shadow of android.graphics.ImageDecoder.
// Robolectric 4.18.1's legacy shadow lacks sdk 35's nCreate(FileDescriptor, long, boolean, Source),
// so decoding a File gives a null decoder; this hands the file's stream on to the shadow's
// InputStream-based nCreate. Registered in src/test/resources/robolectric.properties.
package com.melletro.ntv.stubs;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 35)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        // The length argument is ignored here, so the stream reads from the descriptor's current
        // position to the end of the file, whereas Android's native decoder receives that length.
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
    }
}
