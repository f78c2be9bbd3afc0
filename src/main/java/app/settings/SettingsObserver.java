/*
 * Turns values emitted on the settings screen into actions on the fragment, with one class serving
 * four events chosen by the type fixed at construction. Types 0 and 1 ignore the value and pass
 * the fragment's activity to the view model's support delegate. Type 2 opens the emitted string as
 * a URL, and every other type sends an email built from an EmailInfo.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.talreza.android.settings.ui.SettingsFragment;
import com.talreza.android.settings.ui.SettingsViewModel;

import app.extensions.FragmentExtensionsKt;
import config.service.EmailInfo;

public final class SettingsObserver implements Observer {
    public final int type;
    public final SettingsFragment fragment;

    @Override
    public final void onChanged(Object object) {
        // The emitted value must match the branch: type 2 expects a String and the default branch
        // an EmailInfo, otherwise the cast throws ClassCastException.
        switch (this.type) {
            case 0: {
                SettingsFragment fragment = this.fragment;
                SettingsViewModel viewModel = fragment.getViewModel();
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the value arrives.
                FragmentActivity activity = fragment.requireActivity();
                viewModel.supportDelegate.openConversation(activity);
                return;
            }
            case 1: {
                SettingsFragment fragment = this.fragment;
                SettingsViewModel viewModel = fragment.getViewModel();
                FragmentActivity activity = fragment.requireActivity();
                viewModel.supportDelegate.openContactUs(activity);
                return;
            }
            case 2: {
                SettingsFragment fragment = this.fragment;
                String it = (String)object;
                FragmentExtensionsKt.openUrl(fragment, it);
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                EmailInfo emailInfo = (EmailInfo)object;
                // SENDTO with a bare mailto: URI keeps the chooser to apps that handle email,
                // while recipient, subject and body travel as extras; the chooser title is empty.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{emailInfo.email});
                intent.putExtra("android.intent.extra.SUBJECT", emailInfo.subject);
                intent.putExtra("android.intent.extra.TEXT", emailInfo.body);
                fragment.startActivity(Intent.createChooser(intent, ""));
                return;
            }
        }
    }

    public SettingsObserver(SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.fragment = settingsFragment;
    }
}
