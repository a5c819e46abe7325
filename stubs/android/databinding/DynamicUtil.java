// Stands in for the Android data-binding runtime library (com.android.databinding:library):
// unboxing helper the generated bindings call.
package android.databinding;

public class DynamicUtil {
    /** A null Boolean unboxes to false. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
