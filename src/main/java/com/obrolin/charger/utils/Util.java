/*
 * Static helpers shared by the app's screens. They keep no state between calls. They cover input
 * checks (email, currency code, exact class match), localized text built from string resources
 * (month names, a rental duration in its largest unit), the server message pulled from a Retrofit
 * error body, image work through BitmapFactory and Glide, and lookups of Android services for
 * installed packages, the keyboard and connectivity. Each method stands alone, so calls need no
 * particular order, and the methods that take a Context read resources or system services from it.
 */
package com.obrolin.charger.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.BaseModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class Util {

    /**
     * 验证邮箱地址是否正确
     *
     * @param email 邮箱账户
     * @return {@link boolean}
     */
    public final static boolean isValidEmail(CharSequence email) {
        // A null address is rejected first because the pattern matcher cannot take a null input.
        if (email == null) return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.toString().contains("%");
    }

    /**
     * Maps a 1-based month number to its localized name from string resources, so 1 gives
     * R.string.jan and 12 gives R.string.dec.
     */
    public static final String getMonth(final Context mContext, final int month) {
        // Starts empty so that a month outside 1 to 12, such as 0 or 13, falls through to the
        // default case and returns an empty string.
        String txt = "";
        final Resources mResources = mContext.getResources();
        switch (month) {
            case 1:
                txt = mResources.getString(R.string.jan);
                break;
            case 2:
                txt = mResources.getString(R.string.feb);
                break;

            case 3:
                txt = mResources.getString(R.string.mar);
                break;
            case 4:
                txt = mResources.getString(R.string.apr);
                break;
            case 5:
                txt = mResources.getString(R.string.may);
                break;
            case 6:
                txt = mResources.getString(R.string.jun);
                break;
            case 7:
                txt = mResources.getString(R.string.jul);
                break;
            case 8:
                txt = mResources.getString(R.string.aug);
                break;
            case 9:
                txt = mResources.getString(R.string.sep);
                break;
            case 10:
                txt = mResources.getString(R.string.oct);
                break;
            case 11:
                txt = mResources.getString(R.string.nov);
                break;
            case 12:
                txt = mResources.getString(R.string.dec);
                break;
            default:
                break;
        }

        return txt;
    }

    /**
     * @return {@link Bitmap}
     */
    public static Bitmap resizeMapIcons(Context context, String iconName, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(iconName, "drawable", context.getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    /**
     * Appends one unit of a rental duration to builder and returns all of the builder's text. Only
     * the largest non-zero unit of day, hour, minute and second is written, so day 2 and hour 5
     * give "2" plus the plural days string, and the hours are dropped. A value above 1 picks the
     * plural resource and any other value the singular. With isColor the number is wrapped in an
     * HTML font tag, green and enlarged, followed by a space; without it the number is appended
     * bare.
     */
    public static String getRentTime(Context context, boolean isColor, StringBuilder builder, int day, int hour, int min, int sec) {
        // When all units are zero this returns an empty string and leaves builder untouched, even
        // if builder already holds text.
        if (day == 0 && hour == 0 && min == 0 && sec == 0) return "";
        if (null == builder) return "";
        Resources resources = context.getResources();
        if (0 != day) {
            if (isColor) {
                builder.append(String.format("<font color=#63b962><big>%d </big></font>", day));
                builder.append((day > 1 ? resources.getString(R.string.days) : resources.getString(R.string.day)));
                return builder.toString();
            } else {
                builder.append(day);
                builder.append((day > 1 ? resources.getString(R.string.days) : resources.getString(R.string.day)));
                return builder.toString();
            }
        }
        // Reached only when day is 0; for example hour 0 and min 30 skip this block and give "30"
        // plus the plural minutes string.
        if (0 != hour) {
            if (isColor) {
                builder.append(String.format("<font color=#63b962><big>%d </big></font>", hour));
                builder.append(hour > 1 ? resources.getString(R.string.hours) : resources.getString(R.string.hour));
                return builder.toString();
            } else {
                builder.append(hour);
                builder.append(hour > 1 ? resources.getString(R.string.hours) : resources.getString(R.string.hour));
                return builder.toString();
            }
        }

        if (0 != min) {
            if (isColor) {
                builder.append(String.format("<font color=#63b962><big>%d </big></font>", min));

                builder.append(min > 1 ? resources.getString(R.string.minutes) : resources.getString(R.string.minute));
                return builder.toString();
            } else {
                builder.append(min);
                builder.append(min > 1 ? resources.getString(R.string.minutes) : resources.getString(R.string.minute));
                return builder.toString();
            }
        }

        if (0 != sec) {
            if (isColor) {
                builder.append(String.format("<font color=#63b962><big>%d </big></font>", sec));
                builder.append(sec > 1 ? resources.getString(R.string.secs) : resources.getString(R.string.sec));
                return builder.toString();
            } else {
                builder.append(sec);
                builder.append(sec > 1 ? resources.getString(R.string.secs) : resources.getString(R.string.sec));
                return builder.toString();
            }
        }

        return "";
    }

    /**
     * Turns a Retrofit HTTP failure into the server's message by reading the error body as JSON
     * into BaseModel and returning its message. Any other Throwable, or a body that fails to read
     * or parse, gives an empty string.
     */
    public static String getError(Throwable e) {
        if (e instanceof HttpException) {
            ResponseBody body = ((HttpException) e).response().errorBody();
            try {
                // An OkHttp response body can be consumed only once, so this single string() call
                // is the only read.
                String json = body.string();
                BaseModel model = new Gson().fromJson(json, BaseModel.class);
                if (null != model) {
                    return model.getMessage();
                }
            } catch (Exception e1) {
                // Read and parse failures are logged and swallowed, so the caller still gets the
                // empty-string fallback below.
                e1.printStackTrace();
            } finally {
                // Closing in finally releases the body whether parsing succeeded or threw.
                body.close();
            }
        }
        return "";
    }

    /**
     * Maps a currency code to its display symbol, matching case-insensitively, so "SGD" and "sgd"
     * both give "S$"; null or any code not listed falls back to "$".
     */
    public static String getCurrency(String v) {
        if (v == null) return "$";
        if ("sgd".equalsIgnoreCase(v))
            return "S$";
        else if ("cny".equalsIgnoreCase(v))
            return "￥";
        else if ("idr".equalsIgnoreCase(v))
            return "Rp";
        else if ("thb".equalsIgnoreCase(v))
            return "฿";
        else if ("myr".equalsIgnoreCase(v))
            return "RM";
        else if ("php".equalsIgnoreCase(v))
            return "₱";
        else if ("hkd".equalsIgnoreCase(v))
            return "HK$";
        else
            return "$";
    }

    /**
     * Compares exact runtime classes: unlike instanceof, an instance of a subclass returns false,
     * and a null object returns false.
     */
    public static boolean isEqualsClass(Object object, Class clazz) {
        return object != null && object.getClass().equals(clazz);
    }

    /**
     * Loads source with Glide into imageView and shows the drawable resource if the load fails.
     * Both branches request center-cropping. isCircle adds the circle transform, and diskCache
     * chooses between caching everything on disk and no disk caching.
     */
    public static void loadImage(Context mContext, ImageView imageView, Object source, int drawable, boolean diskCache, boolean isCircle) {
        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load(source)
                .error(drawable);
        // CenterCrop runs before GlideCircleTransform, so the circle is cut from the image already
        // cropped to the view's bounds.
        if (isCircle) builder.transform(new CenterCrop(), new GlideCircleTransform());
        else builder.centerCrop();
        // ALL keeps both the original and the transformed image on disk; NONE skips the disk
        // cache, while Glide's memory cache still applies.
        builder.diskCacheStrategy(diskCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * Reports whether packageName is installed by copying the name of each installed package into
     * a list and checking membership; a null package list leaves the list empty and gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for basic package info only, which is enough to read each package name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Gives the RecyclerView a vertical LinearLayoutManager and the default item animator and adds
     * no item decoration; the same view is returned so calls can be chained.
     */
    public static RecyclerView setDefaultRecyclerViewNotDecoration(final RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter content changes do not change its own size, so those
        // updates skip re-measuring it.
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    /**
     * The view's window token tells the input method manager which window's keyboard to hide; flag
     * 0 hides it with no extra conditions.
     */
    public static void hideSoftInput(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether the active network is available.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return result;
    }

    /**
     * Reads only the pixel dimensions of the image file without decoding its pixels, and returns
     * them as {width, height} in that order.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
            /*
             * 最关键在此，把options.inJustDecodeBounds = true;
	             * 这里再decodeFile()，返回的bitmap为空
	             * ，但此时调用options.outHeight时，已经包含了图片的高了
		     */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null

        /**
         * options.outHeight为原始图片的高
         */
        return new int[]{options.outWidth, options.outHeight};
    }

}
