/*
 * Event object with no data for the click on the create-product button.
 */
package myproducts.list

internal object ClickedOnCreateProductButton : MyProductListEvent
