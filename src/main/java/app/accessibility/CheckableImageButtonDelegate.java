/*
 * Accessibility delegate that adds the wrapped CheckableImageButton's checked state to both
 * accessibility events and node info. The state is read from the button on every call, so later
 * toggles show up without updating the delegate.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableImageButtonDelegate extends b3.a_2 {

    public final CheckableImageButton button;

    public CheckableImageButtonDelegate(final CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public final void c(final View host, final AccessibilityEvent event) {
        super.c(host, event);
        event.setChecked(button.isChecked());
    }

    @Override
    public final void d(final View host, final c3.f_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
        info.v(button.D);
        // The checked flag is read from the button at this moment; info.v receives the button's D
        // field unchanged.
        info.w(button.isChecked());
    }
}
