/*
 * Lets a bottom navigation bar switch every item's shifting mode by writing private library fields
 * through reflection, then asks the menu view to lay itself out again. The menu view is read from
 * a field of BottomNavigationView and the item array from a field of the menu view. Each is cached
 * once a non-null value is found, so a failed lookup is tried again on the next call. Reflection
 * errors are printed and never thrown.
 */
package com.lanteren.android.views;

import android.content.Context;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class BottomNavigationViewWithTitles extends BottomNavigationView {

    private BottomNavigationItemView[] bottomNavigationItemViews;
    private BottomNavigationMenuView bottomNavigationMenuView;

    public BottomNavigationViewWithTitles(Context context) {
        this(context, null);
    }

    public BottomNavigationViewWithTitles(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomNavigationViewWithTitles(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Reads a private field through reflection; returns null if it cannot be read
    private <T> T getField(Class clazz, Object object, String field) {
        try {
            // getDeclaredField searches only the class passed in, not its superclasses, so callers
            // must name the exact class that declares the field.
            Field f = clazz.getDeclaredField(field);
            f.setAccessible(true);
            // The cast is unchecked, so a field of the wrong type shows up as a ClassCastException
            // where the caller assigns the result.
            return (T) f.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Writes a private field through reflection
    private void setField(Class clazz, Object object, String field, Object value) {
        try {
            Field f = clazz.getDeclaredField(field);
            f.setAccessible(true);
            f.set(object, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private BottomNavigationItemView[] getBottomNavigationItemViews() {
        if (bottomNavigationItemViews != null) return bottomNavigationItemViews;
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        return bottomNavigationItemViews = getField(menuView.getClass(), menuView, "mButtons");
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        if (bottomNavigationMenuView != null) return bottomNavigationMenuView;
        // BottomNavigationView.class is named explicitly because this subclass does not declare
        // mMenuView, so a lookup on getClass() would not find it.
        return bottomNavigationMenuView = getField(BottomNavigationView.class, this, "mMenuView");
    }

    public void setShiftingMode(boolean shiftingMode) {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();

        for (BottomNavigationItemView itemView : getBottomNavigationItemViews()) {
            // The boolean is boxed here and unboxed by Field.set into each item's field; nothing
            // is laid out again until updateMenuView runs below.
            setField(itemView.getClass(), itemView, "mShiftingMode", shiftingMode);
        }

        menuView.updateMenuView();
    }
}
