/*
 * Renders a string into a fixed-width ARGB bitmap with a light grey background and dark text. Two
 * helpers sit alongside it: one returns an Activity's status bar height, with a reflection
 * fallback and a 40 px default, and one writes a bitmap to a PNG file and then recycles it. The
 * three static methods share only the class constants and do not call each other.
 */
package com.ft.fancy.text.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 文字图的生成器
 * 
 */
public class TextOnPictureProcessor
{
    private static final String TAG = "[###FancyText - TextOnPictureProcessor###]";

    // 设置初始文字大小
    private static float DESIDRED_TEXT_SIZE = 25;

    /**
     * The fallback width in pixels, used when the computed width is not positive.
     */
    private static int DEFAULT_WIDTH = 360;


    /**
     * 获取文字位图
     * 
     * @param cxt
     * @param effectBitmap
     *            叠加上文字的背景
     * @param textString
     *            文字内容
     * @return
     */
    public static Bitmap createTextPicture(Context cxt, Bitmap effectBitmap, String textString)
    {
        Bitmap textBitmap = null;

        int realBitmapWidth = DEFAULT_WIDTH;
        int textViewWidth = 320;
        int paddingMarginLeft = 5;
        
        DisplayMetrics dm = cxt.getResources().getDisplayMetrics();
        // The padding is 5 dp in pixels, for example 10 px at density 2, and it is applied on
        // every side of the text.
        paddingMarginLeft = (int)(paddingMarginLeft * dm.density);

        // The bitmap is fixed at 320 px wide whatever the screen size. The layout wraps text to
        // that width minus both paddings, which is 300 px at density 2.
        realBitmapWidth = textViewWidth;

        realBitmapWidth = (realBitmapWidth <= 0) ? DEFAULT_WIDTH : realBitmapWidth;

        try
        {
            TextPaint textPaint = new TextPaint();

            // The text size is 25 raw pixels and is not scaled by density.
            textPaint.setTextSize(DESIDRED_TEXT_SIZE);
            textPaint.setAntiAlias(true);
            textPaint.setSubpixelText(true);
            textPaint.setDither(true);
            textPaint.setFilterBitmap(true);
            
            textPaint.setColor(Color.rgb(0x22, 0x22, 0x22));

            // 字符串，paint，宽，alignment，行间距倍数，行间距添加值，includepad
            StaticLayout mTextLayout = new StaticLayout(textString, textPaint, realBitmapWidth - 2 * paddingMarginLeft, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0.0f, false);

            int lineHeight = 32;
            int numOfLines = 0;

            if (textPaint.getFontMetrics() != null)
            {
                lineHeight = (int)Math.abs(textPaint.getFontMetrics().top) + (int)Math.abs(textPaint.getFontMetrics().bottom);
            }


            // Short texts get extra line heights added to the bitmap. A layout height strictly
            // between 30 and 60 adds 3, between 60 and 90 adds 2, and between 90 and 120 adds 1.
            // Exactly 30, 60, 90 or 120, or any height outside 30 to 120, adds none.
            if (mTextLayout.getHeight() > 30 && mTextLayout.getHeight() < 60)
            {
                numOfLines = 3;
            }
            else if (mTextLayout.getHeight() > 60 && mTextLayout.getHeight() < 90)
            {
                numOfLines = 2;
            }
            else if (mTextLayout.getHeight() > 90 && mTextLayout.getHeight() < 120)
            {
                numOfLines = 1;
            }

            // The height is the layout height plus the added lines plus top and bottom padding.
            // For example, a 45 px layout with a 29 px line height and 10 px padding gives 45 + 87
            // + 20 = 152 px.
            textBitmap = Bitmap.createBitmap(realBitmapWidth, mTextLayout.getHeight() + lineHeight * numOfLines + paddingMarginLeft * 2, Bitmap.Config.ARGB_8888);
       

            // create a canvas object using the bitmap above
            Canvas cv = new Canvas(textBitmap);

            // 设置Canvas Paint
            Paint photoPaint = new Paint();
            photoPaint.setDither(true);
            photoPaint.setFilterBitmap(true);
            photoPaint.setTextAlign(Paint.Align.CENTER);

            // 先画背景色
            cv.drawARGB(255, 241, 240, 240);

            // The save and restore pair limits the padding translation to the text layer.
            cv.save();
            // 此处的padding是文字距离图片边缘的距离
            cv.translate(paddingMarginLeft, paddingMarginLeft);

            // 画文本内容层
            mTextLayout.draw(cv);
            cv.restore();
        }
        catch (Exception e)
        {
            // Any Exception makes the method return null, so callers must check the result.
            textBitmap = null;
        }

        return textBitmap;
    }
  
   
    
    /**
     * 计算状态栏高度
     * 
     * @param activity
     * @return
     */
    public static int getStatusHeight(Context activity)
    {
        // The argument must be an Activity, because the cast below throws ClassCastException for
        // any other Context.
        int statusBarHeight = 0;

        Rect frame = new Rect();
        ((Activity)activity).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // The top of the visible frame gives the status bar height once the window is laid out,
        // and it can read 0 before that, which triggers the fallback.
        statusBarHeight = frame.top;

        // 获取不到时通过反射读取系统的状态栏高度
        if (statusBarHeight == 0)
        {
            try
            {
                // Reads the platform's internal status_bar_height dimension id by reflection and
                // converts it to pixels. Any listed failure is only printed and leaves the height
                // at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(x);
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
        }

        // When both paths give zero or less, the height falls back to 40 px.
        statusBarHeight = (statusBarHeight <= 0) ? 40 : statusBarHeight;

        return statusBarHeight;
    }
    
    /**
     * 把位图以PNG格式保存到指定路径，保存后回收位图
     * @param bm
     * @param filePathName
     */
    public static void saveBitmap(Bitmap bm, String filePathName)
    {
        File f = new File(filePathName);

        // An existing file is deleted first; otherwise an empty one is created, and a failure
        // there is only printed. Either way, the stream below then creates or truncates the file.
        if (f.exists())
        {
            f.delete();
        }
        else
        {
            try
            {
                f.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 has no effect. A null bm throws here and
            // is caught by the generic handler.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (null != bm)
            {
                // The bitmap is recycled even when saving fails, so callers must not draw or reuse
                // it after this call.
                bm.recycle();
            }
            // The stream is closed even when compress throws, so no file handle is left open.
            if (null != out)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
