/*
 * Renders a string as white anti-aliased text on a transparent bitmap of fixed width and returns
 * it as PNG bytes. The paint is sized first, then styled, then a wrapping layout sets the height,
 * and the bitmap is drawn, encoded and freed.
 */
package com.pridera.AnyTextRenderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;

public class MainActivity {


    public static byte[] getImageAfterGlyphForText(String text, int textWidth, int textSize, int textQuality, String fontName, int bestFit, String textAllignement, String textStyle)
    {

        /*Set up the text paint*/
        TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);

        if (bestFit == 1)
        {
            // Scale from a reference size of 10 so the text fits the width, capped at textSize
            mTextPaint.setTextSize(10);
            // measureText returns a float, so this is float division: text measuring 200 px at
            // size 10 in a width of 400 gives 400/200*10 = 20, then capped at textSize; empty text
            // gives infinity, so textSize wins.
            mTextPaint.setTextSize(Math.max(Math.min((textWidth / mTextPaint.measureText(text)) * 10, textSize), 0));
        }
        else
        {
            mTextPaint.setTextSize(textSize);
        }

        // Any other style string keeps the default typeface.
        if (textStyle.equals("Bold"))
        {
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else if (textStyle.equals("Italic"))
        {
            mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.ITALIC));
        }
        else if (textStyle.equals("BI"))
        {
            mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD_ITALIC));
        }

        /*Define allignement*/

        Layout.Alignment allign = Layout.Alignment.ALIGN_CENTER;

        // Any value other than Left or Right keeps centring.
        if (textAllignement.equals("Left")){
            allign = Layout.Alignment.ALIGN_NORMAL;
        }else if (textAllignement.equals("Right")){
            allign = Layout.Alignment.ALIGN_OPPOSITE;
        }

        // The layout wraps at textWidth, and its height becomes the bitmap height.
        StaticLayout mTextLayout = new StaticLayout(text, mTextPaint, textWidth, allign, 1.0f, 0.0f, true);
        int textHeight = mTextLayout.getHeight();


        Bitmap bitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        c.save();
        c.translate(0, 0);
        mTextLayout.draw(c);
        c.restore();

        /*Encode the bitmap as PNG bytes*/

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores textQuality here.
        bitmap.compress(Bitmap.CompressFormat.PNG, textQuality, stream);
        byte[] byteArray = stream.toByteArray();
        // The bytes are already copied out, so the pixel memory can be released.
        bitmap.recycle();
        return byteArray;

    }
}
