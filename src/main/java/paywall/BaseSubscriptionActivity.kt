package paywall

import androidx.appcompat.app.AppCompatActivity

/** Base of the activity that hosts the paywall on its own. */
abstract class BaseSubscriptionActivity : AppCompatActivity()
