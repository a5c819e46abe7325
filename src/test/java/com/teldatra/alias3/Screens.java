/*
 * Reads a view tree the way a test sees the screen. Every walk is depth first and skips any view
 * that is not VISIBLE, together with its whole subtree. The walks either join the non-empty
 * TextView texts into newline-ended lines, or return the first TextView whose text equals a given
 * string. The on-screen variant also drops views whose global visible rect is empty, along with
 * their children. first is the one walk that ignores visibility.
 */
package com.teldatra.alias3;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a user sees of a screen: its visible texts, and the visible view that shows a given text. */
public final class Screens {

    private Screens() {
    }

    /** The visible texts under view, one a line, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Passing false skips the on-screen test, so VISIBLE views that are scrolled or paged out
        // still count. The result ends with a newline unless it is empty.
        collect(view, out, false);
        return out.toString();
    }

    /** The texts under view that are on the screen (pages beside the current one left out). */
    public static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out, true);
        return out.toString();
    }

    /** The visible TextView under the activity's window that shows exactly text. */
    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The visible TextView under root that shows exactly text. */
    public static TextView withText(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            // Failing with an AssertionError puts the missing text in the test report, so callers
            // never get null back.
            throw new AssertionError("no visible \"" + text + "\"");
        }
        return found;
    }

    /** The first view of the given class in the tree (depth first), or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        // The root itself is tested first, so a matching root is returned even if it has matching
        // children. Visibility is not checked here.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the shown characters only, so a prefix or a difference in case
        // does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out, boolean onScreen) {
        // && binds tighter than ||, so the rect test runs only when onScreen is set. Returning
        // here also drops the view's children.
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews add no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, onScreen);
            }
        }
    }
}
