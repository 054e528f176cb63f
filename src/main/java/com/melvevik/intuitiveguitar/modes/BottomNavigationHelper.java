/*
 * Forces a Material bottom navigation bar into non-shifting mode by writing its menu view's
 * private mShiftingMode field through reflection and then clearing the shifting flag on each item.
 */
package com.melvevik.intuitiveguitar.modes;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;

import java.lang.reflect.Field;

class BottomNavigationHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // The bar's first child is taken to be its menu view.
        ViewGroup menuView = (BottomNavigationMenuView) view.getChildAt(0);
        String errormsg = "ERROR ILLEGAL ALG";
        String errordesc = "Unable to change value of shift mode";
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                NavigationBarItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // Each item's checked state is set again so that it redraws with shifting off.
                item.setChecked(item.getItemData().isChecked());
            }
            return;
        } catch (NoSuchFieldException e) {
            errormsg = "ERROR NO SUCH FIELD";
            errordesc = "Unable to get shift mode field";
        } catch (IllegalAccessException e) {
        }
        // Reached only on failure, since success returns earlier. The tag and message tell a
        // missing field apart from denied access.
        Log.e(errormsg, errordesc);
    }
}
