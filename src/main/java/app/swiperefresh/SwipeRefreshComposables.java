/*
 * Singleton that holds a static composable block; the static initializer installs a lambda that
 * unpacks a SwipeRefreshState, a dp offset, the composer and the change bits. It merges those bits
 * with the composer's own comparisons, then either skips or calls SwipeRefreshIndicators.indicator
 * with the state, the offset and default values for everything else.
 */
package app.swiperefresh;

import app.composable.ComposableBlock;
import app.compose.ComposeContext;
import app.compose.ComposerLocals;
import app.compose.CompositionKey;
import app.functions.Action4;
import app.lang.UnitValue;
import app.unit.DpValue;
import app.util.ParamChecks;

public final class SwipeRefreshComposables {
    public static final SwipeRefreshComposables INSTANCE = new SwipeRefreshComposables();
    public static ComposableBlock indicatorComposable = new ComposableBlock(-1555165631, false);
    static {
        indicatorComposable.update((Action4) (stateValue, offsetValue, composerValue, changedValue) -> {
                SwipeRefreshState s = (SwipeRefreshState)stateValue;
                float offset = ((DpValue)offsetValue).value;
                ComposeContext composer = (ComposeContext)composerValue;
                int changed = ((Number)changedValue).intValue();
                ParamChecks.checkNotNull(s, "s");
                int dirty = changed;
                // State uses mask 14 (4 changed, 2 same) and the offset uses mask 112 (32 changed,
                // 16 same); the composer is asked only when the caller left those bits empty.
                if ((changed & 14) == 0) {
                    dirty = changed | (composer.changed(s) ? 4 : 2);
                }

                if ((changed & 112) == 0) {
                    dirty |= composer.changed(offset) ? 32 : 16;
                }

                // Skips when both arguments are unchanged and bit 128 is set; for example, changed
                // = 128 with both values the same gives dirty = 146, which matches.
                if ((dirty & 731) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CompositionKey rootKey = ComposerLocals.rootKey;
                    // Only the state and offset bits (dirty & 14 | dirty & 112) are forwarded, and
                    // the remaining arguments are left to the indicator's defaults.
                    SwipeRefreshIndicators.indicator(s, offset, null, false, false, false, 0L, 0L, null, 0.0F, false, 0.0F, composer, dirty & 14 | dirty & 112, 0, 4092);
                }
            return UnitValue.INSTANCE;
        });
    }
}
