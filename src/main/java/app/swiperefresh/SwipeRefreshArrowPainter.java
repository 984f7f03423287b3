/*
 * Painter that draws a stroked circular arc trimmed by startTrim and endTrim and rotated by
 * rotation, plus an optional triangular arrowhead at the arc's end. All inputs live in observable
 * values read during onDraw, so a change to any of them is visible on the next draw. It reports
 * PackedSize.DEFAULT as intrinsic size, and applyAlpha stores the alpha used by every draw call.
 */
package app.swiperefresh;

import android.graphics.Path;

import app.analytics.PathFactory;
import app.analytics.SizeUtils;
import app.analytics.ValueFactories;
import app.common.TypeUtil;
import app.compose.ObservableState;
import app.drawing.DrawArea;
import app.drawing.DrawFrame;
import app.drawing.DrawHelpers;
import app.drawing.StrokeStyle;
import app.geometry.PackedOffset;
import app.geometry.PackedSize;
import app.graphics.AndroidShapePath;
import app.graphics.PackedColor;
import app.graphics.ShapePath;
import app.lang.LazyValue;
import app.painting.BasePainter;
import app.unit.DpValue;
import app.util.ParamChecks;

public final class SwipeRefreshArrowPainter extends BasePainter {
    public final ObservableState color = (ObservableState) TypeUtil.getParameterized(new PackedColor(PackedColor.DEFAULT));
    public final ObservableState alpha = (ObservableState) TypeUtil.getParameterized(1.0f);
    public final ObservableState centerOffset = (ObservableState) TypeUtil.getParameterized(new DpValue(0));
    /**
     * Stroke width defaults to 5 dp; arrow width and height default to 0 dp, so the arrowhead is
     * degenerate until both are set.
     */
    public final ObservableState strokeWidth = (ObservableState) TypeUtil.getParameterized(new DpValue(5));
    public final ObservableState showArrow = (ObservableState) TypeUtil.getParameterized(false);
    public final ObservableState arrowWidth = (ObservableState) TypeUtil.getParameterized(new DpValue(0));
    public final ObservableState arrowHeight = (ObservableState) TypeUtil.getParameterized(new DpValue(0));
    public final ObservableState scale = (ObservableState) TypeUtil.getParameterized(1.0f);

    // 箭头路径延迟创建，使用奇偶填充规则
    public final LazyValue<ShapePath> arrowPath = new LazyValue<>(() -> {
        ShapePath path = PathFactory.create();
        ((AndroidShapePath) path).nativePath.setFillType(Path.FillType.EVEN_ODD);
        return path;
    });

    public final ObservableState startTrim = (ObservableState) TypeUtil.getParameterized(0.0f);
    public final ObservableState endTrim = (ObservableState) TypeUtil.getParameterized(0.0f);
    public final ObservableState rotation = (ObservableState) TypeUtil.getParameterized(0.0f);

    public final float getScale() {
        return ((Number)this.scale.getValue()).floatValue();
    }

    public final float getArrowWidth() {
        return ((DpValue)this.arrowWidth.getValue()).value;
    }

    public final float getRotation() {
        return ((Number)this.rotation.getValue()).floatValue();
    }

    public final float getStrokeWidth() {
        return ((DpValue)this.strokeWidth.getValue()).value;
    }

    @Override
    public final long getIntrinsicSize() {
        return PackedSize.DEFAULT;
    }

    @Override
    public final boolean applyAlpha(float alpha) {
        this.alpha.setValue(Float.valueOf(alpha));
        // The alpha is applied inside onDraw to both the arc and the arrow, and true is returned.
        return true;
    }

    @Override
    public final void onDraw(DrawArea drawScope) {
        ParamChecks.checkNotNull(drawScope, "<this>");
        float rotation = getRotation();
        long center = drawScope.centerPoint();
        DrawFrame canvas = drawScope.drawContext();
        long size= canvas.getSize();
        // The outer save and rotation are undone at 321 and 322, which also restore the saved
        // size, so later drawing in this scope is unrotated.
        canvas.canvas().save();
        canvas.transform().rotate(rotation, center);
        // Radius of the arc's bounding square, pushed out by half the stroke. For example, at
        // density 1 with centerOffset 7.5 dp and stroke 2.5 dp, it is 7.5 + 1.25 = 8.75; in a 40
        // by 40 area the square spans 11.25 to 28.75, giving width and height of 17.5.
        float paddedRadius = drawScope.toPx(((DpValue)this.centerOffset.getValue()).value) + drawScope.toPx(this.getStrokeWidth()) / 2.0f;
        float startX = PackedOffset.getX(SizeUtils.center(drawScope.size())) - paddedRadius;
        float startY = PackedOffset.getY(SizeUtils.center(drawScope.size())) - paddedRadius;
        float endX = PackedOffset.getX(SizeUtils.center(drawScope.size())) + paddedRadius;
        float endY = PackedOffset.getY(SizeUtils.center(drawScope.size())) + paddedRadius;
        // Trims and rotation are fractions of a turn scaled by 360, and rotation cancels out of
        // the sweep. For example, rotation 0.25, startTrim 0.1 and endTrim 0.6 give start 126
        // degrees and sweep 180 degrees.
        float startAngle = (this.getRotation() + ((Number)this.startTrim.getValue()).floatValue()) * 360;
        float sweepAngle = (this.getRotation() + ((Number)this.endTrim.getValue()).floatValue()) * 360 - startAngle;
        long color = ((PackedColor)this.color.getValue()).value;
        float alpha = ((Number)this.alpha.getValue()).floatValue();
        long topLeft = ValueFactories.offset(startX, startY);
        float width = endX - startX;
        float height = endY - startY;
        // Draws an outline arc (useCenter false) with the stroke width converted to pixels.
        DrawHelpers.drawArc(drawScope, color, startAngle, sweepAngle, false, topLeft, SizeUtils.size(width, height), alpha, new StrokeStyle(drawScope.toPx(this.getStrokeWidth()), 0.0f, 2, 0, 26), null, 0, 768, null);
        if ((Boolean)this.showArrow.getValue()) {
            // The shared lazy path is reset before each draw, so the arrowhead is rebuilt from the
            // current values every time.
            this.getArrowPath().reset();
            this.getArrowPath().moveTo(0.0f, 0.0f);
            // Builds a triangle whose base runs along x and whose apex sits halfway along,
            // pointing down. For example, arrowWidth 10 px, arrowHeight 5 px and scale 1 give
            // points (0,0), (10,0) and (5,5).
            this.getArrowPath().lineTo(drawScope.toPx(this.getArrowWidth()) * this.getScale(), 0.0f);
            this.getArrowPath().lineTo(drawScope.toPx(this.getArrowWidth()) * this.getScale() / 2, drawScope.toPx(((DpValue)this.arrowHeight.getValue()).value) * this.getScale());
            float radius = Math.min(width, height) / 2.0f;
            float inset = drawScope.toPx(this.getArrowWidth()) * this.getScale() / 2.0f;
            // Moves the triangle so its base is centered on the arc's radius at angle zero, right
            // of center, lowered by half the stroke. With center (20,20), radius 8.75, inset 5 and
            // half-stroke 1.25, the translation is (23.75, 21.25).
            this.getArrowPath().translate(ValueFactories.offset(PackedOffset.getX(ValueFactories.offset(startX + width / 2.0f, startY + height / 2.0f)) + radius - inset, PackedOffset.getY(ValueFactories.offset(startX + width / 2.0f, startY + height / 2.0f)) + drawScope.toPx(this.getStrokeWidth()) / 2.0f));
            this.getArrowPath().close();
            long arrowCenter = drawScope.centerPoint();
            DrawFrame arrowFrame = drawScope.drawContext();
            long arrowSize = arrowFrame.getSize();
            arrowFrame.canvas().save();
            // Rotating by startAngle + sweepAngle carries the arrowhead from angle zero to the
            // arc's end point; in the example above that is 306 degrees.
            arrowFrame.transform().rotate(startAngle + sweepAngle, arrowCenter);
            DrawHelpers.drawPath(drawScope, this.getArrowPath(), ((PackedColor)this.color.getValue()).value, ((Number)this.alpha.getValue()).floatValue(), null, null, 0, 56, null);
            // The inner save is undone first, so the outer rotation is still in effect until 321.
            arrowFrame.canvas().restore();
            arrowFrame.setSize(arrowSize);
        }

        canvas.canvas().restore();
        canvas.setSize(size);
    }

    public final ShapePath getArrowPath() {
        return (ShapePath)this.arrowPath.getValue();
    }
}
