/*
 * Navigation arguments for R.id.open_my_diary_dialog that hold one optional flag,
 * displayBottomBar, in the values map. A missing flag both reads as true and is written to the
 * Bundle as true.
 */
package app.home;

import android.os.Bundle;

import com.fenrolor.cherry.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class MyDiaryDialogArgs implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Unless displayBottomBar was put into values it reads as true, matching what getArguments
     * writes. equals, hashCode and toString call it.
     */
    public boolean getDisplayBottomBar() {
        return !Boolean.FALSE.equals(this.values.get("displayBottomBar"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MyDiaryDialogArgs.class != object.getClass()) {
            return false;
        }
        MyDiaryDialogArgs myDiaryDialogArg = (MyDiaryDialogArgs) object;
        // Key presence is compared as well as the value. An instance with displayBottomBar
        // explicitly put as true is not equal to an empty one, even though both read true.
        return this.values.containsKey("displayBottomBar") == myDiaryDialogArg.values.containsKey("displayBottomBar") && getDisplayBottomBar() == myDiaryDialogArg.getDisplayBottomBar();
    }

    @Override
    public int getActionId() {
        return R.id.open_my_diary_dialog;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("displayBottomBar")) {
            bundle.putBoolean("displayBottomBar", ((Boolean) this.values.get("displayBottomBar")).booleanValue());
        } else {
            bundle.putBoolean("displayBottomBar", true);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Example: the default true gives (31 + 1) * 31 + id = 992 + id, and false gives 961 + id.
        return ((31 + (getDisplayBottomBar() ? 1 : 0)) * 31) + R.id.open_my_diary_dialog;
    }

    @Override
    public String toString() {
        return "OpenMyDiaryDialog(actionId=" + R.id.open_my_diary_dialog + "){displayBottomBar=" + getDisplayBottomBar() + "}";
    }

}
