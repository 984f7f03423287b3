/*
 * Composable content lambda that receives a refreshing flag and lays out a box that fills its
 * space and centers one child. While refreshing, the child is a circular progress indicator in the
 * captured color, sized from the captured indicator sizes; otherwise it is an image drawn by the
 * captured arrow painter. The change bits from the caller are merged with the composer's own
 * comparison so that an unchanged call can be skipped.
 */
package app.swiperefresh;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import app.analytics.MiscUtils;
import app.box.BoxRules;
import app.box.SizeModifiers;
import app.compose.ComposeContext;
import app.compose.NodeApplier;
import app.compose.UpdaterScope;
import app.foundation.ImageComposables;
import app.functions.Action3;
import app.lambdas.ArityLambda;
import app.lang.UnitValue;
import app.layout.LayoutMaterializer;
import app.layout.MeasureRule;
import app.material.ProgressIndicators;
import app.node.NodeFactory;
import app.node.UiNode;
import app.support.ComposeSupport;
import app.ui.Placement;
import app.ui.Placements;
import app.ui.UiModifier;
import app.unit.Directionality;
import app.unit.ScreenDensity;
import app.update.NodeUpdater;

public final class RefreshIndicatorContent extends ArityLambda implements Action3 {
    public final long color;

    public final SwipeRefreshIndicatorSizes sizes;

    public final SwipeRefreshArrowPainter painter;

    /**
     * Change bits of the enclosing call; only bits 22 to 24 are used, forwarded to the progress
     * indicator.
     */
    public final int outerChanged;

    public RefreshIndicatorContent(SwipeRefreshIndicatorSizes sizes, long color, int outerChanged, SwipeRefreshArrowPainter painter) {
        super(3);
        this.sizes = sizes;
        this.color = color;
        this.outerChanged = outerChanged;
        this.painter = painter;
    }

    public void invoke(boolean refreshing, ComposeContext composer, int changed) {
        int dirty = changed;
        // When none of the refreshing bits (mask 14) are set, the caller did not say whether the
        // flag changed, so the composer is asked: 4 means changed, 2 means same.
        if ((changed & 14) == 0) {
            dirty = changed | (composer.changed(refreshing) ? 4 : 2);
        }

        // Skips only when the masked bits equal 18. For example, changed = 16 with refreshing
        // unchanged gives dirty = 18, and 18 & 91 = 18, so the body is skipped if the composer is
        // skipping; with changed = 0, dirty = 2 never matches and the body always runs.
        if ((dirty & 91) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiModifier fillModifier = SizeModifiers.fillMaxSize(UiModifier.Root.INSTANCE);
            boolean propagateMinConstraints = false;
            Placement alignment = Placements.DEFAULTS.center;
            SwipeRefreshIndicatorSizes indicatorSizes = this.sizes;
            long indicatorColor = this.color;
            int flags = this.outerChanged;
            SwipeRefreshArrowPainter arrowPainter = this.painter;
            composer.startGroup(733328855);
            MeasureRule measureRule = BoxRules.rememberMeasureRule(alignment, propagateMinConstraints, composer);
            composer.startGroup(-1323940314);
            ScreenDensity density = (ScreenDensity)composer.consume(CompositionLocalsKt.LocalDensity);
            Directionality layoutDirection = (Directionality)composer.consume(CompositionLocalsKt.LocalLayoutDirection);
            ViewConfiguration viewConfiguration = (ViewConfiguration)composer.consume(CompositionLocalsKt.LocalViewConfiguration);
            NodeFactory nodeFactory = UiNode.Hooks.FACTORY;
            Action3 content = LayoutMaterializer.materialize(fillModifier);
            // Nodes can only be created under a NodeApplier; otherwise throwInvalidApplier is
            // called, and the following throw null guarantees this branch never falls through.
            if (!(composer.getApplier() instanceof NodeApplier)) {
                MiscUtils.throwInvalidApplier();
                throw null;
            } else {
                composer.startNode();
                // A new node is created from the factory only on first insertion; on recomposition
                // the node already at this position is reused.
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                composer.disableReuse();
                // Pushes the measure rule, density and layout direction onto the node, then the
                // view configuration, whose updater scope is handed to the materialized modifier
                // content.
                NodeUpdater.set(composer, measureRule, UiNode.Hooks.SET_MEASURE_RULE);
                NodeUpdater.set(composer, density, UiNode.Hooks.SET_DENSITY);
                NodeUpdater.set(composer, layoutDirection, UiNode.Hooks.SET_DIRECTION);
                UpdaterScope updater = ComposeSupport.applyViewConfiguration(composer, viewConfiguration, UiNode.Hooks.SET_VIEW_CONFIG, composer);
                content.invoke(updater, composer, 0);
                composer.startGroup(2058660585);
                composer.startGroup(-2137368960);
                // Each branch opens its own group key, so the composer treats the spinner and the
                // arrow as separate content when the flag flips.
                if (refreshing) {
                    composer.startGroup(-1527193899);
                    float arcRadius = indicatorSizes.arcRadius;
                    float strokeWidth = indicatorSizes.strokeWidth;
                    // The diameter covers the arc plus its stroke; for example, arcRadius 7.5 and
                    // strokeWidth 2.5 give (7.5 + 2.5) * 2 = 20. The shift by 18 and mask 112 move
                    // the outer bits 22 to 24 into the 16 to 64 slot.
                    ProgressIndicators.circular(SizeModifiers.size(UiModifier.Root.INSTANCE, (arcRadius + strokeWidth) * (float)2), indicatorColor, strokeWidth, composer, flags >> 18 & 112, 0);
                } else {
                    composer.startGroup(-1527193561);
                    ImageComposables.image(arrowPainter, "Refreshing", null, null, null, 0.0F, null, composer, 56, 124);
                }

                // Closes the branch group, then the groups opened at 168 and 167, then the node,
                // then the groups from 144 and 142; starts and ends must stay balanced in reverse
                // order.
                composer.endGroup();
                composer.endGroup();
                composer.endGroup();
                composer.endNode();
                composer.endGroup();
                composer.endGroup();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Generic entry point: unboxes the Boolean and Number arguments and casts the composer, so
        // wrong argument types fail with ClassCastException; the result is always
        // UnitValue.INSTANCE.
        invoke(((Boolean)p1).booleanValue(), (ComposeContext)p2, ((Number)p3).intValue());
        return UnitValue.INSTANCE;
    }
}
