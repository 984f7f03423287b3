/*
 * Renders one row of a lazy server list for the item at the given index. The row is full width,
 * clickable, and drawn on a rounded horizontal gradient, and a click is handed to
 * ServerClickAction with the activity and that server. When the server's isSmart is set, the row
 * shows a lighting icon and the group name. Otherwise it shows a country flag loaded from the app
 * assets, then a column with the group name above a delay text colored by the delay. Both layouts
 * then end with a signal icon chosen by delay and a selection icon chosen by switchOn. Values
 * derived from server fields are cached in the composer's remembered slots and computed again when
 * the field they rest on changes.
 */
package app.ui.servers;

import app.analytics.Backgrounds;
import app.analytics.ComposeErrors;
import app.analytics.Lists;
import app.analytics.Offsets;
import app.analytics.Paddings;
import app.analytics.PainterResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import com.example.data.bean.Servers;
import com.example.myapplication.ui.activitys.ServeRefreshActivity;
import com.example.myapplication.ui.activitys.ServerClickAction;
import com.vitality.vpn.illimited.R;

import colors.Colors;

import composable.ComposableLambda;

import core.Unit;

import foundation.Borders;
import foundation.Clickables;
import foundation.Images;

import functions.Function3;
import functions.Function4;

import graphics.BitmapImage;
import graphics.Color;
import graphics.LinearGradient;
import graphics.SolidColor;

import lambdas.Lambda;

import layout.Arrangement;
import layout.ColumnPolicies;
import layout.RowPolicies;
import layout.RowScopeInstance;
import layout.Sizes;

import lazy.LazyItemScope;

import material.NodeSetup;
import material.Texts;

import measure.ContentScale;
import measure.Materializers;
import measure.MeasurePolicy;

import metrics.Density;
import metrics.LayoutDirection;

import node.LayoutNode;
import node.UiNode;
import node.Weights;

import outlined.NodeUpdates;

import painter.BitmapPainter;
import painter.Painter;

import runtime.Applier;
import runtime.Composer;
import runtime.CompositionLocal;
import runtime.MutableState;
import runtime.SkippableUpdater;

import shapes.RoundedShape;
import shapes.Shapes;

import state.States;

import strings.Concat;

import textunit.TextUnits;

import ui.Alignment;
import ui.BiasAlignment;
import ui.Modifier;

import updater.Updater;

import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import app.util.Checks;

public final class ServerItemContent extends Lambda implements Function4 {
    /**
     * Servers are read by position on each call, and the index must be within the list's size or
     * get throws.
     */
    public final List servers;
    /**
     * The activity serves as the owner passed to the click action and as the Context whose assets
     * supply the flag images.
     */
    public final ServeRefreshActivity activity;

    @Override
    public final Object invoke(Object item, Object index, Object composer, Object changedFlags) {
        // The four arguments arrive untyped through Function4 and are cast here into the item
        // scope, the list position, the composer and the changed bit flags.
        LazyItemScope scope = (LazyItemScope)item;
        int index1 = ((Number)index).intValue();
        Composer composer1 = (Composer)composer;
        int changed = ((Number)changedFlags).intValue();
        Checks.checkNotNullParameter(scope, "$this$items");
        int dirty;
        // When the bits under 0xe carry nothing about the scope, the composer is asked and 4
        // (changed) or 2 (unchanged) is merged into dirty; otherwise the caller's bits are kept as
        // they are.
        if((changed & 0xe) == 0) {
            dirty = (composer1.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // The index bits are merged the same way, with 0x20 or 16, but only inside this test. The
        // row is skipped only when the masked flags equal exactly 0x92 and the composer reports
        // skipping. For example, scope unchanged (2) and index unchanged (16) give 0x12, which
        // still needs the 0x80 bit from the caller to reach 0x92.
        if((((changed & 0x70) == 0 ? dirty | (composer1.changedInt(index1) ? 0x20 : 16) : dirty) & 0x2db) == 0x92 && composer1.getSkipping()) {
            composer1.skipToGroupEnd();
        } else {
            // The server is picked by position each time, so a recomposition after the list
            // changes can bind a different server to this slot.
            Servers server = (Servers)servers.get(index1);
            Modifier.Companion base = Modifier.Companion.INSTANCE;
            Modifier fullWidth = Sizes.fillMaxWidth(base, 1.0f);
            Modifier padded = Paddings.padding(fullWidth, 0.0f, 0.0f, 0.0f, 16.0f, 7);
            Color[] gradientColors = new Color[2];
            // Two fixed colors form the gradient stops. The start and end offsets share y 0 and
            // the end x is infinite, so the gradient runs horizontally across the whole row.
            long startColor = Colors.color(4280099630L);
            gradientColors[0] = new Color(startColor);
            long endColor = Colors.color(4279704104L);
            gradientColors[1] = new Color(endColor);
            List list = Lists.listOf(gradientColors);
            long start = Offsets.offset(0.0f, 0.0f);
            long end = Offsets.offset(Float.POSITIVE_INFINITY, 0.0f);
            LinearGradient gradient = new LinearGradient(list, start, end, 0);
            Modifier background = Backgrounds.background(padded, gradient, Shapes.rounded(11.0f));
            // Clickable wraps the padded gradient background, so the whole visible row reacts to
            // taps, and the action receives this row's server.
            Modifier rowModifier = Clickables.clickable(background, new ServerClickAction(activity, server));
            BiasAlignment.Vertical verticalAlignment = Alignment.Companion.VerticalAlign;
            // Each startReplaceableGroup in this method is closed by an endReplaceableGroup in
            // reverse order, and the outermost two close on the last lines of the else branch;
            // adding or dropping one on a single path breaks the composer's group nesting.
            composer1.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Row children are placed from the start edge and aligned vertically by the companion
            // VerticalAlign.
            MeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer1);
            composer1.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // here and written onto the row node below.
            CompositionLocal localDensity = CompositionLocalsKt.LocalDensity;
            Density density = (Density)composer1.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocalsKt.LocalLayoutDirection;
            LayoutDirection layoutDirection = (LayoutDirection)composer1.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocalsKt.LocalViewConfiguration;
            ViewConfiguration viewConfiguration = (ViewConfiguration)composer1.consume(localViewConfiguration);
            Objects.requireNonNull(UiNode.COMPANION);
            LayoutNode.Factory constructor = UiNode.Companion.Constructor;
            Function3<SkippableUpdater<UiNode>, Composer, Integer, Unit> rowContent = Materializers.materializerOf(rowModifier);
            // invalidApplier is expected to throw. The throw null after it only runs if that call
            // returns, and then it raises a NullPointerException.
            if(!(composer1.getApplier() instanceof Applier)) {
                ComposeErrors.invalidApplier();
                throw null;
            } else {
                composer1.startReusableNode();
                // On first composition a new node is built with the UiNode constructor; on later
                // passes the node already at this position is reused.
                if(composer1.getInserting()) {
                    composer1.createNode(constructor);
                } else {
                    composer1.useNode();
                }

                composer1.disableReusing();
                UiNode.Companion.MeasurePolicySetter setMeasurePolicy = UiNode.Companion.SetMeasurePolicy;
                // Each Updater.set writes one value onto the node just created or reused, before
                // the materialized modifier content is applied to it.
                Updater.set(composer1, rowPolicy, setMeasurePolicy);
                UiNode.Companion.DensitySetter setDensity = UiNode.Companion.SetDensity;
                UiNode.Companion.LayoutDirectionSetter setLayoutDirection = UiNode.Companion.SetLayoutDirection;
                UiNode.Companion.ViewConfigurationSetter setViewConfiguration = UiNode.Companion.SetViewConfiguration;
                Updater.set(composer1, density, setDensity);
                Updater.set(composer1, layoutDirection, setLayoutDirection);
                SkippableUpdater updater = NodeUpdates.setViewConfiguration(composer1, viewConfiguration, setViewConfiguration, composer1);
                ((ComposableLambda)(Object)rowContent).invoke(updater, composer1, 0);
                composer1.startReplaceableGroup(2058660585);
                composer1.startReplaceableGroup(-678309503);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composer1.startReplaceableGroup(-492369756);
                // Each remembered value is computed again when the server field it rests on
                // (isSmart, countryS or delay) changes, as when another server lands at this
                // index or a new delay is measured.
                boolean smartChanged = composer1.changed(server.isSmart);
                Object smart = composer1.rememberedValue();
                Composer.Companion.EmptyMarker empty = Composer.Companion.Empty;
                // empty marks a slot that has never stored a value, so the first composition
                // always computes and stores isSmart.
                if(smartChanged || smart == empty) {
                    smart = server.isSmart;
                    composer1.updateRememberedValue(smart);
                }

                composer1.endReplaceableGroup();
                // The cached isSmart picks one of two layouts, and each branch opens its own group
                // key so their slots never mix when the flag flips.
                if(((Boolean)smart).booleanValue()) {
                    composer1.startReplaceableGroup(-1062799645);
                    Painter lighting = PainterResources.painterResource(R.mipmap.lighting, composer1);
                    Modifier iconModifier = Sizes.square(Paddings.paddingSymmetric(Paddings.padding(base, 21, 0.0f, 0.0f, 0.0f, 14), 0.0f, 15, 1), 25);
                    Images.image(lighting, null, iconModifier, null, null, 0.0f, null, composer1, 440, 120);
                    String group = server.serverGroup;
                    Modifier textPadding = Paddings.padding(base, 11.0f, 0.0f, 0.0f, 0.0f, 14);
                    // Weight 1 gives the group name all the row width left over after the icons.
                    Modifier textModifier = Weights.weight(rowScope, textPadding, 1.0f, false, 2, null);
                    long fontSize = TextUnits.sp(17);
                    Color.Companion colorCompanion = Color.COMPANION;
                    Texts.text(
                            group,
                            textModifier,
                            Color.TEXT,
                            fontSize,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            null,
                            composer1,
                            3456,
                            0,
                            65520);
                    composer1.endReplaceableGroup();
                } else {
                    composer1.startReplaceableGroup(-1062798728);
                    // The flag bitmap is cached per countryS, so asset loading runs only on first
                    // composition or when the country changes.
                    composer1.startReplaceableGroup(-492369756);
                    boolean countryChanged = composer1.changed(server.countryS);
                    Object flag = composer1.rememberedValue();
                    if(countryChanged || flag == empty) {
                        // country flag from the assets, null when it can't be loaded
                        Object bitmap = null;
                        String st = server.countryS;
                        Context context = activity;
                        Checks.checkNotNullParameter(st, "st");
                        Checks.checkNotNullParameter(context, "context");

                        try {
                            // The asset path is pic/ plus countryS plus .png, so a countryS of de
                            // gives pic/de.png. Any exception while opening or decoding is printed
                            // and leaves bitmap null.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("pic/");
                            stringBuilder.append(st);
                            stringBuilder.append(".png");
                            InputStream inputStream = context.getAssets().open(stringBuilder.toString());
                            Checks.checkNotNullExpressionValue(inputStream, "context.assets.open(\"pic/$st.png\")");
                            // decodeStream can also return null for data it cannot decode, which
                            // then takes the same fallback path as a failed open.
                            Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            bitmap = bitmap1;

                        } catch(Exception e) {
                            e.printStackTrace();
                        }

                        flag = bitmap;
                        // Null is also remembered, so a missing flag is not retried until
                        // countryS changes.
                        composer1.updateRememberedValue(bitmap);
                    }

                    composer1.endReplaceableGroup();
                    Bitmap bitmap = (Bitmap)flag;
                    Modifier flagSize = Sizes.square(Paddings.padding(base, 28, 16.0f, 0.0f, 15, 4), 30);
                    // A border of width 1.5 is drawn only around a loaded flag; with the fallback
                    // image the border width is 0.
                    float borderWidth = bitmap != null ? (float)1.5D : 0.0f;
                    long borderColor = Colors.color(2332033023L);
                    float corner = 5.0f;
                    RoundedShape borderShape = Shapes.rounded(corner);
                    Checks.checkNotNullParameter(flagSize, "$this$border");
                    // Border and clip share the radius 5 shape, so the image corners match the
                    // border.
                    Modifier flagModifier = Checks.clip(Borders.border(flagSize, borderWidth, new SolidColor(borderColor), borderShape), Shapes.rounded(corner));
                    ContentScale.Companion.ScaleMode scale = ContentScale.Companion.imageScale;
                    composer1.startReplaceableGroup(-1062797572);
                    Painter flagPainter = null;
                    // Without a bitmap the painter comes from a drawable resource; with one, it
                    // wraps the bitmap directly.
                    if(bitmap == null) {
                        flagPainter = PainterResources.painterResource(R.drawable.dd, composer1);
                    } else {
                        Painter bitmapPainter = new BitmapPainter(new BitmapImage(bitmap));
                        flagPainter = bitmapPainter;
                    }

                    composer1.endReplaceableGroup();
                    Images.image(flagPainter, null, flagModifier, null, scale, 0.0f, null, composer1, 24632, 104);
                    // The column takes the remaining row width and stacks the group name above the
                    // delay line.
                    Modifier columnModifier = Weights.weight(rowScope, Paddings.paddingSymmetric(base, 13, 0.0f, 2), 1.0f, false, 2, null);
                    composer1.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.HorizontalAlign, composer1);
                    composer1.startReplaceableGroup(-1323940314);
                    Density columnDensity = (Density)composer1.consume(localDensity);
                    LayoutDirection columnLayoutDirection = (LayoutDirection)composer1.consume(localLayoutDirection);
                    ViewConfiguration columnViewConfiguration = (ViewConfiguration)composer1.consume(localViewConfiguration);
                    Function3<SkippableUpdater<UiNode>, Composer, Integer, Unit> columnContent = Materializers.materializerOf(columnModifier);
                    // The column is its own node, so it repeats the applier check, the node
                    // creation or reuse, and the four value writes done for the row.
                    if(!(composer1.getApplier() instanceof Applier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }

                    composer1.startReusableNode();
                    if(composer1.getInserting()) {
                        composer1.createNode(constructor);
                    } else {
                        composer1.useNode();
                    }

                    SkippableUpdater columnUpdater = NodeSetup.applyLayoutParams(composer1, composer1, columnPolicy, setMeasurePolicy, composer1, columnDensity, setDensity, composer1, columnLayoutDirection, setLayoutDirection, composer1, columnViewConfiguration, setViewConfiguration, composer1);
                    ((ComposableLambda)(Object)columnContent).invoke(columnUpdater, composer1, 0);
                    composer1.startReplaceableGroup(2058660585);
                    composer1.startReplaceableGroup(-1163856341);
                    String group = server.serverGroup;
                    long fontSize = TextUnits.sp(14);
                    Color.Companion colorCompanion = Color.COMPANION;
                    long textColor = Color.TEXT;
                    Modifier groupModifier = Paddings.padding(base, 0.0f, 0.0f, 0.0f, 4, 7);
                    Texts.text(
                            group,
                            groupModifier,
                            textColor,
                            fontSize,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            null,
                            composer1,
                            0xdb0,
                            0,
                            65520);
                    composer1.startReplaceableGroup(-492369756);
                    // The delay color is cached per delay value and computed again when delay
                    // changes.
                    boolean delayChanged = composer1.changedInt(server.delay);
                    Object delayColor = composer1.rememberedValue();
                    if(delayChanged || delayColor == empty) {
                        // delay color: up to 200 ms, up to 500 ms, above
                        int p = server.delay;
                        // A delay from 0 to 200 gives the first color, and 201 to 500 the second,
                        // since 200 is already caught by the first test. Any other value,
                        // including negative delays, gives the third. For example, a delay of 350
                        // fails the first test and passes the second.
                        if(p >= 0 && p < 201) {
                            delayColor = 4278247561L;
                        } else if(p >= 200 && p < 501) {
                            delayColor = 4292853760L;
                        } else {
                            delayColor = 4292689671L;
                        }

                        composer1.updateRememberedValue(delayColor);
                    }

                    composer1.endReplaceableGroup();
                    // The cached value is kept as a long and is turned into a color only where the
                    // text uses it.
                    long longValue = ((Number)delayColor).longValue();
                    // The text joins the result of the label call, the delay number and ms.
                    String s = Concat.build(androidx.activity.f_2.b("Time delay :"), server.delay, "ms");
                    long delayFontSize = TextUnits.sp(10);
                    Texts.text(
                            s,
                            null,
                            Colors.color(longValue),
                            delayFontSize,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            null,
                            composer1,
                            3456,
                            0,
                            65522);
                    // These calls close, in reverse order of opening, the column's inner groups,
                    // its node, its outer groups and the group of the non-smart branch.
                    composer1.endReplaceableGroup();
                    composer1.endReplaceableGroup();
                    composer1.endNode();
                    composer1.endReplaceableGroup();
                    composer1.endReplaceableGroup();
                    composer1.endReplaceableGroup();
                }

                composer1.startReplaceableGroup(-492369756);
                // The signal icon is cached on delay with the same three ranges as the delay
                // color, so text color and icon agree for any delay.
                boolean signalChanged = composer1.changedInt(server.delay);
                Object signal = composer1.rememberedValue();
                if(signalChanged || signal == empty) {
                    int p = server.delay;
                    if(p >= 0 && p < 201) {
                        signal = R.mipmap.ic_sig_green;
                    } else if(p >= 200 && p < 501) {
                        signal = R.mipmap.ic_sig_yellow;
                    } else {
                        signal = R.mipmap.ic_sig_red;
                    }

                    composer1.updateRememberedValue(signal);
                }

                composer1.endReplaceableGroup();
                Painter signalPainter = PainterResources.painterResource(((Number)signal).intValue(), composer1);
                // The signal and selection icons follow in both layouts, after whichever branch
                // ran.
                Modifier signalModifier = Sizes.size(base, 22, 16.0f);
                ContentScale.Companion.ScaleMode iconScale = ContentScale.Companion.imageScale;
                Images.image(signalPainter, "sig", signalModifier, null, iconScale, 0.0f, null, composer1, 25016, 104);
                boolean switchOn = server.switchOn;
                // switchOn is read fresh on every composition rather than cached, and picks the
                // selected or not-selected round icon.
                int checkIcon = switchOn ? R.mipmap.i_selected_round : R.mipmap.i_notselected_round;
                Painter checkPainter = PainterResources.painterResource(checkIcon, composer1);
                Modifier checkModifier = Paddings.padding(base, 20, 0.0f, 10, 0.0f, 10);
                checkModifier = Sizes.square(checkModifier, 27);
                Images.image(checkPainter, "check statues", checkModifier, null, iconScale, 0.0f, null, composer1, 25016, 104);

                composer1.startReplaceableGroup(-492369756);
                // This state is created only when the slot is empty and then kept across
                // recompositions at this position; it has no key, so a different server landing at
                // the same index keeps the same state.
                Object selectedState = composer1.rememberedValue();
                if(selectedState == empty) {
                    selectedState = States.mutableStateOf(false);
                    composer1.updateRememberedValue(selectedState);
                }

                composer1.endReplaceableGroup();
                MutableState state = (MutableState)selectedState;
                state.getValue();
                // These close the row's inner groups, the row node and the two groups opened
                // before the node, in reverse order.
                composer1.endReplaceableGroup();
                composer1.endReplaceableGroup();
                composer1.endNode();
                composer1.endReplaceableGroup();
                composer1.endReplaceableGroup();
            }
        }

        return Unit.INSTANCE;
    }

    public ServerItemContent(List list, ServeRefreshActivity activity) {
        // Passes 4, the number of arguments invoke takes.
        super(4);
        this.servers = list;
        this.activity = activity;
    }
}
