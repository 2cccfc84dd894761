/*
 * Drives the app for a look at its output rather than to assert anything. It builds
 * HomeScreenActivity under Robolectric and idles the main looper for the whole await window. It
 * then walks content_container's children in order and prints one line per child. Lists print
 * their tag, item count and bound titles; header rows print their title and any visible
 * description; any other child is printed as an ad section, as a nested view tree.
 */
package com.quanefen.onebrowser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanefen.onebrowser.activity.HomeScreenActivity;

import incognito.browser.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would (TestApp: the app server stand-in on a free loopback port, the
 * providers, then MyApplication), launches HomeScreenActivity, lets the sections and the ad
 * fallback load and prints what the home screen shows. Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        LinearLayout content = home.findViewById(R.id.content_container);
        // The condition is never true, so await always runs all 200 rounds of 100 ms of looper
        // time plus a 50 ms real sleep. That gives server replies, image loads and the ad fallback
        // time to land.
        TestApp.await(() -> false);
        System.out.println("== " + home.getSupportActionBar().getTitle() + " (server " + TestApp.serverUrl() + ")");
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) child;
                RecyclerView.Adapter adapter = list.getAdapter();
                // A section whose data has not arrived has no adapter yet and is printed with 0
                // items.
                int count = adapter == null ? 0 : adapter.getItemCount();
                StringBuilder titles = new StringBuilder();
                for (int item = 0; item < count; item++) {
                    // A fresh holder of view type 0 is bound for each position, so each title is
                    // read without layout or scrolling.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                    adapter.bindViewHolder(holder, item);
                    TextView title = holder.itemView.findViewById(R.id.grid_text);
                    // Items without a grid_text view, such as the top-card rows, are printed as
                    // [card].
                    titles.append(title == null ? "[card]" : "[" + title.getText() + "]").append(' ');
                }
                System.out.println("   " + list.getTag() + ": " + count + " " + titles);
            } else if (child.findViewById(R.id.section_title) != null) {
                TextView desc = child.findViewById(R.id.section_desc);
                System.out.println("-- " + ((TextView) child.findViewById(R.id.section_title)).getText()
                        + (desc.getVisibility() == View.VISIBLE ? ": " + desc.getText() : ""));
            } else {
                System.out.println("-- ad section: " + describe(child));
            }
        }
    }

    /**
     * Recurses over the tree. A leaf prints its class name, and is flagged when it has a click
     * listener. A group prints its name followed by its children in brackets, e.g. LinearLayout
     * [ImageView, TextView].
     */
    private static String describe(View view) {
        if (!(view instanceof ViewGroup)) {
            return view.getClass().getSimpleName() + (view.hasOnClickListeners() ? " (opens the store page)" : "");
        }
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName() + " [");
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return out.append("]").toString();
    }
}
