/*
 * Extends TextPaint with a cache of the last applied brush, shader size, shadow and decoration, so
 * repeated style calls only touch the paint when something changed. Solid colours set the paint
 * colour and discard any shader. Gradients build a shader for a given size and reuse it while the
 * brush and size stay the same.
 */
package app.util2;

import app.analytics.ColorMath;
import app.analytics.PaintHelpers;

import android.graphics.Shader;
import android.text.TextPaint;

import colors.ColorConversions;

import textstyle.Decoration;

import app.util.Checks;

import geometry.PackedOffset;
import geometry.PackedSize;

import graphics.ColorValue;
import graphics.GradientBrush;
import graphics.PaintBrush;
import graphics.SolidBrush;
import graphics.TextShadow;

public final class StyledTextPaint extends TextPaint {
    public PackedSize lastColor;
    public PaintBrush lastBrush;
    public TextShadow shadow;
    public Decoration textDecoration;
    public androidx.activity.result.c_2 resultLauncher;

    public StyledTextPaint(float density) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        this.density = density;
        textDecoration = Decoration.NONE;
        shadow = TextShadow.NONE;
    }

    /**
     * In the gradient path, alpha is treated as a packed size: it is compared with
     * PackedSize.UNSPECIFIED and stored in lastColor. A null brush removes the shader and clears
     * both cached values.
     */
    public final void applyBrush(PaintBrush brush, long alpha, float value) {
        if (brush == null) {
            setShader(null);
            lastBrush = null;
            lastColor = null;
            return;
        }
        if (brush instanceof SolidBrush) {
            applyColor(ColorMath.modulateAlpha(((SolidBrush) brush).value, value));
        } else if (brush instanceof GradientBrush) {
            Shader shader = getShader();
            boolean specified = true;
            // The shader is only rebuilt when the brush or the size changed
            if (shader == null || !Checks.areEqual(lastBrush, brush) || lastColor == null || !PackedSize.sameAs(lastColor.packed, alpha)) {
                PackedSize.Companion companion = PackedSize.COMPANION;
                // With an unspecified size no shader is built, so any earlier shader stays in
                // place.
                if (alpha == PackedSize.UNSPECIFIED) {
                    specified = false;
                }
                if (specified) {
                    lastBrush = brush;
                    lastColor = new PackedSize(alpha);
                    setShader(((GradientBrush) brush).createShader(alpha));
                }
            }
            // value is applied as alpha even when the cached shader is reused.
            PaintHelpers.applyAlpha(this, value);
        }
    }

    public final void applyColor(long alpha) {
        ColorValue.Companion companion = ColorValue.COMPANION;
        // An unspecified colour leaves both colour and shader untouched. Otherwise the cache is
        // cleared, which forces the next gradient to rebuild its shader.
        if (alpha != ColorValue.UNSPECIFIED) {
            int argb = ColorConversions.toArgb(alpha);
            if (getColor() != argb) {
                setColor(argb);
            }
            setShader(null);
            lastBrush = null;
            lastColor = null;
        }
    }

    public final void applyShadow(TextShadow shadow2) {
        if (shadow2 == null) {
            return;
        }
        if (!Checks.areEqual(shadow, shadow2)) {
            shadow = shadow2;
            TextShadow.Companion companion = TextShadow.COMPANION;
            if (Checks.areEqual(shadow2, TextShadow.NONE)) {
                clearShadowLayer();
            } else {
                TextShadow shadow3 = shadow;
                float shadowRadius = shadow3.blurRadius;
                // setShadowLayer removes the shadow when the radius is 0, so a zero blur is
                // replaced by the smallest positive float to keep a sharp shadow.
                float radius = shadowRadius == 0.0f ? Float.MIN_VALUE : shadowRadius;
                long offset = shadow3.offset;
                setShadowLayer(radius, PackedOffset.xOf(offset), PackedOffset.yOf(offset), ColorConversions.toArgb(shadow3.color));
            }
        }
    }

    public final void applyTextDecoration(Decoration decoration) {
        if (decoration == null) {
            return;
        }
        // Underline and strike-through are both set from the new decoration, so a decoration that
        // lacks one of them turns it off.
        if (!Checks.areEqual(textDecoration, decoration)) {
            textDecoration = decoration;
            setUnderlineText(decoration.contains(Decoration.UNDERLINE));
            setStrikeThruText(textDecoration.contains(Decoration.STRIKETHROUGH));
        }
    }
}
