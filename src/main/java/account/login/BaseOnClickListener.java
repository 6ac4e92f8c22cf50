/*
 * Logs each click as a small JSON record, then passes the view to the subclass's onItemClicked.
 * The record holds the view's resource entry name and a TextView's text, or a tag when the name
 * lookup throws.
 */
package account.login;

import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        JSONObject json = new JSONObject();
        try {
            json.put("str1", view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                json.put("str2", ((TextView) view).getText());
            }
        } catch (Exception e) {
            // Reached when getResourceEntryName throws, as for a view without an id; the
            // item-click tag wins over the plain tag.
            if (view.getTag(ResourceLookup.getId(view.getContext(), "tag_item_click")) != null) {
                try {
                    json.put("str1", view.getTag(ResourceLookup.getId(view.getContext(), "tag_item_click")));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            } else if (view.getTag() != null) {
                try {
                    json.put("str1", getViewLabel(view));
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Nothing is logged when neither a resource name nor a tag was found; onItemClicked still
        // runs for every click.
        if (json.length() > 0) {
            LogUtil.logLongMessage("BaseOnClick " + json);
        }
        onItemClicked(view);
    }

    public String getViewLabel(View view) {
        return view.getTag() + "";
    }

    public abstract void onItemClicked(View view);
}
