/*
 * Animatable int property over InboxLayoutBase.animatedValue; each write also notifies the layout
 * passed at construction, which need not be the object written.
 */
package com.dorvoza.app.util.lib;

import android.util.Property;

class InboxLayoutIntProperty extends Property<InboxLayoutBase, Integer> {
    final InboxLayoutBase layout;

    InboxLayoutIntProperty(InboxLayoutBase layout, Class<Integer> type, String name) {
        super(type, name);
        this.layout = layout;
    }

    @Override
    public Integer get(InboxLayoutBase object) {
        return object.animatedValue;
    }

    @Override
    public void set(InboxLayoutBase object, Integer value) {
        object.animatedValue = value;
        // Runs after the write, so the callback sees the new value.
        layout.onAnimatedValueChanged();
    }
}
