package host

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Activity whose toolbar serves as its action bar. */
abstract class ToolbarHost : AppCompatActivity() {
    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }
}
