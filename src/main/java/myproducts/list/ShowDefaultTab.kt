/*
 * Public event with no data, sent when tab position 0 is selected.
 */
package myproducts.list

object ShowDefaultTab : MyProductListEvent
