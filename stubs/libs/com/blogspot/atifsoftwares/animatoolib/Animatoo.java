// Stand-in for Animatoo (com.github.AtifSayings:Animatoo), which no registry here serves: the screen
// transitions the app asks for, done as a plain fade with the framework's animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {
    public static void animateSplit(Context context) {
        fade(context);
    }

    public static void animateFade(Context context) {
        fade(context);
    }

    private static void fade(Context context) {
        // A context that is not an activity is ignored in this stub, unlike Animatoo, which casts
        // it and throws.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
