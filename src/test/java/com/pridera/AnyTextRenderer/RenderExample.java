// Stands in for Unity's call: Unity is not here, so this does its part and no more. It calls the plug-in
// as the game does, on a Robolectric device, and writes the PNG bytes that the game would make a texture of.
package com.pridera.AnyTextRenderer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderExample {

    @Test
    public void render() throws Exception {
        byte[] png = MainActivity.getImageAfterGlyphForText(
                System.getProperty("text", "Hello world"),
                Integer.getInteger("width", 256),
                Integer.getInteger("size", 32),
                Integer.getInteger("quality", 100),
                System.getProperty("font", "Arial"),
                Integer.getInteger("bestFit", 0),
                System.getProperty("align", "Center"),
                System.getProperty("style", "Normal"));
        File out = new File(System.getProperty("out", "target/text.png"));
        Files.write(out.toPath(), png);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        System.out.println(out.getAbsolutePath() + " " + image.getWidth() + "x" + image.getHeight());
    }
}
