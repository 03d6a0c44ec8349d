/*
 * Builds an about dialog entirely in code from the colour, name and e-mail fields, which only the
 * nested builder sets. show lays out a vertical root holding a header (app icon and name) and a
 * body (label, e-mail link and close button), then wraps it in an AlertDialog. Tapping the e-mail
 * starts a mailto intent with the app name as the subject. Colours never set on the builder stay
 * 0, which is fully transparent, and unset strings stay null.
 */
package pe.talrolor.womanhairstylephotoeditor.appinfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Colours, app name and contact e-mail for the "app info" dialog, whose views are built in code.
 */
public class AppInfoConfig {
    /**
     * Packed ARGB ints. Unset ones stay 0, which is transparent.
     */
    int toolbarColor, accentColor, iconColor, textColor, linkColor;
    String appName, email;

    /** Opens the dialog: coloured header with icon and name, contact e-mail link and a close button. */
    public void show(final AppCompatActivity activity) {
        // density converts dp to pixels. At 3.0, pad is 48 px and the icon is 144 px.
        final float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(toolbarColor);
        header.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        // SRC_ATOP paints iconColor over the icon's opaque pixels only, so its transparent areas
        // stay clear.
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        // A light tile around the tinted icon, which the header's colour would hide otherwise.
        icon.setBackgroundColor(Color.WHITE);
        // pad / 4 gives 4 dp of white around the tinted icon.
        icon.setPadding(pad / 4, pad / 4, pad / 4, pad / 4);
        int size = (int) (48 * density);
        header.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(activity);
        name.setText(appName);
        name.setTextColor(Color.WHITE);
        // This overload takes the size in sp.
        name.setTextSize(20);
        name.setPadding(pad, 0, 0, 0);
        header.addView(name);
        root.addView(header);

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        TextView contact = new TextView(activity);
        contact.setText("Contact us");
        contact.setTextColor(textColor);
        body.addView(contact);
        TextView mail = new TextView(activity);
        mail.setText(email);
        mail.setTextColor(linkColor);
        // The OR adds the underline while keeping the paint flags the view already had.
        mail.setPaintFlags(mail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the handlers to e-mail apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        body.addView(mail);
        // Declared final because its listener is attached only after the dialog exists.
        final Button close = new Button(activity);
        close.setText("Close");
        close.setTextColor(accentColor);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Aligns the button to the end side within the vertical body.
        closeParams.gravity = Gravity.END;
        body.addView(close, closeParams);
        root.addView(body);

        // The dialog has to exist before the close listener is set, because the listener needs it
        // to call dismiss.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(root).create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Fluent builder; every setter returns the builder. */
    public static class AppInfoConfigBuilder {
        /**
         * Each builder owns one config, and build returns that same instance. Setters called after
         * build still change the built object.
         */
        private final AppInfoConfig config = new AppInfoConfig();

        public AppInfoConfigBuilder setToolbarColor(int color) { config.toolbarColor = color; return this; }
        public AppInfoConfigBuilder setAccentColor(int color) { config.accentColor = color; return this; }
        public AppInfoConfigBuilder setIconColor(int color) { config.iconColor = color; return this; }
        public AppInfoConfigBuilder setTextColor(int color) { config.textColor = color; return this; }
        public AppInfoConfigBuilder setLinkColor(int color) { config.linkColor = color; return this; }
        public AppInfoConfigBuilder setAppName(String name) { config.appName = name; return this; }
        public AppInfoConfigBuilder setEmail(String email) { config.email = email; return this; }

        public AppInfoConfig build() {
            return config;
        }
    }
}
