/*
 * Dialog action object with no data, emitted as a list screen effect.
 */
package myproducts.list

import myproducts.list.MyProductListEffect.MyProductListDialogAction

internal object ConfirmDialogDismissed : MyProductListDialogAction
