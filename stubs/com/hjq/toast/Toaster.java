/*
 * Stand-in for the Toaster library, which no registry here serves: only the members this app
 * calls, as Android's own toasts.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

import com.hjq.toast.style.WhiteToastStyle;

public final class Toaster {
    private static Application application;

    public static void init(Application application, WhiteToastStyle style) {
        Toaster.application = application;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
