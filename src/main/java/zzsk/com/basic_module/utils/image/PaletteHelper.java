/*
 * Sets a top-to-bottom two-color GradientDrawable as the image of the given ImageView, replacing
 * whatever the view showed before.
 */
package zzsk.com.basic_module.utils.image;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class PaletteHelper {

    /**
     * 以 startColor 到 endColor 的上下渐变填满 imageView
     */
    public static void createLinearGradientBitmap(ImageView imageView, int startColor, int endColor) {
        imageView.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor}));
    }
}
