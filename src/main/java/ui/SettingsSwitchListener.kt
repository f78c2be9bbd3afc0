package ui

import android.widget.CompoundButton
import app.settings.binding.SettingsBinding

/** The analytics consent switch of the settings screen (switchId 3): hands the new state to the view model. */
class SettingsSwitchListener(private val callback: SwitchCallback, private val switchId: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (switchId == 3) (callback as SettingsBinding).viewModel?.setAnalyticsEnabled(checked)
    }

    interface SwitchCallback
}
