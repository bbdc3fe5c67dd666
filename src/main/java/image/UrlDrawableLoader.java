/*
 * Loads an image from a URL as a Callable, so it can run on an executor. It opens the stream,
 * decodes a bitmap and wraps it in a drawable. Try-with-resources closes the stream on every path.
 */
package image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

public class UrlDrawableLoader implements Callable<Drawable> {
    public final URL url;

    public UrlDrawableLoader(URL url) {
        this.url = url;
    }

    @Override
    public Drawable call() throws IOException {
        try (InputStream in = url.openStream()) {
            final Bitmap bitmap = BitmapFactory.decodeStream(in);
            // content that is no image (an error page, say) is a failed load
            if (bitmap == null) {
                throw new IOException("Not an image: " + url);
            }
            // Marks the bitmap as 160 dpi, so the drawable scales it against the system display
            // density.
            bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            // System resources need no Context.
            return new BitmapDrawable(Resources.getSystem(), bitmap);
        }
    }
}
