/*
 * Contract for objects that must be handed the settings fragment through attach.
 */
package app.settings;

import com.talreza.android.settings.ui.SettingsFragment;

public interface SettingsFragmentCallback {
    public void attach(SettingsFragment fragment);
}
