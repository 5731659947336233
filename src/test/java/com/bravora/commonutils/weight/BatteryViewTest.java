package com.bravora.commonutils.weight;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The battery drawn from a layout's attributes: the outline and the fill take their own colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryViewTest {

    @Test
    public void theFillTakesTheFillColourOfTheLayoutAndTheOutlineItsOwn() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.paint_color, "#ffffffff")
                .addAttribute(R.attr.battery_color, "#ff00ff00")
                .build();
        BatteryView view = new BatteryView(RuntimeEnvironment.getApplication(), attrs);
        view.updateBatteryInfo(new BatteryView.Builder().setPower(100).build());
        view.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 240, 120);
        Bitmap bitmap = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Defaults: outline 10, top and bottom margin 30, power margin 5: the body's outline runs
        // along y = 30 and the fill spans x 20..210, y 45..75.
        assertEquals(Color.WHITE, bitmap.getPixel(120, 30));
        assertEquals(Color.GREEN, bitmap.getPixel(120, 60));
    }
}
