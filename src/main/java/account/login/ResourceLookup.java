/*
 * Resolves resource ids by name and type within the running app's own package, and reads string
 * resources through those ids.
 */
package account.login;

import android.content.Context;

/**
 * Finds the app's resources by name; a missing name gives 0.
 */
public abstract class ResourceLookup {
    /**
     * The lookup is by name at run time, so a renamed or removed resource shows up only as 0.
     */
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    /**
     * A missing name gives id 0, and context.getString then throws Resources.NotFoundException.
     */
    public static String getString(Context context, String name) {
        return context.getString(getStringId(context, name));
    }
}
