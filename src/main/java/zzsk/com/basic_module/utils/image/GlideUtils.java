/*
 * Static helpers that load images into ImageViews through Glide, using the shared
 * AppManager.context for requests and AppManager.activity for resources, dialogs and activity
 * launches. Most setters share one path: skip a null view, clear its tag, return early if the
 * context is null, choose a RequestOptions set, and load ic_picture_logo (userimage in the avatar
 * variant) when a String or Object input is null or empty. The option sets are getOptions (logo on
 * error), getNoPicOptions (no error image), getOptions(int) (caller's error image) and inline
 * CornerTransform sets with a loading placeholder. setBgColor paints a Palette-based gradient
 * instead of the image, some variants attach a click listener opening ShowImagesDialog, and
 * enlargeImage starts SpaceImageDetailActivity with the view's screen geometry.
 */
package zzsk.com.basic_module.utils.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import scan.zzsk.com.basic_module.R;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.view.image_dialog.ShowImagesDialog;

public class GlideUtils {

    /**
     * Both listener callbacks return true, which tells Glide the event is handled, so the drawable
     * is not set into imageView; the view only gets the gradient drawn by PaletteHelper.
     */
    public static void setBgColor(final String url, final ImageView imageView) {
        try {
            //通过Glide获取bitmap对象
            Glide.with(AppManager.context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure both gradient ends use the same blue resource colour, giving a
                    // single-colour fill.
                    PaletteHelper.createLinearGradientBitmap(imageView, AppManager.activity.getResources().getColor(R.color.home_zq_text_blue), AppManager.activity.getResources().getColor(R.color.home_zq_text_blue));
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Palette needs a Bitmap, so drawable types that are not BitmapDrawable, such
                    // as animated GIFs, get the blue fallback.
                    if (!(resource instanceof BitmapDrawable)) {
                        PaletteHelper.createLinearGradientBitmap(imageView, AppManager.activity.getResources().getColor(R.color.home_zq_text_blue), AppManager.activity.getResources().getColor(R.color.home_zq_text_blue));
                        return true;
                    }
                    //通过Palette来获取渐变色
                    Palette.from(((BitmapDrawable) resource).getBitmap()).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            //调用该方法可以获取到一个图片中的若干种主题色
                            if (palette == null) {
                                return;
                            }
                            // getVibrantColor(0) returns the default 0 when no vibrant swatch
                            // exists, so 0 means absent: a vibrant colour wins, then light muted,
                            // then blue. onGenerated runs later, after onResourceReady has already
                            // returned.
                            if (palette.getVibrantColor(0) != 0) {
                                PaletteHelper.createLinearGradientBitmap(imageView, palette.getVibrantColor(0), palette.getVibrantColor(0));
                            } else if (palette.getLightMutedColor(0) != 0) {
                                PaletteHelper.createLinearGradientBitmap(imageView, palette.getLightMutedColor(0), palette.getLightMutedColor(0));
                            } else {
                                PaletteHelper.createLinearGradientBitmap(imageView, AppManager.activity.getResources().getColor(R.color.home_zq_text_blue), AppManager.activity.getResources().getColor(R.color.home_zq_text_blue));
                            }
                        }
                    });
                    return true;
                }
            }).into(imageView);
        } catch (Exception e) {
            // Any exception while building the request falls back to the white colour resource
            // through the int overload of setImage.
            setImage(R.color.white, imageView);
        }

    }

    /**
     * 加载本地图片
     *
     * @param obj
     * @param imageView
     */
    public static void setImage(int obj, final ImageView imageView) {
        if (imageView != null) {
            // The tag is cleared before the context check, so it is lost even when nothing is
            // loaded.
            imageView.setTag(null);
            // With a null context nothing loads and the view keeps what it showed before.
            if (AppManager.context == null) {
                return;
            }
            // The int overload has no empty-input branch; any int goes to Glide as a resource id,
            // and a failed load shows ic_picture_logo through getOptions.
            Glide.with(AppManager.context).load(obj).apply(getOptions()).into(imageView);
        }
    }

    /**
     * 加载任意图片
     *
     * @param obj
     * @param imageView
     */
    public static void setImage(Object obj, final ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            // The null branch loads the logo without getOptions, so it gets Glide's default
            // animation and cache settings.
            if (obj != null) {
                Glide.with(AppManager.context).load(obj).apply(getOptions()).into(imageView);
            } else {
                Glide.with(AppManager.context).load(R.drawable.ic_picture_logo).into(imageView);
            }

        }
    }

    /**
     * 加载网络图片
     *
     * @param url
     * @param imageView
     */
    public static void setImage(final String url, ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            // Null and "" both take the logo branch; no options are applied there.
            if (url != null && !url.isEmpty()) {
                Glide.with(AppManager.context).load(url).apply(getOptions()).into(imageView);
            } else {
                Glide.with(AppManager.context).load(R.drawable.ic_picture_logo).into(imageView);
            }
        }
    }

    /**
     * 加载网络图片
     *
     * @param url
     * @param imageView
     */
    public static void setImage(final String url, ImageView imageView, boolean isClick) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            if (url != null && !url.isEmpty()) {
                Glide.with(AppManager.context).load(url).apply(getOptions()).into(imageView);
                // The listener is set only for a non-empty url with isClick true; in every other
                // case a listener already on the view stays unchanged.
                if (isClick) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is built on whatever AppManager.activity holds at click
                            // time, with the url captured from the final parameter.
                            ShowImagesDialog showImagesDialog = new ShowImagesDialog(AppManager.activity, url);
                            showImagesDialog.show();
                        }
                    });
                }
            } else {
                Glide.with(AppManager.context).load(R.drawable.ic_picture_logo).into(imageView);
            }
        }
    }

    /**
     * 加载SDCard图片
     *
     * @param file 图片文件
     * @param iv
     */
    public static void setSDcardImage(File file, final ImageView iv) {
        // Here the null check is on file, so iv must be non-null; a null file loads nothing and
        // leaves the tag untouched.
        if (file != null) {
            iv.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            Glide.with(AppManager.context).load(file).apply(getOptions()).into(iv);
        }
    }

    /**
     * 网络圆角
     *
     * @param obj
     * @param imageView
     */
    public static void setOrAImage(String obj, final ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            // The 10 dp radius is converted to pixels by DensityUtil using AppManager.activity, so
            // both activity and context must be set.
            CornerTransform transformation = new CornerTransform(AppManager.context, DensityUtil.dip2px(AppManager.activity, 10));
            transformation.setExceptCorner(false, false, false, false);
            // ic_image_loading shows while loading, ic_picture_logo on error, all cache variants
            // are kept, and CornerTransform is applied to the result.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_picture_logo).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation);
            if (obj != null && !obj.isEmpty()) {
                Glide.with(AppManager.context).load(obj).apply(options).into(imageView);
            } else {
                // Empty input also goes through these options, so the logo passes through the same
                // transformation.
                Glide.with(AppManager.context).load(R.drawable.ic_picture_logo).apply(options).into(imageView);
            }
        }
    }

    /**
     * 本地圆角
     *
     * @param obj
     * @param imageView
     */
    public static void setOrAImage(int obj, final ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            CornerTransform transformation = new CornerTransform(AppManager.context, DensityUtil.dip2px(AppManager.activity, 10));
            transformation.setExceptCorner(false, false, false, false);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_picture_logo).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation);
            Glide.with(AppManager.context).load(obj).apply(options).into(imageView);
        }
    }

    /**
     * 网络圆角
     *
     * @param obj
     * @param imageView
     */
    public static void setOrAImage(String obj, final ImageView imageView, int dp) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            // Same as the two-argument version with the radius taken from dp; there is no empty
            // check, so null or "" is handed straight to Glide.
            CornerTransform transformation = new CornerTransform(AppManager.context, DensityUtil.dip2px(AppManager.activity, dp));
            transformation.setExceptCorner(false, false, false, false);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_picture_logo).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation);
            Glide.with(AppManager.context).load(obj).apply(options).into(imageView);

        }
    }

    /**
     * 本地圆角
     *
     * @param obj
     * @param imageView
     */
    public static void setOrAImage(int obj, final ImageView imageView, int dp) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            CornerTransform transformation = new CornerTransform(AppManager.context, DensityUtil.dip2px(AppManager.activity, dp));
            transformation.setExceptCorner(false, false, false, false);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_picture_logo).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation);
            Glide.with(AppManager.context).load(obj).apply(options).into(imageView);
        }
    }


    /**
     * 广告固定比例
     *
     * @param obj
     * @param imageView
     */
    public static void setMoudleImage(String obj, final ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            if (obj != null && !obj.isEmpty()) {
                // getNoPicOptions sets no error drawable, so a failed load of a non-empty URL
                // shows no fallback image.
                Glide.with(AppManager.context).load(obj).apply(getNoPicOptions()).into(imageView);
            } else {
                Glide.with(AppManager.context).load(R.drawable.ic_picture_logo).into(imageView);
            }
        }
    }

    /**
     * 广告固定比例
     *
     * @param obj
     * @param imageView
     */
    public static void setMoudleImage(String obj, final ImageView imageView, int id) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            if (obj != null && !obj.isEmpty()) {
                // The caller's id replaces ic_picture_logo as the error drawable for failed loads;
                // empty input still gets ic_picture_logo.
                Glide.with(AppManager.context).load(obj).apply(getOptions(id)).into(imageView);
            } else {
                Glide.with(AppManager.context).load(R.drawable.ic_picture_logo).into(imageView);
            }
        }
    }

    /**
     * 用户中心
     *
     * @param obj
     * @param imageView
     */
    public static void setUserImage(String obj, final ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            CornerTransform transformation = new CornerTransform(AppManager.context, DensityUtil.dip2px(AppManager.activity, 10));
            transformation.setExceptCorner(false, false, false, false);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_picture_logo).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation);
            if (obj != null && !obj.isEmpty()) {
                Glide.with(AppManager.context).load(obj).apply(options).into(imageView);
                // Only a non-empty avatar becomes clickable; obj is captured by the listener as an
                // effectively final parameter.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImagesDialog showImagesDialog = new ShowImagesDialog(AppManager.activity, obj);
                        showImagesDialog.show();
                    }
                });
            } else {
                // Empty input shows userimage rather than ic_picture_logo, still through the
                // corner options.
                Glide.with(AppManager.context).load(R.drawable.userimage).apply(options).into(imageView);
            }
        }
    }

    /**
     * 用户中心
     *
     * @param obj
     * @param imageView
     */
    public static void setUserImage(int obj, final ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            Glide.with(AppManager.context).load(obj).apply(getOptions()).into(imageView);
        }
    }

    /**
     * 公共图片
     *
     * @param id
     * @param imageView
     */
    public static void setImageNoCar(int id, final ImageView imageView) {
        // These options match getOptions: logo on error, no animation, all disk cache variants.
        RequestOptions options = new RequestOptions().error(R.drawable.ic_picture_logo).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            Glide.with(AppManager.context).load(id).apply(options).into(imageView);
        }
    }

    /**
     * 公共图片
     *
     * @param obj
     * @param imageView
     */
    public static void setImageNoCar(String obj, final ImageView imageView) {
        RequestOptions options = new RequestOptions().error(R.drawable.ic_picture_logo).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        if (imageView != null) {
            imageView.setTag(null);
            if (AppManager.context == null) {
                return;
            }
            if (obj != null && !obj.isEmpty()) {
                Glide.with(AppManager.context).load(obj).apply(options).into(imageView);
            } else {
                Glide.with(AppManager.context).load(R.drawable.ic_picture_logo).apply(options).into(imageView);
            }
        }
    }

    /**
     * 默认加载配置，加载失败时显示默认图
     *
     * @return
     */
    private static RequestOptions getOptions() {
        // A new RequestOptions is built on each call, so callers never share one options object.
        RequestOptions options = new RequestOptions().error(R.drawable.ic_picture_logo).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    private static RequestOptions getNoPicOptions() {
        // Like getOptions but without an error drawable, for cases where a failed load should show
        // nothing.
        RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    private static RequestOptions getOptions(int picid) {
        // picid must be a drawable resource id, since Glide shows it when the load fails.
        RequestOptions options = new RequestOptions().error(picid).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    /**
     * 放大图片
     *
     * @param drawableId
     * @param v
     */
    private static void enlargeImage(int drawableId, View v) {
        // Passes the drawable id plus the view's screen position and size as extras locationX,
        // locationY, width and height.
        Activity activity = AppManager.activity;
        Intent intent = new Intent(activity, SpaceImageDetailActivity.class);
        intent.putExtra("drawable", drawableId);
        int[] location = new int[2];
        v.getLocationOnScreen(location); //获取在当前窗口内的绝对坐标

        intent.putExtra("locationX", location[0]);//x方向上的绝对坐标
        intent.putExtra("locationY", location[1]);//y方向上的绝对坐标
        intent.putExtra("width", v.getWidth());//要显示的图片的宽度
        intent.putExtra("height", v.getHeight());//要显示的图片的高度
        activity.startActivity(intent);
        // overridePendingTransition(0, 0) directly after startActivity turns off the default
        // window transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 放大图片
     *
     * @param url
     * @param v
     */
    public static void enlargeImage(String url, View v) {
        // AppManager.activity must be non-null, and v must be laid out, since getWidth and
        // getHeight return 0 before layout.
        Activity activity = AppManager.activity;
        Intent intent = new Intent(activity, SpaceImageDetailActivity.class);
        intent.putExtra("url", url);
        int[] location = new int[2];
        v.getLocationOnScreen(location); //获取在当前窗口内的绝对坐标

        intent.putExtra("locationX", location[0]);//x方向上的绝对坐标
        intent.putExtra("locationY", location[1]);//y方向上的绝对坐标
        intent.putExtra("width", v.getWidth());//要显示的图片的宽度
        intent.putExtra("height", v.getHeight());//要显示的图片的高度
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

}
