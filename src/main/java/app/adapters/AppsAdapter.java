/*
 * Binds AppEntry records into a RecyclerView of app tiles. Each tile loads its icon from a URL
 * through Picasso, shows the title, and shows an installed badge when the package is found on the
 * device. Tapping an icon shows a toast, checks installation again, and fills the caller-supplied
 * ConfirmDialog with a prompt, the image URL and a Callable. The Callable either launches the
 * installed app or opens its Play Store page through HomeScreenActivity. One dialog instance
 * serves every tile, so each tap replaces its content before showing it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.models.AppEntry;

import com.quanefen.onebrowser.activity.HomeScreenActivity;
import com.quanefen.onebrowser.app.ConfirmDialog;
import com.quanefen.onebrowser.app.MyApplication;
import com.squareup.picasso.Picasso;

import incognito.browser.pro.R;

import java.util.List;
import java.util.concurrent.Callable;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    private String tag = "CustomAppsAdapter";
    private List<AppEntry> apps;
    private Context context;
    private ConfirmDialog dialog;
    /**
     * Application singleton used only for the package-installation checks.
     */
    private MyApplication app;

    public AppsAdapter(Context context, List<AppEntry> apps, String sectionName, ConfirmDialog dialog) {
        Log.d(tag, "custom grid adapter");
        this.context = context;
        this.apps = apps;
        this.dialog = dialog;

        app = MyApplication.getInstance();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int i) {
        return  0;
    }

    @Override
    public void onBindViewHolder(AppViewHolder viewHolder, final int position) {
        Picasso.get().load(apps.get(position).getImageUrl()).into(viewHolder.icon);
        viewHolder.title.setText(apps.get(position).getTitle());
        // An exception from the installation check is swallowed and leaves installed false, so a
        // failed check hides the badge.
        boolean installed = false;
        try {
            installed = app.isPackageInstalled(apps.get(position).getPackageName());
        } catch (Exception e) {
        }
        if (installed) {
            viewHolder.installedBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.installedBadge.setVisibility(View.GONE);
        }

        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up at click time by the position captured when this row was
                // bound.
                final AppEntry entry = apps.get(position);
                Toast.makeText(context, entry.getTitle() + " is selected", Toast.LENGTH_SHORT).show();
                final String pkgName = entry.getPackageName();
                // Installation is checked again at tap time, so the prompt follows the current
                // device state even if the badge was bound earlier; a failed check counts as not
                // installed.
                boolean installed = false;
                try {
                    installed = app.isPackageInstalled(pkgName);
                } catch (Exception e) {
                }
                final String title = entry.getTitle();
                final String imgUrl = entry.getImageUrl();
                if (installed) {
                    // The Callable is only handed to the dialog here, not run; it starts the
                    // package's launch intent from getLaunchIntentForPackage.
                    Callable<Void> onOk = new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            final String packageName = entry.getPackageName();
                            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            context.startActivity(i);
                            return null;
                        }
                    };
                    dialog.setContent("Open " + title + "?", imgUrl, onOk);
                } else {
                    // The package name is captured from the entry so the Play Store page opened
                    // matches the tapped tile.
                    Callable<Void> onOk = new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            HomeScreenActivity.openPlayStore(context, pkgName);
                            return null;
                        }
                    };
                    dialog.setContent(title + " is not currently installed. Open PlayStore?", imgUrl, onOk);
                }
                // Content is set before show because the same dialog is reused by every tile.
                dialog.show();
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_layout_1, viewGroup, false);
        return new AppViewHolder(v);
    }

    /**
     * Caches the icon, title and installed-badge views of one inflated app_layout_1 item, so
     * binding does not look them up again.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        ImageView installedBadge;

        public AppViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.grid_image);
            title = itemView.findViewById(R.id.grid_text);
            installedBadge = itemView.findViewById(R.id.is_installed);
        }
    }
}
