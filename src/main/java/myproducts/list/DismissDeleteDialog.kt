/*
 * Public dialog action object with no data, emitted as a list effect.
 */
package myproducts.list

import myproducts.list.MyProductListEffect.MyProductListDialogAction

object DismissDeleteDialog : MyProductListDialogAction
